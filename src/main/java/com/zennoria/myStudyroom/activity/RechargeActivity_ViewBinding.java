/*
 * Connects RechargeActivity's annotated fields and click handler to the views of a layout. The
 * constructor looks up each required view by id, casts it into the activity field and wires the
 * pay button and the agreement note to onViewClicked. unbind undoes all of this exactly once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so unbind can detach this view's click listener after the activity field is cleared.
   */
  private View btnRechargeView;

  private View tvRechargeNoteValue1View;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field name in its message if the id is absent or the
    // view has a different type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.recyclerViewRecharge = Utils.findRequiredViewAsType(source, R.id.recycler_view_recharge, "field 'recyclerViewRecharge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double tap starts one payment dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_note_value1, "field 'tvRechargeNoteValue1' and method 'onViewClicked'");
    target.tvRechargeNoteValue1 = Utils.castView(view, R.id.tv_recharge_note_value1, "field 'tvRechargeNoteValue1'", TextView.class);
    tvRechargeNoteValue1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_balance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvUserPhone = null;
    target.tvBalance = null;
    target.recyclerViewRecharge = null;
    target.btnRecharge = null;
    target.tvRechargeNoteValue1 = null;
    target.ll_balance = null;

    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    tvRechargeNoteValue1View.setOnClickListener(null);
    tvRechargeNoteValue1View = null;
  }
}

/*
 * Binds the payment fragment's label, arrow, discount row, method list and pay button from the
 * source view. Clicks on the discount row and on the button both go to the fragment's
 * onViewClicked with the clicked view, which tells them apart by id. unbind clears every field and
 * listener and throws if run a second time.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class PayDialogPayFragment_ViewBinding implements Unbinder {
  private PayDialogPayFragment target;

  private View rlChargeFreeView;

  private View btnRechargeView;

  @UiThread
  public PayDialogPayFragment_ViewBinding(final PayDialogPayFragment target, View source) {
    this.target = target;

    View view;
    target.tvChargeFree = Utils.findRequiredViewAsType(source, R.id.tv_charge_free, "field 'tvChargeFree'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Both clickable views are also kept in fields of their own, because unbind needs them after
    // the fragment's references are nulled.
    view = Utils.findRequiredView(source, R.id.rl_charge_free, "field 'rlChargeFree' and method 'onViewClicked'");
    target.rlChargeFree = Utils.castView(view, R.id.rl_charge_free, "field 'rlChargeFree'", RelativeLayout.class);
    rlChargeFreeView = view;
    // The debounced listener drops a click that arrives before the previous click's reset has run,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogPayFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than touch a fragment
    // that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeFree = null;
    target.ivArrow = null;
    target.rlChargeFree = null;
    target.recyclerView = null;
    target.btnRecharge = null;

    rlChargeFreeView.setOnClickListener(null);
    rlChargeFreeView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}

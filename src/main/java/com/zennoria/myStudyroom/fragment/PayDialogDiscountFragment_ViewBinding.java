/*
 * Wires a discount dialog fragment to its layout. The constructor finds the row, list and arrow
 * views in the source view and stores them on the fragment. Clicks on the row go to the fragment's
 * no-argument onViewClicked. unbind undoes all of this and may run only once.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class PayDialogDiscountFragment_ViewBinding implements Unbinder {
  private PayDialogDiscountFragment target;

  private View rlDiscountView;

  @UiThread
  public PayDialogDiscountFragment_ViewBinding(final PayDialogDiscountFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks rl_discount. The view is also kept in
    // rlDiscountView so unbind can still remove its listener after the fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount' and method 'onViewClicked'");
    target.rlDiscount = Utils.castView(view, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogDiscountFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDiscount = null;
    target.recyclerView = null;
    target.ivArrow = null;

    rlDiscountView.setOnClickListener(null);
    rlDiscountView = null;
  }
}

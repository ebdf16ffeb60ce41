/*
 * Looks up BillDetailsActivity's four views by id under the given root, which is the window's
 * decor view by default, and assigns them to its fields. A missing id throws during binding.
 * unbind nulls the fields so the activity releases the views, and it throws if called a second
 * time.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  private BillDetailsActivity target;

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must succeed with the expected type, or binding stops with an exception naming the
   * field.
   */
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvBillContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_content, "field 'tvBillContent'", TextView.class);
    target.tvBillNiuDun = Utils.findRequiredViewAsType(source, R.id.tv_bill_niu_dun, "field 'tvBillNiuDun'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    // Guards against unbinding twice: target is cleared just below, so a repeated call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvBillContent = null;
    target.tvBillNiuDun = null;
    target.recyclerView = null;
  }
}

/*
 * Binds SelectContactsActivity's views into the activity's fields and wires the toolbar's
 * right-hand TextView to onViewClicked. Every view is looked up under one root view. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses the binding
 * and may run only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class SelectContactsActivity_ViewBinding implements Unbinder {
  private SelectContactsActivity target;

  /**
   * Kept apart from target.toolbarRight because unbind nulls the activity's fields first and still
   * needs this view to drop its click listener.
   */
  private View viewToolbarRight;

  public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectContactsActivity_ViewBinding(final SelectContactsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Found once as a plain View, then cast, so that the same instance serves both as the field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    viewToolbarRight = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerViewAdd = Utils.findRequiredViewAsType(source, R.id.recycler_view_add, "field 'recyclerViewAdd'", RecyclerView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeSearchNoData = Utils.findRequiredViewAsType(source, R.id.include_search_no_data, "field 'includeSearchNoData'", RelativeLayout.class);
    target.tvSearchNoData = Utils.findRequiredViewAsType(source, R.id.tv_search_no_data, "field 'tvSearchNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectContactsActivity target = this.target;
    // A second call finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerViewSearch = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.recyclerViewAdd = null;
    target.includeNoData = null;
    target.tvNoData = null;
    target.includeSearchNoData = null;
    target.tvSearchNoData = null;

    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
  }
}

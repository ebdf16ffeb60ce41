/*
 * Binds the search screen's input box, cancel text and history list into the activity. Clicks on
 * the cancel text and on the delete-all icon go to onViewClicked(View). The delete-all icon is
 * looked up only so it can get a listener, and it is not stored in any activity field. unbind
 * nulls the fields, removes the listeners and throws if it is called a second time.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;

public class SearchOfflineStudyActivity_ViewBinding implements Unbinder {
  private SearchOfflineStudyActivity target;

  private View tvCancelView;

  private View ivDelAllView;

  public SearchOfflineStudyActivity_ViewBinding(SearchOfflineStudyActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchOfflineStudyActivity_ViewBinding(final SearchOfflineStudyActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A missing icon still throws, even though only the click method needs this view.
    view = Utils.findRequiredView(source, R.id.iv_del_all, "method 'onViewClicked'");
    ivDelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchOfflineStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;

    // Both kept views lose their listeners, so they no longer hold the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDelAllView.setOnClickListener(null);
    ivDelAllView = null;
  }
}

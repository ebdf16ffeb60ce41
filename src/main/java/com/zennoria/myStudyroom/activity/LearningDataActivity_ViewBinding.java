/*
 * Assigns LearningDataActivity's six view fields from its layout and clears them in unbind, which
 * may run only once. No clicks are bound here, so unlike the other bindings it keeps no views of
 * its own.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

public class LearningDataActivity_ViewBinding implements Unbinder {
  private LearningDataActivity target;

  /**
   * Searches from the decor view, so it must run after the activity has set its content view.
   */
  public LearningDataActivity_ViewBinding(LearningDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearningDataActivity_ViewBinding(LearningDataActivity target, View source) {
    this.target = target;

    // Each lookup throws and names the field if the id is missing or of another type. For example,
    // it throws if refresh_data is not a SmartRefreshLayout.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerViewLearnData = Utils.findRequiredViewAsType(source, R.id.recycler_view_learn_data, "field 'recyclerViewLearnData'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.refreshData = Utils.findRequiredViewAsType(source, R.id.refresh_data, "field 'refreshData'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LearningDataActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerViewLearnData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.refreshData = null;
  }
}

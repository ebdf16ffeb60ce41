/*
 * Binds CrowdActivity's toolbar, its two RecyclerViews, its message row and its counters by
 * resource id into the activity's fields. It wires debounced clicks on the more image and on the
 * number layout to the activity's onViewClicked. unbind clears every field and both listeners and
 * rejects a second call. Field names differ from ids in places, for example the field apply is
 * bound to the id applyjoin.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class CrowdActivity_ViewBinding implements Unbinder {
  private CrowdActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View imgMoreClickView;

  private View layoutNumClickView;

  public CrowdActivity_ViewBinding(CrowdActivity target) {
    // Falls back to the activity's decor view as the search root for all the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CrowdActivity_ViewBinding(final CrowdActivity target, View source) {
    this.target = target;

    View view;
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'toolbarImg'", ImageView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.rexycleLeft = Utils.findRequiredViewAsType(source, R.id.rexycle_left, "field 'rexycleLeft'", RecyclerView.class);
    target.rexycleRight = Utils.findRequiredViewAsType(source, R.id.rexycle_right, "field 'rexycleRight'", RecyclerView.class);
    // A missing view throws at bind time, and the message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreClickView = view;
    // DebouncingOnClickListener is used here to filter out repeated taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view argument. A click here and a click on layout_num run the
        // same code, and it cannot tell them apart through its parameters.
        target.onViewClicked();
      }
    });
    // This is where the id applyjoin is bound to the field named apply.
    target.apply = Utils.findRequiredViewAsType(source, R.id.applyjoin, "field 'apply'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    // The second clickable view follows the same find, cast, store and listen steps as img_more.
    view = Utils.findRequiredView(source, R.id.layout_num, "field 'layoutNum' and method 'onViewClicked'");
    target.layoutNum = Utils.castView(view, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
    layoutNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CrowdActivity target = this.target;
    // Bindings can be cleared only once. A repeated unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarImg = null;
    target.toolbarRight = null;
    target.layout = null;
    target.rexycleLeft = null;
    target.rexycleRight = null;
    target.imgMore = null;
    target.apply = null;
    target.time = null;
    target.textNumber = null;
    target.rlMessage = null;
    target.layoutNum = null;

    // Both click views have their listeners cleared and their references dropped, so nothing here
    // keeps the activity reachable after unbind.
    imgMoreClickView.setOnClickListener(null);
    imgMoreClickView = null;
    layoutNumClickView.setOnClickListener(null);
    layoutNumClickView = null;
  }
}

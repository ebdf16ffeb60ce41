/*
 * Connects RecordActivity's annotated fields and click handler to the views of a layout. Each
 * required view is looked up by id and cast into its field. The save text and the skip row both
 * route their clicks to onViewClicked. unbind clears fields and listeners once and refuses a
 * second call.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View toolbarRightView;

  private View layoutJumpView;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the activity's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // Debounced, so a rapid double tap triggers a single save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutRight is bound as a field only; no click handler is attached.
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_jump, "field 'layoutJump' and method 'onViewClicked'");
    target.layoutJump = Utils.castView(view, R.id.layout_jump, "field 'layoutJump'", LinearLayout.class);
    layoutJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rexyclerview = Utils.findRequiredViewAsType(source, R.id.rexyclerview, "field 'rexyclerview'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // Once target is null the bindings are gone, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.layoutRight = null;
    target.layoutJump = null;
    target.rexyclerview = null;
    target.toolbarTitle = null;

    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    layoutJumpView.setOnClickListener(null);
    layoutJumpView = null;
  }
}

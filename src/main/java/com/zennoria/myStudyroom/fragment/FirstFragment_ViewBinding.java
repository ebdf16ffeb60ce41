/*
 * Binds FirstFragment's annotated fields by looking up each view id in the source view, casting it
 * to the field's type and assigning it, and wires the two text buttons to onViewClicked through
 * debounced listeners. A missing id or a view of the wrong type throws with the quoted field
 * description. The two clickable views are kept so unbind can detach their listeners; unbind then
 * nulls every bound field and may run only once.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null state to reject a second call.
   */
  private FirstFragment target;

  private View textCreateClick;
  private View textTryClick;

  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    // Reused for both clickable views; each gets its listener before the variable is overwritten.
    View view;
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_create, "field 'textCreate' and method 'onViewClicked'");
    target.textCreate = Utils.castView(view, R.id.text_create, "field 'textCreate'", TextView.class);
    textCreateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_try, "field 'textTry' and method 'onViewClicked'");
    target.textTry = Utils.castView(view, R.id.text_try, "field 'textTry'", TextView.class);
    textTryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.rexyclerview = Utils.findRequiredViewAsType(source, R.id.rexyclerview, "field 'rexyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmpty = null;
    target.textCreate = null;
    target.textTry = null;
    target.layoutError = null;
    target.layoutTitle = null;
    target.rexyclerview = null;
    target.refresh = null;

    // Listeners are removed so these views no longer reach the fragment after unbinding.
    textCreateClick.setOnClickListener(null);
    textCreateClick = null;
    textTryClick.setOnClickListener(null);
    textTryClick = null;
  }
}

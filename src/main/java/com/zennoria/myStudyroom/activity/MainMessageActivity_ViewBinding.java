/*
 * Finds the message badge and toolbar title in the activity's view tree and assigns them to its
 * fields. unbind clears them.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class MainMessageActivity_ViewBinding implements Unbinder {
  private MainMessageActivity target;

  public MainMessageActivity_ViewBinding(MainMessageActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainMessageActivity_ViewBinding(MainMessageActivity target, View source) {
    this.target = target;

    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMessageActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageCount = null;
    target.toolbarTitle = null;
  }
}

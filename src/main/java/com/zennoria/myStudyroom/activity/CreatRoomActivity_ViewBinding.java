/*
 * Binds CreatRoomActivity's views by resource id into its fields and routes debounced clicks on
 * the create button to onViewClicked. unbind reverses this, nulling each field and detaching the
 * listener, and it can run only once per binding.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;
import com.zennoria.myStudyroom.view.MyGridView;

public class CreatRoomActivity_ViewBinding implements Unbinder {
  private CreatRoomActivity target;

  private View creatClickView;

  public CreatRoomActivity_ViewBinding(CreatRoomActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreatRoomActivity_ViewBinding(final CreatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.gridviewAdd = Utils.findRequiredViewAsType(source, R.id.gridview_add, "field 'gridviewAdd'", MyGridView.class);
    // One lookup serves two jobs: it fills the creat field and carries the click listener, and it
    // is kept in creatClickView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.creat, "field 'creat' and method 'onViewClicked'");
    target.creat = Utils.castView(view, R.id.creat, "field 'creat'", TextView.class);
    creatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    CreatRoomActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.gridviewAdd = null;
    target.creat = null;
    target.editTitle = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    creatClickView.setOnClickListener(null);
    creatClickView = null;
  }
}

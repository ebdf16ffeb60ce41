/*
 * Fills LearnArchivesActivity's ten view fields from its layout, and sends taps on the toolbar
 * image to the activity's onViewClicked, which takes no arguments. The constructor must run before
 * the fields are used. unbind clears the fields and the listener, and it may run only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class LearnArchivesActivity_ViewBinding implements Unbinder {
  private LearnArchivesActivity target;

  /**
   * Kept so that unbind can still detach the listener after the activity's toolbarImg field has
   * been nulled.
   */
  private View toolbarImgView;

  /**
   * Searches from the decor view, so it must run after the activity has set its content view.
   */
  public LearnArchivesActivity_ViewBinding(LearnArchivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnArchivesActivity_ViewBinding(final LearnArchivesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at construction, with the quoted field named
    // in the message.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_lean_time = Utils.findRequiredViewAsType(source, R.id.tv_lean_time, "field 'tv_lean_time'", TextView.class);
    target.tv_lean_count_day = Utils.findRequiredViewAsType(source, R.id.tv_lean_count_day, "field 'tv_lean_count_day'", TextView.class);
    target.tvLeanCountHour = Utils.findRequiredViewAsType(source, R.id.tv_lean_count_hour, "field 'tvLeanCountHour'", TextView.class);
    target.tv_lean_count_minute = Utils.findRequiredViewAsType(source, R.id.tv_lean_count_minute, "field 'tv_lean_count_minute'", TextView.class);
    target.tv_lean_num = Utils.findRequiredViewAsType(source, R.id.tv_lean_num, "field 'tv_lean_num'", TextView.class);
    target.tv_lean_duration = Utils.findRequiredViewAsType(source, R.id.tv_lean_duration, "field 'tv_lean_duration'", TextView.class);
    target.tv_lean_connect = Utils.findRequiredViewAsType(source, R.id.tv_lean_connect, "field 'tv_lean_connect'", TextView.class);
    target.tv_lean_watching = Utils.findRequiredViewAsType(source, R.id.tv_lean_watching, "field 'tv_lean_watching'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_img, "field 'toolbarImg' and method 'onViewClicked'");
    target.toolbarImg = Utils.castView(view, R.id.toolbar_img, "field 'toolbarImg'", ImageView.class);
    toolbarImgView = view;
    // The tapped view is ignored because the handler takes no argument. Debouncing drops extra
    // taps that arrive before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearnArchivesActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tv_lean_time = null;
    target.tv_lean_count_day = null;
    target.tvLeanCountHour = null;
    target.tv_lean_count_minute = null;
    target.tv_lean_num = null;
    target.tv_lean_duration = null;
    target.tv_lean_connect = null;
    target.tv_lean_watching = null;
    target.toolbarImg = null;

    // Removing the listener stops the view from reaching the activity through the target captured
    // by the anonymous class.
    toolbarImgView.setOnClickListener(null);
    toolbarImgView = null;
  }
}

/*
 * Assigns UserDetailDialog's ten view fields by id from a source view and nulls them on unbind.
 * The one-argument form searches under the dialog window's decor view. Each lookup throws if its
 * id is missing or holds a view of another type, and a second unbind throws IllegalStateException.
 */
package com.zennoria.myStudyroom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class UserDetailDialog_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which makes later unbind calls fail.
   */
  private UserDetailDialog target;

  public UserDetailDialog_ViewBinding(UserDetailDialog target) {
    // The decor view covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailDialog_ViewBinding(UserDetailDialog target, View source) {
    this.target = target;

    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.playtime = Utils.findRequiredViewAsType(source, R.id.playtime, "field 'playtime'", TextView.class);
    target.textStage = Utils.findRequiredViewAsType(source, R.id.text_stage, "field 'textStage'", TextView.class);
    target.textTarget = Utils.findRequiredViewAsType(source, R.id.text_target, "field 'textTarget'", TextView.class);
    target.textTimes = Utils.findRequiredViewAsType(source, R.id.text_times, "field 'textTimes'", TextView.class);
    target.textAdress = Utils.findRequiredViewAsType(source, R.id.text_adress, "field 'textAdress'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail fast.
    this.target = null;

    // onStart uses these fields without null checks, so it must not run with a bean set after
    // unbind.
    target.report = null;
    target.headImg = null;
    target.name = null;
    target.add = null;
    target.playtime = null;
    target.textStage = null;
    target.textTarget = null;
    target.textTimes = null;
    target.textAdress = null;
    target.textNum = null;
  }
}

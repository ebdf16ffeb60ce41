/*
 * Fills StudyPartnerDialog's twelve bound view fields by looking up each id under a source view,
 * and nulls them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the content must already be set. Each lookup fails with an exception naming the field
 * if its id is missing or holds a view of another type.
 */
package com.zennoria.myStudyroom.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class StudyPartnerDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks that the bindings were cleared.
   */
  private StudyPartnerDialog target;

  public StudyPartnerDialog_ViewBinding(StudyPartnerDialog target) {
    // Searching from the decor view lets ids anywhere in the content layout match.
    this(target, target.getWindow().getDecorView());
  }

  public StudyPartnerDialog_ViewBinding(StudyPartnerDialog target, View source) {
    this.target = target;

    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.playtime = Utils.findRequiredViewAsType(source, R.id.playtime, "field 'playtime'", TextView.class);
    target.textStage = Utils.findRequiredViewAsType(source, R.id.text_stage, "field 'textStage'", TextView.class);
    target.textTarget = Utils.findRequiredViewAsType(source, R.id.text_target, "field 'textTarget'", TextView.class);
    target.textTimes = Utils.findRequiredViewAsType(source, R.id.text_times, "field 'textTimes'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.textAdress = Utils.findRequiredViewAsType(source, R.id.text_adress, "field 'textAdress'", TextView.class);
    // btn_save must be a Button, not just any TextView, or the type check fails.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyPartnerDialog target = this.target;
    // A second unbind throws rather than quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null; its initViewData checks name for null before
    // using them.
    target.report = null;
    target.headImg = null;
    target.name = null;
    target.add = null;
    target.playtime = null;
    target.textStage = null;
    target.textTarget = null;
    target.textTimes = null;
    target.textNum = null;
    target.textAdress = null;
    target.btnSave = null;
    target.tvCancel = null;
  }
}

/*
 * Binds the six views of the password screen to the activity's fields. The code link and the
 * submit button both route through debouncing listeners to onViewClicked, which tells them apart
 * by view id. Both clickable views are kept so that unbind can remove their listeners as well as
 * clearing the fields.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Kept only so that unbind can detach the click listener. The activity field itself is set to
   * null there.
   */
  private View tvGetCodeView;

  private View btnRechargeView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvVerificationPhone = Utils.findRequiredViewAsType(source, R.id.tv_verification_phone, "field 'tvVerificationPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // findRequiredView throws if the id is missing from the layout. The message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends at most one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvVerificationPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etNewPass = null;
    target.btnRecharge = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captured as the final target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}

/*
 * Looks up the registration screen's views in a source view hierarchy with ButterKnife's Utils and
 * stores them in the activity's fields. Clicks on the send, ensure, log-in-immediately and
 * agreement views all go to the activity's single onViewClicked(View). The one-argument
 * constructor searches the window's decor view, so it must run after the activity has set its
 * content view. The clickable views are also kept here so unbind can detach their listeners.
 * unbind clears every bound field and may be called only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zennoria.myStudyroom.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private RegisteredActivity target;

  /**
   * The four clickable views are held apart from the activity's fields so unbind can still reach
   * them after those fields are nulled.
   */
  private View btnSendView;

  private View btnEnsureView;

  private View logInImmediatelyView;

  private View textAgreementView;

  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // A clickable view is found once, cast into the activity field, kept locally, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // All four listeners call the same onViewClicked, so the activity must branch on the clicked
    // view's id; the debouncing listener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.checkeye = Utils.findRequiredViewAsType(source, R.id.check_eye, "field 'checkeye'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_in_immediately, "field 'logInImmediately' and method 'onViewClicked'");
    target.logInImmediately = Utils.castView(view, R.id.log_in_immediately, "field 'logInImmediately'", TextView.class);
    logInImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_Agreement, "field 'textAgreement' and method 'onViewClicked'");
    target.textAgreement = Utils.castView(view, R.id.text_Agreement, "field 'textAgreement'", TextView.class);
    textAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar and app bar views are only bound; none of them gets a listener here.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'toolbarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarAll = Utils.findRequiredViewAsType(source, R.id.appbar_all, "field 'appbarAll'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // Because target is nulled on the next line, any later unbind fails here instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etNumber = null;
    target.btnSend = null;
    target.etPassword = null;
    target.checkeye = null;
    target.checkbox = null;
    target.btnEnsure = null;
    target.logInImmediately = null;
    target.textAgreement = null;
    target.left = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarImg = null;
    target.toolbar = null;
    target.appbarAll = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    logInImmediatelyView.setOnClickListener(null);
    logInImmediatelyView = null;
    textAgreementView.setOnClickListener(null);
    textAgreementView = null;
  }
}

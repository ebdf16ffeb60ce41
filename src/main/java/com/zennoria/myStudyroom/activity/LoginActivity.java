/*
 * Runs login by SMS code or by password through two presenters that both report to this activity.
 * The base LoginPresenter sends codes, checks numbers and logs in by code. LoginBypsdPresenter is
 * attached in initData and detached in onDestroy. The byPassword flag chooses both the visible
 * input layout and which presenter's login runs. Either presenter's success ends in login(), and
 * its messages go through Toast.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.LoginIview;
import com.zennoria.myStudyroom.iview.LoginbypsdIview;
import com.zennoria.myStudyroom.presenter.LoginBypsdPresenter;
import com.zennoria.myStudyroom.presenter.LoginPresenter;
import com.zennoria.myStudyroom.util.ToastUtil;

/**
 * Login by SMS code (LoginPresenter) or by password (LoginBypsdPresenter) on one screen, and the
 * way to registration. A successful login closes the screen; the tabs reload on LoginSoucess.
 */
public class LoginActivity extends BaseActivity<LoginIview, LoginPresenter> implements LoginIview, LoginbypsdIview, View.OnClickListener {

    private EditText etPhone, etNumber, etPassword;
    private Button btnSend;
    private TextView tvSwitchMode;
    private View layoutCode, layoutPassword;
    /**
     * False means code mode at start; each tap on the switch flips it together with the two
     * layouts.
     */
    private boolean byPassword = false;
    private LoginBypsdPresenter bypsdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are found before super.onCreate so that initView can use them.
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.et_phone);
        etNumber = findViewById(R.id.et_number);
        etPassword = findViewById(R.id.et_password);
        btnSend = findViewById(R.id.btn_send);
        tvSwitchMode = findViewById(R.id.tv_switch_mode);
        layoutCode = findViewById(R.id.layout_code);
        layoutPassword = findViewById(R.id.layout_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.login);
        btnSend.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        tvSwitchMode.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A complete number is checked at once, so an unregistered one is told to register.
                if (s.length() == 11) {
                    // afterTextChanged runs on every edit, so any edit that leaves 11 characters
                    // triggers the check again, for example replacing one digit.
                    basePresenter.checkPhone(s.toString());
                }
            }
        });
        ((CheckBox) findViewById(R.id.check_eye)).setOnCheckedChangeListener((buttonView, isChecked) ->
                etPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    @Override
    public void initData() {
        super.initData();
        bypsdPresenter = new LoginBypsdPresenter();
        // Created here rather than through createPresenter, so it must be detached by hand in
        // onDestroy.
        bypsdPresenter.attachView(this, this);
    }

    @Override
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_send:
                // Only the length is checked: a 10-character entry shows the toast, while any 11
                // characters pass.
                if (phone.length() != 11) {
                    Toast("请输入正确的手机号");
                    return;
                }
                basePresenter.send(phone);
                break;
            case R.id.btn_login:
                dismissSoftKeyboard(this);
                if (byPassword) {
                    // The password is sent untrimmed, while the phone and the SMS code are
                    // trimmed.
                    bypsdPresenter.login(phone, etPassword.getText().toString());
                } else {
                    basePresenter.login(phone, etNumber.getText().toString().trim());
                }
                break;
            case R.id.tv_switch_mode:
                byPassword = !byPassword;
                layoutCode.setVisibility(byPassword ? View.GONE : View.VISIBLE);
                layoutPassword.setVisibility(byPassword ? View.VISIBLE : View.GONE);
                tvSwitchMode.setText(byPassword ? R.string.login_by_code : R.string.login_by_password);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
        }
    }

    @Override
    public void sendSMS(int count) {
        // The count drives the button text: 5 shows "5S", and 0 or less shows the retry text. The
        // button is never disabled here.
        if (count <= 0) {
            btnSend.setText("重新获取");
        } else {
            btnSend.setText(count + "S");
        }
    }

    @Override
    public void login() {
        finish();
    }

    @Override
    public void Toast(String message) {
        ToastUtil.showCenter(this, message);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, which runs while the base presenter may still be
        // attached.
        bypsdPresenter.detachView(this);
        super.onDestroy();
    }
}

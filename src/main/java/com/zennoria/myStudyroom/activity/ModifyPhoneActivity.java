/*
 * Changes the account phone number from three inputs through ModifyPhonePresenter. After any edit,
 * all three trimmed values go to checkSubmit, and the presenter enables submit through
 * setViewSubmit. The get-code button sends a code to the typed number and is driven by sendSMS as
 * a countdown. Submit calls resetPhone, and finishView shows a message and closes the screen.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.ModifyPhoneIview;
import com.zennoria.myStudyroom.presenter.ModifyPhonePresenter;
import com.zennoria.myStudyroom.util.ToastUtil;

/**
 * Changes the account's phone: new phone, login password and the SMS code sent to the new phone.
 * Submit is enabled only while all three are filled in.
 */
public class ModifyPhoneActivity extends BaseActivity<ModifyPhoneIview, ModifyPhonePresenter> implements ModifyPhoneIview, View.OnClickListener {

    private EditText etPhone, etPassword, etCode;
    private TextView tvGetCode;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_phone);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.modify_phone);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        btnSubmit = findViewById(R.id.btn_submit);
        tvGetCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // One watcher serves all three fields, so an edit in any one of them rechecks all three
        // together.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                basePresenter.checkSubmit(text(etPhone), text(etPassword), text(etCode));
            }
        };
        etPhone.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
    }

    /**
     * Trimmed, so an entry of only spaces is sent as an empty string.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                basePresenter.send(text(etPhone));
                break;
            case R.id.btn_submit:
                basePresenter.resetPhone(text(etPhone), text(etPassword), text(etCode));
                break;
        }
    }

    @Override
    public void sendSMS(int count) {
        // While the count is above zero the button stays disabled, so no second code can be
        // requested; at zero or below it reads resend and is enabled again.
        if (count <= 0) {
            tvGetCode.setText("重新发送");
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(count + "S");
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void setViewSubmit(boolean flag) {
        // The only place the submit state changes; it follows checkSubmit's result.
        btnSubmit.setEnabled(flag);
    }

    @Override
    public void finishView() {
        ToastUtil.showCenter(this, "修改成功");
        finish();
    }
}

/*
 * Runs phone registration. A text watcher asks the presenter to check the number once it reaches
 * 11 characters, and the send button asks it to send an SMS code. The presenter drives the
 * countdown label through sendSMS and opens the next step through registered. Registering requires
 * the agreement checkbox, which is ticked when the agreement screen returns AGREEMENT_CODE. An eye
 * checkbox toggles whether the password is shown.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.RegisteredIview;
import com.zennoria.myStudyroom.presenter.RegisteredPresenter;
import com.zennoria.myStudyroom.util.ToastUtil;

public class RegisteredActivity extends BaseActivity<RegisteredIview, RegisteredPresenter> implements RegisteredIview {


    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_img)
    ImageView toolbarImg;
    @BindView(R.id.toolbar_back)
    LinearLayout toolbarBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_all)
    AppBarLayout appbarAll;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.check_eye)
    CheckBox checkeye;
    @BindView(R.id.text_Agreement)
    TextView textAgreement;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.log_in_immediately)
    TextView logInImmediately;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Latest phone text, stored by onTextChanged and read in afterTextChanged, which the framework
     * calls after it.
     */
    private CharSequence temp;

    /**
     * Views are bound before super.onCreate so setup run by the base class can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly 11 characters: typing the 11th digit
                // checks the number, a 12th does not, and deleting then retyping the last digit
                // checks it again.
                if (temp.length() == 11) {
                    basePresenter.checkPhone(temp.toString());
                }
            }
        });

    }

    @Override
    public RegisteredPresenter createPresenter() {
        return new RegisteredPresenter();
    }

    @Override
    public void initData() {
        super.initData();

        // Switching input type keeps the text but toggles between masked and visible password
        // display.
        checkeye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void registered() {
        // After a successful registration the stage picker opens and this screen closes, so back
        // does not return here.
        startActivity(new Intent(this, RecordActivity.class));
        finish();
    }

    @Override
    public void sendSMS(int count) {
        if (count <= 0) {
            btnSend.setText("重新获取");
        } else {
            btnSend.setText(count + "S");
        }
    }

    @Override
    public void Toast(String msg) {
        ToastUtil.showImg(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same constant serves as request and expected result code, so only the agreement
        // screen answering with 10001 ticks the box.
        if (requestCode == AGREEMENT_CODE && resultCode == AGREEMENT_CODE) {
            checkbox.setChecked(true);
        }
    }

    @OnClick({R.id.btn_send, R.id.btn_ensure, R.id.log_in_immediately, R.id.text_Agreement})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any of these actions run.
        dismissSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_send:
                // Only the trimmed length is checked; a 10-character entry such as " 1234567890"
                // is refused before the presenter is called.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showCenter(this,"请输入正确的11位电话号码");
                    return;
                }
                basePresenter.send(etPhone.getText().toString().trim());
                break;
            case R.id.btn_ensure:
                if (!checkbox.isChecked()) {
                    ToastUtil.showCenter(this,"请阅读并同意《用户协议与隐私政策》");
                    return;
                }
                // Unlike the send path, the phone, password and code are passed untrimmed, in that
                // order.
                basePresenter.registered(etPhone.getText().toString(), etPassword.getText().toString(), etNumber.getText().toString());
                break;
            case R.id.log_in_immediately:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.text_Agreement:
                Intent intent = new Intent(this, AgreementActivity.class);
                // Opens clause code "zcxy" and waits for a result so the checkbox can be ticked on
                // return.
                intent.putExtra("clausecode","zcxy");
                startActivityForResult(intent,AGREEMENT_CODE);
                break;
        }
    }

    public static final int AGREEMENT_CODE = 10001;
}

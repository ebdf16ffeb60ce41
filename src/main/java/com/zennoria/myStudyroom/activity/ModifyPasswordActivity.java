/*
 * Resets the password using an SMS code sent to Constant.phone. Each edit to the code or
 * new-password field stores the text and passes both values to the presenter's checkSubmit, which
 * answers through setSubmit to enable the submit button. Tapping "get code" calls send, and the
 * presenter then drives the countdown through sendSMS. Submitting calls resetPassword, and
 * finishView closes the screen once it succeeds.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.iview.ModifyPasswordIview;
import com.zennoria.myStudyroom.presenter.ModifyPasswordPresenter;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.util.Utils;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordIview, ModifyPasswordPresenter> implements ModifyPasswordIview {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_verification_phone)
    TextView tvVerificationPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    /**
     * Both fields start as null and stay null until their field first changes. checkSubmit can
     * therefore receive null for the field the user has not touched yet.
     */
    private String code = null;
    private String newPass = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.modify_password);
        // The phone number, after passing through Utils.SetencryptPhone, is inserted into the
        // modify_password_content format string.
        tvVerificationPhone.setText(String.format(getString(R.string.modify_password_content), Utils.SetencryptPhone(Constant.phone)));
    }

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
                // The presenter gets both values on every change, not only the field that changed.
                // That lets it decide on the button from the full current state.
                basePresenter.checkSubmit(code, newPass);
            }
        });
        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPass = s.toString();
                basePresenter.checkSubmit(code, newPass);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // resetPassword takes the new password first and the code second, the reverse of
                // the checkSubmit order.
                basePresenter.resetPassword(newPass, code);
                break;
            case R.id.tv_get_code:
                basePresenter.send(Constant.phone);
                break;
        }
    }

    @Override
    public void sendSMS(int count) {
        // While count is above zero the button is disabled and shows, for example, "42S". At zero
        // or below it is enabled again and shows "resend".
        if (count <= 0) {
            tvGetCode.setText("重新发送");
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(count + "S");
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void setSubmit(boolean enabled) {
        btnRecharge.setEnabled(enabled);
    }

    @Override
    public void finishView() {
        ToastUtil.showCenter(this, "修改成功");
        // The activity closes only on this callback, so a failed reset leaves the form in place.
        finish();
    }
}

/*
 * Settings screen whose work is done by SettingPresenter. Clicks go to the presenter, and the
 * results come back through the SettingIview callbacks. The cache size requested in initData
 * arrives in setCacheSize. The "contactus" text arrives in setContactus, and the version check
 * arrives in update, which shows an UpdateDialog. The presenter closes the screen through
 * viewFinish.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.downloadBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.UpdateDialog;
import com.zennoria.myStudyroom.iview.SettingIview;
import com.zennoria.myStudyroom.presenter.SettingPresenter;
import com.zennoria.myStudyroom.util.VersonUtils;

/**
 * Settings: password and phone change, cache size and clearing, about, contact us, version check
 * and log out. Only the account rows need a login.
 */
public class SettingActivity extends BaseActivity<SettingIview, SettingPresenter> implements SettingIview, View.OnClickListener {

    private TextView tvCacheSize;
    private UpdateDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because BaseActivity runs initView inside
        // onCreate and initView looks up views.
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.mine_setting);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        // All seven views share this activity as listener, and onClick tells them apart by id.
        int[] ids = {R.id.rl_modify_password, R.id.rl_modify_phone, R.id.rl_clear_cache, R.id.rl_about, R.id.rl_contact_us, R.id.rl_version, R.id.btn_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // TextUtils.isEmpty is true for both null and "", so without a token the logout button is
        // hidden.
        findViewById(R.id.btn_logout).setVisibility(TextUtils.isEmpty(Constant.token) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        basePresenter.getCacheSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_password:
                // The screen opens only when isLogin returns true; otherwise nothing starts here.
                if (basePresenter.isLogin()) startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.rl_modify_phone:
                if (basePresenter.isLogin()) startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.rl_clear_cache:
                basePresenter.showClearCacheDialog();
                break;
            case R.id.rl_about:
                basePresenter.showAboutDialog();
                break;
            case R.id.rl_contact_us:
                // The reply for the "contactus" key comes back in setContactus, which passes it on
                // to showCallPhone.
                basePresenter.getAbout("contactus");
                break;
            case R.id.rl_version:
                basePresenter.getVerson();
                break;
            case R.id.btn_logout:
                if (basePresenter.isLogin()) basePresenter.showExitDialog();
                break;
        }
    }

    @Override
    public void setCacheSize(String cacheSize) {
        tvCacheSize.setText(cacheSize);
    }

    @Override
    public void setContactus(String content) {
        basePresenter.showCallPhone(content);
    }

    @Override
    public void update(downloadBean downloadBean) {
        // getForceUpdate() + "" turns the value into a String, for example 1 becomes "1"; the two
        // null arguments are passed as they stand.
        updateDialog = new UpdateDialog(this, null, downloadBean.getUpdateDescription(), null, downloadBean.getApkUrl(), downloadBean.getForceUpdate() + "");
        // Kept in a field so the anonymous listener can hand the same dialog to downloadApk.
        updateDialog.setMyDialogOnClick(new UpdateDialog.MyDialogOnClick() {
            @Override
            public void ok(String url) {
                new VersonUtils(SettingActivity.this).downloadApk(url, updateDialog);
            }
        });
        updateDialog.show();
    }

    @Override
    public void viewFinish() {
        finish();
    }
}

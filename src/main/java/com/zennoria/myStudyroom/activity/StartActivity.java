package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.StartIview;
import com.zennoria.myStudyroom.presenter.StartPresenter;

/**
 * Launcher: restores the saved session, then opens MainActivity after a short pause.
 */
public class StartActivity extends BaseActivity<StartIview, StartPresenter> implements StartIview {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);
    }

    @Override
    public StartPresenter createPresenter() {
        return new StartPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        basePresenter.init();
        basePresenter.next();
    }

    /**
     * Called on the presenter's Timer thread, so the switch is posted to the UI thread.
     */
    @Override
    public void jump() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}

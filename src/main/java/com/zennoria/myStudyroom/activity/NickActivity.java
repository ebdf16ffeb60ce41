/*
 * Shows the current nickname in an edit field and sends the trimmed text to NickPresenter on save;
 * viewFinish closes the screen.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.NickIview;
import com.zennoria.myStudyroom.presenter.NickPresenter;

/**
 * Edits the nickname, prefilled from the "nick" extra; "保存" sends it.
 */
public class NickActivity extends BaseActivity<NickIview, NickPresenter> implements NickIview {

    private EditText etNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nick);
        super.onCreate(savedInstanceState);
    }

    @Override
    public NickPresenter createPresenter() {
        return new NickPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.modify_nick);
        etNick = findViewById(R.id.et_nick);
        // With no "nick" extra the field starts empty.
        etNick.setText(getIntent().getStringExtra("nick"));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text, so surrounding spaces are never saved.
                basePresenter.updateNick(etNick.getText().toString().trim());
            }
        });
    }

    @Override
    public void viewFinish() {
        finish();
    }
}

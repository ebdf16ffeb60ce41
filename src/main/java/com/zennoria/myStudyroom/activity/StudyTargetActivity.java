/*
 * Edits the study target. The layout is set before super.onCreate so that initView can find its
 * views. initView prefills the field and wires the save button to the presenter, and the presenter
 * closes the screen through viewFinish.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.StudyTargetIview;
import com.zennoria.myStudyroom.presenter.StudyTargetPresenter;

/**
 * Edits the study target, prefilled from the "study_target" extra; "保存" sends it.
 */
public class StudyTargetActivity extends BaseActivity<StudyTargetIview, StudyTargetPresenter> implements StudyTargetIview {

    private EditText etStudyTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_study_target);
        super.onCreate(savedInstanceState);
    }

    @Override
    public StudyTargetPresenter createPresenter() {
        return new StudyTargetPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.setting_study_target);
        etStudyTarget = findViewById(R.id.et_study_target);
        // With no such extra, getStringExtra returns null.
        etStudyTarget.setText(getIntent().getStringExtra("study_target"));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before sending, so "  pass  " goes out as "pass"; an empty
                // string is still sent.
                basePresenter.updateStudyTarget(etStudyTarget.getText().toString().trim());
            }
        });
    }

    @Override
    public void viewFinish() {
        finish();
    }
}

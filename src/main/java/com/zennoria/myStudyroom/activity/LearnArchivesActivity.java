/*
 * Shows a study-archive summary screen. initData asks the presenter for the archive. setViewData,
 * the LearnArchivesIview callback, fills the text views from an ArchivesBean. initView reads a day
 * count from the launching intent, and the toolbar image passes that count to the share screen.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ArchivesBean;
import com.zennoria.myStudyroom.iview.LearnArchivesIview;
import com.zennoria.myStudyroom.presenter.LearnArchivesPersenter;
import com.zennoria.myStudyroom.util.DateUtil;
import com.zennoria.myStudyroom.util.ShareUtils;

/**
 * 学习档案 页面
 */
public class LearnArchivesActivity extends BaseActivity<LearnArchivesIview, LearnArchivesPersenter> implements LearnArchivesIview {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_img)
    ImageView toolbarImg;

    @BindView(R.id.tv_lean_time)
    TextView tv_lean_time;
    @BindView(R.id.tv_lean_count_day)
    TextView tv_lean_count_day;
    @BindView(R.id.tv_lean_count_hour)
    TextView tvLeanCountHour;
    @BindView(R.id.tv_lean_count_minute)
    TextView tv_lean_count_minute;
    @BindView(R.id.tv_lean_num)
    TextView tv_lean_num;
    @BindView(R.id.tv_lean_duration)
    TextView tv_lean_duration;
    @BindView(R.id.tv_lean_connect)
    TextView tv_lean_connect;
    @BindView(R.id.tv_lean_watching)
    TextView tv_lean_watching;


    /**
     * The day count handed to the share screen. It stays 0 when the intent or its "days" extra is
     * absent.
     */
    private int days = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate. Any view use during the
        // base class's onCreate then finds the fields already filled.
        setContentView(R.layout.activity_learn_archives);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbar_title.setText(R.string.lean_archives);
        // The toolbar image is shown only on this screen, with the share icon. It is the view
        // wired to onViewClicked.
        toolbarImg.setVisibility(View.VISIBLE);
        toolbarImg.setImageResource(R.drawable.archives_share);
    }

    @Override
    public void initView() {
        super.initView();
        initIntentBundle();//获取学习天数
    }

    /**
     * 获取学习天数
     */
    private void initIntentBundle() {
        Intent intent = getIntent();
        if(null != intent){
            // getIntExtra returns the default 0 when the key is missing.
            days  = intent.getIntExtra("days",0);
        }
    }

    /**
     * 数据操作
     */
    @Override
    public void initData() {
        super.initData();
        basePresenter.getArchives();
    }


    @Override
    public LearnArchivesPersenter createPresenter() {
        return new LearnArchivesPersenter();
    }



    @Override
    public void setViewData(ArchivesBean bean) {
        // A null bean changes nothing, so the views keep their earlier or default text.
        if(bean != null){
            StringBuffer sb = new StringBuffer();
            // The start and end dates are appended exactly as the bean returns them, with no
            // formatting, joined by a box-drawing dash after the "时间: " label.
            sb.append("时间: ").append(bean.getStartDate()).append("─").append(bean.getEndDate());
            tv_lean_time.setText(sb.toString());
            tv_lean_count_day.setText(String.valueOf(bean.getDays()));
            // One study_duration value feeds the hour field, the leftover-minute field and, below,
            // the total-minute field. All three are derived from the same number, so they stay
            // consistent.
            tvLeanCountHour.setText(DateUtil.secondToHour(bean.getStudy_duration()));
            tv_lean_count_minute.setText(DateUtil.secondToMinuteRemainder(bean.getStudy_duration()));

            tv_lean_num.setText(String.valueOf(bean.getStudy_num()));
            tv_lean_duration.setText(DateUtil.secondToMinute(bean.getStudy_duration()));

            tv_lean_connect.setText(String.valueOf(bean.getVideostudy_partner()));
            tv_lean_watching.setText(String.valueOf(bean.getWatchstudy_partner()));

        }
    }

    /**
     * Shares whatever days holds, which is 0 if the intent carried no count.
     */
    @OnClick(R.id.toolbar_img)
    public void onViewClicked() {
        ShareUtils.startShareActivity(this,days);
    }
}

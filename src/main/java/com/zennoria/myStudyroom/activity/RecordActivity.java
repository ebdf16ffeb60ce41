/*
 * Lets the user pick one study stage from a three-column grid and save it. The presenter fills the
 * list through Refresh, item clicks record the chosen bean and its type code, and the toolbar save
 * button asks the presenter to save. The presenter then calls save(). The intent's intent_type
 * decides whether the skip row shows and whether the saved choice is posted over EventBus before
 * the screen closes.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.RecordAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.iview.RecordIview;
import com.zennoria.myStudyroom.presenter.RecordPresenter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordActivity extends BaseActivity<RecordIview, RecordPresenter> implements RecordIview {


    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.layout_right)
    RelativeLayout layoutRight;
    @BindView(R.id.layout_jump)
    LinearLayout layoutJump;
    /**
     * Raw list shared with the adapter; item clicks index into it, so it must stay in the order
     * the adapter displays.
     */
    List list_data;
    @BindView(R.id.rexyclerview)
    RecyclerView rexyclerview;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private RecordAdapter recordAdapter;
    /**
     * Last clicked stage, posted by save() when intentType is 1.
     */
    private RecordBean.StudystageListBean bean;
    /**
     * Copied from the intent so save() can choose between posting the bean and only closing.
     */
    private int intentType = 0;

    /**
     * Views are bound before super.onCreate, so any setup the base class runs there sees them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initIntentData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            int intType = intent.getIntExtra("intent_type", 0);
            intentType = intType;
            // The default label shares case 0, so any value other than 1, such as 5, shows the
            // skip row; only 1 hides it.
            switch (intType) {
                default:
                case 0:
                    layoutJump.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    layoutJump.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setVisibility(View.GONE);
        list_data = new ArrayList();
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("保存");
        rexyclerview.setLayoutManager(new GridLayoutManager(RecordActivity.this, 3));
        // The adapter is given list_data itself, which Refresh later fills.
        recordAdapter = new RecordAdapter(list_data, RecordActivity.this);
        rexyclerview.setAdapter(recordAdapter);
    }


    @Override
    public void initData() {
        super.initData();
        basePresenter.getdata();
        // A click stores the bean, passes its type code to the presenter and marks the position in
        // the adapter; redrawing the whole grid moves the highlight from the previous cell.
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("============", "=====position点击=========");
                bean = (RecordBean.StudystageListBean) list_data.get(position);
                basePresenter.setCode(bean.getTypecode());
                recordAdapter.setMposition(position);
                recordAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void Refresh(List list) {
        list_data.addAll(list);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void save() {
        if (intentType == 1){
            EventBus.getDefault().post(bean);
        }
        finish();
    }


    @OnClick({R.id.toolbar_right, R.id.layout_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                // Saving is left to the presenter, which answers through save().
                basePresenter.savedata();
                break;
            case R.id.layout_jump:
                // Skipping closes the screen without saving or posting.
                finish();
                break;
        }
    }


}

/*
 * Shows a paged list of learning material in a RecyclerView, with pull-to-refresh and load-more.
 * The first load and a pull-down ask the presenter for data with true, and load-more asks with
 * false. Results come back through setRecyclerViewData with a page number: page 1 replaces the
 * list and later pages append to it. After each result, the no-data panel is shown only when the
 * adapter holds no items.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.LearningDataAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.LearnDataBean;
import com.zennoria.myStudyroom.iview.LearningDataIview;
import com.zennoria.myStudyroom.presenter.LearningDataPersenter;
import com.zennoria.myStudyroom.view.DividerItemDecoration;

import java.util.List;

/**
 * 学习资料 页面
 */
public class LearningDataActivity extends BaseActivity<LearningDataIview, LearningDataPersenter> implements LearningDataIview {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view_learn_data)
    RecyclerView recyclerViewLearnData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.include_no_data)
    RelativeLayout includeNoData;
    @BindView(R.id.refresh_data)
    SmartRefreshLayout refreshData;

    /**
     * Created in initView. setRecyclerViewData depends on it already existing when results arrive.
     */
    private LearningDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before super.onCreate, so any view use during the base class's
        // onCreate finds the fields filled.
        setContentView(R.layout.activity_learning_data);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.lean_data);
        // Sets this screen's own message on the shared no-data panel.
        tvNoData.setText(R.string.no_data_text_data);
    }

    @Override
    public LearningDataPersenter createPresenter() {
        return new LearningDataPersenter();
    }

    /**
     * 数据操作
     */
    @Override
    public void initData() {
        super.initData();
        basePresenter.getLearningData(true);


    }


    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        super.initView();
        adapter = new LearningDataAdapter();
        recyclerViewLearnData.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewLearnData.addItemDecoration(new DividerItemDecoration(this, 1, 0, getResources().getColor(R.color.colorF7F7F7), 1, true));
        recyclerViewLearnData.setAdapter(adapter);
        // The refresh listeners are wired only after the adapter is attached, so a refresh result
        // always has an adapter to fill.
        initRefreshLayout();//初始化刷新组件

    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        refreshData.setRefreshFooter(new ClassicsFooter(this));
        refreshData.setRefreshHeader(new ClassicsHeader(this));
        setRefreshListener(); //刷新和加载监听
    }

    /**
     * 设置刷新数据
     * @param learnDataBeanList
     */
    @Override
    public void setRecyclerViewData(List<LearnDataBean> learnDataBeanList,int pageNum) {
        // Page 1 is a refresh result, so the header animation is stopped; any other page stops the
        // footer's load-more animation. This runs even when the list is null, so an empty or
        // failed page still stops the spinner.
        if(pageNum == 1){
            refreshData.finishRefresh();
        }else{
            refreshData.finishLoadmore();
        }
        // Page 1 replaces the contents, so a refresh that returns nothing empties the list. A
        // later page is appended only when it is non-null, so a null page leaves the list as it
        // was.
        if(pageNum == 1){
            adapter.setNewData(learnDataBeanList);
        }else if (learnDataBeanList != null){
            adapter.addData(learnDataBeanList);
        }
        // For example, a refresh returning an empty list gives size 0, so the panel shows. A null
        // page 2 after that keeps size 0 and the panel stays visible. A page 2 arriving after ten
        // items leaves the panel hidden.
        if(adapter.getData().size() == 0){
            includeNoData.setVisibility(View.VISIBLE);
        }else{
            includeNoData.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新 和加载监听
     */
    private void setRefreshListener() {
        // Pull-down passes true, the same argument as the first load, while load-more passes
        // false. The presenter decides which page that means and reports it back as pageNum.
        OnRefreshListener refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                basePresenter.getLearningData(true);
            }
        };
        refreshData.setOnRefreshListener(refreshListener);

        OnLoadmoreListener loadmoreListener = new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                basePresenter.getLearningData(false);
            }
        };
        refreshData.setOnLoadmoreListener(loadmoreListener);
    }

}

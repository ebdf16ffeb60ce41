/*
 * Lists the user's bills with pull-to-refresh and load-more, and opens BillDetailsActivity for a
 * tapped bill. initData and the refresh listener call the presenter with true, and the load-more
 * listener calls it with false. The presenter answers through setRecyclerView with a page number,
 * or through onError. Page 1 replaces the adapter data and ends the refresh, while other pages
 * append and end the load-more. After either case, the empty-state view is shown only when the
 * adapter holds no rows.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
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
import com.zennoria.myStudyroom.adapter.BillListAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.BillBean;
import com.zennoria.myStudyroom.iview.BillListIview;
import com.zennoria.myStudyroom.presenter.BillListPresenter;
import com.zennoria.myStudyroom.view.DividerItemDecoration;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.List;

public class BillListActivity extends BaseActivity<BillListIview, BillListPresenter> implements BillListIview, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.include_no_data)
    RelativeLayout includeNoData;
    @BindView(R.id.refresh_msg)
    SmartRefreshLayout refreshMsg;
    private BillListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.bill_list);
        // The empty-state view is a shared include, so its image and text are set here for this
        // screen.
        ivNoData.setImageResource(R.drawable.icon_no_data_bill_list);
        tvNoData.setText(R.string.mine_wallet);
    }

    @Override
    public BillListPresenter createPresenter() {
        return new BillListPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new BillListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 0, getResources().getColor(R.color.colorF7F7F7), 1, true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The refresh header, footer and listeners are attached after the adapter is set.
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        refreshMsg.setRefreshFooter(new ClassicsFooter(this));
        refreshMsg.setRefreshHeader(new ClassicsHeader(this));
        setRefreshListener();
    }

    private void setRefreshListener() {
        refreshMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新逻辑
                showDialog();
                basePresenter.getBill(true);
            }
        });
        refreshMsg.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多逻辑
                showDialog();
                basePresenter.getBill(false);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        basePresenter.getBill(true);

    }

    @Override
    public void setRecyclerView(List<BillBean> data, int page) {
        dissmissDialog();
        // Page 1 is treated as a fresh load: the old rows are replaced even by a null or empty
        // list, which then brings up the empty state.
        if (page == 1) {
            adapter.setNewData(data);
            refreshMsg.finishRefresh();
        } else {
            // A null later page leaves the current rows unchanged but still ends the load-more
            // animation.
            if (data != null) {
                adapter.addData(data);
            }
            refreshMsg.finishLoadmore();
        }
        // This checks the adapter's whole data rather than the new page, so an empty later page
        // keeps the empty view hidden when rows already exist.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            includeNoData.setVisibility(View.GONE);
        } else {
            includeNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to BillBean, matching the BillListAdapter set in initView.
        BillBean item = (BillBean) adapter.getItem(position);
        String billNum = item.getBill_num();
        double sumofmoney = item.getBill_sumofmoney();
        Intent intent = new Intent(this,BillDetailsActivity.class);
        intent.putExtra("bill_num",billNum);
        // BillDetailsActivity reads both extras under these same keys, and this amount becomes the
        // coin figure in its header.
        intent.putExtra("bill_sumofmoney",sumofmoney);
        startActivity(intent);
    }

    @Override
    public void onError() {
        // Both animations are finished because onError does not say which request failed, so
        // neither is left running.
        refreshMsg.finishRefresh();
        refreshMsg.finishLoadmore();
        dissmissDialog();
    }
}

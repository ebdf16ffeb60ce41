/*
 * Lists offline study rooms in pages through OfflineStudyPresenter. Pull-down refresh, load-more
 * and a returned search each start a request, and every answer comes back in setRecyclerViewData
 * with its page number. In initData the cached region text is requested and shown by
 * setAddressViewString. Tapping the region calls getAddressData, and onAddressOk or onAddressError
 * closes the loading dialog.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.OfflineStudyAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.OfflineStudyBean;
import com.zennoria.myStudyroom.iview.OfflineStudyIview;
import com.zennoria.myStudyroom.presenter.OfflineStudyPresenter;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.List;

/**
 * Offline study rooms: a paged list filtered by region (tv_address) and by a room-title search
 * typed on SearchOfflineStudyActivity. A row opens the room's detail.
 */
public class OfflineStudyActivity extends BaseActivity<OfflineStudyIview, OfflineStudyPresenter> implements OfflineStudyIview, View.OnClickListener {

    /**
     * Request code that matches the search screen's result in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 100;

    private TextView tvAddress, tvSearch;
    private SmartRefreshLayout refreshLayout;
    private View includeNoData;
    private OfflineStudyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offline_study);
        super.onCreate(savedInstanceState);
    }

    @Override
    public OfflineStudyPresenter createPresenter() {
        return new OfflineStudyPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.mine_offline_study);
        tvAddress = findViewById(R.id.tv_address);
        tvSearch = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.refresh_offline);
        includeNoData = findViewById(R.id.include_no_data);
        ((TextView) findViewById(R.id.tv_no_data)).setText(R.string.no_data_offline);
        tvAddress.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        adapter = new OfflineStudyAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The row's id, title and address become the extras that OfflineRoomDetailActivity
                // reads.
                OfflineStudyBean bean = adapter.getItem(position);
                startActivity(new Intent(OfflineStudyActivity.this, OfflineRoomDetailActivity.class)
                        .putExtra("id", bean.getId())
                        .putExtra("title", bean.getStudy_room_title())
                        .putExtra("address", bean.getDetails_address()));
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // True for a pull-down refresh and false for loading the next page.
                basePresenter.getOfflineStudyData(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                basePresenter.getOfflineStudyData(false);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        basePresenter.getAddressCacheString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                basePresenter.getAddressData();
                break;
            case R.id.tv_search:
                startActivityForResult(new Intent(this, SearchOfflineStudyActivity.class), REQUEST_SEARCH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a null result leaves the current list and search text unchanged.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            String searchStr = data.getStringExtra("searchStr");
            tvSearch.setText(searchStr);
            // An empty or absent search is sent as the text "null", not as an empty string.
            basePresenter.getOfflineStudyData(TextUtils.isEmpty(searchStr) ? "null" : searchStr);
        }
    }

    @Override
    public void setRecyclerViewData(List<OfflineStudyBean> list, int pageNum) {
        // Page 1 replaces the whole list; any other page, such as 2, is appended, and a null list
        // on such a page leaves the rows as they were.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            adapter.setNewData(list);
        } else {
            refreshLayout.finishLoadmore();
            if (list != null) adapter.addData(list);
        }
        // The empty view depends on the adapter's total, so an empty later page after rows already
        // loaded does not show it.
        includeNoData.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError() {
        // Both are finished because either a refresh or a load-more may be running when the
        // request fails.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onAddressError() {
        dissmissDialog();
        ToastUtil.showCenter(this, getString(R.string.address_load_error));
    }

    @Override
    public void onAddressOk() {
        dissmissDialog();
    }

    @Override
    public void setAddressViewString(String address) {
        // An empty cached address keeps the layout's default text, while updateAddressText sets
        // whatever it is given.
        if (!TextUtils.isEmpty(address)) tvAddress.setText(address);
    }

    @Override
    public void updateAddressText(String address) {
        tvAddress.setText(address);
    }
}

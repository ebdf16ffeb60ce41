/*
 * Shows one offline study room: the title and address come straight from the intent extras, then
 * initData asks DetailPresenter for the room by "id". setData fills a ViewPager carousel and a
 * two-column grid of showcase images.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.DetailAdapter;
import com.zennoria.myStudyroom.adapter.ViewPager_adapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;
import com.zennoria.myStudyroom.iview.DetailIview;
import com.zennoria.myStudyroom.presenter.DetailPresenter;

/**
 * One offline study room: title and address from the list row ("title", "address"), then the
 * carousel and showcase images loaded by "id".
 */
public class OfflineRoomDetailActivity extends BaseActivity<DetailIview, DetailPresenter> implements DetailIview {

    private ViewPager viewPager;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offline_room_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        viewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.recycler_view);
        // Two columns, so the showcase images lie in rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void initData() {
        super.initData();
        // A missing "id" extra is passed on as null.
        basePresenter.getData(getIntent().getStringExtra("id"));
    }

    @Override
    public void setData(OfflineRoomDeatilBean offlineRoomDeatil) {
        // A null carousel list leaves the pager without an adapter, while the showcase list is
        // handed to DetailAdapter as it is.
        if (offlineRoomDeatil.getLunbo() != null) {
            viewPager.setAdapter(new ViewPager_adapter(this, offlineRoomDeatil.getLunbo()));
        }
        recyclerView.setAdapter(new DetailAdapter(offlineRoomDeatil.getZhanshi(), this));
    }
}

/*
 * Shows a message list in a RecyclerView with a MainMessageAdapter and sets the text of the
 * empty-state view. It creates its own MainMessagePersenter, and the rest of the lifecycle runs
 * through BaseFragment. Unlike the paged message fragment, becoming visible only logs, and
 * initData defers entirely to the base class.
 */
package com.zennoria.myStudyroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.MainMessageAdapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.iview.MainMessageIview;
import com.zennoria.myStudyroom.presenter.MainMessagePersenter;
import com.zennoria.myStudyroom.util.LogUtils;

public class MainMessageFragment extends BaseFragment<MainMessageIview,MainMessagePersenter> implements MainMessageIview{
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.include_no_data)
    RelativeLayout includeNoData;
    @BindView(R.id.recycler_view_main_message)
    RecyclerView recycler_view;
    private MainMessageAdapter adapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change and triggers no reload.
        LogUtils.e( "MainMessageFragment setUserVisibleHint()");
    }

    @Override
    public MainMessagePersenter createPresenter() {
        return new MainMessagePersenter();
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        // Only the empty-state text is changed; the empty-state image stays as the layout defines
        // it.
        tvNoData.setText(R.string.no_data_text_message);
        // Looks the RecyclerView up again in parentView by the same id the binding already used.
        recycler_view=parentView.findViewById(R.id.recycler_view_main_message);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new MainMessageAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_message;
    }
}

/*
 * Shows the home list of rooms in a pull-to-refresh RecyclerView whose header holds join and
 * create buttons, and passes user actions to FirstPresenter, which answers through the FirstIview
 * methods refreshData, loadmore, join and initError. The fragment and its adapter share one
 * homelist instance, so every callback edits that list in place and then notifies the adapter.
 * Each action that needs an account first checks Constant.token and opens LoginActivity when it is
 * empty. Joining ends in CrowdActivity, either from the join callback or from a live-engine event
 * handled by the inner broadcast receiver.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.adapter.MainAdapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.comment.TttSdkUtils;
import com.zennoria.myStudyroom.iview.FirstIview;
import com.zennoria.myStudyroom.presenter.FirstPresenter;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.UIUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends BaseFragment<FirstIview, FirstPresenter> implements FirstIview {


    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @BindView(R.id.rexyclerview)
    RecyclerView rexyclerview;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    /**
     * Layout parameters of layoutTitle, read on the first scroll event and then reused and edited
     * for every later height change.
     */
    FrameLayout.LayoutParams params;

    private View header;
    MainAdapter mainAdapter;
    /**
     * Backing list handed to MainAdapter; after initView it is only cleared and refilled, never
     * replaced, because the adapter keeps this exact instance.
     */
    List<HomeBean.FindForJdbc2Bean> homelist = new ArrayList<>();
    private TTTRtcEngine mTTTEngine;
    @BindView(R.id.text_create)
    TextView textCreate;
    @BindView(R.id.text_try)
    TextView textTry;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * 广播
     */
    private MyLocalBroadcastReceiver mLocalBroadcast;
    private TttSdkUtils tttSdkUtils;
    @Override
    public FirstPresenter createPresenter() {
        return new FirstPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        super.initView(view, savedInstanceState);

        // A fresh list is made before the adapter is built, so the adapter and the view callbacks
        // share it from here on.
        homelist = new ArrayList<>();
        rexyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mainAdapter = new MainAdapter(homelist, getContext());
        rexyclerview.setAdapter(mainAdapter);
        //设置头部（只添加到RecyclerView）
        setHeaderView(rexyclerview);
        // Runs only after the adapter and the header exist, since it attaches listeners to both
        // and to the header's child views.
        initListener();
    }

    @Override
    public void initData() {
        super.initData();
        // Asks the presenter for the list, then prepares the engine and the window in init.
        basePresenter.initData();
        init();
    }




    private void initListener() {



        header.findViewById(R.id.layout_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick join shows a progress dialog, which join(QuickBean) and the receiver's
                // event branches cancel.
                if (!TextUtils.isEmpty(Constant.token)) {
                    UIUtils.showLoadingProgressDialog(getActivity(), R.string.loading_process_tip);
                    basePresenter.quickAddition();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        header.findViewById(R.id.layout_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same login gate as quick join, but creating a room makes no presenter call here.
                if (!TextUtils.isEmpty(Constant.token)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CreatRoomActivity.class);
                    startActivity(intent);


                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }


            }
        });

        rexyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The params object is read once and edited afterwards; setLayoutParams is still
                // called each time so the new height is laid out.
                if (params == null)
                    params = (FrameLayout.LayoutParams) layoutTitle.getLayoutParams();

                Log.d("-------", "----------DY-" + dy);

                // Scrolling down (positive dy) shrinks the title and scrolling up grows it, kept
                // between autoHeight(50) and autoHeight(100). A step that would cross either bound
                // is dropped whole, not clamped: if the bounds scale to 50 and 100 and the height
                // is 80, dy 30 gives 50 and is applied, while dy 31 gives 49 and leaves the height
                // at 80.
                if ((params.height - dy) < AutoUtils.autoHeight(50) ||
                        (params.height - dy) > AutoUtils.autoHeight(100))
                    return;
                params.height = params.height - dy;
                layoutTitle.setLayoutParams(params);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                basePresenter.initData();
                // The refresh indicator is finished in the same call that starts the request, not
                // when refreshData is called back.
                refreshlayout.finishRefresh();
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                basePresenter.loadMore();
                // The load-more footer is likewise finished at once; new rows appear only when
                // loadmore is called back.
                refreshlayout.finishLoadmore();
            }
        });

        mainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter's position is used directly as an index into homelist.
                HomeBean.FindForJdbc2Bean homeBean = homelist.get(position);
                switch (view.getId()) {
                    // Only the row's join button is handled; clicks on any other child view fall
                    // through.
                    case R.id.join:
                        if (!TextUtils.isEmpty(Constant.token)) {
                            // Joins by the row's room id and, like quick join, shows a progress
                            // dialog while waiting.
                            basePresenter.selAddition(homeBean.getId());
                            UIUtils.showLoadingProgressDialog(getActivity(), R.string.loading_process_tip);
                        } else {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }

            }

        });

    }
    /**
     * Reacts to live-engine events carried as a JniObjs extra; only event types 0 and 6 are
     * handled, any other type is ignored.
     */
    private class MyLocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MyTTTRtcEngineEventHandler_Live".equals(action)) {
                JniObjs serializableExtra = (JniObjs) intent.getSerializableExtra("MyTTTRtcEngineEventHandlerMSG_Live");
                int mJniType = serializableExtra.mJniType;
                switch (mJniType) {
                    // 入会出错
                    case 0:
                        UIUtils.cancelProgressDialog();
                        // When the visible activity is not MainActivity the method returns here,
                        // so neither a toast nor the exit call below runs.
                        if (!(ActivityManagerModel.getLastVisibleActivity() instanceof MainActivity)) {
                            return;
                        }
                        // A toast is shown only when the first fragment in the fragment manager is
                        // not hidden; error types 1 to 8 each pick a message and any other value
                        // shows none. The exit call after this block runs either way, using the
                        // stID and stGroupId of the presenter's stored QuickBean.
                        if (!getFragmentManager().getFragments().get(0).isHidden()) {
                            int mErrorType = serializableExtra.mErrorType;
                            if (mErrorType == 1) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_format), Toast.LENGTH_SHORT).show();
                            } else if (mErrorType == 2) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_timeout), Toast.LENGTH_SHORT).show();
                            } else if (mErrorType == 3) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_token_invaild), Toast.LENGTH_SHORT).show();
                            } else if (mErrorType == 4) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_version), Toast.LENGTH_SHORT).show();
                            } else if (mErrorType == 5) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unconnect), Toast.LENGTH_SHORT).show();
                            } else if (mErrorType == 6) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_room_no_exist), Toast.LENGTH_SHORT).show();
                            } else if (mErrorType == 7) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_verification_failed), Toast.LENGTH_SHORT).show();
                            } else if (mErrorType == 8) {
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unknow), Toast.LENGTH_SHORT).show();
                            }
                        }
                        //任何入会错误都要调用此方法
                        basePresenter.studyAbnormalOut(basePresenter.getQuickBean().getStID(), basePresenter.getQuickBean().getStGroupId());
                        break;
                    case 6:
                        // Opens the crowd screen with the presenter's stored QuickBean, only when
                        // the local role is 3, the value join(QuickBean) sets.
                        if (Constant.mLocalRole == 3) { // 观察者
                            UIUtils.cancelProgressDialog();
                            Intent intent1 = new Intent();
                            intent1.setClass( getContext(), CrowdActivity.class);
                            intent1.putExtra("joinBean",basePresenter.getQuickBean());
                            Log.d("========","========join"+basePresenter.getQuickBean().toString());
                            startActivity(intent1);
                        }
                        break;
                }
            }

        }
    }

    /***
     * 初始化barHeader
     *
     * @param parent
     */
    private void setHeaderView(RecyclerView parent) {
        // Inflated against the RecyclerView with attachToRoot false, so it gets that parent's
        // layout params but is added only through the adapter.
        header = LayoutInflater.from(getContext()).inflate(R.layout.layout_head, parent, false);

        mainAdapter.setHeaderView(header);
    }

    private void init() {
        mTTTEngine = TTTRtcEngine.getInstance();
        // The flag applies to the whole activity window, keeping the screen on for as long as it
        // stays set, not only while this fragment shows.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tttSdkUtils = new TttSdkUtils();
    }

    @Override
    public void refreshData(List list) {
        // The list is cleared first, so a null or empty result leaves no stale rows and shows the
        // empty layout; the error layout is hidden in both branches.
        homelist.clear();
        if (list == null || list.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            homelist.addAll(list);
        }

        mainAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadmore(List list) {
            // Appends to the current rows without touching the empty or error layouts.
            homelist.addAll(list);
        mainAdapter.notifyDataSetChanged();
    }

    @Override
    public void join(final QuickBean quickBean) {
        UIUtils.cancelProgressDialog();
        // Role 3 is set before CrowdActivity starts; it is the same value the receiver's type-6
        // branch checks.
        Constant.mLocalRole = 3;
        Intent intent = new Intent();
        intent.setClass(getContext(), CrowdActivity.class);
        intent.putExtra("joinBean", quickBean);
        startActivity(intent);
    }

    @Override
    public void initError() {
        // Shows the error view and empties the list so no old rows remain behind it.
        layoutError.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        homelist.clear();
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Joins a given room id behind the same login gate as the row join button, but without showing
     * a progress dialog.
     */
    public void join(String roomId) {
        Log.d("tag","=123===tag====="+homelist.size());
        if (!TextUtils.isEmpty(Constant.token)) {
            basePresenter.selAddition(roomId);
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.text_create, R.id.text_try})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_create:
                if (!TextUtils.isEmpty(Constant.token)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CreatRoomActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_try:
                // Retry reloads the list when logged in and otherwise sends the user to log in.
                if (!TextUtils.isEmpty(Constant.token)) {
                    basePresenter.initData();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter's row timers are paused while the fragment is stopped and restarted in
        // onResume.
        mainAdapter.stopAllTimers();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because mainAdapter is only assigned in initView.
        if (mainAdapter != null) {
            mainAdapter.startAllTimers();
        }
    }
}

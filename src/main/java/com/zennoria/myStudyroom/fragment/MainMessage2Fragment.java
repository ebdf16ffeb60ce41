/*
 * Shows the user's messages in a pull-to-refresh list and acts on what MainMessage2Presenter
 * reports back. A pull-down refresh or initial load asks for page 1, which replaces the adapter
 * data, while a pull-up asks for the next page, which is appended. After each load or read item,
 * the unread count goes to an IMessageCount set from outside. joinRoom starts the SDK and joins a
 * room channel, and the result comes back as a local broadcast that the inner receiver turns into
 * error toasts, an abnormal-exit report or a LiveActivity launch. EventBus is registered in
 * initView and released in onDestroyView, and the broadcast receiver is released in onDestroy.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.MainMessageActivity;
import com.zennoria.myStudyroom.activity.RechargeActivity;
import com.zennoria.myStudyroom.adapter.MainMessage2Adapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.comment.TttSdkUtils;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.eventbean.LoginSoucess;
import com.zennoria.myStudyroom.eventbean.ReceiveBean;
import com.zennoria.myStudyroom.interfaces.IMessageCount;
import com.zennoria.myStudyroom.iview.MainMessage2Iview;
import com.zennoria.myStudyroom.presenter.MainMessage2Presenter;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.UIUtils;
import com.zennoria.myStudyroom.view.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ttt.ijk.media.exo.tttextra.MyLog;

public class MainMessage2Fragment extends BaseFragment<MainMessage2Iview, MainMessage2Presenter> implements MainMessage2Iview {
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.include_no_data)
    RelativeLayout includeNoData;
    @BindView(R.id.recycler_view_main_message)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_msg)
    SmartRefreshLayout refreshMsg;
    /**
     * Row positions in this adapter are the positions that updateMessageCountNum marks as read.
     */
    private MainMessage2Adapter adapter;
    private BaseDialog baseDialog;
    private MyLocalBroadcastReceiver mLocalBroadcast;
    /**
     * Stays null until setMessageCount is called, and until then counts are dropped. Once set, it
     * receives the count after every list load and every read item.
     */
    private IMessageCount iMessageCount;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("MainMessage2Fragment setUserVisibleHint isVisibleToUser==" + isVisibleToUser);
        // Each time the fragment becomes visible to the user it reloads from page 1. The presenter
        // check skips this while basePresenter is still null, because the hint can arrive before
        // the presenter is set.
        if (isVisibleToUser && basePresenter!=null) getMessageList(true);
    }

    @Override
    public MainMessage2Presenter createPresenter() {
        return new MainMessage2Presenter();
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        ivNoData.setImageResource(R.drawable.icon_no_data_message);
        tvNoData.setText(R.string.no_data_text_message);
        // The isRegistered guard stops a second initView from registering again, which EventBus
        // rejects. onDestroyView unregisters, so the next initView registers afresh.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        adapter = new MainMessage2Adapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 0,
                getResources().getColor(R.color.colorF7F7F7), 2, true));
        recyclerView.setAdapter(adapter);
        // Row clicks go straight to the presenter, so basePresenter must already be set when
        // initView runs.
        adapter.setOnItemClickListener(basePresenter);
        initRefreshLayout();

        // Listens for the "MyTTTRtcEngineEventHandler_Live" action, which carries SDK events after
        // joinRoom. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. It is registered
        // on the activity, which is why onDestroy unregisters it from getActivity().
        mLocalBroadcast = new MyLocalBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MyTTTRtcEngineEventHandler_Live");
        ContextCompat.registerReceiver(getActivity(), mLocalBroadcast, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initRefreshLayout() {
        //设置 Footer
        refreshMsg.setRefreshFooter(new ClassicsFooter(getContext()));
        //设置 Header
        refreshMsg.setRefreshHeader(new ClassicsHeader(getContext()));
        // Pull-down maps to a page-1 reload and pull-up maps to the next page; see
        // setRefreshListener.
        setRefreshListener();
    }

    @Override
    public void initData() {
        super.initData();
        // The first load always starts from page 1 and replaces any existing rows.
        getMessageList(true);
    }

    //message界面接口回调
    @Override
    public void setRecyclerView(MainMessageListBean messageListBean, int page, int messageCount) {
        // Stops whichever indicator started this request: page 1 comes from a refresh and any
        // later page from a load-more.
        if (page == 1) {
            refreshMsg.finishRefresh();
        } else {
            refreshMsg.finishLoadmore();
        }
        // A null bean leaves the rows and the empty view as they were, but the indicator is still
        // stopped and the count is still forwarded.
        if (messageListBean != null) {
            List<MainMessageBean> list = messageListBean.getFindForJdbc();

            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // The empty view depends on all loaded rows, not on this page alone. For example, if
            // page 1 gave 10 rows and page 2 gives 0, the list stays visible.
            if (adapter.getData().size() > 0) {
                includeNoData.setVisibility(View.GONE);
            } else {
                includeNoData.setVisibility(View.VISIBLE);
            }
        }
        // Passing -1 as the position only forwards the count; no row is marked as read.
        updateMessageCountNum(messageCount,-1);
    }

//    登录成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSoucess(LoginSoucess soucess) {
        // Runs on the main thread after a login event and reloads page 1 so the list reflects the
        // newly logged-in user.
        basePresenter.getMessageList(true);
    }

    /**
     * true restarts from page 1, and false asks the presenter for the page after the last one
     * loaded.
     */
    public void getMessageList(boolean isRefresh) {
        basePresenter.getMessageList(isRefresh);
    }

    /**
     * Both listeners call the presenter directly. Its answer comes back through setRecyclerView or
     * onError, and those stop the indicator.
     */
    private void setRefreshListener() {
        refreshMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                basePresenter.getMessageList(true);
            }
        });

        refreshMsg.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                basePresenter.getMessageList(false);
            }
        });
    }
    public void setMessageCount(IMessageCount iMessageCount){
        this.iMessageCount=iMessageCount;
    }
    @Override
    public void updateMessageCountNum(int messageCount,int position) {
        if(iMessageCount!=null) iMessageCount.onMessageCount(messageCount);
        if(position>=0){
            adapter.getData().get(position).setNewsread("1");
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Stops both indicators because the error callback does not say which kind of request failed.
     */
    @Override
    public void onError() {
        refreshMsg.finishRefresh();
        refreshMsg.finishLoadmore();
    }

    @Override
    public void joinRoom(CreatRoomBean creatBean) {
        // The ReceiveBean(1) event is posted before the SDK is set up, so subscribers hear of the
        // join first.
        EventBus.getDefault().post(new ReceiveBean(1));
        TttSdkUtils sdkUtils = new TttSdkUtils();
        TTTRtcEngine tttRtcEngine = TTTRtcEngine.getInstance();
        // The SDK is initialised with the room's group id before joinChannel uses the same id. The
        // join result is not returned here; it arrives later through MyLocalBroadcastReceiver.
        sdkUtils.initSdk(getContext(), creatBean.getStGroupId(), 2);
        // Joins as Constant.mLocalUserID, and that same id is later used to report an abnormal
        // exit for this room.
        tttRtcEngine.joinChannel("", creatBean.getStGroupId(), Constant.mLocalUserID);
    }
    /**======================================状态回调监听=========================================*/
    //余额不足
    @Override
    public void noMoney() {
        // baseDialog is shared with noSeat, so each builds it anew unless it already holds its own title.
        if (baseDialog == null || !"余额不足".equals(baseDialog.getMsg())) {
            baseDialog = new BaseDialog(getContext(), "余额不足", "立即充值", "以后再说", "为不影响你的学习，请尽快充值！", true);
            baseDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    baseDialog.dismiss();
                    Intent intent = new Intent(getContext(), RechargeActivity.class);
                    intent.putExtra("from_type", 1);
                    startActivity(intent);
                }
            });
            baseDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    baseDialog.dismiss();
                }
            });
        }
        // Shown on every call, whether the dialog was just built or reused.
        baseDialog.show();
    }
    @Override
    public void noSeat() {
        // Follows the same rule as noMoney but keys on its own title, so a dialog left over from
        // noMoney is replaced here, and the other way round.
        if (baseDialog == null || !"直播位置已满".equals(baseDialog.getMsg())) {
            baseDialog = new BaseDialog(getContext(), "直播位置已满", "去创建", "以后再说",
                    "创建自己的学习小组，就肯定有位\n置啦~！", true);
            baseDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    // Dismisses the dialog before leaving for CreatRoomActivity, so it is not
                    // still showing on return.
                    baseDialog.dismiss();
                    Intent intent = new Intent(getContext(), CreatRoomActivity.class);
                    startActivity(intent);
                }
            });
            baseDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    baseDialog.dismiss();
                }
            });
        }
        baseDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the isRegistered-guarded registration in initView; while the view is
        // gone, no login events reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the same activity in initView, so it must be unregistered
        // from that activity.
        getActivity().unregisterReceiver(mLocalBroadcast);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_message2;
    }

    /**
     * Reads a JniObjs from the "MyTTTRtcEngineEventHandlerMSG_Live" extra and branches on
     * mJniType. Only types 0 and 6 are acted on; any other type is ignored.
     */
    private class MyLocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MyTTTRtcEngineEventHandler_Live".equals(action)) {
                JniObjs objs = (JniObjs) intent.getSerializableExtra("MyTTTRtcEngineEventHandlerMSG_Live");
                MyLog.d("UI onReceive callBack... mJniType : " + objs.mJniType);
                switch (objs.mJniType) {
                    case 0:
                        // The progress dialog is dismissed first, so it closes even when the
                        // checks below return early.
                        UIUtils.cancelProgressDialog();
                        // Shows toasts and reports the exit only while MainActivity is the last
                        // visible activity and the fragment manager's first fragment is not
                        // hidden; otherwise it returns with nothing more done.
                        boolean mainOnTop = ActivityManagerModel.getLastVisibleActivity() instanceof MainActivity;
                        if(!mainOnTop) return;
                        boolean firstHidden = getFragmentManager().getFragments().get(0).isHidden();
                        if(firstHidden) return;
                        // -1 and values outside 1..8 show no toast, but the abnormal exit is still
                        // reported when there is a room bean.
                        switch (objs.mErrorType) {
                            case -1:
                                break;
                            case 1:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_format), Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_timeout), Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_token_invaild), Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_version), Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unconnect), Toast.LENGTH_SHORT).show();
                                break;
                            case 6:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_room_no_exist), Toast.LENGTH_SHORT).show();
                                break;
                            case 7:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_verification_failed), Toast.LENGTH_SHORT).show();
                                break;
                            case 8:
                                Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unknow), Toast.LENGTH_SHORT).show();
                                break;
                        }
                        // Uses the presenter's current room bean; without one nothing is reported.
                        if (basePresenter.getCreatBean() == null) break;
                        basePresenter.studyAbnormalOut(Constant.mLocalUserID, basePresenter.getCreatBean().getStGroupId());
                        break;
                    case 6:
                        // Opens the live screen only when Constant.mLocalRole is 2 and the last
                        // visible activity is MainActivity or MainMessageActivity.
                        if (Constant.mLocalRole == 2) {
                            if ((ActivityManagerModel.getLastVisibleActivity() instanceof MainActivity || ActivityManagerModel.getLastVisibleActivity() instanceof MainMessageActivity)) {
                                // Opens the live screen unless the manager's second fragment
                                // is hidden.
                                boolean secondHidden = getFragmentManager().getFragments().size() > 1 && getFragmentManager().getFragments().get(1).isHidden();
                                if(secondHidden) return;
                                Intent intent1 = new Intent();
                                // Passes the presenter's current room bean, the one joinRoom was
                                // given, on to LiveActivity under the "creatBean" key.
                                intent1.putExtra("creatBean", basePresenter.getCreatBean());
                                intent1.setClass(getActivity(), LiveActivity.class);
                                startActivity(intent1);
                            }
                        }
                        break;
                }
            }
        }
    }
}

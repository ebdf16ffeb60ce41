/*
 * Runs a study room screen where the user watches the room's live stream as an audience member,
 * with a chat panel, two member strips and dialogs for user details, reports and errors. initData
 * reads the room's QuickBean from the intent, starts the stream player on a pull URL, asks the
 * presenter for the member lists and starts a one-second timer that shows elapsed study time.
 * initMessageLayout, run from onCreate after super.onCreate, reads that quickBean to join the IM
 * group and mount the chat fragment. Presenter results come back through the CrowdIview methods,
 * and RTC engine events arrive as local broadcasts that lead to exit, error dialogs or a switch to
 * LiveActivity. quickBean, creatRoomBean and the dialogs are shared across these paths, and
 * onDestroy releases the player, timer, receiver and EventBus registration.
 */
package com.zennoria.myStudyroom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.umeng.socialize.utils.ContextUtil;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.MemberAdapter;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.callback.ImgAddListenter;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.comment.TttSdkUtils;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.dialog.MemberDialog;
import com.zennoria.myStudyroom.dialog.ReportDialog;
import com.zennoria.myStudyroom.dialog.UserDetailDialog;
import com.zennoria.myStudyroom.eventbean.ReceiveBean;
import com.zennoria.myStudyroom.im.IMKit;
import com.zennoria.myStudyroom.im.base.IMUICallBack;
import com.zennoria.myStudyroom.im.fragments.MessageFragment;
import com.zennoria.myStudyroom.im.modules.group.IMGroup;
import com.zennoria.myStudyroom.iview.CrowdIview;
import com.zennoria.myStudyroom.iview.IReportCallBack;
import com.zennoria.myStudyroom.presenter.CrowPresenter;
import com.zennoria.myStudyroom.util.DateUtil;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.view.FullyLinearLayoutManager;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ttt.ijk.media.exo.tttextra.MyLog;
import ttt.ijk.media.exo.widget.media.IjkVideoView;
import ttt.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own view for CrowPresenter and also as the click target for the member dialog, the
 * user detail dialog and the report dialog's image picker, so several dialogs call back into this
 * one object.
 */
public class CrowdActivity extends BaseActivity<CrowdIview, CrowPresenter> implements CrowdIview, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, ImgAddListenter, IReportCallBack {


    /**
     * Not bound from the layout: initData creates it through the RTC engine and adds it to layout,
     * and onDestroy drops it again.
     */
    IjkVideoView mSurfaceView;
    @BindView(R.id.rexycle_left)
    RecyclerView rexycleLeft;
    @BindView(R.id.rexycle_right)
    RecyclerView rexycleRight;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.applyjoin)
    TextView apply;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_img)
    ImageView toolbarImg;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.toolbar_back)
    LinearLayout toolbarBack;

    /**
     * Raw lists owned by this activity and handed to the two adapters; update and updateMember
     * clear and refill these same instances, so the adapters keep seeing the live data after
     * notifyDataSetChanged.
     */
    private List list_member = new ArrayList();
    private List list_Audience = new ArrayList();

    private MemberAdapter memberAdapter;
    private MemberAdapter AudienceAdapter;

    /**
     * Built once in initView and reused for every fatal stream or channel error;
     * showErrorExitDialog only swaps its content text.
     */
    private BaseDialog mErrorExitDialog;

    private QuickBean quickBean;

    private TttSdkUtils tttSdkUtils;

    /**
     * Stays null until the presenter calls joinRoom; the broadcast receiver's room-missing branch
     * and its live-page branch both read it.
     */
    private CreatRoomBean creatRoomBean;

    protected TTTRtcEngine mTTTEngine;

    private UserDetailDialog userDetailDialog;

    private BaseDialog baseDialog;

    private ReportDialog reportDialog;

    private MemberDialog memberDialog;

    /**
     * Drives the elapsed-time label: a message with what == 0 updates the label and posts itself
     * again one second later.
     */
    Handler handler;

    private MyLocalBroadcastReceiver mLocalBroadcast;

    /**
     * Remains null while the IM group join has not succeeded, so code that touches it checks for
     * null first.
     */
    private MessageFragment messageFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this screen is shown, since the user may watch
        // the stream without touching it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_crowd);

        // Views are bound before super.onCreate so that anything run by the base class can already
        // use the @BindView fields.
        ButterKnife.bind(CrowdActivity.this);

        super.onCreate(savedInstanceState);

        // Must come after super.onCreate, because it dereferences quickBean, which initData sets
        // from the intent.
        initMessageLayout();

    }

    /**
     * Builds the chat fragment's arguments from the room's IM group id and room id, then joins
     * that IM group; the fragment is mounted only when the join succeeds or fails with code 10013.
     */
    private void initMessageLayout() {
        final Bundle bundle = new Bundle();
        bundle.putString("group_name", "测试");
        bundle.putString("group_id", quickBean.getImGroup());
        bundle.putString("id", quickBean.getId());
        IMGroup.addGroup(quickBean.getImGroup(), "add", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d("CrowdActivity", "addGroup==onError code==" + code + ", desc ==" + desc);
                // Code 10013 is handled like success and mounts the chat. Code 6014 triggers an IM
                // login, whose success calls this method again. Any other code only logs, and no
                // chat fragment is shown.
                if (code == 10013) {
                    replaceMessageFragment(bundle);
                } else if (code == 6014) {
                    LogUtils.e("CrowdActivity addGroup 检测到登录失败");
                    //登录腾讯云im
                    logonIm();
                }
            }

            @Override
            public void onSuccess() {
                Log.d("CrowdActivity", "addGroup==onSuccess");
                replaceMessageFragment(bundle);
            }
        });
    }

    /**
     * The fragment's enter and leave callbacks both reload the room's members through getPerson,
     * so the member strips follow people joining and leaving the chat.
     */
    private void replaceMessageFragment(Bundle bundle) {
        messageFragment = new MessageFragment();
        messageFragment.setMessageTypeCallback(new MessageFragment.MessageTypeCallback() {
            @Override
            public void enterRoom(String id) {
                if (basePresenter != null)
                    basePresenter.getPerson(quickBean.getPhone(), quickBean.getId());
            }

            @Override
            public void outRoom(String id) {
                if (basePresenter != null)
                    basePresenter.getPerson(quickBean.getPhone(), quickBean.getId());
            }
        });
        messageFragment.setArguments(bundle);
        messageFragment.setCallBack(CrowdActivity.this);
        // commitAllowingStateLoss lets the replace go through even when the IM callback arrives
        // after the activity has saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_message, messageFragment).commitAllowingStateLoss();
    }

    /**
     * Logs in with the stored IM credentials and, on success, retries the whole group join from
     * the start. A failed login is only logged.
     */
    private void logonIm() {
        IMKit.login(Constant.im_username, Constant.im_sign, new IMUICallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("CrowdActivity login succ");
                initMessageLayout();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("CrowdActivity login failed. code: " + errCode + " errmsg: " + errMsg);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(CrowdActivity.this);
        EventBus.getDefault().register(this);
        // Both buttons of the exit dialog stop the player and close the screen, so the dialog
        // offers no way to stay.
        mErrorExitDialog = new BaseDialog(CrowdActivity.this, "退出自习室", "确定", "取消", "", true);
        mErrorExitDialog.setCancleListener(new BaseDialog.CancleListener() {
            @Override
            public void cancle() {
                mTTTEngine.stopIjkPlayer();
                finish();
            }
        });
        mErrorExitDialog.setSureListener(new BaseDialog.SureListener() {
            @Override
            public void sure() {
                mTTTEngine.stopIjkPlayer();
                finish();
            }
        });


        // Both member strips scroll horizontally and use FullyLinearLayoutManager. Fixed size and
        // disabled nested scrolling are set below for the same pair.
        rexycleLeft.setLayoutManager(new FullyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rexycleRight.setLayoutManager(new FullyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // The same MemberAdapter class serves the member list and the audience list; their item
        // click handlers are attached later in initData.
        memberAdapter = new MemberAdapter(list_member, this);
        AudienceAdapter = new MemberAdapter(list_Audience, this);

        rexycleLeft.setAdapter(memberAdapter);
        rexycleRight.setAdapter(AudienceAdapter);

        rexycleLeft.setHasFixedSize(true);
        rexycleLeft.setNestedScrollingEnabled(false);

        rexycleRight.setHasFixedSize(true);
        rexycleRight.setNestedScrollingEnabled(false);


        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePresenter.iwantLianxian();
            }
        });


        // The back arrow in the toolbar stops the stream and asks the presenter to leave the study
        // room; closing the screen is left to the presenter's later callback.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTTTEngine.stopIjkPlayer();
                basePresenter.studyOut();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        tttSdkUtils = new TttSdkUtils();

        // quickBean must be passed under "joinBean". The room id it carries is handed to the
        // presenter before any presenter request is made.
        quickBean = (QuickBean) this.getIntent().getSerializableExtra("joinBean");
        basePresenter.setGroupId(quickBean.getId());
        toolbarTitle.setText(quickBean.getStudygroup_theme());

        // The shared engine instance creates the player view, which is why it may still sit in an
        // earlier parent.
        mTTTEngine = TTTRtcEngine.getInstance();
        //创建播放器
        mSurfaceView = mTTTEngine.CreateIjkRendererView(this);
        //先去掉Parent然后再AddView，避免重复添加报错
        if (mSurfaceView.getParent() != null) {
            ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        }
        //将播放器SurfaceView加入到Layout中
        layout.addView(mSurfaceView);
        // Pull URL is Constant.pullAddress followed by the room's stGroupId, e.g. a stGroupId of
        // 123 is appended directly as the last segment.
        String pullUrl = Constant.pullAddress + quickBean.getStGroupId();
        mTTTEngine.startIjkPlayer(pullUrl, true);
        mSurfaceView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Any player error, whatever its codes, shows the exit dialog with the fixed
                // stream-stopped message.
                showErrorExitDialog("直播已停止");
                return false;
            }
        });

        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the same list the adapter shows, and the chosen
                // member's phone is looked up together with the local user's Constant.phone.
                GroupMemberBean.GlyBean bean = (GroupMemberBean.GlyBean) list_member.get(position);
                basePresenter.getDetail(bean.getPhone(), Constant.phone);
            }
        });

        AudienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberBean.GlyBean bean = (GroupMemberBean.GlyBean) list_Audience.get(position);
                basePresenter.getDetail(bean.getPhone(), Constant.phone);
            }
        });

        mLocalBroadcast = new MyLocalBroadcastReceiver();
        IntentFilter liveIntentFilter = new IntentFilter();
        liveIntentFilter.addAction("MyTTTRtcEngineEventHandler_Live");
        // Registered as not exported, so only broadcasts from inside this app reach the receiver;
        // it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mLocalBroadcast, liveIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        MyApplication mMyApplication = (MyApplication) getApplicationContext();
        // Sets the application-wide engine handler's save-callback flag to false before the first
        // presenter request.
        mMyApplication.mMyTTTRtcEngineEventHandler.setIsSaveCallBack(false);


        // The first load of both member lists; update and updateMember receive the result.
        basePresenter.getPerson(quickBean.getPhone(), quickBean.getId());


        //学习时长
        time.setText(DateUtil.get_time_difference(Long.parseLong(quickBean.getCrea())));

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0) {
                    // Re-posts before updating the label, so the tick keeps going every 1000 ms
                    // until onDestroy removes pending messages.
                    handler.sendEmptyMessageDelayed(0, 1000);
                    time.setText(DateUtil.get_time_difference(Long.parseLong(quickBean.getCrea())));
                }
                return false;
            }
        });

        // Starts the first tick one second after setup; later ticks schedule themselves from
        // handleMessage.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public CrowPresenter createPresenter() {
        return new CrowPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the field is cleared, since a queued message would
        // otherwise run handleMessage again.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
        if (mErrorExitDialog != null) {
            mErrorExitDialog.dismiss();
            mErrorExitDialog = null;
        }
        if (userDetailDialog != null) {
            userDetailDialog.dismiss();
            userDetailDialog = null;
        }
        mTTTEngine.stopIjkPlayer();
        layout.removeAllViews();
        mSurfaceView = null;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps that from ending onDestroy early.
        try {
            unregisterReceiver(mLocalBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Local audio is unmuted last, after the player and views have been released.
        mTTTEngine.muteLocalAudioStream(false);
    }

    @Override
    public void update(List<GroupMemberBean.GlyBean> list_Audience, int audiencecount) {
        this.list_Audience.clear();
        this.list_Audience.addAll(list_Audience);
        AudienceAdapter.notifyDataSetChanged();
        textNumber.setText(audiencecount + "");
    }

    @Override
    public void updateMember(List<GroupMemberBean.GlyBean> list_member) {
        this.list_member.clear();
        this.list_member.addAll(list_member);
        memberAdapter.notifyDataSetChanged();
        // The toolbar shows 4 minus the member count: with 3 members it reads "1", and with 5
        // members it reads "-1".
        toolbarRight.setText((4 - list_member.size()) + "");
    }

    @Override
    public void showUserDatail(UserDetailBean bean) {
        if (memberDialog != null)
            if (memberDialog.isShowing())
                memberDialog.dismiss();
        if (userDetailDialog == null)
            userDetailDialog = new UserDetailDialog(CrowdActivity.this);

        // When the detail is the room's own phone, its crea value is overwritten with the one from
        // quickBean, the same value that drives the elapsed-time label.
        if (bean.getUserDetails().getPhone().equals(quickBean.getPhone())) {
            bean.getUserDetails().setCrea(quickBean.getCrea());
        }

        userDetailDialog.setUserDetailBean(bean);
        // The dialog's add and report buttons route to this activity's onClick, which reads the
        // user back from the dialog.
        userDetailDialog.setClickListener(this);
        userDetailDialog.show();

    }

    @Override
    public void noMoney() {
        // baseDialog is shared with noSeat, so each builds it anew unless it already holds its own title.
        if (baseDialog == null || !"余额不足".equals(baseDialog.getMsg())) {
            baseDialog = new BaseDialog(CrowdActivity.this, "余额不足", "立即充值", "以后再说", "为不影响你的学习，请尽快充值！", true);
            baseDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    baseDialog.dismiss();
                    Intent intent = new Intent(CrowdActivity.this, RechargeActivity.class);
                    intent.putExtra(RechargeActivity.FROM_TYPE, RechargeActivity.TYPE_CROWD_3);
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
    public void noSeat() {
        // The title check means a second noSeat call reuses the existing dialog, while a call
        // after noMoney rebuilds it with the seat texts and listeners.
        if (baseDialog == null || !"直播位置已满".equals(baseDialog.getMsg())) {
            baseDialog = new BaseDialog(CrowdActivity.this, "直播位置已满", "去创建", "以后再说", "创建自己的学习小组，就肯定有位\n置啦~！", true);
            baseDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    baseDialog.dismiss();
                    Intent intent = new Intent(CrowdActivity.this, CreatRoomActivity.class);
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
    public void joinRoom(CreatRoomBean creatRoomBean) {
        // Must be stored before the channel events arrive, because the receiver's live-page and
        // room-missing branches read it.
        this.creatRoomBean = creatRoomBean;
        // The SDK is set up for the room's stGroupId with mode value 2 before joinChannel uses the
        // same id and Constant.mLocalUserID.
        tttSdkUtils.initSdk(this, creatRoomBean.getStGroupId(), 2);
        mTTTEngine.joinChannel("", creatRoomBean.getStGroupId(), Constant.mLocalUserID);
        Log.d("==========", "=====GroupId====" + creatRoomBean.getStGroupId() + "====userid=====" + Constant.mLocalUserID);
    }

    @Override
    public void exit() {
        mTTTEngine.stopIjkPlayer();
        finish();
    }

    @OnClick({R.id.img_more, R.id.layout_num})
    public void onViewClicked() {
        if (memberDialog == null)
            memberDialog = new MemberDialog(CrowdActivity.this);
        memberDialog.setItemClick(this, quickBean.getId(), quickBean.getPhone());
        memberDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items in memberDialog lead here, so it reads that dialog's list; the two member
        // strips use their own listeners set in initData.
        GroupMemberBean.GlyBean bean = (GroupMemberBean.GlyBean) memberDialog.getList_data().get(position);
        basePresenter.getDetail(bean.getPhone(), Constant.phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both branches read the user from userDetailDialog, so these ids are expected only
            // from views inside that dialog after showUserDatail has filled it.
            case R.id.add:
                basePresenter.plusLearningpartner(userDetailDialog.getUserDetailBean().getUserDetails().getPhone());
                break;
            case R.id.report:
                // A user report passes null as the group id and closes the detail dialog before
                // the report dialog opens.
                showReportDialog(userDetailDialog.getUserDetailBean().getUserDetails().getPhone(), null);
                userDetailDialog.dismiss();
                break;
        }
    }

    /**
     * In both calls the first argument is a phone number. groupId is null when a user is reported
     * and the room id when the room is reported. A new dialog is built each time, and
     * onActivityResult feeds the latest one.
     */
    private void showReportDialog(String phone, String groupId) {
        reportDialog = new ReportDialog(CrowdActivity.this);
        reportDialog.setImgAddListenter(this, phone, groupId);
        reportDialog.show();
    }

    @Override
    public void add(int number) {
        Intent intent = new Intent(this, PicSelectActivity.class);
        intent.putExtra("number", number);
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onReportCallback() {
        // Reports the room itself: the room's phone plus its id as the group id.
        if (quickBean != null)
            showReportDialog(quickBean.getPhone(), quickBean.getId());
    }

    @Override
    public void onUserIconClick(String phone) {
        if (quickBean != null) {
            // Looks up an IM user on behalf of the local Constant.phone; nothing happens before
            // quickBean is set.
            basePresenter.getImUserDetail(Constant.phone, phone);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinish(ReceiveBean receiveBean) {
        if (receiveBean != null) {
            // Only receive type 1 is handled: it leaves the RTC channel and tells the presenter
            // the user left. Other types and null events are ignored.
            if (receiveBean.getReceiveType() == 1) {
                mTTTEngine.leaveChannel();
                basePresenter.studyOut();
            }
        }
    }

    /**
     * 显示错误退出对话框
     *
     * @param msg 错误信息描述
     */
    private void showErrorExitDialog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The message gets a localized prefix, e.g. prefix + ": " + the stream-stopped text.
            // Empty or null messages never show the dialog.
            String errorMsg = this.getString(R.string.ttt_error_exit_dialog_prefix_msg) + ": " + msg;
            mErrorExitDialog.setContent(errorMsg);
            mErrorExitDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and changes nothing in the report dialog.
        if (data == null) {
            return;
        }
        if (requestCode == 1003) {
            ArrayList<String> pathlist = data.getStringArrayListExtra("pathlist");
            // Paths go to the most recent report dialog, the one that started the picker through
            // add.
            reportDialog.setAdd(pathlist);
        }
    }

    @Override
    public void logout() {
        // The base logout runs first; then the channel and player are released before the screen
        // closes.
        super.logout();
        mTTTEngine.leaveChannel();
        mTTTEngine.stopIjkPlayer();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and then the channel is left, the
        // player stopped and the presenter told that the user has left.
        super.onBackPressed();
        mTTTEngine.leaveChannel();
        mTTTEngine.stopIjkPlayer();
        basePresenter.studyOut();
    }

    /**
     * Inner class so it can reach the engine, presenter, beans and dialogs directly. Each
     * broadcast carries a serialized JniObjs whose mJniType picks the branch and whose mErrorType
     * picks the message.
     */
    private class MyLocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("MyTTTRtcEngineEventHandler_Live".equals(intent.getAction())) {
                // The extra is assumed present, since mJniType is read without a null check.
                JniObjs mEventHandlerMSG = (JniObjs) intent.getSerializableExtra("MyTTTRtcEngineEventHandlerMSG_Live");
                MyLog.d("UI onReceive callBack... mJniType : " + mEventHandlerMSG.mJniType);

                switch (mEventHandlerMSG.mJniType) {

                    // result of entering the channel
                    case 0:
                        // Each known error type shows its toast and then falls through to the
                        // shared exit below. An unlisted error type shows no toast but still
                        // exits.
                        if (mEventHandlerMSG.mErrorType == 2) {
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_timeout),
                                    Toast.LENGTH_SHORT).show();

                        } else if (mEventHandlerMSG.mErrorType == 1) {
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_format),
                                    Toast.LENGTH_SHORT).show();

                        } else if (mEventHandlerMSG.mErrorType == 3) {
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_token_invaild),
                                    Toast.LENGTH_SHORT).show();

                        } else if (mEventHandlerMSG.mErrorType == 4) {
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_version),
                                    Toast.LENGTH_SHORT).show();

                        } else if (mEventHandlerMSG.mErrorType == 5) {
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_unconnect),
                                    Toast.LENGTH_SHORT).show();

                        } else if (mEventHandlerMSG.mErrorType == 8) {
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_unknow),
                                    Toast.LENGTH_SHORT).show();
                        } else if (mEventHandlerMSG.mErrorType == 6) {
                            Constant.mLocalRole = 3;
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_room_no_exist),
                                    Toast.LENGTH_SHORT).show();
                            // With a joined room, type 6 reports an abnormal exit with the creator
                            // and group ids and returns early, skipping the plain studyOut below.
                            // Without creatRoomBean it falls through like the other types.
                            if (creatRoomBean != null) {
                                basePresenter.studyAbnormalOut(creatRoomBean.getCreat3tId(), creatRoomBean.getStGroupId());
                                return;
                            }
                        } else if (mEventHandlerMSG.mErrorType == 7) {
                            Toast.makeText(ContextUtil.getContext(),
                                    getResources().getString(R.string.ttt_error_enterchannel_verification_failed),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Every enter-channel result except the early return above ends here, so
                        // the user leaves the room whatever the error type.
                        Constant.mLocalRole = 3;
                        basePresenter.studyOut();
                        break;
                    // forced exit from the channel
                    case 20:
                        // Starts empty, so an unlisted error type, e.g. 110, gets no dialog from
                        // showErrorExitDialog while studyOut below still runs.
                        String errorMessage = "";
                        if (mEventHandlerMSG.mErrorType == 101) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_kicked);

                        } else if (mEventHandlerMSG.mErrorType == 102) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_push_rtmp_failed);

                        } else if (mEventHandlerMSG.mErrorType == 103) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_server_overload);

                        } else if (mEventHandlerMSG.mErrorType == 104) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_anchor_exited);

                        } else if (mEventHandlerMSG.mErrorType == 105) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_relogin);

                        } else if (mEventHandlerMSG.mErrorType == 108) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_other_anchor_enter);

                        } else if (mEventHandlerMSG.mErrorType == 106) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_noaudio_upload);

                        } else if (mEventHandlerMSG.mErrorType == 107) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_novideo_upload);

                        } else if (mEventHandlerMSG.mErrorType == 109) {
                            errorMessage = getResources().getString(R.string.ttt_error_exit_token_expired);

                        }
                        // Type 104 skips studyOut and only shows the exit dialog, whose buttons
                        // then stop the player and close the screen.
                        if (104 != mEventHandlerMSG.mErrorType)
                            basePresenter.studyOut();

                        showErrorExitDialog(errorMessage);
                        break;
                    // network connection lost
                    case 7:
                        // The network-lost dialog is only shown here; the exit happens when the
                        // user presses one of its buttons.
                        showErrorExitDialog(getString(R.string.ttt_error_network_disconnected));
                        break;
                    // switch over to the live page
                    case 6:
                        // Needs creatRoomBean from joinRoom. messageFragment is null when the
                        // group join failed, and then there is no chat to mark. The theme and
                        // phone are copied from quickBean before the bean goes to LiveActivity.
                        mTTTEngine.stopIjkPlayer();
                        creatRoomBean.setStudygroup_theme(quickBean.getStudygroup_theme());
                        creatRoomBean.setPhone(quickBean.getPhone());
                        Intent liveIntent = new Intent();
                        liveIntent.putExtra("creatBean", creatRoomBean);
                        liveIntent.setClass(CrowdActivity.this, LiveActivity.class);
                        startActivity(liveIntent);
                        if (messageFragment != null)
                            messageFragment.setQuick(false);
                        // finish runs right after starting LiveActivity, so this screen does not
                        // stay in the back stack beneath the live page.
                        finish();
                        break;
                }
            }
        }
    }
}

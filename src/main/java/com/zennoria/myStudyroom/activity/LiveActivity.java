/*
 * Runs a live study room screen: it joins the shared TTTRtcEngine, shows local and remote video,
 * and keeps member lists, a study timer and a balance countdown up to date. The engine's events
 * arrive as local broadcasts in MyLocalBroadcastReceiver, which dispatches on mJniType to arrange
 * windows through WindowManager, track mute and bitrate state, and handle calls, disconnects and
 * channel shutdown. Server work goes through LivePresenter (basePresenter), which reports back
 * through the LiveIview methods update, updateMember, showUserDatail, updateTime and exit.
 * creatRoomBean and the static Constant fields (mLocalRole, mLocalUserID, phone) are shared by
 * nearly every method, so creatRoomBean must be set by the intent extra or saved state before
 * initData runs. A single Handler drives three self-rescheduling message loops: a per-second
 * clock, a per-minute balance check and a periodic server check.
 */
package com.zennoria.myStudyroom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.wushuangtech.broadcast.PhoneListener;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.wushuangtech.wstechapi.model.VideoCanvas;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.MemberAdapter;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.bean.ttt.EnterUserInfo;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.callback.CheckListener;
import com.zennoria.myStudyroom.callback.ImgAddListenter;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.dialog.MemberDialog;
import com.zennoria.myStudyroom.dialog.ReportDialog;
import com.zennoria.myStudyroom.dialog.UserDetailDialog;
import com.zennoria.myStudyroom.eventbean.PaySuccess;
import com.zennoria.myStudyroom.eventbean.ReceiveBean;
import com.zennoria.myStudyroom.helper.RemoteWindow;
import com.zennoria.myStudyroom.helper.WindowManager;
import com.zennoria.myStudyroom.im.fragments.MessageFragment;
import com.zennoria.myStudyroom.im.modules.group.IMGroup;
import com.zennoria.myStudyroom.iview.IReportCallBack;
import com.zennoria.myStudyroom.iview.LiveIview;
import com.zennoria.myStudyroom.presenter.LivePresenter;
import com.zennoria.myStudyroom.util.DateUtil;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.TimeUtil;
import com.zennoria.myStudyroom.view.SelectItemPopupWindow;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttt.ijk.media.exo.tttextra.MyLog;

/**
 * Besides LiveIview for presenter results, it listens for member-dialog item clicks (onItemClick),
 * buttons in the user detail dialog (onClick), image picking requested by the report dialog (add)
 * and report and avatar callbacks from the chat fragment (IReportCallBack).
 */
public class LiveActivity extends BaseActivity<LiveIview, LivePresenter> implements LiveIview,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener, ImgAddListenter, IReportCallBack {

    @BindView(R.id.toolbar_img)
    ImageView toolbarImg;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.text_str)
    TextView textStr;
    @BindView(R.id.text_on)
    TextView textOn;
    @BindView(R.id.text_on2)
    TextView textOn2;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.local_view_layout)
    RelativeLayout localViewLayout;
    @BindView(R.id.remote1)
    RemoteWindow remote1;
    @BindView(R.id.remote2)
    RemoteWindow remote2;
    @BindView(R.id.remote3)
    RemoteWindow remote3;

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.channel)
    ImageView channel;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;

    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.layout_channel)
    LinearLayout layoutChannel;
    @BindView(R.id.layout_switch_camera)
    LinearLayout layoutSwitchCamera;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;

    @BindView(R.id.rexycle_left)
    RecyclerView rexycleLeft;
    @BindView(R.id.rexycle_right)
    RecyclerView rexycleRight;

    @BindView(R.id.img_more)
    ImageView imgMore;

    @BindView(R.id.view_center)
    View viewCenter;

    /**
     * Both adapters wrap list_Audience and list_member directly, so update and updateMember clear
     * and refill those same list objects rather than replacing them; a new list would leave the
     * adapters showing stale data.
     */
    private MemberAdapter AudienceAdapter;
    private MemberAdapter memberAdapter;

    /**
     * Shared by every exit path; the message and content are rewritten just before each show,
     * because roles 1 and 2 measure study time differently.
     */
    private BaseDialog ExitDialog;//退出房间确认dialog

    private CreatRoomBean creatRoomBean;
    /**
     * dialog is the low-balance warning shown by the minute loop. mErrorExitDialog is reused for
     * every error; showabnormalDialog replaces its listeners, so after that call both of its
     * buttons finish without calling studyOut.
     */
    private BaseDialog dialog, mErrorExitDialog;
    private MemberDialog memberDialog;
    private UserDetailDialog userDetailDialog;
    private ReportDialog reportDialog;

    /**
     * Message loops: what 0 refreshes the timers every second, what 1 checks the balance every
     * minute, and what 2 calls basePresenter.check every getTimes() minutes. onDestroy clears all
     * pending messages and then sets this to null.
     */
    Handler handler;
    /**
     * Absolute deadline in epoch milliseconds when the paid time runs out; getTime derives it and
     * updateTime refreshes it after a top-up.
     */
    Long finishTime;

    /**
     * Stays -1 until a user-joined event (type 1) arrives with identity 1; cases 5, 13, 11 and 16
     * compare incoming uids against it to treat the anchor differently.
     */
    private long mAnchorId = -1; // 主播UID

    /**
     * Tracked so onDestroy can flip the singleton engine back to the front camera before leaving.
     */
    private boolean mIsBackCamera; // 摄像头是否在后置

    private boolean mIsHeadset; // 是否是耳机
    private boolean mIsMute = false; // 本地音频是否关闭
    private boolean mHasLocalView = false; // 是否已经设置过本地视频
    /**
     * Set by the incoming-call event (type 9) so the hang-up event (type 10) restores audio only
     * after a call this screen actually paused for.
     */
    private boolean mIsPhoneComing;// 是否有电话
    private boolean mIsSpeaker; // 通话前是否使用扬声器


    /**
     * Until the first SEI message lays out the remote windows, mute events have no window to
     * update, so case 16 caches them in mUserMutes; case 5 replays the cache and sets this flag
     * under mLock.
     */
    private boolean mIsReceiveSei; // 是否接受过SEI

    private final Object mLock = new Object(); // 同步操作锁，用于多线程间同步
    private Map<Long, Boolean> mUserMutes = new HashMap<Long, Boolean>(); // 在接受sei数据前缓存禁播数据

    private PhoneListener mPhoneListener;
    private TelephonyManager mTelephonyManager;
    private MyLocalBroadcastReceiver mLocalBroadcast;

    protected TTTRtcEngine mTTTEngine;

    private WindowManager mWindowManager;
    /**
     * Raw lists whose elements are always cast to GroupMemberBean.GlyBean by the click handlers
     * and the user-left event.
     */
    private List list_member = new ArrayList();//群成员
    private List list_Audience = new ArrayList();//听课人数成员

    private SelectItemPopupWindow selectItemPopupWindow;

    @BindView(R.id.main_btn_audio_channel)
    ImageView mAudioChannel;
    @BindView(R.id.main_btn_switch_camera)
    ImageView mainBtnSwitchCamera;

    /**
     * Created only when the local role is 1; event type 23 detaches and re-adds this same view.
     */
    SurfaceView mSurfaceView;
    /**
     * True while one video fills the screen; the local view, the three remote windows, the left
     * button and the back key all check it to decide between leaving full screen and asking to
     * exit.
     */
    private boolean isFull = false;
    private boolean mIsAllMute = false;
    /**
     * Set when the process was restarted with the static session lost; initData then opens the
     * error dialog, whose buttons leave the room.
     */
    private boolean mRestoreFailed = false;//进程杀死重启时，信息获取失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreate, so the base class setup already
        // finds the bound views.
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        this.getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An empty Constant.token after a restart means the static session data was lost; it is
        // reloaded with Constant.init and the role and room bean are read back from what
        // onSaveInstanceState stored.
        if (savedInstanceState != null) {
            LogUtils.e("=====================savedInstanceState != null");
            if (TextUtils.isEmpty(Constant.token)) {
                Constant.init(this);
                Constant.mLocalRole = savedInstanceState.getInt("mLocalRole",Constant.mLocalRole);
                creatRoomBean = (CreatRoomBean) savedInstanceState.getSerializable("creatBean");
                mRestoreFailed = true;
                LogUtils.e("=====================savedInstanceState != null Constant.token==" +
                        creatRoomBean.toString());
            }

        }
        // Called last, so the role and room bean restored above are in place before any setup the
        // base class runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        initDialog();
        mTTTEngine = TTTRtcEngine.getInstance();

        // Only role 1 publishes its own camera: it renders a local preview into the first child
        // slot of local_view_layout. Other roles fill that area with the anchor's remote video in
        // event type 1 or 5.
        if (Constant.mLocalRole == 1) {
            mSurfaceView = TTTRtcEngine.CreateRendererView(this);
            mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160102, mSurfaceView),getRequestedOrientation());
            localViewLayout.addView(mSurfaceView, 0);
            mTTTEngine.startPreview();
        }
        // Two horizontal strips: group members on the left and the listening audience on the
        // right.
        rexycleLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rexycleRight.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new MemberAdapter(list_member, this);
        AudienceAdapter = new MemberAdapter(list_Audience, this);
        rexycleLeft.setAdapter(memberAdapter);
        rexycleRight.setAdapter(AudienceAdapter);
        // Each row click looks up the bean by position in the list backing its adapter and asks
        // the presenter for that user's details; the result arrives in showUserDatail.
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberBean.GlyBean singBean = (GroupMemberBean.GlyBean) list_member.get(position);
                basePresenter.getDetail(singBean.getPhone(), Constant.phone);
            }
        });
        AudienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberBean.GlyBean singBean = (GroupMemberBean.GlyBean) list_Audience.get(position);
                basePresenter.getDetail(singBean.getPhone(), Constant.phone);
            }
        });

    }

    /**
     * Builds all dialogs and the more-menu popup once. The callbacks call mTTTEngine, so initView
     * assigns the engine right after this method runs and before any dialog can be shown.
     */
    private void initDialog() {
        ExitDialog = new BaseDialog(this, "确定退出吗?", "继续学习", "确认退出",
                "退出将解散学习小组", true);
        // The leave action is wired to the cancel callback: it leaves the RTC channel first and
        // then tells the server the study session ended through studyOut.
        ExitDialog.setCancleListener(new BaseDialog.CancleListener() {
            @Override
            public void cancle() {
                mTTTEngine.leaveChannel();
                basePresenter.studyOut();
            }
        });
        // Both buttons of the error dialog leave the channel and end the session, so the user
        // cannot stay in a room the engine has dropped.
        mErrorExitDialog = new BaseDialog(this, "退出自习室", "确定", "取消",
                "", true);
        mErrorExitDialog.setCancleListener(new BaseDialog.CancleListener() {
            @Override
            public void cancle() {
                mTTTEngine.leaveChannel();
                basePresenter.studyOut();
            }
        });
        mErrorExitDialog.setSureListener(new BaseDialog.SureListener() {
            @Override
            public void sure() {
                mTTTEngine.leaveChannel();
                basePresenter.studyOut();
            }
        });
        // The popup is dismissed before acting. layout2 opens the member dialog, layout5 opens
        // sharing, and layout6 asks to exit. For layout6, role 1 quotes the running timer text and
        // role 2 computes its own time from getDqcrea; any other role gets no dialog.
        selectItemPopupWindow = new SelectItemPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemPopupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.layout2:
                        if (memberDialog == null) {
                            memberDialog = new MemberDialog(LiveActivity.this);
                        }
                        memberDialog.setItemClick(LiveActivity.this, creatRoomBean.getId(),
                                creatRoomBean.getPhone());
                        memberDialog.show();
                        break;
                    case R.id.layout5:
                        Intent intent=new Intent(LiveActivity.this, ShareActivity.class);
                        // The share link carries the room id as the groupId query parameter.
                        intent.putExtra("url","http://api.studyroom.example/auto/share/studyShare.html?groupId=" +
                                creatRoomBean.getId());
                        intent.putExtra("Name","学友  线上直播自习室");
                        intent.putExtra("Content","组队学习，砥砺前行，邀请你加入我们的学习小组！");
                        startActivity(intent);
                        break;
                    case R.id.layout6:
                        switch (Constant.mLocalRole) {
                            case 1:
                                ExitDialog.setMsg("你已经学习了" + textOn.getText().toString() + "\n        确定退出吗?");
                                ExitDialog.show();
                                break;
                            case 2:
                                ExitDialog.setMsg("你已经学习了" + DateUtil.get_time_difference(
                                        Long.parseLong(creatRoomBean.getDqcrea())) + "\n        确定退出吗?");
                                ExitDialog.setContent("退出直播室");
                                ExitDialog.show();
                                break;
                        }
                        break;
                }
            }
        });
        // switch_a asks the presenter to forbid chat messages, switch_t shows or hides the bottom
        // chat bar and swaps the background to match, and switch_v mutes or unmutes everyone
        // through AllMuteAudio.
        selectItemPopupWindow.setCheckListener(new CheckListener() {
            @Override
            public void check(int id, boolean ischeck) {
                switch (id) {
                    case R.id.switch_a:
                        basePresenter.forbidSendMsg(ischeck);
                        break;
                    case R.id.switch_t://开启文字聊天
                        if (ischeck) {
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutView.setBackgroundResource(R.drawable.bg_zb2);
                        } else {
                            layoutBottom.setVisibility(View.GONE);
                            layoutView.setBackgroundResource(R.drawable.bg_zb);
                        }
                        break;
                    case R.id.switch_v://全体禁音
                        AllMuteAudio(ischeck);
                        break;

                }
            }
        });
        // Shown by the balance loop once five minutes or less remain. Its sure button opens
        // RechargeActivity tagged as coming from the live screen; a later PaySuccess event
        // refreshes the balance.
        dialog = new BaseDialog(this, "余额已不多，还能支撑5分钟~\n为不影响你的学习，请尽快充值！", "立即充值",
                "以后再说", "余额用完将自动退出哟 ", true);
        dialog.setSureListener(new BaseDialog.SureListener() {
            @Override
            public void sure() {
                Intent intent = new Intent(
                        LiveActivity.this,
                        RechargeActivity.class);
                intent.putExtra(RechargeActivity.FROM_TYPE, RechargeActivity.TYPE_LIVE_1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // A bean passed in the intent takes precedence over the one restored in onCreate; the
        // presenter gets the same instance.
        if (getIntent().getSerializableExtra("creatBean") != null) {
            creatRoomBean = (CreatRoomBean) getIntent().getSerializableExtra("creatBean");
        }
        basePresenter.setCreatRoomBean(creatRoomBean);

        // getCrea is read as epoch seconds, because getTime multiplies it by 1000 after adding
        // minutes times 60.
        toolbarTitle.setText(creatRoomBean.getStudygroup_theme());
        textStr.setText("开放:" + TimeUtil.getDateToString(creatRoomBean.getCrea()));
        textOn.setText(DateUtil.get_time_difference(Long.parseLong(creatRoomBean.getCrea())));
        finishTime = getTime();
        // The callback returns false for every message; the Handler has no handleMessage override
        // here, so nothing else acts on them.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Balance loop: while time remains it reschedules itself every minute and
                    // shows the warning at most once at a time. For example, 240000 ms left is at
                    // most 300000, so the dialog opens. When time is up it stops loops 0 and 2,
                    // skips rescheduling itself, leaves the channel and ends the session.
                    case 1:
                        if (TimeUtil.isleft(finishTime) > 0) {
                            handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
                            Log.d("===", "==left===" + TimeUtil.isleft(finishTime));
                            if (TimeUtil.isleft(finishTime) <= 5 * 60 * 1000 && !dialog.isShowing()) {
                                dialog.show();
                            }

                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            showErrorExitDialog("余额已用尽");
                            handler.removeMessages(0);
                            handler.removeMessages(2);
                            mTTTEngine.leaveChannel();
                            basePresenter.studyOut();
                        }
                        break;
                    // Clock loop: every second both timer labels are recomputed from the room's
                    // creation time rather than counted up, so a delayed tick does not drift.
                    case 0:
                        handler.sendEmptyMessageDelayed(0, 1 * 1000);
                        textOn.setText(DateUtil.get_time_difference(Long.parseLong(creatRoomBean.getCrea())));
                        textOn2.setText(DateUtil.get_time_difference(Long.parseLong(creatRoomBean.getCrea())));
                        break;
                    // Server check loop: Math.max keeps the delay at least one minute, so
                    // getTimes() of 0 gives 60000 ms and 3 gives 180000 ms.
                    case 2:
                        basePresenter.check();
                        handler.sendEmptyMessageDelayed(2, Math.max(1, basePresenter.getTimes()) * 1 * 60 * 1000);
                        Log.d("===", "==fff===" + basePresenter.getTimes() * 1 * 60 * 1000);
                        break;
                }
                return false;
            }
        });
        // Starts the three loops: the clock and the balance check after one second, the server
        // check after one minute.
        handler.sendEmptyMessageDelayed(0, 1 * 1000);
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessageDelayed(2, 1 * 60 * 1000);
        if (mRestoreFailed) {
            showErrorExitDialog("连接服务器失败");
        }

        mWindowManager = new WindowManager(this);

        // mCurrentAudioRoute is a static field written outside this class; any value other than 1
        // is treated as a headset at startup. Event type 17 later corrects this for routes 1 and
        // 2.
        if (mCurrentAudioRoute != 1) {
            mIsHeadset = true;
            mAudioChannel.setImageResource(R.drawable.mainly_btn_headset_selector);
        }

        // The event receiver is registered here, after the handler exists, so events never reach a
        // screen whose timers are not set up.
        initEngine();

        mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneListener = new PhoneListener(LiveActivity.this);
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Volume reports from this call arrive as event type 4 in the receiver.
        mTTTEngine.enableAudioVolumeIndication(300, 3);

        // The flag mirrors each toggle so onDestroy knows whether to switch back.
        findViewById(R.id.main_btn_switch_camera).setOnClickListener(view -> {
            mTTTEngine.switchCamera();
            mIsBackCamera = !mIsBackCamera;
        });

        // Only role 1 can mute itself. Both the full-screen button (channel) and the normal button
        // get a muted or unmuted headset or speaker icon to match mIsHeadset. The layout_channel
        // click and AllMuteAudio reach this through performClick, so for other roles they do
        // nothing here.
        mAudioChannel.setOnClickListener(view -> {
            if (Constant.mLocalRole != 1) {
                return;
            }
            mIsMute = !mIsMute;
            if (mIsHeadset) {
                channel.setImageResource(mIsMute ? R.drawable.mainly_btn_muted_headset_selector : R.drawable.mainly_btn_headset_selector);
                mAudioChannel.setImageResource(!mIsMute ? R.drawable.mainly_btn_headset_selector : R.drawable.mainly_btn_muted_headset_selector);

            } else {
                channel.setImageResource(mIsMute ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
                mAudioChannel.setImageResource(!mIsMute ? R.drawable.mainly_btn_speaker_selector : R.drawable.mainly_btn_mute_speaker_selector);

            }
            mTTTEngine.muteLocalAudioStream(mIsMute);
        });
        // Loads both member lists; the presenter answers through update and updateMember.
        basePresenter.getPerson(creatRoomBean.getPhone(), creatRoomBean.getId());
        // Same rule as the back key: leave full screen if active, otherwise ask to exit with the
        // role-specific study time.
        left.setOnClickListener(new View.OnClickListener() {//全屏时退出全屏，否则弹出退出确认
            @Override
            public void onClick(View view) {
                if (isFull) {

                    isFull = false;

                    mainBtnSwitchCamera.setVisibility(View.VISIBLE);
                    mAudioChannel.setVisibility(View.VISIBLE);
                    layoutChannel.setVisibility(View.GONE);
                    layoutSwitchCamera.setVisibility(View.GONE);

                    localViewLayout.setVisibility(View.VISIBLE);
                    remote1.display();
                    remote2.display();
                    remote3.display();
                    viewCenter.setVisibility(View.VISIBLE);
                } else {

                    if (Constant.mLocalRole == 1) {
                        ExitDialog.setMsg("您已经学习了" + textOn.getText().toString() + "\n        确定退出吗?");
                    } else {
                        ExitDialog.setMsg("您已经学习了" + DateUtil.get_time_difference(
                                Long.parseLong(creatRoomBean.getDqcrea())) + "\n        确定退出吗?");
                        ExitDialog.setContent("退出直播室");
                    }
                    ExitDialog.show();
                }

            }
        });
        // Runs last because it reads creatRoomBean for the chat group id.
        initMessageLayout();
    }

    /**
     * The engine event handler held by the application broadcasts events with this action; the
     * receiver is not exported, so only this app's broadcasts are delivered.
     */
    private void initEngine() {
        mLocalBroadcast = new MyLocalBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("MyTTTRtcEngineEventHandler_Live");
        ContextCompat.registerReceiver(this, mLocalBroadcast, localIntentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ((MyApplication) getApplicationContext()).mMyTTTRtcEngineEventHandler.setIsSaveCallBack(false);
    }


    /**
     * The resource string is expected to hold one %s placeholder that content fills.
     */
    public void setTextViewContent(TextView textView, int id, String content) {
        textView.setText(String.format(getResources().getString(id), content));
    }

    /**
     * Tapping the local view toggles full screen. While full, the duplicate audio and camera
     * buttons appear only if the chat bar is hidden, so they never overlap it. A remote window
     * whose mId is -1 holds no user, so tapping it does nothing.
     */
    @OnClick({R.id.layout_channel, R.id.layout_switch_camera, R.id.local_view_layout, R.id.remote1, R.id.remote2,
            R.id.remote3, R.id.toolbar_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_channel:
                mAudioChannel.performClick();
                break;
            case R.id.layout_switch_camera:
                mainBtnSwitchCamera.performClick();
                break;
            case R.id.local_view_layout:
                if (isFull) {
                    isFull = false;

                    mainBtnSwitchCamera.setVisibility(View.VISIBLE);
                    mAudioChannel.setVisibility(View.VISIBLE);
                    layoutChannel.setVisibility(View.GONE);
                    layoutSwitchCamera.setVisibility(View.GONE);

                    localViewLayout.setVisibility(View.VISIBLE);
                    remote1.display();
                    remote2.display();
                    remote3.display();
                    viewCenter.setVisibility(View.VISIBLE);
                } else {
                    isFull = true;
                    remote1.Hidden();
                    remote2.Hidden();
                    remote3.Hidden();

                    mainBtnSwitchCamera.setVisibility(View.GONE);
                    mAudioChannel.setVisibility(View.GONE);
                    if (layoutBottom.getVisibility() == View.GONE) {
                        layoutChannel.setVisibility(View.VISIBLE);
                        layoutSwitchCamera.setVisibility(View.VISIBLE);
                    }
                    localViewLayout.setVisibility(View.VISIBLE);
                    viewCenter.setVisibility(View.GONE);
                }
                break;
            case R.id.remote1:
                if (remote1.mId == -1) {
                    return;
                }
                // Leaving full screen from a remote window only restores the views; entering
                // passes the chat bar visibility so the enlarged window can size around it.
                if (isFull) {
                    isFull = false;

                    localViewLayout.setVisibility(View.VISIBLE);
                    remote1.display();
                    remote2.display();
                    remote3.display();
                    viewCenter.setVisibility(View.VISIBLE);
                } else {
                    isFull = true;
                    localViewLayout.setVisibility(View.GONE);
                    remote1.displayfull(layoutBottom.getVisibility());
                    remote2.Hidden();
                    remote3.Hidden();
                    viewCenter.setVisibility(View.GONE);
                }
                break;
            case R.id.remote2:
                if (remote2.mId == -1) {
                    return;
                }
                if (isFull) {
                    isFull = false;

                    localViewLayout.setVisibility(View.VISIBLE);
                    remote1.display();
                    remote2.display();
                    remote3.display();
                    viewCenter.setVisibility(View.VISIBLE);
                } else {
                    isFull = true;
                    localViewLayout.setVisibility(View.GONE);
                    remote1.Hidden();
                    remote2.displayfull(layoutBottom.getVisibility());
                    remote3.Hidden();
                    viewCenter.setVisibility(View.GONE);
                }
                break;
            case R.id.remote3:
                if (remote3.mId == -1) {
                    return;
                }
                if (isFull) {
                    isFull = false;

                    localViewLayout.setVisibility(View.VISIBLE);
                    remote1.display();
                    remote2.display();
                    remote3.display();
                    viewCenter.setVisibility(View.VISIBLE);
                } else {
                    isFull = true;
                    localViewLayout.setVisibility(View.GONE);
                    remote1.Hidden();
                    remote2.Hidden();
                    remote3.displayfull(layoutBottom.getVisibility());
                    viewCenter.setVisibility(View.GONE);
                }
                break;
            // Guarded so a second tap does not show the popup twice.
            case R.id.toolbar_img:
                if (selectItemPopupWindow.isShowing()) {

                    return;
                }
                selectItemPopupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * The count shown is onLineNum from the server, not the size of the list.
     */
    @Override
    public void update(List<GroupMemberBean.GlyBean> list, int onLineNum) {
        list_Audience.clear();
        list_Audience.addAll(list);
        AudienceAdapter.notifyDataSetChanged();
        textNumber.setText(onLineNum + "");
    }

    @Override
    public void updateMember(List<GroupMemberBean.GlyBean> list) {
        list_member.clear();
        list_member.addAll(list);
        memberAdapter.notifyDataSetChanged();

    }

    /**
     * Any open member dialog is closed first so the detail dialog is not stacked on it. The detail
     * dialog is created once and reused. For the room creator, the bean's crea is replaced with
     * the room's creation time before display.
     */
    @Override
    public void showUserDatail(UserDetailBean userDetailBean) {
        if (memberDialog != null && memberDialog.isShowing()) {
            memberDialog.dismiss();
        }
        if (userDetailDialog == null) {
            userDetailDialog = new UserDetailDialog(this);
        }
        if (userDetailBean.getUserDetails().getPhone().equals(creatRoomBean.getPhone())) {
            userDetailBean.getUserDetails().setCrea(creatRoomBean.getCrea());
        }
        userDetailDialog.setUserDetailBean(userDetailBean);
        userDetailDialog.setClickListener(this);
        userDetailDialog.show();
    }

    /**
     * kzbsc holds the paid minutes; recomputing finishTime lets the next balance tick use the new
     * deadline. For example, role 1 with crea 1000 s and kzbsc 30 gives (1000 + 1800) * 1000 =
     * 2800000 ms.
     */
    @Override
    public void updateTime(long t) {
        creatRoomBean.setKzbsc(t);
        finishTime = getTime();
    }

    @Override
    public void showWarning(String msg) {
        // A new dialog is built on each call, so repeated warnings stack rather than replace one
        // another.
        BaseDialog dialog = new BaseDialog(this, null, "确定", "取消", msg, true);
        dialog.show();
    }

    @Override
    public void exit() {
        mTTTEngine.leaveChannel();
        finish();
    }

    //群聊成员列表
    @OnClick({R.id.toolbar_img2, R.id.layout_num})
    public void onViewClicked() {
        if (memberDialog==null) {
            memberDialog = new MemberDialog(this);
        }
        memberDialog.setItemClick(this, creatRoomBean.getId(), creatRoomBean.getPhone());
        memberDialog.show();
    }

    /**
     * recyclerview点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupMemberBean.GlyBean singBean = (GroupMemberBean.GlyBean) memberDialog.getList_data().get(position);

        basePresenter.getDetail(singBean.getPhone(), Constant.phone);
    }

    //个人详情点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report:
                showReportDialog(userDetailDialog.getUserDetailBean().getUserDetails().getPhone(), null);
                userDetailDialog.dismiss();
                break;
            case R.id.add:
                basePresenter.plusLearningpartner(userDetailDialog.getUserDetailBean().getUserDetails()
                        .getPhone());
                break;
        }
    }

    //举报弹窗
    private void showReportDialog(String phone, String groupId) {
        reportDialog = new ReportDialog(LiveActivity.this);
        reportDialog.setImgAddListenter(LiveActivity.this, phone, groupId);
        reportDialog.show();
    }

    @Override
    public void add(int num) {
        Intent intent = new Intent(this, PicSelectActivity.class);
        intent.putExtra("number", num);
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onReportCallback() {
        if (creatRoomBean != null) {
            showReportDialog(creatRoomBean.getPhone(), creatRoomBean.getId());
        }
    }

    @Override
    public void onUserIconClick(String account) {
        if (creatRoomBean != null) {
            basePresenter.getImUserDetail(Constant.phone, account, creatRoomBean.getImGroup());
        }
    }

    /**
     * The popup is closed so the dialog is not drawn under it; an empty message shows nothing at
     * all.
     */
    private void showErrorExitDialog(String content) {
        if (selectItemPopupWindow != null && selectItemPopupWindow.isShowing()) {
            selectItemPopupWindow.dismiss();
        }
        if (!TextUtils.isEmpty(content)) {
            String errMsg = getString(R.string.ttt_error_exit_dialog_prefix_msg) + ": " + content;
            mErrorExitDialog.setContent(errMsg);
            mErrorExitDialog.show();
        }
    }

    /**
     * Used when the channel ends abnormally. Both buttons are rewired to leave and finish without
     * studyOut, and the change stays in effect for every later use of mErrorExitDialog.
     */
    private void showabnormalDialog(String content) {
        if (selectItemPopupWindow != null && selectItemPopupWindow.isShowing()) {
            selectItemPopupWindow.dismiss();
        }
        if (!TextUtils.isEmpty(content)) {
            String errMsg = getString(R.string.ttt_error_exit_dialog_prefix_msg) + ": " + content;
            mErrorExitDialog.setContent(errMsg);
            mErrorExitDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    mTTTEngine.leaveChannel();
                    finish();
                }
            });
            mErrorExitDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    mTTTEngine.leaveChannel();
                    finish();
                }
            });
            mErrorExitDialog.show();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // event handlers
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 退出自学室
     */
    public void exitRoom() {
        // Leaves the channel before notifying the server, the same order the exit dialogs use.
        MyLog.d("exitRoom was called!... leave room");
        mTTTEngine.leaveChannel();
        basePresenter.studyOut();
    }

    /**
     * Delivered on the main thread; only successful payments trigger a balance refresh, which
     * reaches this screen through updateTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTarget(PaySuccess paySuccess) {//余额更新成功
        if (paySuccess != null && paySuccess.isSuccess) {
            basePresenter.refreshAccountbalance(Constant.phone);
        }
    }

    /**
     * A ReceiveBean with type 1 forces this screen to leave the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinish(ReceiveBean receiveBean) {
        if (receiveBean != null && receiveBean.getReceiveType() == 1) {
            exitRoom();
        }
    }

    /**
     * Pending messages are removed before the handler is nulled, so no queued tick runs against a
     * destroyed screen. The camera is switched back and the local audio unmuted, because
     * TTTRtcEngine.getInstance returns a shared engine that later screens reuse.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (mErrorExitDialog != null) {
            mErrorExitDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        if (mPhoneListener != null && mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
            mTelephonyManager = null;
        }

        // unregisterReceiver throws if the receiver was never registered, for example when setup
        // stopped early, so the error is logged and teardown continues.
        try {
            unregisterReceiver(mLocalBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTTTEngine.muteLocalAudioStream(false);
        if (mIsBackCamera) {
            mTTTEngine.switchCamera();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            int item = getResources().getConfiguration().orientation;

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////

    /**
     * local broadcast listener
     */
    private class MyLocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("MyTTTRtcEngineEventHandler_Live", intent.getAction())) {
                JniObjs mJniObjs = (JniObjs) intent.getSerializableExtra("MyTTTRtcEngineEventHandlerMSG_Live");

                MyLog.d("UI onReceive callBack... mJniType : " + mJniObjs.mJniType);
                switch (mJniObjs.mJniType) {
                    // User joined. The anchor's uid is recorded first. An audience member (role 3)
                    // attaches the anchor's video to the local area once and gives other users a
                    // window. The anchor (role 1) instead adds the user to the SEI layout and
                    // broadcasts it. Member lists are reloaded in every role.
                    case 1: // 用户进入
                        long mEnteredId = mJniObjs.mUid;
                        int mIdentity = mJniObjs.mIdentity;
                        if (mIdentity == 1) {
                            // 记录主播UID
                            mAnchorId = mEnteredId;
                        }
                        if (Constant.mLocalRole == 3) {// 如果是观众
                            if (mIdentity == 1) {
                                if (!mHasLocalView) {
                                    mHasLocalView = true;
                                    SurfaceView localSurfaceView = TTTRtcEngine.CreateRendererView(LiveActivity.this);
                                    mTTTEngine.setupRemoteVideo(new VideoCanvas(mEnteredId, 160102, localSurfaceView));
                                    RelativeLayout localViewLayout = findViewById(R.id.local_view_layout);
                                    localViewLayout.addView(localSurfaceView);
                                }
                            } else {
                                mWindowManager.add(Constant.mLocalUserID, mEnteredId, getRequestedOrientation());
                            }
                        } else if (Constant.mLocalRole == 1) {
                            // 主播：加入到sei的用户列表中
                            EnterUserInfo info = new EnterUserInfo(mEnteredId, mIdentity);
                            mWindowManager.addAndSendSei(Constant.mLocalUserID, info);
                        }
                        basePresenter.getPerson(creatRoomBean.getPhone(), creatRoomBean.getId());

                        break;
                    // User left: the window is removed and the SEI layout rebroadcast. For role 1,
                    // reason 201 is excluded, and any other reason reports an abnormal exit for
                    // each member whose stId matches; the loop does not stop at the first match.
                    case 2: // 用户离开
                        long mOfflineId = mJniObjs.mUid;
                        mWindowManager.removeAndSendSei(Constant.mLocalUserID, mOfflineId);
                        Log.e("Retrofit", "mJniObjs.mReason==" + mJniObjs.mReason);
                        if (Constant.mLocalRole == 1) {
                            if (mJniObjs.mReason != 201) {
                                for (int i = 0; i < list_member.size(); i++) {
                                    GroupMemberBean.GlyBean member = (GroupMemberBean.GlyBean) list_member.get(i);
                                    if (member.getStId() == mOfflineId) {
                                        basePresenter.studyAbnormalOut(mOfflineId + "", creatRoomBean.getStGroupId());
                                    }
                                }
                            }

                        }
                        basePresenter.getPerson(creatRoomBean.getPhone(), creatRoomBean.getId());

                        break;
                    // While muted, no level icons are drawn. Local levels map to icons: 0–3 small,
                    // 4–6 middle, 7–9 big, so a level of 5 shows the middle icon and any level
                    // outside 0–9 leaves the icon unchanged. Other users' levels go to their
                    // windows.
                    case 4: // 音量提示
                        if (mIsMute) {
                            break;
                        }
                        int mCurrRank = mJniObjs.mAudioLevel;
                        if (mJniObjs.mUid == Constant.mLocalUserID) {
                            if (mIsHeadset) {
                                if (mCurrRank >= 0 && mCurrRank <= 3) {
                                    mAudioChannel.setImageResource(R.drawable.mainly_btn_headset_small_selector);
                                } else if (mCurrRank > 3 && mCurrRank <= 6) {
                                    mAudioChannel.setImageResource(R.drawable.mainly_btn_headset_middle_selector);
                                } else if (mCurrRank > 6 && mCurrRank <= 9) {
                                    mAudioChannel.setImageResource(R.drawable.mainly_btn_headset_big_selector);
                                }
                            } else {
                                if (mCurrRank >= 0 && mCurrRank <= 3) {
                                    mAudioChannel.setImageResource(R.drawable.mainly_btn_speaker_small_selector);
                                } else if (mCurrRank > 3 && mCurrRank <= 6) {
                                    mAudioChannel.setImageResource(R.drawable.mainly_btn_speaker_middle_selector);
                                } else if (mCurrRank > 6 && mCurrRank <= 9) {
                                    mAudioChannel.setImageResource(R.drawable.mainly_btn_speaker_big_selector);
                                }
                            }
                        } else {
                            mWindowManager.updateSpeakState(mJniObjs.mUid, mJniObjs.mAudioLevel);
                        }
                        break;
                    // SEI carries JSON of the form {"pos":[{"id","x","y"}]}. An id such as
                    // "1234:1" yields uid 1234 from the text before the first colon; a colon at
                    // position 0 fails the index > 0 test, so the whole id is parsed. The anchor's
                    // entry fills the local area once; every other user is collected with its
                    // position.
                    case 5: // SEI
                        // Users are ordered by EnterUserInfo's natural ordering, and entries it
                        // compares as equal are kept once.
                        TreeSet<EnterUserInfo> mUserInfoSet = new TreeSet<>();
                        try {
                            JSONObject jsonObject = new JSONObject(mJniObjs.mSEI);
                            JSONArray jsonArray = jsonObject.getJSONArray("pos");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject subObj = (JSONObject) jsonArray.get(i);
                                String id = subObj.getString("id");
                                float x = Float.valueOf(subObj.getString("x"));
                                float y = Float.valueOf(subObj.getString("y"));

                                long mId;
                                int index = id.indexOf(":");
                                if (index > 0) {
                                    mId = Long.parseLong(id.substring(0, index));
                                } else {
                                    mId = Long.parseLong(id);
                                }
                                MyLog.d("CALL_BACK_ON_SEI", "parse user id : " + mId);
                                if (mId != mAnchorId) {
                                    EnterUserInfo enterUserInfo = new EnterUserInfo(mId, 2);
                                    enterUserInfo.setXYLocation(x, y);
                                    mUserInfoSet.add(enterUserInfo);
                                } else {
                                    if (!mHasLocalView) {
                                        mHasLocalView = true;
                                        SurfaceView localSurfaceView = TTTRtcEngine.
                                                CreateRendererView(LiveActivity.this);
                                        mTTTEngine.setupRemoteVideo(new VideoCanvas(mId, 160102,
                                                localSurfaceView));
                                        RelativeLayout localViewLayout =
                                                findViewById(R.id.local_view_layout);
                                        localViewLayout.addView(localSurfaceView);
                                    }
                                }
                            }
                        } catch (JSONException jsone) {
                            MyLog.d("CALL_BACK_ON_SEI", "parse xml error : "
                                    + jsone.getLocalizedMessage());
                        }
                        // Display slots follow set order, so three users get indices 0, 1 and 2
                        // and their windows are placed in that order.
                        int index = 0;

                        // 为所有用户建立展示View，按集合中的顺序设定View的展示位置
                        for (EnterUserInfo enterUserInfo : mUserInfoSet) {
                            enterUserInfo.mShowIndex = index;
                            index++;
                        }
                        for (EnterUserInfo enterUserInfo : mUserInfoSet) {
                            MyLog.d("CALL_BACK_ON_SEI", "user list : " + enterUserInfo.getId() + " | index : "
                                    + enterUserInfo.mShowIndex);
                            mWindowManager.add(Constant.mLocalUserID, enterUserInfo.getId(), getRequestedOrientation(), enterUserInfo.mShowIndex);
                        }
                        // The cached mutes are replayed and the flag set together under mLock, so
                        // case 16 either caches or applies directly, never both.
                        synchronized (mLock) {
                            if (mUserMutes.size() > 0) {
                                for (Map.Entry<Long, Boolean> entry : mUserMutes.entrySet()) {
                                    mWindowManager.muteAudio(entry.getKey(), entry.getValue());
                                }
                            }
                            mUserMutes.clear();
                            mIsReceiveSei = true;
                        }
                        break;
                    // A network drop shows the error dialog, whose buttons leave the room.
                    case 7: // 连接断开
                        showErrorExitDialog(getString(R.string.ttt_error_network_disconnected));
                        break;
                    // Incoming call. The speaker state is saved and the speaker turned off. The
                    // local stream is muted only if the user had not muted it, so the hang-up
                    // event can undo exactly what was changed. All remote audio is silenced.
                    case 9: // 来电
                        mIsPhoneComing = true;
                        mIsSpeaker = mTTTEngine.isSpeakerphoneEnabled();
                        if (mIsSpeaker) {
                            mTTTEngine.setEnableSpeakerphone(false);
                        }
                        if (!mIsMute) {
                            mTTTEngine.muteLocalAudioStream(true);
                        }
                        mTTTEngine.muteAllRemoteAudioStreams(true);
                        break;
                    // Ignored unless an incoming call was seen; it restores the speaker and local
                    // audio only where the call event changed them.
                    case 10: // 挂断
                        if (mIsPhoneComing) {
                            if (mIsSpeaker) {
                                mTTTEngine.setEnableSpeakerphone(true);
                            }
                            if (!mIsMute) {
                                mTTTEngine.muteLocalAudioStream(false);
                            }
                            mTTTEngine.muteAllRemoteAudioStreams(false);
                            mIsPhoneComing = false;
                        }
                        break;
                    // Each "return" here leaves onReceive entirely, not just the case, so
                    // anything after the switch is skipped.
                    case 13: // 远端音频码流
                        // The anchor's stream has no remote window, so its bitrate is not shown.
                        if (mJniObjs.mUid == mAnchorId) {
                            return;
                        }
                        String receiveStr = String.format(getResources().getString(R.string.ttt_audio_downspeed),
                                String.valueOf(mJniObjs.mAudioRecvBitrate));
                        mWindowManager.updateAudioBitrate(mJniObjs.mUid, receiveStr);
                        break;
                    case 11: // 远端视频码流
                        if (mJniObjs.mUid == mAnchorId) {
                            return;
                        }
                        String downSpeed = String.format(getResources().getString(R.string.ttt_video_downspeed),
                                String.valueOf(mJniObjs.mVideoRecvBitrate));
                        mWindowManager.updateVideoBitrate(mJniObjs.mUid, downSpeed);
                        break;
                    // Local upload rates are shown in the local user's window only for roles other
                    // than 1.
                    case 14: // 本地音频上行码流
                        if (Constant.mLocalRole == 1) {
                            return; //主播音频上行码流，不显示
                        }
                        String sendStr = String.format(getResources().getString(R.string.ttt_audio_upspeed),
                                String.valueOf(mJniObjs.mAudioSentBitrate));
                        mWindowManager.updateAudioBitrate(Constant.mLocalUserID, sendStr);

                        break;
                    case 12: // 本地视频上行码流
                        if (Constant.mLocalRole == 1) {
                            return; //主播视频上行码流，不显示
                        }
                        String upSpeed = String.format(getResources().getString(R.string.ttt_video_upspeed),
                                String.valueOf(mJniObjs.mVideoSentBitrate));
                        mWindowManager.updateVideoBitrate(Constant.mLocalUserID, upSpeed);
                        break;
                    // While mute-all is on, every remote user is shown as muted whatever they
                    // report. The anchor's state is ignored. Non-anchors that receive this before
                    // the first SEI layout cache the state in mUserMutes.
                    case 16: // 远端音频静音
                        long mUserId = mJniObjs.mUid;
                        boolean mIsDisableAudio = mJniObjs.mIsDisableAudio;

                        MyLog.i("OnRemoteAudioMuted CALL_BACK_ON_MUTE_AUDIO start! .... " + mJniObjs.mUid + " | mIsMuteAuido : " + mIsDisableAudio);
                        if (mIsAllMute) {
                            mIsDisableAudio = true;
                        }
                        if (mUserId == mAnchorId) {
                            return;
                        }
                        if (Constant.mLocalRole != 1) {
                            if (mIsReceiveSei) {
                                mWindowManager.muteAudio(mUserId, mIsDisableAudio);
                            } else {
                                mUserMutes.put(mUserId, mIsDisableAudio);
                            }
                        } else {
                            mWindowManager.muteAudio(mUserId, mIsDisableAudio);
                        }
                        break;
                    // Routes 1 and 2 count as speaker output and reset the icon; any other route
                    // is treated as a headset.
                    case 17: // 音频路由
                        int mRouteType = mJniObjs.mAudioRoute;
                        if (mRouteType == 1 || mRouteType == 2) {
                            mIsHeadset = false;
                            mAudioChannel.setImageResource(
                                    mIsMute ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
                        } else {
                            mIsHeadset = true;
                        }
                        break;
                    // Maps the end-of-channel error type to a message. Type 104 reports the
                    // creator's abnormal exit and shows the dialog without calling studyOut2. All
                    // other types call studyOut2 first; an unlisted type leaves errorMsg empty, so
                    // showabnormalDialog shows nothing.
                    case 20: // 频道结束
                        String errorMsg = "";
                        int mErrType = mJniObjs.mErrorType;
                        if (mErrType == 101) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_kicked);
                        } else if (mErrType == 102) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_push_rtmp_failed);
                        } else if (mErrType == 103) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_server_overload);
                        } else if (mErrType == 104) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_anchor_exited);
                            basePresenter.studyAbnormalOut(creatRoomBean.getCreat3tId(), creatRoomBean.getStGroupId());
                            showabnormalDialog(errorMsg);
                            break;
                        } else if (mErrType == 105) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_relogin);
                        } else if (mErrType == 108) {//主播在其他设备登录
                            errorMsg = getResources().getString(R.string.ttt_error_exit_other_anchor_enter);
                        } else if (mErrType == 106) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_noaudio_upload);
                        } else if (mErrType == 107) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_novideo_upload);
                        } else if (mErrType == 109) {
                            errorMsg = getResources().getString(R.string.ttt_error_exit_token_expired);
                        } else if (mErrType == 110) {//长时间无音频或视频上行，推流失败
                            MyLog.d("======长时间无音频或视频上行，推流失败");
                            errorMsg = "长时间无音频或视频上行" + '\n' + "推流失败";
                        }
                        basePresenter.studyOut2();
                        showabnormalDialog(errorMsg);
                        break;
                    // A state change for the local uid is applied to the local stream. For others,
                    // if mute-all is on and the user reports unmuted, they are forced back to
                    // muted, and their window shows the reported state.
                    case 21: // 静音状态变化
                        Log.d("=====", "===mJniObjs.mUid===="+mJniObjs.mUid+"==是否静音=="+
                                mJniObjs.mIsDisableAudio);
                        if (mJniObjs.mUid==Constant.mLocalUserID){
                            Log.d("=====","======333333");
                            mTTTEngine.muteLocalAudioStream(mJniObjs.mIsDisableAudio);
                        }else{
                            Log.d("=====","======"+mIsAllMute+mJniObjs.mIsDisableAudio);
                            if (mIsAllMute&& !mJniObjs.mIsDisableAudio){//如果是全员禁音，其他人强制禁音
                                Log.d("=====","======333334");
                                mTTTEngine.muteRemoteSpeaking(mJniObjs.mUid,mIsAllMute);
                            }
                            mWindowManager.updateAudio(mJniObjs.mUid,mJniObjs.mIsDisableAudio);
                        }
                        break;
                    // Role 1 detaches and re-adds its preview at index 0, keeping it beneath the
                    // layout's other children.
                    case 23: // 视频帧异常
                        if (Constant.mLocalRole == 1) {
                            localViewLayout.removeView(mSurfaceView);
                            localViewLayout.addView(mSurfaceView, 0);
                        }
                        break;
                    // A push that reports failure is retried by setting the push address again
                    // from Constant.pushAddress plus the room's group id.
                    case 24: // 推流事件
                        MyLog.d("======长时间无音频或视频上行，推流失败" + mJniObjs.status);
                        if (!mJniObjs.status) {
                            mTTTEngine.updateRtmpUrl(Constant.pushAddress + creatRoomBean.getStGroupId());
                        }
                        break;
                }
            }
        }
    }

    /**
     * 全体禁音
     *
     * @param isChecked
     */
    public void AllMuteAudio(boolean isChecked) {
        mIsAllMute = isChecked;
        ArrayList<RemoteWindow> mRemoteWindowList = mWindowManager.getmRemoteWindowList();
        for (int i = 0; i < mWindowManager.getmRemoteWindowList().size(); i++) {
            RemoteWindow window = mRemoteWindowList.get(i);
            mTTTEngine.muteRemoteSpeaking(window.mId, isChecked);
        }
        if (mIsMute != isChecked){
            mAudioChannel.performClick();
        }
    }


    /**
     * The back key, when not repeating, leaves full screen or opens the exit dialog instead of
     * closing the screen. super.onKeyDown is not called for any key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {//按返回键 如果全屏则退出全屏，否则弹出退出确认

            if (isFull) {
                isFull = false;

                mainBtnSwitchCamera.setVisibility(View.VISIBLE);
                mAudioChannel.setVisibility(View.VISIBLE);
                layoutChannel.setVisibility(View.GONE);
                layoutSwitchCamera.setVisibility(View.GONE);

                localViewLayout.setVisibility(View.VISIBLE);
                remote1.display();
                remote2.display();
                remote3.display();
                viewCenter.setVisibility(View.VISIBLE);
            } else {
                if (Constant.mLocalRole == 1) {
                    ExitDialog.setMsg("您已经学习了" + textOn.getText().toString() + "\n        确定退出吗?");
                } else {
                    ExitDialog.setMsg("您已经学习了" + DateUtil.get_time_difference(
                            Long.parseLong(creatRoomBean.getDqcrea())) + "\n        确定退出吗?");
                    ExitDialog.setContent("退出直播室");
                }
                ExitDialog.show();

            }

            return false;
        }
        return false;
    }

    /**
     * 初始化消息选项卡
     */
    private MessageFragment messageFragment = null;

    /**
     * Joins the room's chat group before showing chat. On success, or on error code 10013, the
     * fragment is installed; any other error leaves the chat area empty.
     */
    private void initMessageLayout() {
        LogUtils.e("LiveActivity initMessageLayout");
        Bundle bundle = new Bundle();
        bundle.putString("group_name", "测试");
        bundle.putString("group_id", creatRoomBean.getImGroup());
        bundle.putString("id", creatRoomBean.getId());
        IMGroup.addGroup(creatRoomBean.getImGroup(), "add", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("LiveActivity addGroup==onError code==" + code + ", desc ==" + desc);
                if (code == 10013) {
                    replaceMessageFragment(bundle);
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.e("LiveActivity addGroup==onSuccess");
                replaceMessageFragment(bundle);
            }
        });
    }

    /**
     * Chat join and leave notices reload the member lists. commitAllowingStateLoss is used because
     * the join callback can arrive after the activity state has been saved, when a plain commit
     * would throw.
     */
    private void replaceMessageFragment(Bundle bundle) {
        messageFragment = new MessageFragment();
        messageFragment.setMessageTypeCallback(new MessageFragment.MessageTypeCallback() {
            @Override
            public void enterRoom(String account) {//有人进入小组
                if (basePresenter != null) {
                    basePresenter.getPerson(creatRoomBean.getPhone(), creatRoomBean.getId());
                }
            }

            @Override
            public void outRoom(String account) {//有人出组
                if (basePresenter != null) {
                    basePresenter.getPerson(creatRoomBean.getPhone(), creatRoomBean.getId());
                }
            }
        });
        messageFragment.setArguments(bundle);
        messageFragment.setCallBack(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_message, messageFragment).commitAllowingStateLoss();
    }

    /**
     * A null result, for example when the picker was cancelled, is ignored before the request code
     * is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        //1003照相及相册返回
        if (requestCode == 1003) {
            // The picked paths go to the report dialog that requested them through add.
            ArrayList<String> pathlist = data.getStringArrayListExtra("pathlist");
            reportDialog.setAdd(pathlist);
        }
    }

    @Override
    public void logout() {
        // Leaves the channel before finishing, after the base class handles its own part of
        // logout.
        super.logout();
        mTTTEngine.leaveChannel();
        finish();
    }

    /**
     * Deadline in milliseconds from a start time in seconds plus kzbsc minutes. Role 1 counts from
     * room creation (getCrea) and role 2 from getDqcrea; any other role gets 0.
     */
    private Long getTime() {
        long time = 0;
        if (Constant.mLocalRole == 1) {
            time = (Long.parseLong(creatRoomBean.getCrea()) + creatRoomBean.getKzbsc() * 60) * 1000;
            Log.d("===", "===finishTime=" + time);
            Log.d("===", "===getKzbsc=" + creatRoomBean.getKzbsc());
        } else if (Constant.mLocalRole == 2) {
            time = (Long.parseLong(creatRoomBean.getDqcrea()) + creatRoomBean.getKzbsc() * 60) * 1000;
        }
        return time;
    }

    /**
     * Static and written outside this class; initData reads it once to choose the starting audio
     * icon.
     */
    public static int mCurrentAudioRoute; // 当前的音频通道

    /**
     * Saves the room bean and role so onCreate can rebuild the session if the process is killed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("creatBean",creatRoomBean);
        outState.putInt("mLocalRole",Constant.mLocalRole);
        LogUtils.e("=====================onSaveInstanceState != null Constant.token==" +
                creatRoomBean.toString());
    }
}

/*
 * Collects a title and a list of AddBean entries, asks the presenter to create a room, and on
 * success joins a TTTRtcEngine channel named after the returned group id. The grid adapter's add
 * and delete callbacks edit the shared member list. The add callback opens SelectContactsActivity
 * with request code 1000, and onActivityResult replaces the list with what comes back. The outcome
 * of the join reaches this screen through a local broadcast receiver: a failure closes the
 * progress dialog, and event type 6 opens LiveActivity. The receiver is registered in initView and
 * has to be unregistered in onDestroy.
 */
package com.zennoria.myStudyroom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.GridviewAdatper;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.comment.TttSdkUtils;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.iview.CreatRoomIview;
import com.zennoria.myStudyroom.presenter.CreatRoomPresenter;
import com.zennoria.myStudyroom.util.CommonUtils;
import com.zennoria.myStudyroom.util.EmojiFiters;
import com.zennoria.myStudyroom.util.MyLengthFilter;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.view.ClearEditText;
import com.zennoria.myStudyroom.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Works through CreatRoomPresenter, which calls back into CreatRoom on success and noMoney on a
 * balance failure, and keeps the CreatRoomBean that event type 6 later reads back.
 */
public class CreatRoomActivity extends BaseActivity<CreatRoomIview, CreatRoomPresenter> implements CreatRoomIview {

    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.gridview_add)
    MyGridView gridviewAdd;
    @BindView(R.id.creat)
    TextView creat;
    @BindView(R.id.edit_title)
    ClearEditText editTitle;
    /**
     * This is the engine instance that joinChannel is called on in CreatRoom.
     */
    private TTTRtcEngine mTTTEngine;
    /**
     * Built lazily on the first noMoney call and then reused, so its listeners are attached only
     * once.
     */
    BaseDialog baseDialog;
    /**
     * This is the same list instance the adapter holds. It is changed in place with add, remove,
     * clear and addAll and is never reassigned, so the adapter never ends up holding a stale list.
     */
    List<AddBean> addBeans = new ArrayList<>();
    GridviewAdatper gridviewAdatper;
    private TttSdkUtils tttSdkUtils;
    private CommonUtils commonUtils = new CommonUtils();
    /**
     * Registered in initView and released in onDestroy. Any path that registers it must also reach
     * that unregister call.
     */
    private MyLocalBroadcastReceiver mLocalBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate. This way the bound
        // fields are already non-null if the base class uses them during its own onCreate.
        setContentView(R.layout.activity_creat_room);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public CreatRoomPresenter createPresenter() {
        return new CreatRoomPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        mTTTEngine = TTTRtcEngine.getInstance();
        tttSdkUtils = new TttSdkUtils();
        mLocalBroadcast = new MyLocalBroadcastReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("MyTTTRtcEngineEventHandler_Live");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. It only listens for
        // the single live-event action that onReceive checks.
        ContextCompat.registerReceiver(this, mLocalBroadcast, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The list starts with one default entry before the adapter sees it.
        addBeans.add(new AddBean());
        // The title passes through an emoji filter and then a length filter built with 10.
        editTitle.setFilters(new InputFilter[]{new EmojiFiters(this), new MyLengthFilter(10, this)});
        // The cast holds because addBeans is created as an ArrayList. The adapter shares this list,
        // so every change must be followed by notifyDataSetChanged.
        gridviewAdatper = new GridviewAdatper((ArrayList<AddBean>) addBeans, CreatRoomActivity.this);
        gridviewAdatper.setGridviewAdatperOnclick(new GridviewAdatper.GridviewAdatperOnclick() {
            @Override
            public void delete(int position) {
                // position must be a valid index into addBeans.
                addBeans.remove(position);
                gridviewAdatper.notifyDataSetChanged();
            }

            @Override
            public void add() {
                dismissSoftKeyboard(CreatRoomActivity.this);
                Intent intent = new Intent(CreatRoomActivity.this, SelectContactsActivity.class);
                // The current selection goes out under the key "added". The result is read back
                // under a different key, "add", in onActivityResult.
                intent.putParcelableArrayListExtra("added", (ArrayList<? extends Parcelable>) addBeans);
                // Request code 1000 must match the check in onActivityResult.
                startActivityForResult(intent, 1000);
            }
        });
        gridviewAdd.setAdapter(gridviewAdatper);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any result that comes back with data for request 1000
        // replaces the list, whether it was confirmed or cancelled.
        if (requestCode == 1000 && data != null) {

            ArrayList<AddBean> list = data.getParcelableArrayListExtra("add");
            // The list is cleared and refilled rather than reassigned, so the adapter keeps seeing
            // the same instance.
            addBeans.clear();
            addBeans.addAll(0, list);
            Log.d("=====", "==addBeans===" + addBeans.size());
            gridviewAdatper.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.creat})
    public void onViewClicked() {
        dismissSoftKeyboard(this);
        // An empty title stops the request. A centered toast asks for a title and no dialog is
        // shown.
        if (TextUtils.isEmpty(editTitle.getText().toString())) {
            ToastUtil.showCenter(this, "请输入标题");

        } else {
            // The dialog stays up until noMoney runs, the channel join fails, or the join of type 6
            // opens the live room.
            showDialog();
            basePresenter.creatroom(editTitle.getText().toString(), addBeans);
        }
    }

    @Override
    public void CreatRoom(CreatRoomBean creatRoomBean) {
        // Sets up the SDK for the new group id with mode argument 1 before the join. The join's
        // result arrives later as a broadcast handled by MyLocalBroadcastReceiver, not as a return
        // value.
        tttSdkUtils.initSdk(this, creatRoomBean.getStGroupId(),1);
        // The channel is the group id from the server response, and the user is the shared
        // Constant.mLocalUserID.
        mTTTEngine.joinChannel("", creatRoomBean.getStGroupId(), Constant.mLocalUserID);
        Log.d("===", "==Constant.mLocalUserID==" + Constant.mLocalUserID);

    }


    @Override
    public void noMoney() {
        // The progress dialog from onViewClicked is closed first, so the recharge prompt does not
        // stack on top of it.
        dissmissDialog();
        if (baseDialog == null) {
            baseDialog = new BaseDialog(this, "余额不足", "立即充值", "以后再说", "为不影响你的学习，请尽快充值！", true);
            baseDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    baseDialog.dismiss();
                    Intent intent = new Intent(CreatRoomActivity.this, RechargeActivity.class);
                    // Tells RechargeActivity it was opened from room creation, using its
                    // TYPE_CREATE_ROOM_2 marker.
                    intent.putExtra(RechargeActivity.FROM_TYPE, RechargeActivity.TYPE_CREATE_ROOM_2);
                    startActivity(intent);

                }
            });
            baseDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    // Both buttons dismiss the dialog. Only the confirm button also opens the
                    // recharge screen.
                    baseDialog.dismiss();
                }
            });
        }
        baseDialog.show();


    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every exit path that goes through finish, including the one after
        // event type 6 opens the live room.
        dismissSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Leaving it out would keep the receiver attached
        // to a destroyed activity.
        unregisterReceiver(mLocalBroadcast);
    }


    /**
     * Handles only the live-event action and reads a JniObjs extra. Of its event types, only 0 and
     * 6 are acted on here, and every other type is ignored.
     */
    private class MyLocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到广播后，根据不同的广播类型，进行不同的UI显示或者其他的一些操作
            if ("MyTTTRtcEngineEventHandler_Live".equals(intent.getAction())) {
                Object extra = intent.getSerializableExtra("MyTTTRtcEngineEventHandlerMSG_Live");
                // A missing extra also returns here, because instanceof is false for null.
                if (!(extra instanceof JniObjs)) {
                    return;
                }
                JniObjs jniObjs = (JniObjs) extra;
                switch (jniObjs.mJniType) {
                    // Channel join failure. The dialog closes and the presenter is told first, then
                    // a toast is shown for error types 1–8. Any other type shows no toast.
                    case 0:
                        // 1,格式不对 2,超时 3,token无效 4,用户版本号不对 5,连接未建立 6,房间不存在 7,签名验证失败 8,未知错误
                        dissmissDialog();
                        // The presenter hears of the failure before any toast is shown.
                        basePresenter.createMyThemeFail();
                        if (jniObjs.mErrorType == 1) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_format), Toast.LENGTH_SHORT).show();
                        } else if (jniObjs.mErrorType == 2) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_timeout), Toast.LENGTH_SHORT).show();
                        } else if (jniObjs.mErrorType == 3) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_token_invaild), Toast.LENGTH_SHORT).show();
                        } else if (jniObjs.mErrorType == 4) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_version), Toast.LENGTH_SHORT).show();
                        } else if (jniObjs.mErrorType == 5) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_unconnect), Toast.LENGTH_SHORT).show();
                        } else if (jniObjs.mErrorType == 6) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_room_no_exist), Toast.LENGTH_SHORT).show();
                        } else if (jniObjs.mErrorType == 7) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_verification_failed), Toast.LENGTH_SHORT).show();
                        } else if (jniObjs.mErrorType == 8) {
                            Toast.makeText(CreatRoomActivity.this, getResources().getString(R.string.ttt_error_enterchannel_unknow), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 6:
                        // When the local role is not 1, event 6 does nothing, and the progress
                        // dialog stays open.
                        if (Constant.mLocalRole == 1) {
                            Log.d("==========", "=====GroupId====" + basePresenter.getCreatRoomBean().getStGroupId() + "====userid=====" + Constant.mLocalUserID);
                            Intent liveIntent = new Intent();
                            // The bean stored by the presenter during creation is handed to
                            // LiveActivity under the key "creatBean".
                            liveIntent.putExtra("creatBean", basePresenter.getCreatRoomBean());
                            liveIntent.setClass(CreatRoomActivity.this, LiveActivity.class);
                            startActivity(liveIntent);
                            dissmissDialog();
                            // This screen closes after the live room starts, so going back from
                            // the live room skips it.
                            finish();
                        }
                        break;
                }
            }

        }

    }

}

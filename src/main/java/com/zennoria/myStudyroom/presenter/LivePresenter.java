/*
 * Coordinates a live study room for its view: member and audience lists, user details, muting,
 * balance refresh, partner requests, frame checks and leaving the room. Most requests pass this
 * presenter as the listener, so results return through onComplete, onError and onFail with an
 * integer action that decides the payload cast and the view update. creatRoomBean must be set
 * before any call that reads its id or group id. The leave methods wait 3000 ms on a Handler
 * before requesting, and isquite, set on completion of action 4 or 11, stops later leave requests.
 */
package com.zennoria.myStudyroom.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AccountBean;
import com.zennoria.myStudyroom.bean.CheckBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.eventbean.LogoutBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.LiveIview;
import com.zennoria.myStudyroom.model.LiveModel;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.ScreenshotUils;
import com.zennoria.myStudyroom.util.SpUtils;
import com.zennoria.myStudyroom.util.ToastUtil;

import java.nio.ByteBuffer;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LivePresenter extends BasePresenter<LiveIview> implements HttpListener {

    public CreatRoomBean getCreatRoomBean() {
        return creatRoomBean;
    }

    public int getTimes() {
        return Times;
    }

    public void setCreatRoomBean(CreatRoomBean creatRoomBean) {
        this.creatRoomBean = creatRoomBean;
    }

    CreatRoomBean creatRoomBean;


    /**
     * Role code sent when leaving. studyOut and studyOut2 rewrite it from Constant.mLocalRole,
     * mapping 1, 2 and 3 to "03", "02" and "01", and leave it unchanged for any other role.
     */
    String exitRoleCode = "03";

    /**
     * Becomes true after a completed action 4 or 11; from then on the no-argument leave methods
     * close the view instead of sending another request.
     */
    private boolean isquite;
    /**
     * Starts at 1 and is replaced by each check result's effective time; read through getTimes.
     */
    private int Times= 1;

    /**
     * Built with the no-argument constructor, so the delayed leave requests run on the looper of
     * the thread that created the presenter.
     */
    Handler handler = new Handler();

    public void getPerson(String phone, String groupId) {

        // Both requests answer through this presenter, and their results are told apart by action,
        // not by the order of the calls.
        liveModel.groupAudience(phone, groupId, "10", "1", this);
        liveModel.groupMember(phone, groupId, this);

    }

    LiveModel liveModel = new LiveModel();

    /**
     * 禁言或者解除禁言
     *
     * @param forbid true:禁言 false:解禁
     */
    public void forbidSendMsg(boolean forbid) {
        // The room id is sent with 1000000 to mute and with 0 to unmute.
        if (forbid) {
            liveModel.forbidSendMsg(creatRoomBean.getId(), 1000000, this);
        } else {
            liveModel.forbidSendMsg(creatRoomBean.getId(), 0, this);
        }

    }

    /**
     * 退出学习室
     */
    public void studyOut() {
        switch (Constant.mLocalRole) {
            case 1:
                exitRoleCode = "03";
                break;
            case 2:
                exitRoleCode = "02";
                break;
            case 3:
                exitRoleCode = "01";
                break;
        }

        // Once the room is marked as left, no second leave request is made and the view closes at
        // once.
        if (isquite) {
            if (mviewReference != null) {
                mviewReference.get().exit();
            }
            return;
        }
        // The request runs 3000 ms later, and creatRoomBean is read at that point, not when the
        // request is scheduled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                liveModel.studyOut(Constant.phone, exitRoleCode, creatRoomBean.getId(), LivePresenter.this);
            }
        }, 3000);

    }
    /**
     * 退出学习室
     */
    public void studyOut2() {
        switch (Constant.mLocalRole) {
            case 1:
                exitRoleCode = "03";
                break;
            case 2:
                exitRoleCode = "02";
                break;
            case 3:
                exitRoleCode = "01";
                break;
        }

        if (isquite) {
            if (mviewReference != null) {
                mviewReference.get().exit();
            }

            return;
        }
        // Same flow as studyOut, but the delayed request goes through liveModel.studyOut2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                liveModel.studyOut2(Constant.phone, exitRoleCode, creatRoomBean.getId(), LivePresenter.this);
            }
        }, 3000);

    }

    /**
     * 退出学习室
     * @param exitRoleCode
     */
    public void studyOut(String exitRoleCode) {
        // Uses the caller's exitRoleCode, which shadows the field. Unlike studyOut(), this returns
        // without closing the view once isquite is set.
        if (isquite) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                liveModel.studyOut(Constant.phone, exitRoleCode, creatRoomBean.getId(), LivePresenter.this);
            }
        }, 3000);

    }

    /**
     * 添加到学习合伙人
     *
     * @param touserphone 添加的用户的手机号（成员列表）
     */
    public void plusLearningpartner(String touserphone) {

        liveModel.plusLearningpartner(Constant.phone, touserphone, this);
    }

    /**
     * 获取用户详情
     *
     * @param cyuserphone       用户手机号
     * @param choosephoneuserid 用户id
     */
    public void getDetail(String cyuserphone, String choosephoneuserid) {
            // The room id is sent along with the user ids, so creatRoomBean has to be set first.
            liveModel.userDetails(cyuserphone, choosephoneuserid, creatRoomBean.getId(), this);
    }



    /**
     * 异常退出
     */
    public void studyAbnormalOut(String stId,String stGroupId) {

        // Also waits 3000 ms, but unlike the leave methods it does not check isquite.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                liveModel.studyAbnormalOut(stId,stGroupId,LivePresenter.this);
            }
        },3000);



    }



    /**
     * 刷新课程账户余额
     *
     * @param stgroupid
     */
    public void refreshAccountbalance(String stgroupid) {
        liveModel.refreshAccountbalance(stgroupid, this);

    }

    /**
     * 请求网络拿到用户详情
     *
     * @param cyuserphone
     * @param choosephoneuserid
     * @param parseId
     */
    public void getImUserDetail(String cyuserphone, String choosephoneuserid, String parseId) {
        liveModel.userIMDetails(cyuserphone, choosephoneuserid, parseId, this);
    }

    public void check() {

        // Whitelisted users skip the check, and so does the case where no frame has been captured.
        if (Constant.isWhiteList()) {
            return;
        }

        if (Constant.frame == null) {

            return;
        }

        // The bitmap's width is the frame stride, so buf must hold at least stride × height × 4
        // bytes for ARGB_8888; for example, stride 720 and height 1280 need 3,686,400 bytes, or
        // copyPixelsFromBuffer throws.
        Bitmap bitmap = Bitmap.createBitmap(Constant.frame.stride, Constant.frame.height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(Constant.frame.buf));
        // The frame is saved as image.jpg in the app's external files directory, and the same path
        // is then passed to imageCheck.
        ScreenshotUils.saveBitmap(bitmap, context.getExternalFilesDir(null).getPath() + "/image.jpg");
        liveModel.imageCheck(Constant.phone, creatRoomBean.getStGroupId(), Constant.mLocalUserID + "", context.getExternalFilesDir(null).getPath() + "/image.jpg", this);

    }

    private void logout(String type) {
        // The logout result is not used; the local clearing in onComplete happens whatever the
        // server answers.
        liveModel.logout(Constant.phone, type, new HttpListener() {
            @Override
            public void onComplete(Basebean basebean,int Action) {

            }

            @Override
            public void onError(Basebean basebean,int Action) {

            }

            @Override
            public void onFail(int Action) {

            }
        });
    }

    @Override
    public void onError(Basebean basebean,int Action) {
        switch (Action) {
            case 4:
                if (mviewReference == null) return;
                mviewReference.get().exit();
                break;
        }
    }

    @Override
    public void onComplete(Basebean basebean,int Action) {

        switch (Action) {

            // Action 11 only marks the room as left, and the view stays open.
            case 11:
                isquite =true;
                break;

            case 1:
                GroupMemberBean audienceBean = (GroupMemberBean) basebean.getData();
                if (audienceBean != null) {
                    if (mviewReference == null) return;
                    mviewReference.get().update(audienceBean.getCy(),audienceBean.getCounum());
                }
                break;
            case 8:
                // Stores the effective time, then acts on getViolationoperation: 0 only warns; 1
                // warns and schedules a leave; 2 also logs out with OUT_TYPE_FORCE_10, posts
                // LogoutBean, and clears the constants and stored preferences.
                CheckBean checkBean = (CheckBean) basebean.getData();
                if (checkBean != null) {
                    Times=checkBean.getEffectivetime();
                    if (mviewReference == null) return;
                    switch (checkBean.getViolationoperation()) {
                        case 0:
                            mviewReference.get().showWarning("【恒等式】您的行为涉嫌违规\n   若继续将被封号");
                            break;
                        case 1:
                            mviewReference.get().showWarning("【恒等式】您的行为涉嫌违规\n   将被强制退出直播");
                            studyOut();

                            break;
                        case 2:
                            mviewReference.get().showWarning("【恒等式】您的行为涉嫌违规\n   将被强制退出");
                            // The leave request is only scheduled here, so the logout and clearing
                            // steps below run before it is sent.
                            studyOut();
                                logout(MineModel.OUT_TYPE_FORCE_10);
                                EventBus.getDefault().post(new LogoutBean());
                                Constant.clearConstant();
                                SpUtils.clearString(context);
                            break;
                    }

                }
                break;
            case 2:
                UserDetailBean userDetailBean = (UserDetailBean) basebean.getData();
                if (userDetailBean != null) {
                    Log.d("------------", userDetailBean.toString());
                    if (mviewReference == null) return;
                    mviewReference.get().showUserDatail(userDetailBean);
                }
                break;
            // Action 4 marks the room as left and closes the view; onError and onFail for action 4
            // also close it, so the view closes whether or not the request succeeds.
            case 4:
                isquite =true;
                if (mviewReference == null) return;
                mviewReference.get().exit();
                break;
            case 9:
                AccountBean accountBean = (AccountBean) basebean.getData();
                if (accountBean != null) {
                    if (mviewReference == null) return;
                    // The balance is also stored on creatRoomBean, so later reads through
                    // getCreatRoomBean see the new value.
                    creatRoomBean.setKzbsc(accountBean.getKzbsc());
                    mviewReference.get().updateTime(accountBean.getKzbsc());

                }
                break;
            case 0://初始化数据
                // Puts the first admin entry at index 0 of the member list with role 1 and keeps
                // it in glyBean; getGly must have at least one entry.
                GroupMemberBean memberBean = (GroupMemberBean) basebean.getData();
                if (memberBean != null) {
                    List<GroupMemberBean.GlyBean> list = memberBean.getCy();
                    glyBean = memberBean.getGly().get(0);
                    glyBean.setRole(1);
                    list.add(0, glyBean);
                    if (mviewReference == null) return;
                    mviewReference.get().updateMember(list);
                }
                break;
            case 5:

                // Action 5 only confirms to the user that the request was sent.
                ToastUtil.showCenter(context, "请求已发送");
                break;

        }
    }
   /**
    * First admin entry from the latest member-list result, with its role set to 1.
    */
   GroupMemberBean.GlyBean glyBean;

    @Override
    public void onFail(int Action) {
        // Only an action 4 failure reaches the view, and it closes the view as a completed action
        // 4 does.
        switch (Action) {
            case 4:
                if (mviewReference == null) return;
                mviewReference.get().exit();
                break;
        }
    }

}

/*
 * Drives the message list screen. getMessageList pages through messages and hands each page, with
 * the unread total, to the view. Clicking a row records its id, read flag and position and then
 * fetches its details. The details open either an expired-request dialog or a reused
 * StudyPartnerDialog, whose buttons route through onPostClick. The chosen action stores a code in
 * submit_type and calls the matching request for the stored messageId. The response handlers read
 * submit_type to decide whether to close the dialog or join a room, and an accepted room is kept
 * for getCreatBean.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;
import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.bean.MainMessageDetailsBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.dialog.StudyPartnerDialog;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.MainMessage2Iview;
import com.zennoria.myStudyroom.model.CrowdModel;
import com.zennoria.myStudyroom.model.MainMessageModel;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

public class MainMessage2Presenter extends BaseFrgmentPresenter<MainMessage2Iview> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize=20;
    /**
     * Page of the latest request. It is 1 after a pull-down and is incremented for each load-more,
     * and lowered again when that load-more fails.
     */
    private int pageNum =1;
    /**
     * Id of the last clicked row. The accept, refuse, saveLearn and throughValidation requests all
     * use it, so they act on the last clicked message.
     */
    private String messageId = "";
    /**
     * Read flag of the clicked row; "0" marks it unread, and getMessageDetails checks it.
     */
    private  String clickNewsread = null;
    private int clickPosotion = 0;
    /**
     * Unread total from the last list response. It is 0 when the server's number does not parse,
     * and it is lowered locally each time an unread row is opened.
     */
    private int countNum = 0;

    public void getMessageList(boolean isPullDown){
        // With no phone the method returns before touching pageNum, so no page is used up.
        if(TextUtils.isEmpty(Constant.phone)){
            return;
        }
        if(isPullDown){
            pageNum = 1;
        }else{
            pageNum++;
        }
        // Captured so the callbacks know which page they answer even if pageNum moves before the
        // response. Example: pageNum 3 and a load-more make it 4. If that request fails and
        // nothing else ran, the error handler sets pageNum back to 3. If a pull-down has reset it
        // to 1 in the meantime, 1 is not 4 and it is left alone.
        final int page = pageNum;
        model.getMessageList(Constant.phone, pageSize, page, new HttpListener<MainMessageListBean>() {
            @Override
            public void onComplete(Basebean<MainMessageListBean> bean, int type) {
                if(bean != null){
                    MainMessageListBean data = bean.getData();
                    if (data == null) return;
                    // Reset first, so a missing or non-numeric count gives 0 rather than the
                    // previous total.
                    countNum = 0;
                    String num = data.getNum();
                    try{
                        countNum = Integer.valueOf(num);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if(mviewReference == null || mviewReference.get() == null){
                        return;
                    }
                    // page, not pageNum, is passed, so the view gets the page this response
                    // answers.
                    mviewReference.get().setRecyclerView(data,page,countNum);
                }
            }
            @Override
            public void onError(Basebean<MainMessageListBean> bean, int type) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if(!isPullDown && pageNum == page) pageNum--;
                if(mviewReference == null || mviewReference.get() == null){
                    return;
                }
                mviewReference.get().onError();
            }
            @Override
            public void onFail(int type) {
                // Same rollback as in onError, applied to a failed request.
                if(!isPullDown && pageNum == page) pageNum--;
                if(mviewReference == null || mviewReference.get() == null){
                    return;
                }
                mviewReference.get().onError();
            }
        });
    }

    private BaseDialog baseDialog;
    private String timeOutPhone;
    private CreatRoomBean creatRoomBean;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's data at the clicked position and cast to
        // MainMessageBean.
        MainMessageBean mainMessageBean = (MainMessageBean) adapter.getData().get(position);
        messageId = mainMessageBean.getId();
        clickNewsread = mainMessageBean.getNewsread();
        clickPosotion = position;

        //显示dialog
        getMessageDetails(messageId);

    }

    /**
     * 显示过期dialog
     * @param data
     */
    private void showMessageTimeOut(MainMessageDetailsBean data) {
        // The expired dialog is built once and reused; 添加 re-sends to the sender of the latest row.
        timeOutPhone = data.getPhone();
        if(baseDialog == null){
            baseDialog = new BaseDialog(context,"","添加","取消","添加学伴请求已过期，请重新添加！",true);
            baseDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    baseDialog.dismiss();
                }
            });
            baseDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    //重新添加学伴
                    baseDialog.dismiss();
                    plusLearningPartner(timeOutPhone);
                }
            });
        }
        baseDialog.show();
    }

    private MainMessageModel model = new MainMessageModel();

    private CrowdModel crowdModel = new CrowdModel();

    private int submit_type = 0; // 0加学伴，1考核通过，2邀请禅修，4直播从者，10接受邀请，-1拒绝
    /**
     * 重新添加学伴
     */
    private void plusLearningPartner(String jsqPhone){
        // Adding oneself is refused: the method only logs and returns.
        if(Constant.phone.equals(jsqPhone)){
            LogUtils.e("添加学伴 plusLearningPartner Constant.phone==" + Constant.phone+",jsrphone=="+jsqPhone);
            return;
        }
        crowdModel.plusLearningpartner(Constant.phone, jsqPhone, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int type) {
                ToastUtil.showCenter(context,"请求已发送");
                // The toast shows on every success, but the partner dialog closes only when
                // submit_type is 0.
                if(submit_type == 0 && dialog != null){
                    dialog.dismiss();
                }
            }
            @Override
            public void onError(Basebean bean, int type) {
            }
            @Override
            public void onFail(int type) {
            }
        });
    }

    /**
     * 获取消息详情
     * @param messageId
     */
    private void getMessageDetails(String messageId){
        model.getMessageDetails(Constant.phone, messageId, new HttpListener<MainMessageDetailsBean>() {
            @Override
            public void onComplete(Basebean<MainMessageDetailsBean> bean, int type) {
                if(bean != null && bean.getData() != null && mviewReference != null && mviewReference.get() != null){
                    // Only an unread row lowers the count. Example: countNum 5 and a clicked row
                    // with newsread "0" give 4, which is sent to the view with the row position.
                    if("0".equals(clickNewsread)){
                        //未读数量减1
                        countNum = countNum-1;
                        mviewReference.get().updateMessageCountNum(countNum,clickPosotion);
                    }
                    showStudyPartnerDialog(bean.getData());
                }
            }
            @Override
            public void onError(Basebean<MainMessageDetailsBean> bean, int type) {

            }
            @Override
            public void onFail(int type) {

            }
        });
    }


    private StudyPartnerDialog dialog;

    /**
     * 显示学伴弹框
     * @param data
     */
    private void showStudyPartnerDialog(MainMessageDetailsBean data) {
        String newsstate = data.getNewsstate();
        String newstype = data.getNewstype();
        // State "10" with type "1" is treated as an expired request and gets the re-add dialog.
        // State "10" with any other type opens the partner dialog.
        if("10".equals(newsstate)&&"1".equals(newstype)){
            showMessageTimeOut(data);
            return;
        }

        // One partner dialog is created lazily and reused, and its bean and listener are replaced
        // on each show.
        if(dialog ==null){
            dialog = new StudyPartnerDialog(context);
        }
        dialog.setUserDetailBean(data);
        dialog.setClickListener(callback);
        dialog.show();
    }

    /**
     * 长期自习异常退出
     */
    public void studyAbnormalOut(long stId,String stGroupId){
        // The user id is sent as its decimal string.
        model.studyAbnormalOut(stId+"", stGroupId, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int type) {
            }

            @Override
            public void onError(Basebean bean, int type) {

            }

            @Override
            public void onFail(int type) {

            }
        });
    }

    private   StudyPartnerDialog.StudyPartnerDialogCallback callback = new StudyPartnerDialog.StudyPartnerDialogCallback() {
        @Override
        public void OnCallback(View view, MainMessageDetailsBean d) {
            onPostClick(view,d);
        }
    };

    private void onPostClick(View view,MainMessageDetailsBean d){
        // Only the cancel and save buttons act; other view ids are ignored.
        switch (view.getId()){
            case R.id.tv_cancel:
                // Refusing sends state "0". Because -1 is neither 4 nor 10, the response does not
                // join a room.
                submit_type = -1;
                refuseAnInvitation("0");
                break;
            case R.id.btn_save:
                switchSubmitData(d);
                break;
        }
    }

    private void switchSubmitData(MainMessageDetailsBean d) {
        String newsstate = d.getNewsstate();
        // newsstate must not be null, because switching on a null String throws
        // NullPointerException. States not listed send nothing and leave the dialog open.
        switch (newsstate){
            case "10": //长期自习
                // States 10 and 4 both go through accept. The submit_type of 10 or 4 later makes
                // the response join the returned room.
                submit_type = 10;
                accept();
                break;
            case "0": //学伴申请
                submit_type = 0;
                plusLearningPartner(d.getPhone());
                break;
            case "1": ///学伴申请禅修
                submit_type = 1;
                throughValidation();
                break;
            case "2": //禅修邀请
                submit_type = 2;
                saveLearn();
                break;
            case "4":
                submit_type = 4;
                accept();
                break;
            case "3":
            case "5":
            case "6":
                // States 3, 5 and 6 only close the dialog.
                dialog.dismiss();
                break;
        }
    }

    private void accept(){
        // When HaveActivity reports a LiveActivity or CrowdActivity, the user must first confirm a
        // dialog that warns that accepting exits the current live room. Otherwise the request goes
        // out at once.
        if(ActivityManagerModel.HaveActivity(LiveActivity.class) || ActivityManagerModel.HaveActivity(CrowdActivity.class)){
            // This local dialog hides the dialog field, so the partner dialog is closed only by
            // the request's response.
            BaseDialog dialog = new BaseDialog(context, null, "确定","取消","接受邀请将退出当前直播室",true);
            dialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    refuseAnInvitation("1");
                }
            });
            dialog.show();
        }else{
            refuseAnInvitation("1");
        }
    }

    /**
     * 接收邀请
     * @param state 0拒绝 1接受
     */
    private void refuseAnInvitation(String state){
        model.refuseAnInvitation(Constant.phone, messageId, state, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int type) {
                // The partner dialog closes on any successful answer, whether accept or refuse.
                if(dialog != null)dialog.dismiss();
                if(submit_type==4 || submit_type==10){
                    // For accepts the response data is a DeputyBean, and its fields are copied
                    // into a new CreatRoomBean, with getStID stored as creat3tId. The bean is kept
                    // in creatRoomBean before the view check, so getCreatBean returns it even when
                    // the view is gone.
                    DeputyBean deputyBean = (DeputyBean) bean.getData();
                    creatRoomBean = new CreatRoomBean();
                    creatRoomBean.setKzbsc(deputyBean.getKzbsc());
                    creatRoomBean.setCrea(deputyBean.getCrea());
                    creatRoomBean.setId(deputyBean.getId());
                    creatRoomBean.setImGroup(deputyBean.getImGroup());
                    creatRoomBean.setStGroupId(deputyBean.getStGroupId());
                    creatRoomBean.setDqcrea(deputyBean.getDqcrea());
                    creatRoomBean.setCreat3tId(deputyBean.getStID());
                    creatRoomBean.setPhone(deputyBean.getPhone());

                    creatRoomBean.setStudygroup_theme(deputyBean.getStudygroup_theme());
                    if(mviewReference == null || mviewReference.get() == null){
                        return;
                    }
                    mviewReference.get().joinRoom(creatRoomBean);
                }
            }

            @Override
            public void onError(Basebean bean, int type) {
                if(dialog != null)dialog.dismiss();
                DeputyBean deputyBean = (DeputyBean) bean.getData();
                // An error without data, or with the view gone, only closes the dialog. State "0"
                // goes to noSeat and "1" to noMoney. Other states show nothing.
                if(deputyBean == null || mviewReference == null || mviewReference.get() == null){
                    return;
                }
                String state = deputyBean.getState();
                switch (state){
                    case "0":
                        mviewReference.get().noSeat();
                        break;
                    case "1":
                        mviewReference.get().noMoney();
                        break;
                }
            }

            @Override
            public void onFail(int type) {

            }
        });
    }

    /**
     * 邀请禅修
     */
    private void saveLearn(){
        model.saveLearn(Constant.phone, messageId, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int type) {
                ToastUtil.showCenter(context,"请求已发送");
                // The partner dialog closes only while submit_type is still 2, the code set before
                // this request.
                if(submit_type == 2&&dialog != null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Basebean bean, int type) {

            }

            @Override
            public void onFail(int type) {

            }
        });
    }

    /**
     * 学伴考核通过
     */
    private void throughValidation(){
        model.throughValidation(Constant.phone, messageId, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int type) {
                ToastUtil.showCenter(context,"请求已发送");
                // The partner dialog closes only while submit_type is still 1, the code set before
                // this request.
                if(submit_type == 1&&dialog != null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Basebean bean, int type) {

            }

            @Override
            public void onFail(int type) {

            }
        });
    }

    /**
     * Returns the room from the last accepted invitation, or null if none has been accepted yet.
     */
    public CreatRoomBean getCreatBean() {
        return creatRoomBean;
    }
}

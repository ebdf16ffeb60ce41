package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :主页  消息页  model
 */
public class MainMessageModel extends BaseModel {

    /**
     * 消息列表
     * @param pageSize 每页条数
     * @param pageNum 页码
     * @param listener
     */
    public void getMessageList(String phone ,int pageSize, int pageNum, HttpListener listener) {
        // pageSize and pageNum are sent unchanged; no range is checked here.
        HttpManager.getInstance().SimPleRequest(getService().getMessageList(phone ,pageSize, pageNum), listener, 1);
    }


    /**
     * 消息详情
     * @param id 日志id
     */
    public void getMessageDetails(String phone,String id,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getMessageDetails(phone,id), listener, 2);
    }

    /**
     * 开始学习
     * @param id 日志id
     */
    public void saveLearn(String phone,String id, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().saveLearn(phone,id), listener, 3);
    }

    /**
     * 通过验证
     * @param id 日志id
     */
    public void throughValidation(String phone,String id, HttpListener listener) {
        // saveLearn, this call and refuseAnInvitation all pass number 3, so a listener cannot tell
        // their responses apart by that number.
        HttpManager.getInstance().SimPleRequest(getService().throughValidation(phone,id), listener, 3);
    }

    /**
     * 拒绝邀请
     */
    public void refuseAnInvitation(String phone,String id,String refuseinfo, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().refuseAnInvitation(phone,id,refuseinfo), listener, 3);
    }

    /**
     * 异常退出
     */
    public void studyAbnormalOut(String stId,String stGroupId, HttpListener listener) {
        // Abnormal exit alone uses number 4.
        HttpManager.getInstance().SimPleRequest(getService().studyAbnormalOut(stId,stGroupId), listener, 4);
    }


}

/*
 * Requests for the live study room screen: member and audience lists, user lookups, leaving,
 * partner requests, mute control, abnormal exit, an image check upload, balance refresh and
 * logout. Each call goes through HttpManager.SimPleRequest with an integer tag; userDetails and
 * userIMDetails both use 2, and studyOut and studyOut2 send the same service call under tags 4 and
 * 11. The calls tagged 4, 7 and 11 pass false as a fourth argument.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LiveModel extends BaseModel {


    //学霸风向标(群成员)
    public void groupMember(String phone, String groupId, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().groupMember(phone, groupId), listener, 0);
    }

    //学霸风向标(群成员)
    public void groupAudience(String phone, String groupId, String pageSize, String pageNum, HttpListener listener) {
        // Paging values are strings, passed through with no checks.
        HttpManager.getInstance().SimPleRequest(getService().groupAudience(phone, groupId, pageSize, pageNum), listener, 1);
    }

    //用户详情
    public void userDetails(String phone, String adminphone, String groupId, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().userDetails(phone, adminphone, groupId), listener, 2);
    }

    //离开自习室
    public void studyOut(String phone, String exitRoleCode, String groupId, HttpListener listener) {
        // Same service call as studyOut2; only the tag differs, 4 here.
        HttpManager.getInstance().SimPleRequest(getService().studyOut(phone, exitRoleCode, groupId), listener, 4,false);
    }
    //离开自习室
    public void studyOut2(String phone, String exitRoleCode, String groupId, HttpListener listener) {
        // Identical request to studyOut, told apart only by tag 11.
        HttpManager.getInstance().SimPleRequest(getService().studyOut(phone, exitRoleCode, groupId), listener, 11, false);
    }

    //我要学习伙伴
    public void plusLearningpartner(String loginphone, String phone, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().plusLearningpartner(loginphone, phone), listener, 5);
    }

    //(不)禁言操作
    public void forbidSendMsg(String groupId, int shutUpTime, HttpListener listener) {
        // shutUpTime goes to the service unchanged; no range check happens here.
        HttpManager.getInstance().SimPleRequest(getService().forbidSendMsg(groupId, shutUpTime), listener, 6);
    }

    //离开自习室(判断是否离座异常)
    public void studyAbnormalOut(String stId, String stGroupId, HttpListener listener) {
        // Tag 7 here, while CrowdModel uses 9 and FirstModel 4 for the same service call.
        HttpManager.getInstance().SimPleRequest(getService().studyAbnormalOut(stId, stGroupId), listener, 7,false);
    }



    /**
     * All four parts are built at once. imagePath must name an existing file by the time the
     * request body is written.
     */
    public void imageCheck(String phone, String stGroupId, String stId, String imagePath, HttpListener listener) {
        // The three text fields are sent as multipart/form-data bodies in the same request as the
        // image part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), phone);
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), stGroupId);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), stId);
        RequestBody requestFile =RequestBody.create(MediaType.parse("image/png"),new File(imagePath));
        // The part uses field name "file" and a name from this class's getPhotoFileName, which
        // changes only once per second.
        MultipartBody.Part body =MultipartBody.Part.createFormData("file",getPhotoFileName(),requestFile);
        HttpManager.getInstance().SimPleRequest(getService().imageCheck(requestBody,requestBody1,requestBody2,body), listener, 8);
    }



    /**
     * Static, unlike CrowdModel's instance version, and the pattern stops at seconds: IMG_, eight
     * date digits, an underscore, six 24-hour time digits, then .jpg.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());

        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");

        return dateFormat.format(date) + ".jpg";
    }

    //刷新个人阅币
    public void refreshAccountbalance(String loginPhone, HttpListener listener) {
        // Balance refresh uses tag 9 in this model, the tag CrowdModel gives abnormal exit.
        HttpManager.getInstance().SimPleRequest(getService().refreshAccountbalance(loginPhone), listener, 9);
    }

    //退出登录
    public void logout(String userId, String type, HttpListener listener) {
        // userId and type are forwarded as given, under tag 10.
        HttpManager.getInstance().SimPleRequest(getService().logout(userId, type), listener, 10);
    }

    /**
     * Looks a user up by IM username, sending tag 2 like userDetails.
     */
    public void userIMDetails(String loginPhoneId, String imUsername, String groupId,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getImUserDetails(loginPhoneId,imUsername, groupId), listener,2);

    }

}

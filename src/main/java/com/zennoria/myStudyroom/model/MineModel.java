/*
 * Sends the personal-center requests: fetching and updating profile fields, uploading a new
 * avatar, and changing the password or phone with a verification code. It also sends logout and
 * loads regions, about content and the app package. Every method builds a call from getService()
 * and passes it to the HttpManager singleton's SimPleRequest, with the caller's listener and a
 * number. Only the avatar upload does extra work, building a multipart body from a local file. The
 * class holds no state beyond public string constants.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @ Describe :主页  我的&个人中心
 */
public class MineModel extends BaseModel {

    /**
     * Public string codes for callers. No method in this class reads them, and each method takes
     * its codes as plain String arguments.
     */
    public static final String OUT_TYPE_NORMAL_0 ="0";
    public static final String OUT_TYPE_FORCE_10 ="10";

    public static final String UPDATE_NICK_01 ="01";
    public static final String UPDATE_SEX_02 ="02";
    public static final String UPDATE_ADDR_03 ="03";
    public static final String UPDATE_STUDY_STAGE_04 ="04";
    public static final String UPDATE_TARGET_05 ="05";
    public static final String UPDATE_PHOTO ="photo";

    public static final String ABOUT_TYPE_CONTACTUS ="contactus";
    public static final String ABOUT_TYPE_INVITECODE ="invitecode";
    public static final String ABOUT_TYPE_ABOUTUS ="aboutus";

    //个人中心详情
    public void getMyInfo(String phone,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getMyInfo(phone), listener, 1);
    }

    //修改个人信息
    public void updateMyInfo(String phone,String updatetype,String content,HttpListener listener){
        // updatetype and content are sent unchanged; this model does not check that updatetype is
        // one of the codes above.
        HttpManager.getInstance().SimPleRequest(getService().updateMyInfo(phone,updatetype,content), listener, 2);
    }

    //修换头像
    public void updatePicture(String phone, String fileUrl, String fileName, HttpListener listener){
        // The phone goes in as a text/plain part keyed "phone". The image follows as a separate
        // part named "file", carrying fileName as its upload name.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("phone", RequestBody.create(MediaType.parse("text/plain"),phone));

        File file = new File(fileUrl);
        // OkHttp reads the file when the body is written, not here. A missing or unreadable path
        // therefore shows up as a failed request rather than at this line. The bytes are labelled
        // image/jpeg whatever the file's real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName,requestBody);

        HttpManager.getInstance().SimPleRequest(getService().updatePicture(params,body), listener, 3);
    }

    //重置密码
    public void resetPassword(String phone,String newpassword,String verificationCode, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().resetPassword(phone,newpassword,verificationCode), listener, 1);
    }

    //忘记密码
    public void resetPhone(String oldphone,String newphone, String password,String verificationCode, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().resetPhone(oldphone,newphone,password,verificationCode), listener, 1);
    }

    //退出登录
    public void logout(String phone,String type, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().logout(phone,type), listener, 1);
    }

    //省市区
    public void getProvinces(HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getProvinces(), listener, 1);
    }

    //联系我们
    public void getAbout(String infokey,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getAbout(infokey), listener, 1);
    }

    //下载最新版本
    public void downloadApke(int versions,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().downloadApk(versions), listener, 1);
    }

}

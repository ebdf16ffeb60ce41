/*
 * Sends three phone-based requests for the login screen: login by SMS code with cid, requesting a
 * code, and checking whether the number is registered. Each builds a call from getService() and
 * hands it to HttpManager's SimPleRequest, with the caller's listener and its own number 1, 2 or
 * 3.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :登录页   model
 */
public class LoginModel extends BaseModel {

    //验证码登录
    public void shortLetterLogin(String phone, String vcode,String cid, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().shortLetterLogin(phone, vcode,cid), listener, 1);
    }

    //获取验证码
    public void getverificationcode(String phone, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().getverificationcode(phone), listener, 2);
    }

    //验证手机号是否已注册
    public void checkPhone(String phone, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().checkPhone(phone), listener, 3);
    }
}

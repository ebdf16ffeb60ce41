/*
 * Sends the registration requests: registering with phone, code and password, requesting a code,
 * and checking whether the phone is registered. Each hands its call, the listener and number 1, 2
 * or 3 to HttpManager's SimPleRequest.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :注册    model
 */
public class RegisteredModel extends BaseModel {

    //注册
    public void registered(String phone, String vcode, String psd, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().getregister(phone, vcode, psd), listener, 1);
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

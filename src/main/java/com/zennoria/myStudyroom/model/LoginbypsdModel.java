/*
 * Sends a phone-and-password login with cid by building the call from getService() and passing it,
 * with the listener and number 1, to HttpManager's SimPleRequest.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :登录页   model
 */
public class LoginbypsdModel extends BaseModel {

    //密码登录
    public void phoneLogin(String phone, String psd, String cid, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().phoneLogin(phone, psd, cid), listener, 1);
    }

}

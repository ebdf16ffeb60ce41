/*
 * Fetches the wallet for a token by passing getService().getWallet(token), the listener and number
 * 1 to the HttpManager singleton's SimPleRequest.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :主页  我的&个人中心  钱包   model
 */
public class WalletModel extends BaseModel {
    //获取钱包
    public void getWallet(String token, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().getWallet(token), listener, 1);
    }
}

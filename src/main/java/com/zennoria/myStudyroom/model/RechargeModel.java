/*
 * Sends wallet top-up requests keyed by a token: loading the offered amounts, saving a recharge
 * record, and starting a WeChat payment. Each passes its call, the listener and number 1 to
 * HttpManager's SimPleRequest, so all three share the same number. money and rechargewallet go
 * through as strings without checks.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :主页  我的&个人中心  钱包  充值   model
 */
public class RechargeModel extends BaseModel {
    //充值金额
    public void rechargeList(String token,HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().rechargeList(token), listener, 1);
    }

    //保存充值记录
    public void paymentSave(String token,String money,String rechargewallet, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().paymentSave(token,money,rechargewallet), listener, 1);
    }

    //微信支付
    public void paymentWxPay(String token,String money,String rechargewallet, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().paymentWxPay(token,money,rechargewallet), listener, 1);
    }
}

package com.zennoria.myStudyroom.bean;

/**
 * WeChat Pay order the server prepared for a recharge; WXPay reads the prepay id.
 */
public class WxPayBean {

    private String prepayid;

    public String getPrepayid() {
        return prepayid;
    }
}

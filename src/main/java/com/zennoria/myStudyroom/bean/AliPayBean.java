package com.zennoria.myStudyroom.bean;

/**
 * Order string the server signs for an Alipay recharge; handed whole to the Alipay wrapper.
 */
public class AliPayBean {

    private String alipay;

    public String getAlipay() {
        return alipay;
    }
}

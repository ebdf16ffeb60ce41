package com.zennoria.myStudyroom.iview;

/**
 * Phone change view: SMS countdown, submit-button toggle, and closing the screen.
 */
public interface ModifyPhoneIview {

    void sendSMS(int seconds);  //获取验证码

    void setViewSubmit(boolean flag); //设置提交按钮是否可用

    void finishView(); //提示返回
}

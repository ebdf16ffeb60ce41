package com.zennoria.myStudyroom.iview;

/**
 * Password change view: SMS countdown, submit-button toggle, and closing the screen.
 */
public interface ModifyPasswordIview {

    void sendSMS(int seconds);

    void setSubmit(boolean flag);   //设置提交按钮是否可用;

    void finishView(); //返回提示
}

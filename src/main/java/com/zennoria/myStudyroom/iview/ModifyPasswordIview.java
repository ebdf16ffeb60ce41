package com.zennoria.myStudyroom.iview;

/**
 * Password change view: SMS result, submit-button toggle, and closing the screen.
 */
public interface ModifyPasswordIview {

    void sendSMS(int resultID);

    void setSubmit(boolean flag);   //设置提交按钮是否可用;

    void finishView(); //返回提示
}

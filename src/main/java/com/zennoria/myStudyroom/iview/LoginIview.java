package com.zennoria.myStudyroom.iview;

public interface LoginIview {

    /**
     * sendSMS takes an int result id rather than a boolean.
     */
    void sendSMS(int resultID); //发送

    void login();         //登录

    void Toast(String message);
}

package com.zennoria.myStudyroom.iview;

public interface LoginIview {

    /**
     * sendSMS gets the seconds left on the resend countdown.
     */
    void sendSMS(int seconds); //发送

    void login();         //登录

    void Toast(String message);
}

package com.zennoria.myStudyroom.iview;

/**
 * Sign-up flow: SMS countdown, registration result, and text messages to the user.
 */
public interface RegisteredIview {

    void sendSMS(int seconds); //发送

    void registered();      //注册

    void Toast(String message);   //提示用户;

}

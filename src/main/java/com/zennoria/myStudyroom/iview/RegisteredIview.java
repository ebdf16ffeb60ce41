package com.zennoria.myStudyroom.iview;

/**
 * Sign-up flow: SMS send, registration result, and text messages to the user.
 */
public interface RegisteredIview {

    void sendSMS(int type); //发送

    void registered();      //注册

    void Toast(String str);   //提示用户;

}

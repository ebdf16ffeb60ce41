/*
 * Password login view callbacks: signal a completed login or show a text message.
 */
package com.zennoria.myStudyroom.iview;

public interface LoginbypsdIview {


    void login(); //登录

    void Toast(String message);
}

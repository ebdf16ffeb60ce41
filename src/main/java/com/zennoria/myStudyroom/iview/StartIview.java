/*
 * Start screen contract holding a single navigation callback.
 */
package com.zennoria.myStudyroom.iview;

public interface StartIview {

    void jump();        //跳转MainActivity
}

/*
 * Single-callback view contract whose only method ends the screen.
 */
package com.zennoria.myStudyroom.iview;

public interface NickIview {

    /**
     * 结束页面跳转
     */
    void viewFinish();
}

/*
 * Two callbacks a host implements; only the avatar tap carries an id.
 */
package com.zennoria.myStudyroom.iview;

public interface IReportCallBack {
    /**
     * 举报则执行该callback
     */
    void onReportCallback();

    /**
     * 点击头像则执行该callback
     */
    void onUserIconClick(String studyingUid);
}

/*
 * Settings view callbacks: show cache size and contact text, pass a downloadBean update, and
 * close.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.downloadBean;

public interface SettingIview {

    void setCacheSize(String cacheSize);

    void setContactus(String content);

    void update(downloadBean own);

    void viewFinish();

}

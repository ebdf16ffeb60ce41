/*
 * Offline study list view callbacks: show a dialog, fill a paged list, report load errors, and
 * handle location results plus address text updates.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.OfflineStudyBean;

import java.util.List;

public interface OfflineStudyIview {

    void showDialog();

    void setRecyclerViewData(List<OfflineStudyBean> list, int page);

    void onError();

    //定位模块
    void onAddressError();

    void onAddressOk();

    void setAddressViewString(String address);

    void updateAddressText(String address);
}

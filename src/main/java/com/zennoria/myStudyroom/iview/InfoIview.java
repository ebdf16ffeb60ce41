package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;

/**
 * Profile screen updates; the address arrives as its display name and the sex as its id.
 */
public interface InfoIview {

    void setViewData(InfoBean bean);

    void updateAddress(String addressName);

    void updateSex(String sexId);

    void updatePhoto(UpdatePictureBean bean);
}

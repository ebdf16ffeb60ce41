package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;

/**
 * Profile screen updates; address and sex arrive as display strings.
 */
public interface InfoIview {

    void setViewData(InfoBean bean);

    void updateAddress(String s);

    void updateSex(String s);

    void updatePhoto(UpdatePictureBean bean);
}

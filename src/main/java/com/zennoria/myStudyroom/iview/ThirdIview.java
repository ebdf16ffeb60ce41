/*
 * View callback that receives the user's InfoBean to display.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.InfoBean;

public interface ThirdIview {

    void setUserInfo(InfoBean data);

}

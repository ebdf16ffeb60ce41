/*
 * Learning archive view callback that receives one ArchivesBean to display.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.ArchivesBean;

public interface LearnArchivesIview {

    void setViewData(ArchivesBean bean);
}

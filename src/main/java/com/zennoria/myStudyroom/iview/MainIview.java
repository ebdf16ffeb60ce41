/*
 * Main screen callback that receives a downloadBean update.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.downloadBean;

public interface MainIview {

    void update(downloadBean bean);
}

/*
 * Offline room detail view callback that receives one OfflineRoomDeatilBean to display.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;

public interface DetailIview {

    void setData(OfflineRoomDeatilBean offlineRoomDeatil);

}

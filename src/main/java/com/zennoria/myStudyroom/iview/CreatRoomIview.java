/*
 * Room-creation view callbacks: receive the CreatRoomBean result or a noMoney signal.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.CreatRoomBean;

public interface CreatRoomIview {

    void CreatRoom(CreatRoomBean bean);

    void noMoney();

}

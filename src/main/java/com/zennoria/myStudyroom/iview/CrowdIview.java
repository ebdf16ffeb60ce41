/*
 * Group room view callbacks: refresh members with or without an online count, exit, join via a
 * CreatRoomBean, show user details, and signal noMoney or noSeat.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

public interface CrowdIview {

    void update(List<GroupMemberBean.GlyBean> list, int onLineNum);

    void updateMember(List<GroupMemberBean.GlyBean> list);

    void exit();

    void joinRoom(CreatRoomBean bean);

    void noMoney();

    void noSeat();

    void showUserDatail(UserDetailBean bean);


}

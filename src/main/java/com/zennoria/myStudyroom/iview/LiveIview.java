/*
 * Live study room view callbacks: refresh members with or without an online count, push a long
 * time value, exit, show user details, and display a warning text.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

public interface LiveIview {

    void update(List<GroupMemberBean.GlyBean> list, int onLineNum);

    void updateMember(List<GroupMemberBean.GlyBean> list);

    void updateTime(long time);

    void exit();

    void showUserDatail(UserDetailBean bean);

    void showWarning(String message);
}

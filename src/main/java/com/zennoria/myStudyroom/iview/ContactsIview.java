/*
 * View callbacks for the contacts screen: fill the contact and self-study lists, remove a row by
 * position, hand over join or user-detail results, and report errors.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.SelfStudyBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

public interface ContactsIview {

    void setRecyclerViewData(List<ContactsBean> msgList);

    void setSelfStudyViewData(List<SelfStudyBean> data);

    void delRecyclerViewPosition(int position);

    void join(QuickBean bean);

    void showUserDatail(UserDetailBean bean);

    void onError();
}

package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.ContactsBean;

import java.util.List;

public interface SelectContactsIview {
    void setRecyclerViewData(List<ContactsBean> list);

    void notifyRecyclerPosition(int position);

    /**
     * Search results come with the keyword that produced them.
     */
    void updateSearchRecyclerView(List<ContactsBean> list, String keyword);
}

/*
 * Holds two independent lists: findForJdbc2 of ContactsBean and list of SelfStudyBean. Either one
 * stays null until its setter runs, so callers should check both before iterating.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class ContactsListBean {

    private List<ContactsBean> findForJdbc2;
    private List<SelfStudyBean> list;
    public List<ContactsBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<ContactsBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    public List<SelfStudyBean> getList() {
        return list;
    }

    public void setList(List<SelfStudyBean> list) {
        this.list = list;
    }
}

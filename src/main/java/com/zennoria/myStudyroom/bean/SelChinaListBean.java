/*
 * Wraps a list of SelChinaBean entries under findForJdbc, which stays null until the setter stores
 * one.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class SelChinaListBean {
    List<SelChinaBean> findForJdbc;

    public List<SelChinaBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<SelChinaBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

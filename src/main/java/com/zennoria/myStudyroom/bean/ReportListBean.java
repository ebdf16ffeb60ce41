/*
 * Wraps a list of ReportBean entries under findForJdbc, and that list is null until it is set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class ReportListBean {
   List<ReportBean> findForJdbc;

    public List<ReportBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<ReportBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

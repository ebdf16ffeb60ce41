/*
 * Holds a list of OfflineStudyBean records under the findForJdbc property, which stays null until
 * the setter stores one.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class OfflineStudyListBean {
    private List<OfflineStudyBean> findForJdbc;
    public List<OfflineStudyBean> getFindForJdbc() {
        return findForJdbc;
    }
    public void setFindForJdbc(List<OfflineStudyBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

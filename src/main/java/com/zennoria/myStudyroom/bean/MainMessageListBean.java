/*
 * Wraps a list of MainMessageBean entries named findForJdbc together with a num string. The two
 * are independent and are set separately. The list is null until set, and num is not derived from
 * the list's size.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class MainMessageListBean {
    private List<MainMessageBean> findForJdbc;

    public List<MainMessageBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<MainMessageBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * A String that is null when absent.
     */
    private String num;
}

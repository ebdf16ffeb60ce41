/*
 * Wraps a list of AddressBean entries named findForJdbc, which stays null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class AddressListBean {

    private List<AddressBean> findForJdbc;

    public List<AddressBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<AddressBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

}

/*
 * Groups three lists that arrive together: account rows as the nested FindForJdbcBean type,
 * RechargeItemBean entries in findForJdbc1, and PayDiscountBean entries in findForJdbc2. It also
 * carries a double named zongje. Each list stays null until its setter runs, so a caller that
 * reads a list first must handle null.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class RechargeBean {
    private List<RechargeBean.FindForJdbcBean> findForJdbc;
    private List<RechargeItemBean> findForJdbc1;
    private List<PayDiscountBean> findForJdbc2;
    /**
     * This is a primitive double, so it reads 0.0 when never set.
     */
    private double zongje;

    public List<FindForJdbcBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<FindForJdbcBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

    public List<PayDiscountBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<PayDiscountBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    public List<RechargeItemBean> getFindForJdbc1() {
        return findForJdbc1;
    }

    public void setFindForJdbc1(List<RechargeItemBean> findForJdbc1) {
        this.findForJdbc1 = findForJdbc1;
    }

    public double getZongje() {
        return zongje;
    }

    public void setZongje(double zongje) {
        this.zongje = zongje;
    }

    /**
     * Declared static so it can be created without an outer RechargeBean instance. It pairs a
     * phone with a double accountbalance.
     */
    public static class FindForJdbcBean {
        private String phone;
        private double accountbalance;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getAccountbalance() {
            return accountbalance;
        }

        public void setAccountbalance(double accountbalance) {
            this.accountbalance = accountbalance;
        }
    }
}

/*
 * Holds four string values, crea, kzbsc, accountbalance and dqcrea, each with a plain getter and
 * setter. None of them is parsed or checked. accountbalance is a String here, unlike the double of
 * the same name in WalletBean, so any arithmetic on it needs a conversion first.
 */
package com.zennoria.myStudyroom.bean;

public class SelectAddBean {

    private String crea;
    private String kzbsc;
    private String accountbalance;
    private String dqcrea;

    public String getDqcrea() {
        return dqcrea;
    }

    public void setDqcrea(String dqcrea) {
        this.dqcrea = dqcrea;
    }

    public String getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

    public String getCrea() {
        return crea;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    public String getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(String kzbsc) {
        this.kzbsc = kzbsc;
    }
}

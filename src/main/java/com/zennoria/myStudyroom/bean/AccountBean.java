/*
 * Holds a single nullable Long, kzbsc, behind a plain getter and setter.
 */
package com.zennoria.myStudyroom.bean;

public class AccountBean {
    Long kzbsc;

    public Long getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(Long kzbsc) {
        this.kzbsc = kzbsc;
    }
}

/*
 * Holds a single double account balance, which reads 0.0 until the setter stores a value.
 */
package com.zennoria.myStudyroom.bean;

public class WalletBean {

    private double accountbalance;

    public double getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(double accountbalance) {
        this.accountbalance = accountbalance;
    }
}

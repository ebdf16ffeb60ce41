/*
 * Describes a bill in detail. It has the same six fields as BillBean plus an int payment_method,
 * but it is a separate class with no conversion to or from BillBean. All values pass through
 * setters unchanged.
 */
package com.zennoria.myStudyroom.bean;

public class BillDetailsBean {

    private String bill_num;
    private String bill_content;
    private double bill_sumofmoney;
    private double balance;
    private int bill_state;
    private String createtdate;
    /**
     * Starts at -1 instead of Java's default 0, so an instance whose setter was never called
     * reports -1. Any real code stored here should therefore differ from -1 to stay
     * distinguishable.
     */
    private int payment_method = -1;

    public int getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }

    public String getBill_num() {
        return bill_num;
    }

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }

    public String getBill_content() {
        return bill_content;
    }

    public void setBill_content(String bill_content) {
        this.bill_content = bill_content;
    }

    public double getBill_sumofmoney() {
        return bill_sumofmoney;
    }

    public void setBill_sumofmoney(double bill_sumofmoney) {
        this.bill_sumofmoney = bill_sumofmoney;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getBill_state() {
        return bill_state;
    }

    public void setBill_state(int bill_state) {
        this.bill_state = bill_state;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }
}

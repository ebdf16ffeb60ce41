/*
 * Describes one bill as plain fields: number, content text, amount and balance as doubles, an int
 * state, and a creation date kept as a string. Values pass through the setters unchanged, with no
 * rounding or checks.
 */
package com.zennoria.myStudyroom.bean;

public class BillBean {

    private String bill_num;
    private String bill_content;
    /**
     * Amounts are binary doubles, so arithmetic on them can carry rounding error. For example, 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    private double bill_sumofmoney;
    private double balance;
    private int bill_state;
    private String createtdate;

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

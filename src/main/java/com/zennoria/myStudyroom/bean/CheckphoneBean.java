/*
 * Holds one int, yesnoExistence, which reads 0 until its setter runs.
 */
package com.zennoria.myStudyroom.bean;

public class CheckphoneBean {
    int yesnoExistence;

    public int getYesnoExistence() {
        return yesnoExistence;
    }

    public void setYesnoExistence(int yesnoExistence) {
        this.yesnoExistence = yesnoExistence;
    }
}

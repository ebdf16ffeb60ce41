/*
 * Event carrying a success flag plus optional error text; the one-argument constructor leaves
 * errorStr null.
 */
package com.zennoria.myStudyroom.eventbean;

public class PaySuccess {

    public boolean isSuccess;
    public String errorStr;
    public PaySuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public PaySuccess(boolean isSuccess, String errorStr) {
        this.isSuccess = isSuccess;
        this.errorStr = errorStr;
    }
}

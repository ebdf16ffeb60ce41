/*
 * Holds two ints with non-zero defaults: violationoperation starts at -1 and effectivetime at 10.
 * An instance created without setter calls keeps those values instead of 0.
 */
package com.zennoria.myStudyroom.bean;

public class CheckBean {
    int violationoperation = -1;
    int effectivetime = 10;

    public int getEffectivetime() {
        return effectivetime;
    }

    public void setEffectivetime(int effectivetime) {
        this.effectivetime = effectivetime;
    }

    public int getViolationoperation() {
        return violationoperation;
    }

    public void setViolationoperation(int violationoperation) {
        this.violationoperation = violationoperation;
    }
}

/*
 * Event carrying a single public sex string set by its constructor.
 */
package com.zennoria.myStudyroom.eventbean;

public class UpdateSex {

    public UpdateSex(String sex) {
        this.sex = sex;
    }

    public String sex;
}

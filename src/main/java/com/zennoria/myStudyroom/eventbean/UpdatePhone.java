/*
 * Event wrapping one phone string, held in a private field.
 */
package com.zennoria.myStudyroom.eventbean;

public class UpdatePhone {

    public UpdatePhone(String phone) {
        this.phone = phone;
    }

    private String phone;
}

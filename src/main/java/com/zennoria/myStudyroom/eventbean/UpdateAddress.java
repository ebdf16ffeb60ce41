/*
 * Event carrying a single public address string set by its constructor.
 */
package com.zennoria.myStudyroom.eventbean;

public class UpdateAddress {

    public UpdateAddress(String address) {
        this.address = address;
    }

    public String address;
}

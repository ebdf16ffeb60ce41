/*
 * Event holding one int type code, set in the constructor and changeable through the public field
 * or setter.
 */
package com.zennoria.myStudyroom.eventbean;

public class ReceiveBean {

    public ReceiveBean(int receiveType) {
        ReceiveType = receiveType;
    }

    public int ReceiveType;

    public int getReceiveType() {
        return ReceiveType;
    }

    public void setReceiveType(int receiveType) {
        ReceiveType = receiveType;
    }
}

package com.zennoria.myStudyroom.base;

/**
 * The server's JSON envelope: status "200" means OK, msg is the server's message.
 */
public class Basebean<T> {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

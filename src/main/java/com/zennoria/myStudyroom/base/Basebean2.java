package com.zennoria.myStudyroom.base;

/**
 * Second envelope form: code "1" means OK.
 */
public class Basebean2<T> {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

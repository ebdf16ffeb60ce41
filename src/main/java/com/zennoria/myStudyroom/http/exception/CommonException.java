package com.zennoria.myStudyroom.http.exception;

/**
 * A failure mapped by FactoryException to one of CodeException's codes and a readable message.
 */
public class CommonException extends Exception {

    private int code;
    private String message;

    public CommonException(Throwable cause) {
        super(cause);
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package com.zennoria.myStudyroom.http.exception;

/**
 * A request the server answered with an error.
 */
public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}

/*
 * Turns any Throwable into a CommonException carrying a code and a message from CodeException.
 * Types are tested in a fixed order and the first match wins: HttpException, then connection
 * failure or timeout, then unknown host, then a Gson parse error, and anything else becomes an
 * unknown error.
 */
package com.zennoria.myStudyroom.http.exception;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 统一解析错误的方法类
 * 此文件表示解析错误，域名无法解析等
 */

public class FactoryException {
   public static  CommonException analyseException(Throwable throwable) {
       CommonException exception =new CommonException(throwable);

       if (throwable instanceof HttpException) {
           exception.setCode(CodeException.HTTP_ERROR);
           exception.setMessage(CodeException.HTTP_ERROR_MESSAGE);
       } else if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
           // Connection failures share HTTP_ERROR with HttpException, so only the message tells
           // the two apart.
           exception.setCode(CodeException.HTTP_ERROR);
           exception.setMessage(CodeException.CONNETTION_ERROR_MESSAGE);
       } else if (throwable instanceof UnknownHostException) {
           exception.setCode(CodeException.UNKNOWHOST_ERROR);
           exception.setMessage(CodeException.UNKNOWHOST_ERROR_MESSAGE);
       } else if (throwable instanceof JsonIOException || throwable instanceof JsonSyntaxException) {
           exception.setCode(CodeException.PARSE_ERROR);
           exception.setMessage(CodeException.PARSE_ERROR_MESSAGE);
       } else {

           if(throwable instanceof  HttpException) {
               HttpException httpException = (HttpException) throwable;
               exception.setCode(CodeException.CUSTOM_ERROR);
               exception.setMessage(httpException.getMessage());
           }else {
               // Any other type, such as an IllegalStateException, ends up here as UNKONW_ERROR
               // with the generic message.
               exception.setCode(CodeException.UNKONW_ERROR);
               exception.setMessage(CodeException.UNKONW_ERROR_MESSAGE);
           }
       }
       return exception;
    }
}

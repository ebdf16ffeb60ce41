/*
 * Shared error codes and user-facing messages that FactoryException assigns to CommonException.
 * The small numbers 1 to 6 label kinds of failure, and ERROR_403 holds the value 403 itself.
 */
package com.zennoria.myStudyroom.http.exception;

/**
 * 错误的code码
 */

public class CodeException {

    /**未知错误*/
    public final static int UNKONW_ERROR=5;
    public final static String UNKONW_ERROR_MESSAGE="未知错误";


    /**解析错误*/
    public  final static int PARSE_ERROR=3;
    public  final static String PARSE_ERROR_MESSAGE="数据解析错误";


    /**网络错误*/
    public static final  int NETWORD_ERROR=1;
    public static final  String NETWORD_ERROR_MESSAGE="网络异常";

    /**协议错误*/
    public  final static   int  HTTP_ERROR=2;
    public  final static  String  HTTP_ERROR_MESSAGE="Http错误";

    public static  final   int ERROR_403=403;

    /**服务器返回错误*/
    public static  final  int CUSTOM_ERROR=6;


    /**
     * This message has no code of its own. FactoryException pairs it with HTTP_ERROR for
     * connection failures and timeouts.
     */
    public  static  final   String CONNETTION_ERROR_MESSAGE="网络连接失败";

    public static final  int UNKNOWHOST_ERROR=4;
    public static final  String UNKNOWHOST_ERROR_MESSAGE="域名无法解析";
}

package com.zennoria.myStudyroom.bean;

/**
 * Data of a sent verification code; the app reads only the envelope's status.
 */
public class CodeBean {
}

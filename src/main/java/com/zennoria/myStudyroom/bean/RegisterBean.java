/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.zennoria.myStudyroom.bean;

public class RegisterBean {
}

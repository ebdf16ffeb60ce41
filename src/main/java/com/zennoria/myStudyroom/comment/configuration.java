/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.zennoria.myStudyroom.comment;

public class configuration {
}

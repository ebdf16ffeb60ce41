/*
 * Callback that receives a list position and its new checked state.
 */
package com.zennoria.myStudyroom.callback;

public interface CheckListener {
    void check(int position,boolean checkstatus);
}

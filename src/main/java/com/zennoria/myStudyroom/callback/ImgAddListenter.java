/*
 * Callback with one method that receives a position in a list.
 */
package com.zennoria.myStudyroom.callback;

public interface ImgAddListenter {
    void add(int position);
}

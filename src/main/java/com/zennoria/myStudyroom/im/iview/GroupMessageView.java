/*
 * Empty marker interface for group message views; it declares no methods.
 */
package com.zennoria.myStudyroom.im.iview;

public interface GroupMessageView {
}

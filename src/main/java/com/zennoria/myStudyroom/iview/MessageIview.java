/*
 * Empty view interface that declares no callbacks at all.
 */
package com.zennoria.myStudyroom.iview;

public interface MessageIview {

}

/*
 * Empty view interface with no callbacks declared.
 */
package com.zennoria.myStudyroom.iview;

public interface SecondIview {

}

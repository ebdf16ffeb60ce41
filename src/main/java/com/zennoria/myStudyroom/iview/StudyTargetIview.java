/*
 * Study target view contract whose only callback closes the screen.
 */
package com.zennoria.myStudyroom.iview;

public interface StudyTargetIview {

    void viewFinish();
}

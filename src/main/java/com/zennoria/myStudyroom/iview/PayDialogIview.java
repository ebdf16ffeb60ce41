/*
 * Payment dialog callback that closes the dialog and says whether it was cancelled.
 */
package com.zennoria.myStudyroom.iview;

public interface PayDialogIview {

    void finishDialog(boolean isCancel);
}

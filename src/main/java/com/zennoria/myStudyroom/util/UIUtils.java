/*
 * A static field holds the current dialog. showLoadingProgressDialog closes any earlier dialog
 * before building a new one, and cancelProgressDialog dismisses the dialog and clears the field.
 */
package com.zennoria.myStudyroom.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog for the whole app: a new one replaces the one showing.
 */
public class UIUtils {

    private static ProgressDialog progressDialog;

    public static void showLoadingProgressDialog(Activity activity, int stringRes) {
        cancelProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(stringRes));
        // Touches outside the dialog do not close it, but the back key still can, and that leaves
        // the field set until cancelProgressDialog runs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}

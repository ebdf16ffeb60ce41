package com.zennoria.myStudyroom.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * Masks the middle four digits of an 11-digit phone: 13812345678 gives 138****5678. Shorter
     * text is returned as it is.
     */
    public static String SetencryptPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

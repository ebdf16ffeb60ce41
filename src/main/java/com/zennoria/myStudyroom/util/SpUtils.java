/*
 * Wraps Android SharedPreferences in static save and read helpers spread over three private
 * preference files: one for location values, one for general strings and one for booleans. Each
 * call opens its file by name afresh, so the class itself holds no state. A value is only visible
 * to the getter that reads the same file it was saved to. Writes use commit(), which blocks until
 * the value is stored and reports whether it succeeded.
 */
package com.zennoria.myStudyroom.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    //    sp参数设置
    public static final String Common_SP_NAME = "common_sp_name";
    //    是否第一次启动
    public static final String Firist_SP_NAME = "isEmpty";
    //    token
    public static final String SP_TOKEN_NAME = "sp_token_name";
    //    当前用户登录用户
    public static final String SP_USER_PHONE = "sp_user_phone";


    public static final String SP_WHITE_LIST = "sp_white_list";

    public static final String SP_USERNAME_NAME = "sp_username_name";

    public static final String SP_USERNAME_stId = "sp_username_3tId";

    //    clientId
    public static final String SP_C_ID = "SP_client_id";

    //    IM头像
    public static final String SP_IM_PHOTO = "sp_im_photo";
    //    IM昵称
    public static final String SP_IM_NICK = "sp_im_nick";
    //    IM签名
    public static final String SP_IM_SIGN = "sp_im_sign";

    //    当前用户登录用户IM ID
    public static final String SP_IM_USER = "sp_im_user";


    //    地理位置
    public static final String LOCATION_SP_NAME = "location_sp_name";


    /**
     * Stores into the location file, so clearString does not erase it; the returned boolean is
     * commit()'s success flag.
     */
    public static boolean SaveAddr(Context ctx, String key, String value) {
        SharedPreferences sp = ctx.getSharedPreferences(LOCATION_SP_NAME, Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }

    public static String getAddr(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(LOCATION_SP_NAME, Context.MODE_PRIVATE);
        // An unknown key yields an empty string rather than null, so callers cannot tell a missing
        // entry from a stored empty one.
        return sp.getString(key, "");
    }

    public static boolean SaveString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(Common_SP_NAME, Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(Common_SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

//    数据清空

    public static void clearString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Common_SP_NAME, Context.MODE_PRIVATE);
         // Only the common string file is emptied; the location and boolean files keep their
         // entries, and the commit result is dropped.
         sp.edit().clear().commit();
    }


    //    存储第一次
    public static boolean SaveBoolean(Context context, String key, boolean value) {
        // Writes to the boolean file named by Firist_SP_NAME, separate from the string file that
        // clearString empties.
        SharedPreferences sp = context.getSharedPreferences(Firist_SP_NAME, Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, value).commit();
    }

    //   获取第一次
    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(Firist_SP_NAME, Context.MODE_PRIVATE);
        // Unset keys read as false, and the boxed result is never null because a default is always
        // supplied.
        return sp.getBoolean(key, false);
    }
}

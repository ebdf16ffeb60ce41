/*
 * Holds process-wide static state: login session values (token, user id, phone, IM credentials,
 * whitelist flag), stream base addresses, the local role and the latest captured video frame.
 * saveUserInfo copies a login response into these fields and into SharedPreferences under fixed
 * keys, then posts a LoginSoucess event. init reads the same keys back when the app starts and
 * logs into IMKit with the stored IM credentials. clearConstant resets the login fields in memory
 * only.
 */
package com.zennoria.myStudyroom.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.wushuangtech.bean.TTTVideoFrame;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.eventbean.LoginSoucess;
import com.zennoria.myStudyroom.im.IMKit;
import com.zennoria.myStudyroom.im.base.IMUICallBack;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class Constant {
    public static String IsUpdate="0";
    public static String token = "";
    public static String phone = "";
    /**
     * 0 means no user ID has been loaded or saved.
     */
    public static long mLocalUserID = 0;
    /**
     * Written by the RTC event handler on each captured frame, so it holds only the most recent
     * one.
     */
    public static TTTVideoFrame frame;
    /**
     * TttSdkUtils sets this. Role 1 configures stream pushing, and role 2 picks video profile
     * 160224 there.
     */
    public static int mLocalRole;

    public static String im_username = "";
    public static String im_sign = "";
    public static String versonName = "";
    public static Boolean IS_LOG = true;
    public static String uMenuId = "";
    /**
     * Base URLs; TttSdkUtils appends the room name to the push address.
     */
    public static String pushAddress = "rtmp://push.studyroom.example/live/";//推流
    public static String pullAddress = "rtmp://pull.studyroom.example/live/";//拉流
    public static String im_photo = "";
    public static String im_nick = "";
    public static String c_id = "";
    public static String whiteList="";


    /**
     * Saved preferences are not touched, so a later init restores these values. c_id, mLocalRole
     * and frame are also left as they are.
     */
    public static void clearConstant() {
        token = "";
        phone = "";
        mLocalUserID = 0;
        im_username = "";
        im_sign = "";
        im_photo = "";
        im_nick = "";
        whiteList="";
    }

    public static void saveUserInfo(Context context, LoginBean datas, String loginName) {

        token = datas.getToken();
        // The long ID is stored as a string under sp_username_3tId, and init parses it back with
        // parseLong.
        mLocalUserID = datas.getStId();
        phone = loginName;
        im_sign = datas.getSign();
        im_username = datas.getImusername();
        whiteList=datas.getWhiteList();
        // These keys must match the ones init reads. im_photo and im_nick are not written by this
        // method.
        SpUtils.SaveString(context, "sp_token_name", token);
        SpUtils.SaveString(context, "sp_username_3tId", mLocalUserID + "");
        SpUtils.SaveString(context, "sp_user_phone", loginName);

        SpUtils.SaveString(context, "sp_im_sign", im_sign);
        SpUtils.SaveString(context, "sp_im_user", im_username);
        SpUtils.SaveString(context, "sp_white_list", whiteList);

        // Posted only after both the fields and the preferences are updated, so subscribers read
        // the new values.
        EventBus.getDefault().post(new LoginSoucess());
    }
        public static boolean isWhiteList(){
            // Per the comment, "0" means the user is on the whitelist. Any other value, including
            // empty or null, returns false.
            if("0".equals(whiteList)){//在白名单里
                return true;
            }else {
                return false;
            }
        }

        /**
         * Fields whose stored value is empty keep their current values, but token and whiteList
         * are assigned unconditionally.
         */
        public static void init (Context mContext){
            String token = SpUtils.getString(mContext, "sp_token_name");
            LogUtils.e("=====================Constant.init token==" + token);
            Constant.token = token;
            String id = SpUtils.getString(mContext, "sp_username_3tId");
            if (!TextUtils.isEmpty(id)) {
                // The stored value was written from a long by saveUserInfo, so it parses; a
                // non-numeric string would throw NumberFormatException.
                mLocalUserID = Long.parseLong(id);
            }
            String phone = SpUtils.getString(mContext, "sp_user_phone");
            if (!TextUtils.isEmpty(phone)) {
                Constant.phone = phone;
            }
            String im_username = SpUtils.getString(mContext, "sp_im_user");
            if (!TextUtils.isEmpty(im_username)) {
                Constant.im_username = im_username;
            }
            String im_sign = SpUtils.getString(mContext, "sp_im_sign");
            if (!TextUtils.isEmpty(im_sign)) {
                Constant.im_sign = im_sign;
            }

            String im_photo = SpUtils.getString(mContext, "sp_im_photo");
            if (!TextUtils.isEmpty(im_photo)) {
                Constant.im_photo = im_photo;
            }
            String im_nick = SpUtils.getString(mContext, "sp_im_nick");
            if (!TextUtils.isEmpty(im_nick)) {
                Constant.im_nick = im_nick;
            }

            Constant.whiteList = SpUtils.getString(mContext, "sp_white_list");
            String client_id = SpUtils.getString(mContext, "SP_client_id");
            if (!TextUtils.isEmpty(client_id)) {
                Constant.c_id = client_id;
            }

            // The local im_username and im_sign read from preferences are passed even when they
            // are empty. The result is only logged and is not recorded anywhere.
            IMKit.login(im_username, im_sign, new IMUICallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e("login", "login succ");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.d("login", "login failed. code: " + errCode + " errmsg: " + errMsg);
                }

            });

        }
}

/*
 * Restores the saved session at startup. init copies values stored through SpUtils into Constant
 * fields, then logs in to IM with the stored user and signature, and only logs the outcome. next
 * waits 300 ms on a Timer thread before asking the view to jump, so init should run first if the
 * next screen relies on Constant.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.im.IMKit;
import com.zennoria.myStudyroom.im.base.IMUICallBack;
import com.zennoria.myStudyroom.iview.StartIview;
import com.zennoria.myStudyroom.util.SpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class StartPresenter extends BasePresenter<StartIview> {


    public void init() {
        // The token and the white list are assigned even when empty. The other values overwrite
        // Constant only when non-empty, so the existing value is kept otherwise.
        Constant.token = SpUtils.getString(context, "sp_token_name");
        String threeID = SpUtils.getString(context, "sp_username_3tId");
        if(!TextUtils.isEmpty(threeID)){
            // Long.parseLong throws NumberFormatException if the stored id is not numeric.
            Constant.mLocalUserID = Long.parseLong(threeID);
        }
        String phone = SpUtils.getString(context,"sp_user_phone");
        if (!TextUtils.isEmpty(phone)) {
            Constant.phone = phone;
        }
        String imUser = SpUtils.getString(context,"sp_im_user");
        if (!TextUtils.isEmpty(imUser)) {
            Constant.im_username = imUser;
        }
        String imSign = SpUtils.getString(context,"sp_im_sign");
        if (!TextUtils.isEmpty(imSign)) {
            Constant.im_sign = imSign;
        }
        String imPhoto = SpUtils.getString(context,"sp_im_photo");
        if (!TextUtils.isEmpty(imPhoto)) {
            Constant.im_photo = imPhoto;
        }
        String imNick = SpUtils.getString(context,"sp_im_nick");
        if (!TextUtils.isEmpty(imNick)) {
            Constant.im_nick = imNick;
        }
        Constant.whiteList = SpUtils.getString(context, "sp_white_list");
        String c_id = SpUtils.getString(context,"SP_client_id");
        if(!TextUtils.isEmpty(c_id)){
            Constant.c_id = c_id;
        }

        // The IM login is attempted even when the stored user or signature is empty; failure is
        // only logged and does not stop startup.
        IMKit.login(imUser, imSign, new IMUICallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e("login","login succ");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d("login", "login failed. code: " + errCode + " errmsg: " + errMsg);
            }
        });
    }

    public void next() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, not the UI thread, so jump is called
                // from there.
                if(mviewReference == null) return;
                mviewReference.get().jump();
            }
        },300);
    }
}

/*
 * Drives the change-phone screen: it sends an SMS code to the entered number, counts down 50
 * seconds on the view, enables submit only when all three fields are filled, and asks the server
 * to move the account from Constant.phone to the new number. The time field is shared between send
 * and the self-reposting Runnable on mHandler. On a "200" reply, the new number replaces
 * Constant.phone and is saved under "sp_user_phone" before the screen closes, so later requests
 * use it. detachView stops the ticks and then lets the base class release the view.
 */
package com.zennoria.myStudyroom.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.ModifyPhoneIview;
import com.zennoria.myStudyroom.model.LoginModel;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.MD5Util;
import com.zennoria.myStudyroom.util.SpUtils;

public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneIview> {

    private int time = 50;
    private Handler mHandler = new Handler();
    private LoginModel loginModel = new LoginModel();
    private MineModel mineModel = new MineModel();

    /**
     * One countdown tick: the first run takes time from 50 to 49, and so on. When time reaches 0,
     * the view is told 0, nothing is reposted and time returns to 50 for the next code.
     */
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {

            time--;
            if (time > 0) {
                // Reposting before updating the view keeps the one-second cadence.
                mHandler.postDelayed(this, 1000);
                mviewReference.get().sendSMS(time);
            } else {
                mHandler.removeCallbacks(this);

                mviewReference.get().sendSMS(time);
                time = 50;
            }
        }
    };

    public void send(String phone) {
        // phone is the number the code is sent to; the countdown starts only when the request
        // completes.
        loginModel.getverificationcode(phone, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int dataFrom) {
                if (mviewReference == null || mviewReference.get() == null)
                    return;
                mviewReference.get().sendSMS(time);
                // Runs the first tick at once rather than after a second.
                mHandler.post(myRunnale);
            }

            @Override
            public void onError(Basebean bean, int dataFrom) {

            }

            @Override
            public void onFail(int dataFrom) {

            }
        });
    }


    public void resetPhone(String newphone, String password, String smsCode) {
        // Sends the current account number, the new number, the MD5 of the password and the SMS
        // code.
        mineModel.resetPhone(Constant.phone, newphone, MD5Util.encryption(password), smsCode, new HttpListener() {
            @Override
            public void onComplete(Basebean basebean, int dataFrom) {
                if (basebean == null)
                    return;
                if ("200".equals(basebean.getStatus())) {
                    // The global and stored phone are updated before the view check, so they
                    // change even when the screen is already gone.
                    Constant.phone = newphone;
                    SpUtils.SaveString(context, "sp_user_phone", newphone);
                    if (mviewReference == null || mviewReference.get() == null)
                        return;
                    mviewReference.get().finishView();
                }
            }

            @Override
            public void onError(Basebean basebean, int dataFrom) {

            }

            @Override
            public void onFail(int dataFrom) {

            }
        });
    }

    /**
     * view销毁
     */
    @Override
    public void detachView(ModifyPhoneIview view) {
        // Drops pending countdown ticks and the view, so a code that arrives after detach starts no
        // countdown.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.detachView(view);
    }

    /**
     * Submit is enabled only when the new phone, password and SMS code are all non-empty.
     */
    public void checkSubmit(String newPhone, String password, String smsCode) {
        if (mviewReference == null || mviewReference.get() == null)
            return;
        if (TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(smsCode)) {
            mviewReference.get().setViewSubmit(false);
        } else {
            mviewReference.get().setViewSubmit(true);
        }
    }
}

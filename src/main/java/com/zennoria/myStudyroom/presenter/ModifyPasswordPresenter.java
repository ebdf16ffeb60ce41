/*
 * Drives the password-reset screen: it requests an SMS code, runs a 50-second countdown on the
 * view, enables submit only when both fields are filled, and sends the reset with the MD5 of the
 * new password. The send callback and a self-reposting Runnable on mHandler share the time field.
 * Each tick lowers time and reposts itself one second later until time reaches zero, and then time
 * goes back to 50 for the next request. detachView clears the handler, which stops the ticks.
 */
package com.zennoria.myStudyroom.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.ModifyPasswordIview;
import com.zennoria.myStudyroom.model.LoginModel;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.MD5Util;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordIview> {

    /**
     * Seconds left in the code countdown, shared by send and the runnable; it is set back to 50
     * only when a run reaches zero.
     */
    private int time = 50;
    private Handler mHandler = new Handler();
    private LoginModel loginModel = new LoginModel();
    private MineModel mineModel = new MineModel();

    /**
     * One countdown tick. Starting from 50, the first run gives 49 and reposts. The run that
     * brings time to 0 reports 0, reposts nothing and resets time to 50, so the view sees 50 (from
     * send), 49, …, 1, 0.
     */
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {

            time--;
            if (time > 0) {
                // The runnable is reposted before the view check, so the countdown keeps going
                // while no view reference is set.
                mHandler.postDelayed(this, 1000);
                if (mviewReference == null)
                    return;
                mviewReference.get().sendSMS(time);
            } else {
                // Clears any pending copy of this runnable before the final report.
                mHandler.removeCallbacks(this);
                if (mviewReference == null)
                    return;
                mviewReference.get().sendSMS(time);
                time = 50;
            }
        }
    };

    public void send(String phone) {
        // Only a completed request starts the countdown; errors and failures leave the view
        // unchanged.
        loginModel.getverificationcode(phone, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int dataFrom) {

                if (mviewReference == null || mviewReference.get() == null || mHandler == null)
                    return;
                mviewReference.get().sendSMS(time);
                // post rather than postDelayed, so the first tick runs at once and immediately
                // shows time minus one.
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

    /**
     * Submit is enabled only when both password and code are non-empty; TextUtils.isEmpty counts
     * null as empty.
     */
    public void checkSubmit(String password, String code) {
        if (mviewReference == null || mviewReference.get() == null)
            return;
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            mviewReference.get().setSubmit(false);
        } else {
            mviewReference.get().setSubmit(true);
        }
    }

    public void resetPassword(String password, String code) {
        // The account is identified by the phone number in Constant.phone, and only the MD5 of the
        // password is sent.
        mineModel.resetPassword(Constant.phone, MD5Util.encryption(password), code, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int dataFrom) {
                if (bean == null)
                    return;
                // Only status "200" closes the screen; a null bean, any other status, an error or
                // a failure leaves it open.
                if ("200".equals(bean.getStatus())) {
                    if (mviewReference == null || mviewReference.get() == null)
                        return;
                    mviewReference.get().finishView();
                }
            }

            @Override
            public void onError(Basebean bean, int dataFrom) {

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
    public void detachView(ModifyPasswordIview view) {
        // Drops pending countdown ticks. mHandler is null afterwards, so a code that arrives after
        // detach starts no countdown.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}

/*
 * Handles SMS-code login. checkPhone asks whether the number is registered and sets ischeck. send
 * requests a code only when ischeck is true and no countdown is running. A successful code request
 * starts a countdown from 50 that runs once a second and reports each value to the view. login
 * validates the phone and code and sends them; on success it stores the user info, notifies the
 * view and signs in to IM. The response type tells the three requests apart, and detachView stops
 * the countdown and drops the handler.
 */
package com.zennoria.myStudyroom.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.CheckphoneBean;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.im.IMKit;
import com.zennoria.myStudyroom.im.base.IMUICallBack;
import com.zennoria.myStudyroom.iview.LoginIview;
import com.zennoria.myStudyroom.model.LoginModel;

public class LoginPresenter extends BasePresenter<LoginIview> implements HttpListener {

    /**
     * Countdown value: 50 means idle, which is the only value send accepts.
     */
    private int time=50;
    private Handler mHandler = new Handler();
    private String myPhone=null;
    /**
     * Set to false only when checkPhone reports the number unknown, which blocks send until a
     * later check reports that the number exists.
     */
    boolean ischeck = true; //默认 true 正常

    /**
     * Trace: onComplete type 2 first shows 50 and posts this at once. The first run makes 49 and
     * reposts after 1000 ms, and each later run lowers it by one. After 50 runs, about 49 seconds
     * in, time reaches 0, the view gets 0 and time goes back to 50. The view therefore sees 50,
     * 49, ..., 1, 0.
     */
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            time--;
            if(time>0){
                mHandler.postDelayed(myRunnale, 1000);
                mviewReference.get().sendSMS(time);
            }else{
                mviewReference.get().sendSMS(time);
                time = 50;
            }
        }
    };

    public int getTime(){
        return time;
    }

    LoginModel loginModel =  new LoginModel();

    @Override
    public void onComplete(Basebean bean,int type) {
        switch (type){
            //1 快捷登录  2 获取验证吗  3 验证手机号
            case 1:
                if(bean.getData()!=null){
                    LoginBean loginBean = (LoginBean) bean.getData();
                    Constant.saveUserInfo(context,loginBean,myPhone);
                    if(mviewReference==null){
                        return;
                    }
                    mviewReference.get().login();
                    IMlogon(loginBean.getImusername(),loginBean.getSign());
                }
                break;
            case 2:
                // mHandler is null after detachView, so a response that arrives late does not
                // start the countdown.
                if(mviewReference==null || mHandler == null){
                    return;
                }
                mviewReference.get().sendSMS(time);
                mHandler.post(myRunnale);
                break;
            case 3:
                CheckphoneBean checkphoneBean = (CheckphoneBean) bean.getData();
                if (checkphoneBean == null) break;
                int yesnoExistence = checkphoneBean.getYesnoExistence();
                // Values other than 0 and 1 leave ischeck as it was.
                switch (yesnoExistence){
                    case 0:
                        if(mviewReference==null){
                            return;
                        }
                        mviewReference.get().Toast("用户不存在，请注册");
                        ischeck = false;
                        break;
                    case 1:
                        ischeck = true;
                        break;
                }
                break;
        }
    }

    private void IMlogon(String imUsername, String sign) {
        IMKit.login(imUsername, sign, new IMUICallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e("login","login succ");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d("login","login failed. code: " + errCode + " errmsg: " + errMsg);
            }
        });

    }

    @Override
    public void onError(Basebean bean,int type) {

    }

    @Override
    public void onFail(int type) {

    }

    @Override
    public void detachView(LoginIview view) {
        // Removing the pending runs stops the runnable from calling the view after detach. The
        // null handler is what case 2 checks for.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
    }

    public void send(String phone){
        if(ischeck == false){
            return;
        }
        // Any value other than 50 means a countdown is running, so a second code request is
        // ignored until it ends.
        if(time != 50){
            return;
        }
        loginModel.getverificationcode(phone,this);
    }
    public void login(String phone,String verificationCode){
        if(check(phone,verificationCode)){
            myPhone = phone;
            loginModel.shortLetterLogin(phone,verificationCode,Constant.c_id,this);
        }
    }
    public void checkPhone(String phone){
        loginModel.checkPhone(phone,this);
    }
    private boolean check(String phone,String verificationCode){
        // With no view reference, no toast can be shown, so the checks are skipped and true lets
        // the request go out.
        if(mviewReference==null){
            return true;
        }
        if(phone.length() != 11){
            mviewReference.get().Toast("请输入正确的手机号");
            return false;
        }

        if(TextUtils.isEmpty(verificationCode)){
            mviewReference.get().Toast("验证码不能为空");
            return false;
        }
        // After the empty check, the code must be exactly 6 characters.
        if(verificationCode.length()!=6){
            mviewReference.get().Toast("亲输入正确的验证码");
            return false;
        }
        return true;
    }
}

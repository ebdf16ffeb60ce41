/*
 * Drives sign-up: it checks whether a phone is already taken, sends an SMS code with a 50-second
 * resend countdown, and validates the form. It then registers with a hashed password and logs the
 * new account in. All requests answer through this presenter's onComplete, which branches on the
 * tag. The countdown runs on a Handler whose Runnable reposts itself each second. detachView stops
 * the countdown and drops the Handler, so late callbacks cannot restart it.
 */
package com.zennoria.myStudyroom.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.CheckphoneBean;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.RegisteredIview;
import com.zennoria.myStudyroom.model.LoginbypsdModel;
import com.zennoria.myStudyroom.model.RegisteredModel;
import com.zennoria.myStudyroom.util.MD5Util;
import com.zennoria.myStudyroom.util.ToastUtil;

/**
* @项目名称: myStudyroom
* @类名称: RegisteredPresenter
* @类描述: 注册
*/
public class RegisteredPresenter extends BasePresenter<RegisteredIview> implements HttpListener {
    /**
     * Countdown value: 50 means idle, and any other value means a countdown is running.
     */
    private int time=50;
    /**
     * Cleared when the phone check reports that the number exists. That blocks sending codes until
     * a later check reports the number as free.
     */
    boolean ischeck=true;
    RegisteredModel registeredModel;
    public RegisteredPresenter() {
        registeredModel=new RegisteredModel();
    }

    public int getTime() {
        return time;
    }

    /**发送短信验证码
     * */
    public void send(String phone) {
        if(!ischeck){
           //手机号已存在
            return;
        }
        // Example: after a code is sent, time drops to 49 at once and reaches 0 fifty seconds
        // later. It is then reset to 50, and sending is allowed again.
        if(time!=50){
            //不要重复点击
            return;
        }
        registeredModel.getverificationcode(phone,this);
    }

    /**验证手机*/
    public void checkPhone(String phone){
        registeredModel.checkPhone(phone,this);
    }
    /**进行注册
     * @param phone
     * @param pwd
     * @param code
     */
    public void registered(String phone, String pwd,String code) {
        if (!check(phone, pwd,code)) {
            return;
        }

        myPhone = phone;
        // The hashed password is what gets sent, and it is also kept for the login after
        // registering.
        myPwd = MD5Util.encryption(pwd);
        registeredModel.registered(phone, code, myPwd,this);

    }



    /**
     * 非空验证
     */
    private boolean check(String phone, String pwd,String code) {
        // Checks stop at the first problem, so only one message shows. Empty fields are checked
        // first, then an 11-character phone, then a password of at least 6 characters.
        if (TextUtils.isEmpty(phone)) {
            mviewReference.get().Toast("用户名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            mviewReference.get().Toast("密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            mviewReference.get().Toast("验证码不能为空");
            return false;
        }
        if (phone.length()!=11) {
            mviewReference.get().Toast("请输入正确的手机号");
            return false;
        }
        if (pwd.length()<6) {
            mviewReference.get().Toast("请输入正确的密码");
            return false;
        }

        return true;
    }


    /**---------------定时器 发送验证码---------------------*/
    private Handler mHandler = new Handler();
    //定时控制验证码发出频率
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            // Each run lowers the count and reposts itself after 1000 ms while the count is above
            // 0. At 0 the view gets the final value and the count returns to 50.
            time--;
            if (time > 0) {
                mHandler.postDelayed(myRunnale, 1000);
                mviewReference.get().sendSMS(time);
            } else {
                mviewReference.get().sendSMS(time);
                time = 50;
            }
        }
    };
    /**---------------定时器完--------------------*/


    @Override
    public void onComplete(Basebean bean, int tag) {
        switch (tag){//1注册 2发送短信验证码 3验证手机
            case 1:
                ToastUtil.showCenter(context,"注册成功");
                // The login request runs in the background, so the view's registered callback runs
                // before the login result arrives.
                loginAfterRegister();
                mviewReference.get().registered();
                break;
            case 2:
                // After detachView the Handler is null, so a late SMS reply does not start a
                // countdown.
                if (mHandler == null) return;
                mviewReference.get().sendSMS(time);
                // post rather than postDelayed, so the first decrement happens right away.
                mHandler.post(myRunnale);    //开始倒计时
                break;
            case 3:
                CheckphoneBean checkphoneBean= (CheckphoneBean) bean.getData();
                if (checkphoneBean == null) break;
                // Values other than 0 and 1 leave ischeck unchanged.
                switch (checkphoneBean.getYesnoExistence())
                {
                    case 0:
                        ischeck=true;
                        break;
                    case 1:
                        ischeck=false;
                        mviewReference.get().Toast("您输入的电话号码已存在");
                        break;
                }
                break;
        }

    }

    @Override
    public void onError(Basebean bean, int tag) {

    }

    @Override
    public void onFail(int tag) {

    }

    /**
     * Set by registered for use by loginAfterRegister; myPwd holds the hashed form.
     */
    private String myPhone, myPwd;

    /**
     * Logs the new account in, so the study stage chosen next (RecordActivity) is saved for it.
     */
    private void loginAfterRegister() {
        new LoginbypsdModel().phoneLogin(myPhone, myPwd, Constant.c_id, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int position) {
                // User info is saved only when the login returns data; errors and failures are
                // ignored.
                if (bean.getData() != null) {
                    Constant.saveUserInfo(context, (LoginBean) bean.getData(), myPhone);
                }
            }

            @Override
            public void onError(Basebean bean, int position) {
            }

            @Override
            public void onFail(int position) {
            }
        });
    }

    /**
     * 停止倒计时
     */
    @Override
    public void detachView(RegisteredIview registeredIview) {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}

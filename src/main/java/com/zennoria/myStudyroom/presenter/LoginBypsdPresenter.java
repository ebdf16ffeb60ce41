/*
 * Handles password login. login validates the phone and password, remembers the phone, and sends
 * the phone, the password after MD5Util.encryption and Constant.c_id to LoginbypsdModel, with this
 * presenter as the listener. When the response carries data, onComplete saves the user info under
 * the remembered phone, tells the view it is logged in, and then signs in to the IM service with
 * the returned IM user name and sign. Error and failure responses give the view no callback.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.im.IMKit;
import com.zennoria.myStudyroom.im.base.IMUICallBack;
import com.zennoria.myStudyroom.iview.LoginbypsdIview;
import com.zennoria.myStudyroom.model.LoginbypsdModel;
import com.zennoria.myStudyroom.util.MD5Util;

public class LoginBypsdPresenter extends BasePresenter<LoginbypsdIview> implements HttpListener {

    private String myPhone=null;

    LoginbypsdModel loginbypsdModel =  new LoginbypsdModel();

    public void login(String phone,String psd){
        if(check(phone,psd)){
            // Kept in a field because onComplete needs the phone when it saves the user info.
            myPhone=phone;
            loginbypsdModel.phoneLogin(phone,MD5Util.encryption(psd),Constant.c_id,this);
        }
    }
    /**
     * Checks run in order and stop at the first failure with a toast: the phone must be exactly 11
     * characters, and the password must be non-empty and at least 6 characters. A null phone
     * throws NullPointerException on the length call.
     */
    private boolean check(String phone,String psd){
        if(phone.length() != 11){
            mviewReference.get().Toast("请输入正确的手机号");
            return false;
        }
        if(TextUtils.isEmpty(psd)){
            mviewReference.get().Toast("密码不能为空");
            return false;
        }
        if(psd.length()<6){
            mviewReference.get().Toast("请输入正确的密码");
            return false;
        }
        return true;
    }


    @Override
    public void onComplete(Basebean bean,int type) {
        if(bean.getData()!=null){
            LoginBean loginBean = (LoginBean) bean.getData();
            Constant.saveUserInfo(context,loginBean,myPhone);
            mviewReference.get().login();
            // The IM login starts only after the view has been told of the login, and its result
            // is only logged.
            IMlogon(loginBean.getImusername(),loginBean.getSign());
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
}

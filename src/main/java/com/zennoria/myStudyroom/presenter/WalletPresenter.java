/*
 * Loads the wallet for the current phone through WalletModel and hands the WalletBean to the view.
 * No request is made without a phone, and error or failure responses leave the view unchanged.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.WalletBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.WalletIview;
import com.zennoria.myStudyroom.model.WalletModel;

public class WalletPresenter extends BasePresenter<WalletIview> {

    private WalletModel model;

    public WalletPresenter(){
        model = new WalletModel();
    }

    public void getWallet() {
        if (TextUtils.isEmpty(Constant.phone))
            return;
        model.getWallet(Constant.phone, new HttpListener<WalletBean>() {
            @Override
            public void onError(Basebean<WalletBean> basebean, int code) {

            }

            @Override
            public void onComplete(Basebean<WalletBean> basebean, int code) {
                // A null response or a missing view ends the callback; the payload itself is
                // passed on even if null.
                if(basebean == null) return;
                if(mviewReference == null || mviewReference.get() == null) return;
                mviewReference.get().setWallet(basebean.getData());
            }

            @Override
            public void onFail(int code) {

            }
        });
    }
}

/*
 * Backs the payment dialog: it supplies the two payment-method rows, asks RechargeModel to create
 * an Alipay or WeChat Pay order for the amount and the account in Constant.phone, and hands the
 * returned order to the matching payment wrapper. Results never go to the view. Each outcome is
 * posted as a PaySuccess event on the default EventBus, true for success and false with a message
 * otherwise. The Alipay path closes the dialog right after starting payment, while the WeChat path
 * leaves it open. Errors and failures while creating an order post nothing.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AliPayBean;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.bean.WxPayBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.eventbean.PaySuccess;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.PayDialogIview;
import com.zennoria.myStudyroom.model.RechargeModel;
import com.zennoria.myStudyroom.pay.alipay.Alipay;
import com.zennoria.myStudyroom.pay.weixin.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayDialogPresenter extends BaseFrgmentPresenter<PayDialogIview> {

    private RechargeModel model = new RechargeModel();

    /**
     * The Alipay row is the only one built with the extra true flag.
     */
    public List<MineItemBean> initRecyclerViewData() {
        List<MineItemBean> list = new ArrayList<>();
        list.add(new MineItemBean(R.drawable.pay_al, "支付宝支付", true));
        list.add(new MineItemBean(R.drawable.pay_wx, "微信支付"));
        return list;
    }

    public void paymentSave(String amount, String type) {
        // Only a non-null bean with non-null data moves on to payment; anything else ends without
        // an event.
        model.paymentSave(Constant.phone, type, amount, new HttpListener<AliPayBean>() {
            @Override
            public void onComplete(Basebean<AliPayBean> bean, int dataFrom) {
                if (bean != null) {
                    AliPayBean data = bean.getData();
                    if (data != null) {
                        alipay(data.getAlipay());
                    }
                }
            }

            @Override
            public void onError(Basebean<AliPayBean> bean, int dataFrom) {

            }

            @Override
            public void onFail(int dataFrom) {

            }
        });
    }

    /**
     * rson is the order string from the server's alipay field, passed unchanged to Alipay. Each of
     * the four outcomes is reported only through an event, never through the view.
     */
    public void alipay(String rson) {
        Alipay alipay = new Alipay(context, rson, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new PaySuccess(true));
            }

            @Override
            public void onDealing() {
                EventBus.getDefault().post(new PaySuccess(false, "正在处理中"));
            }

            @Override
            public void onError(int error_code) {
                EventBus.getDefault().post(new PaySuccess(false, "支付失败"));
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new PaySuccess(false, "支付取消"));
            }
        });
        alipay.doPay();
        if (mviewReference == null || mviewReference.get() == null)
            return;
        // Closed with false as soon as doPay returns, without waiting for the payment outcome.
        mviewReference.get().finishDialog(false);
    }

    public void paymentWXSave(String amount, String type) {
        model.paymentWxPay(Constant.phone, type, amount, new HttpListener<WxPayBean>() {
            @Override
            public void onComplete(Basebean<WxPayBean> bean, int dataFrom) {
                if (bean != null) {
                    WxPayBean data = bean.getData();
                    if (data != null) {
                        doWXPay(data);
                    }
                }
            }

            @Override
            public void onError(Basebean<WxPayBean> bean, int dataFrom) {

            }

            @Override
            public void onFail(int dataFrom) {

            }
        });
    }

    private void doWXPay(WxPayBean data) {
        // The wrapper is initialised with the application instance and WX_APPID before every
        // WeChat payment.
        WXPay.init(MyApplication.getInstance(), WXPay.WX_APPID);
        WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new PaySuccess(true));
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 map to WeChat missing or too old, bad parameters, and payment
                // failed; any other code posts no event.
                switch (error_code) {
                    case 1:
                        EventBus.getDefault().post(new PaySuccess(false, "未安装微信或微信版本过低"));
                        break;
                    case 2:
                        EventBus.getDefault().post(new PaySuccess(false, "参数错误"));
                        break;
                    case 3:
                        EventBus.getDefault().post(new PaySuccess(false, "支付失败"));
                        break;
                }
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new PaySuccess(false, "支付取消"));
            }
        });
    }

}

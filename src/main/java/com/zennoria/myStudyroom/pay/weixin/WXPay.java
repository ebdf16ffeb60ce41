/*
 * init must run before getInstance, which returns null until then; init stores one shared context
 * and app id. doPay checks its inputs and then pays on the main thread, so the callbacks arrive
 * there too.
 */
package com.zennoria.myStudyroom.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.WxPayBean;

import billing.PayService;

/**
 * Pays one server-made WeChat Pay order and reports how it ended on the main thread. Error codes:
 * 1 WeChat missing or too old, 2 bad parameters, 3 payment failed.
 */
public class WXPay {

    public static String WX_APPID = "wx_mystudyroom";

    private static WXPay instance;

    private final Context context;
    private final String appId;

    private WXPay(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Each call replaces the shared instance, so the most recent context and app id win.
     */
    public static void init(Context context, String appId) {
        instance = new WXPay(context, appId);
    }

    public static WXPay getInstance() {
        return instance;
    }

    public void doPay(final WxPayBean bean, final WXPayResultCallBack callBack) {
        // Posting to the main looper means doPay returns before any check or payment happens.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An empty app id, a null bean or an empty prepay id ends in onError(2) before any
                // payment is attempted.
                if (TextUtils.isEmpty(appId) || bean == null || TextUtils.isEmpty(bean.getPrepayid())) {
                    callBack.onError(2);
                    return;
                }
                // Only the prepay id reaches the provider. PAID gives onSuccess, FAILED gives
                // onError(3), and any other result gives onCancel; unlike Alipay there is no
                // pending callback.
                switch (PayService.pay("wxpay", bean.getPrepayid())) {
                    case PAID:
                        callBack.onSuccess();
                        break;
                    case FAILED:
                        callBack.onError(3);
                        break;
                    default:
                        callBack.onCancel();
                        break;
                }
            }
        });
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}

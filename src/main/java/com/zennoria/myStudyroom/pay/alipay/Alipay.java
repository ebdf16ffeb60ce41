/*
 * Each Alipay object carries one order string and one callback. doPay posts a task to the main
 * looper, where PayService.pay runs and its result selects exactly one callback method.
 */
package com.zennoria.myStudyroom.pay.alipay;

import android.content.Context;
import android.os.Handler;

import billing.PayService;

/**
 * Pays one server-made Alipay order string and reports how it ended on the main thread.
 */
public class Alipay {

    /** Error code handed to onError when the provider reports a failed payment. */
    private static final int ERROR_PAY = 1;

    private final Context context;
    private final String orderInfo;
    private final AlipayResultCallBack callBack;

    public Alipay(Context context, String orderInfo, AlipayResultCallBack callBack) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.callBack = callBack;
    }

    public void doPay() {
        // Because the task goes through the context's main looper, the pay call and the callback
        // both run on the main thread, after doPay has already returned.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // PAID maps to onSuccess, PENDING to onDealing and FAILED to onError; any other
                // result reaches onCancel.
                switch (PayService.pay("alipay", orderInfo)) {
                    case PAID:
                        callBack.onSuccess();
                        break;
                    case PENDING:
                        callBack.onDealing();
                        break;
                    case FAILED:
                        callBack.onError(ERROR_PAY);
                        break;
                    default:
                        callBack.onCancel();
                        break;
                }
            }
        });
    }

    /**
     * Exactly one of these methods is called for each doPay.
     */
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}

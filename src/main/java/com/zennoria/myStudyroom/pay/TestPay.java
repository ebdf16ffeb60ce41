/*
 * Starts payments through the two wrapped providers. alipay builds an Alipay object from the
 * context and order string and runs it at once. doWXPay sets up WXPay with the application context
 * and its app id, then pays with a WxPayBean and reports each outcome as a short Toast. main has
 * an empty body.
 */
package com.zennoria.myStudyroom.pay;

import android.content.Context;
import android.widget.Toast;

import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.bean.WxPayBean;
import com.zennoria.myStudyroom.pay.alipay.Alipay;
import com.zennoria.myStudyroom.pay.weixin.WXPay;

public class TestPay {

    public void alipay(Context context,String orderInfo){
        // All four outcome callbacks are empty, so success, pending, error and cancel all end
        // silently here.
        Alipay alipay = new Alipay(context,orderInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onDealing() {
            }

            @Override
            public void onError(int error_code) {
            }

            @Override
            public void onCancel() {
            }
        });
        alipay.doPay();
    }

    private  void doWXPay(WxPayBean wxPayBean){
        String APP_ID = WXPay.WX_APPID;
        // WXPay.init is called with the application context and WX_APPID before getInstance() on
        // every payment.
        WXPay.init(MyApplication.getInstance(), APP_ID);
        WXPay.getInstance().doPay(wxPayBean,new WXPay.WXPayResultCallBack(){
            @Override
            public void onSuccess() {
                Toast.makeText(MyApplication.getInstance(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            // Codes other than 1, 2 and 3 match no case and show no Toast.
            @Override
            public void onError(int error_code) {
                // 1: 未安装微信或版本过低, 2: 参数错误, 3: 支付失败
                switch (error_code){
                    case 1:
                        Toast.makeText(MyApplication.getInstance(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(MyApplication.getInstance(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(MyApplication.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(MyApplication.getInstance(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void main(String[] args) {


    }

}

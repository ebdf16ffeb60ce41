/*
 * Dialog telling the user a recharge succeeded. onCreate builds the message from the
 * recharge_success_content format string and the amount given to the constructor. A tap on the
 * cancel icon dismisses the dialog.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.DoubleUtils;

public class RechargeSuccessDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tv_content;
    private ImageView iv_cancel;
    private double money;
    private View view;

    public RechargeSuccessDialog(Context context, double money) {
        super(context);
        this.context = context;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below; the window rejects feature requests once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_success,null);
        tv_content = view.findViewById(R.id.tv_content);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        // The amount is passed through DoubleUtils.doubleKeepInt, and the result fills the single
        // format argument of the string resource.
        tv_content.setText(String.format(getContext().getString(R.string.recharge_success_content),DoubleUtils.doubleKeepInt(money)));
        iv_cancel.setOnClickListener(this);
        AutoUtils.auto(view);
        setContentView(view);
    }

    /**
     * Only iv_cancel registers this listener, so any call here is a cancel tap.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}

/*
 * A general confirm dialog with an optional title, a message body and two buttons. The
 * constructors only store the texts. onCreate inflates the layout, centres the window at 80% of
 * the screen width and finds the views. onStart runs on every show, copies the stored texts into
 * the views and attaches the button handlers. Each button calls its optional listener and then
 * dismisses, so the listener runs while the dialog is still showing.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.AutoUtils;

public class BaseDialog extends Dialog {

    private Context context;
    /**
     * Normally applied in onStart. setContent also writes it to the view at once when onCreate has
     * already found the view, so it works both before and after the dialog is shown.
     */
    public String content;
    private String sure;
    private String cancle;

    public void setContent(String content) {
        this.content = content;
        if (text_content != null) text_content.setText(content);
    }

    Button btSure, btCancle;
    private SureListener sureListener;
    private CancleListener cancleListener;
    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * Only stores the value; the title changes at the next onStart.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Form with no texts: the dialog cannot be closed by back or an outside tap, and onStart hides
     * the title because msg is empty.
     */
    protected BaseDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(false);
    }
    TextView title,text_content;
    /**
     * msg becomes the title and content becomes the body. sure and cancle replace the button
     * labels, and a null or empty one keeps the layout's default label.
     */
    public BaseDialog(Context context, String msg, String sure, String cancle, String content, boolean isCancelable) {
        super(context, R.style.dialog);
        this.context = context;
        this.msg = msg;
        this.sure = sure;
        this.cancle = cancle;
        this.content = content;
        if (isCancelable)
            setCancelable(true);
        else
            setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        AutoUtils.auto(view);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // For example, a 1080-pixel-wide screen gives 864 pixels; the cast drops any fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        btSure = view.findViewById(R.id.bt_sure);
        btCancle = view.findViewById(R.id.bt_cancle);
        title = view.findViewById(R.id.title);
        text_content = view.findViewById(R.id.content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An empty value leaves whatever the layout or an earlier show put in the view, because
        // nothing is cleared here.
        if (!TextUtils.isEmpty(content))
        {
            text_content.setText(content);
        }
        if (!TextUtils.isEmpty(sure))
        {
            btSure.setText(sure);
        }
        if (!TextUtils.isEmpty(cancle)) {
            btCancle.setText(cancle);
        }
        if (!TextUtils.isEmpty(msg)) {
            title.setText(msg);
        }else
        {
            // An empty title is removed with GONE rather than kept as a blank row.
            title.setVisibility(View.GONE);
        }
        // Handlers are set again on every onStart, and setOnClickListener replaces the earlier
        // one, so handlers never pile up.
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null)
                    sureListener.sure();
                dismiss();
            }
        });

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleListener != null)
                    cancleListener.cancle();
                dismiss();

            }
        });

    }

    public void setCancleListener(CancleListener cancleListener) {
        this.cancleListener = cancleListener;
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public interface SureListener {
        void sure();
    }

    public interface CancleListener {
        void cancle();
    }
}

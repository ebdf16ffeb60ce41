/*
 * Shows a title and an HTML body passed to the constructor, with one confirm button that dismisses
 * the dialog. Both texts are applied once in onCreate.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.AutoUtils;

public class InvitationCodeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View view;
    private TextView tv_dialog_title,tv_waht_code, tv_confirm;
    private String title = null;
    private String contentStr = null;

    public InvitationCodeDialog(Context mContext, String title,String content) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.title = title;
        this.contentStr = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_invitation_code, null);
        AutoUtils.auto(view);
        setContentView(view);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_waht_code= view.findViewById(R.id.tv_waht_code);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        // A null or empty title or content keeps the layout's default text instead of blanking the
        // view.
        if(!TextUtils.isEmpty(title))
        {
            tv_dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(contentStr))
        {
            // contentStr is parsed as HTML, so tags in it, such as line breaks or font colours,
            // are rendered rather than shown as text.
            tv_waht_code.setText(Html.fromHtml(contentStr));
        }

    }

    @Override
    public void onClick(View v) {
        // Only the confirm view is registered with this listener, so it is the only case.
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}

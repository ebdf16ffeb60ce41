/*
 * Shows an about dialog whose text is fetched from the server when the dialog is created. onCreate
 * inflates the layout, wires both text views to onClick and asks MineModel for the "aboutus"
 * record. The callback stores the first record's title and content in fields and renders them
 * through strFormat. Tapping the content later reuses the stored content as the URI of a view
 * intent, and until a response arrives that field stays null, so a tap does nothing.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.AutoUtils;

import java.util.List;

public class AboutDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View view;
    private TextView tv_dialog_title,tv_content, tv_confirm;
    private String mStringTitle = null;
    private String mStringContent = null;
    /**
     * Has two %s slots: the title first, then, after two HTML line breaks and a label, the content
     * in blue. The result goes through Html.fromHtml, so the same content string is both the
     * visible text and the link target.
     */
    private String strFormat="%s <br/><br/>更多详情：<font color=\"#3D70F6\">%s</font>";
    private MineModel mineModel;

    public AboutDialog(Context mContext, MineModel mineModel) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.mineModel = mineModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_about, null);
        AutoUtils.auto(view);
        setContentView(view);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        getAbout("aboutus");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            case R.id.tv_content:
                startUri();
                break;
        }
    }

    private void startUri() {
        // Covers a tap made before the response arrives and a server reply whose content is empty.
        if (!TextUtils.isEmpty(mStringContent)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(mStringContent));
                // Starting the activity can throw, for example ActivityNotFoundException when
                // nothing handles the parsed URI. The catch only prints the trace, and the dialog
                // stays open.
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each successful call overwrites the stored title and content. Only the first entry of the
     * returned list is used; a null result, null data, empty list or null first entry leaves the
     * dialog unchanged.
     */
    public void getAbout(String type) {
        mineModel.getAbout(type, new HttpListener<AboutBean>() {
            @Override
            public void onComplete(Basebean<AboutBean> result, int flag) {
                if (result != null) {
                    AboutBean aboutBean = result.getData();
                    if (aboutBean != null) {
                        List<AboutBean.FindForJdbcBean> findForJdbcBeans = aboutBean.getFindForJdbc();
                        if (findForJdbcBeans != null && findForJdbcBeans.size() > 0) {
                            AboutBean.FindForJdbcBean findForJdbcBean = findForJdbcBeans.get(0);
                            if (findForJdbcBean != null) {
                                mStringContent = findForJdbcBean.getContent();
                                mStringTitle = findForJdbcBean.getTitle();
                                tv_content.setText(Html.fromHtml(String.format(strFormat, mStringTitle, mStringContent)));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Basebean<AboutBean> result, int flag) {
            }

            @Override
            public void onFail(int flag) {
            }
        });

    }
}

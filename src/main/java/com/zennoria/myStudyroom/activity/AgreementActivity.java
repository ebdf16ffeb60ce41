/*
 * Shows an agreement page in a WebView and, unless the caller asks for a view-only screen, holds
 * the accept button behind a countdown before returning to the caller. The launching Intent
 * supplies the clause code and type. initData asks the presenter for the page and, when the button
 * is shown, starts the wait. The presenter then answers through agree(int) and updateWebView. A
 * click finishes the screen with the AGREEMENT_CODE result only once the presenter reports no time
 * left.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.AgreementIview;
import com.zennoria.myStudyroom.presenter.AgreementPresenter;

public class AgreementActivity extends BaseActivity<AgreementIview,AgreementPresenter>implements AgreementIview {


    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    private int type = 0;
    private String clausecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so the bound views
        // already exist if the base class uses them there.
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText("");
    }

    @OnClick({R.id.button})
    public void onViewClicked() {
        // Clicks during the countdown are ignored; only a remaining time of zero accepts.
        if (basePresenter.getTime() == 0) {
            //同意之后的操作
            setResult(RegisteredActivity.AGREEMENT_CODE);
            finish();
        }
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        // No cache is used, so the agreement page is loaded fresh each time the screen opens.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        Intent intent = getIntent();
        if (intent != null){
            clausecode = intent.getStringExtra("clausecode");
            // Without this extra the type stays 0, which shows the accept button and starts the
            // countdown.
            type = intent.getIntExtra("clausetype",0);
        }

    }

    @Override
    public void initData() {
        super.initData();
        showDialog();
        basePresenter.postAgreeHtml(clausecode);
        // Type 1 is view only: the button is hidden and no countdown is started, so the screen can
        // only be left by going back.
        if (type == 1) {
            button.setVisibility(View.GONE);
        } else {
            //判断等待时间
            button.setVisibility(View.VISIBLE);
            basePresenter.agree();
        }
    }

    @Override
    public void setRecord() {

    }

    //判断多少秒
    @Override
    public void agree(int time){
        // For example, 5 gives the waiting prompt with "5" in it, and 0 switches to the accept
        // label.
        if (time == 0){
            button.setText("我已阅读同意");
        }else {
            button.setText("请仔细阅读"+time+"秒后点击同意继续");
        }
    }

    /**
     * 更新web
     * @param url
     */
    @Override
    public void updateWebView(String url) {
        dissmissDialog();
        mWebView.loadUrl(url);
    }

    @Override
    public void onError() {
        // The loading dialog opened in initData is closed on failure as well as on success.
        dissmissDialog();
    }
}

package com.zennoria.myStudyroom.iview;

/**
 * View callbacks for the agreement screen; agree gets the seconds left on the countdown.
 */
public interface AgreementIview {

    void updateWebView(String url);                //更新WebView的;

    void setRecord();                      //设置View显示的句子;

    void onError();

    void agree(int seconds);        //用户同意

}

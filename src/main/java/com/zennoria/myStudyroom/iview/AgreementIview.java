package com.zennoria.myStudyroom.iview;

/**
 * View callbacks for the agreement screen; agree takes a position index from the caller.
 */
public interface AgreementIview {

    void updateWebView(String url);                //更新WebView的;

    void setRecord();                      //设置View显示的句子;

    void onError();

    void agree(int pos);        //用户同意

}

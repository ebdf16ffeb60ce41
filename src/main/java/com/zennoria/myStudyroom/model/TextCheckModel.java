package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :  文本过滤
 */
public class TextCheckModel extends BaseModel{
    /**
     * Sends stytextscheck for filtering under the user's token, passing number 1.
     */
    public void textCheck(String token,String stytextscheck, HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().textCheck(token,stytextscheck), listener, 1);
    }
}

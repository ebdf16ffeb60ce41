package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :  文本过滤
 */
public class TextCheckModel extends BaseModel{
    /**
     * Sends content for filtering under the user's phone, passing number 1.
     */
    public void textCheck(String phone,String content, HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().textCheck(phone,content), listener, 1);
    }
}

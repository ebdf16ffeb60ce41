package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * Each method passes its own number, 1 to 4, as SimPleRequest's third argument.
 */
public class ContactsModel extends BaseModel {


    //查询我学习过的列表接口
    public void getMyLearnList(String authentication, int page, int limit, HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getMyLearn(authentication, page, limit), listener, 1);
    }
    //根据学习id删除学习列表
    public void delLearn(String id, String authentication, HttpListener listener){
        // id names the entry to delete; authentication is sent alongside it.
        HttpManager.getInstance().SimPleRequest(getService().delLearn(id, authentication), listener, 2);

    }

    public void getUserDetails(String loginPhoneId,HttpListener listener){
        // Sends the text "null" for both paging arguments, not a Java null reference.
        HttpManager.getInstance().SimPleRequest(getService().userDetails(loginPhoneId,"null","null"), listener,3);

    }

    public void selAddition(String userPhone,HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().selAddition(userPhone),listener,4);
    }
}

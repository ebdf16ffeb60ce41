package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * Each method passes its own number, 1 to 4, as SimPleRequest's third argument.
 */
public class ContactsModel extends BaseModel {


    //查询我学习过的列表接口
    public void getMyLearnList(String phone, int pageSize, int pageNum, HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getMyLearn(phone, pageSize, pageNum), listener, 1);
    }
    //根据学习id删除学习列表
    public void delLearn(String phone, String learnphone, HttpListener listener){
        // learnphone names the partner to delete; phone is the user's own.
        HttpManager.getInstance().SimPleRequest(getService().delLearn(phone, learnphone), listener, 2);

    }

    public void getUserDetails(String loginPhoneId,HttpListener listener){
        // Sends the text "null" for adminphone and groupId, not a Java null reference.
        HttpManager.getInstance().SimPleRequest(getService().userDetails(loginPhoneId,"null","null"), listener,3);

    }

    public void selAddition(String groupId,HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().selAddition(groupId),listener,4);
    }
}

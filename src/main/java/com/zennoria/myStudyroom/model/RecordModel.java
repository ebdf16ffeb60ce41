package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :主页  记录页  model
 */
public class RecordModel extends BaseModel {



    /**
     * 学习阶段
     */
    public void studystageList(HttpListener listener) {
        // The stage list needs no token and passes number 0; saving a stage needs the phone and
        // passes 1.
        HttpManager.getInstance().SimPleRequest(getService().studystageList(), listener, 0);
    }

    /**
     * 保存学习阶段
     * @param studystageid  学习阶段id
     */
    public void saveStudystage(String phone,String studystageid, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().saveStudystage(phone,studystageid), listener, 1);
    }


}

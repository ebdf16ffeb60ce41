/*
 * Requests one page of the user's learning data by phone, page size and page number through
 * HttpManager, tagged 1.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

public class LearningDataModel extends BaseModel {


    public void getStudyData(String phone,int pageSize,int pageNum,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getMyLearnData(phone, pageSize,pageNum), listener, 1);
    }//获取我的学习数据列表
}

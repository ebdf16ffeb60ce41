package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :主页  去学习   线下学习  model
 */
public class OfflineStudyModel extends BaseModel {

    /**
     * 自习室列表
     * @param listener
     */
    public void studystageList(String level,String levelCode,String studyRoomTitle, int pageNum,int pageSize,HttpListener listener) {
        // The room list passes number 0 and getSelChina passes 1; level, levelCode, studyRoomTitle
        // and the paging values are sent as given.
        HttpManager.getInstance().SimPleRequest(getService().getOfflineStudyRoomList(level,levelCode,studyRoomTitle,pageNum,pageSize), listener, 0);
    }

    /**
     * 查询全国所有的省份,城市,区县   城市列表
     * @param listener
     */
    public void getSelChina(HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getSelChina(), listener, 1);
    }
}

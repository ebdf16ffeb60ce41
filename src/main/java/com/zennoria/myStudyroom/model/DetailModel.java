/*
 * Fetches one offline study room's details by community number through HttpManager with tag 1,
 * passing the listener along.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

public class DetailModel extends BaseModel {


    public void offlineStudyRoomDetails(String communityNumber,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().offlineStudyRoomDetails(communityNumber), listener,1);
    }//线下详情;
}

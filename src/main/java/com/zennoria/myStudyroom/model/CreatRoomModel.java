/*
 * Issues the room-creation call and its failure call through HttpManager, tagged 1 and 2; unlike
 * most models here, both use the four-argument SimPleRequest form with false as the last argument.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

public class CreatRoomModel extends BaseModel {


    public void createMyTheme(String studygroupTheme, String learnphone, HttpListener listener) {
        // The theme goes first and learnphone second, matching the service method's parameter
        // order.
        HttpManager.getInstance().SimPleRequest(getService().createMyTheme(studygroupTheme, learnphone), listener, 1, false);
    }

    /**
     * Takes only the group id and passes the number 2.
     */
    public void createMyThemeFail(String groupId, HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().createMyThemeFail(groupId),listener,2,false);
    }

}

/*
 * Requests the learning archive for one phone number through HttpManager with tag 1, handing the
 * listener along.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

public class LearnArchivesModel extends BaseModel {

    public void getLearnArchives(String phone, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().getMyLearnArchives(phone), listener, 1);
    }
}

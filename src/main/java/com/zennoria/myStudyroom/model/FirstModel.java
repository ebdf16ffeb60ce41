/*
 * Home screen requests: a paged home list, an addition lookup by group id, the list of
 * quick-addition packages, and abnormal exit. Each goes through HttpManager.SimPleRequest with its
 * own tag, numbered 1 to 4 in that order, and the given listener.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

public class FirstModel extends BaseModel {

    // 主页数数据
    public void homePage(String pageSize, String pageNum, HttpListener listener) {
        // Page size and number travel as strings here, unlike the int paging used by the learning
        // data model.
        HttpManager.getInstance().SimPleRequest(getService().homePage(pageSize,pageNum), listener,1);

    }

    public void selAddition(String groupId,HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().selAddition(groupId),listener,2);
    }

    //获取加时套餐列表的接口
    public void quickAddition(HttpListener listener) {
        // Takes no arguments; the package list is fetched as a whole, with no paging.
        HttpManager.getInstance().SimPleRequest(getService().quickAddition(),listener,3);
    }

    public void studyAbnormalOut(String stId, String stGroupId, HttpListener listener) {
        // Same service call as in CrowdModel and LiveModel, but tagged 4 here.
        HttpManager.getInstance().SimPleRequest(getService().studyAbnormalOut(stId, stGroupId), listener, 4);
    }

}

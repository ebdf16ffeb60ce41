/*
 * Requests the app package for the given int versions through getService().downloadApk, handed
 * with the listener and number 1 to HttpManager's SimPleRequest.
 */
package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe :MainAty    model
 */
public class MainModel extends BaseModel {



    //下载最新版本
    public void downloadApke(int versions,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().downloadApk(versions), listener, 1);
    }
}

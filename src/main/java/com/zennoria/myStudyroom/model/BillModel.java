package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * Both calls pass 1 as SimPleRequest's third argument.
 */
public class BillModel extends BaseModel {

    /**
     * pageSize and pageNum pass straight to the service with no range checks here.
     */
    public void getBill(String phone, int pageSize, int pageNum, HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getBill(phone, pageSize, pageNum), listener,1);
    }//账单列表;

    public void getBillDetails(String transactionNo,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getBillDetails(transactionNo), listener,1);
    }//账单详情;

}

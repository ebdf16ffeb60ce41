package com.zennoria.myStudyroom.model;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;

/**
 * @ Describe : 服务条款协议  隐私政策    model
 */
public class ServiceClauseModel extends BaseModel {

    /**
     * Number passed with every getServiceclause request.
     */
    public static final int type = 1;
    /**
     * Keys for the infokey argument, sent as-is.
     */
    public static final String zcxy ="zcxy";
    public static final String zfxy ="zfxy";

    /**
     * 获取 注册协议  充值协议  联系我们  联系方式  邀请码 关于我们数据
     * @param listener
     */
    public void getServiceclause(String infokey, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().getServiceclause(infokey), listener, type);
    }
}

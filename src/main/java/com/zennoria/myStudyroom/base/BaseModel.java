/*
 * Gives each model a RetroficService from HttpManager, built with a new BaseParam on every call.
 */
package com.zennoria.myStudyroom.base;

import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.parameter.BaseParam;
import com.zennoria.myStudyroom.retroficservice.RetroficService;

public class BaseModel {

    public RetroficService getService() {
        return HttpManager.getInstance().getRetrofit(new BaseParam());
    }
}

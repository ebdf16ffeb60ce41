package com.zennoria.myStudyroom.http.parameter;

import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.comment.pathUtils;

/**
 * Settings of the one Retrofit service. The base URL can be overridden with the system property
 * studyroom.baseUrl (runs and tests point it at the local stand-in server).
 */
public class BaseParam {

    public String getBaseUrl() {
        return System.getProperty("studyroom.baseUrl", pathUtils.basePath);
    }

    /**
     * Seconds, used for the connect, read and write timeouts.
     */
    public int getConnectTimeOut() {
        return 15;
    }

    public boolean isDebug() {
        return Constant.IS_LOG;
    }
}

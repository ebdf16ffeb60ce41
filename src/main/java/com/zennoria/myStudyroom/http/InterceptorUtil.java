/*
 * Holds one process-wide callback that HttpManager's TokenInterceptor invokes on HTTP 401. The
 * single instance is created through the holder-class idiom. Registering a callback replaces the
 * previous one, and if none is registered the interceptor does nothing.
 */
package com.zennoria.myStudyroom.http;

/**
 *
 * 这个类用来拦截，401的数据
 */

public class InterceptorUtil {
    public interface InterceptorCallback{
        void on401();
    }

    private InterceptorCallback callback;

    public static InterceptorUtil getInstance(){
        return ClzHolder.instance;
    }
    public InterceptorCallback getCallBack(){
        return this.callback;
    }

    public void registerCallBack(InterceptorCallback callback){
        this.callback = callback;
    }
    private static class ClzHolder{
        private static InterceptorUtil instance = new InterceptorUtil();

    }
    private InterceptorUtil(){

    }
}

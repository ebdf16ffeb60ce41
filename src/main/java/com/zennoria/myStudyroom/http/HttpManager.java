/*
 * Central Retrofit helper. A lazily created singleton builds one RetroficService whose OkHttp
 * client adds three interceptors: one that watches for HTTP 401, one that sets the X-AUTH-TOKEN
 * header and, in debug mode, one that logs bodies. Callers pass a Call to SimPleRequest or
 * SimPleRequest2, which enqueue it. A failed call becomes a toast followed by listener.onFail. A
 * completed call goes to Request or Request2, which route on the status string in the body to
 * onComplete or onError, and a status of "401" can open LoginActivity. Basebean treats "200" as
 * success and Basebean2 treats "1" as success.
 */
package com.zennoria.myStudyroom.http;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.base.Basebean2;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.http.listener.HttpListener2;
import com.zennoria.myStudyroom.http.parameter.BaseParam;
import com.zennoria.myStudyroom.retroficservice.RetroficService;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.util.ToastUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager<T> {

    /**
     * Cached service. Once it is set, getRetrofit returns it and ignores any later param.
     */
    private RetroficService retrofitInterface = null;
    /**
     * The interceptors are added only when this builder is first created.
     */
    private OkHttpClient.Builder builder;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile HttpManager httpManager;

    private HttpManager() {
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static HttpManager getInstance() {
        if (null == httpManager) {
            synchronized (HttpManager.class) {
                // Checked a second time inside the lock, because two threads can both pass the
                // first check before one of them creates the instance.
                if (null == httpManager) {
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;
    }

    /**
     * This overload always passes isShowMsg as true, so a 403 message is toasted.
     */
    public void SimPleRequest(Call<Basebean<T>> call, HttpListener listener, int position) {
        call.enqueue(new Callback<Basebean<T>>() {

            @Override
            public void onResponse(Call<Basebean<T>> call, Response<Basebean<T>> response) {
                Request(response, position, listener, true);
            }

            @Override
            public void onFailure(Call<Basebean<T>> call, Throwable t) {
                String ex_msg = null;
                // Timeouts and refused connections share one message, JSON parse errors get their
                // own, and any other error shows its raw message.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    ex_msg = "访问超时";
                } else if (t instanceof JsonSyntaxException) {
                    ex_msg = "Json格式出错了";
                } else {
                    ex_msg = t.getMessage();
                }
                /**
                 * 如果接口不需要显示toast则需要将if的注释
                 */
                if (!TextUtils.isEmpty(ex_msg)) {
                    Toast.makeText(MyApplication.getInstance(), ex_msg, Toast.LENGTH_SHORT).show();
                }
                listener.onFail(position);
            }
        });
    }


    public void SimPleRequest2(Call<Basebean2<T>> call, HttpListener2 listener, int position) {
        call.enqueue(new Callback<Basebean2<T>>() {

            @Override
            public void onResponse(Call<Basebean2<T>> call, Response<Basebean2<T>> response) {
                Request2(response, position, listener, true);
            }

            @Override
            public void onFailure(Call<Basebean2<T>> call, Throwable t) {
                String ex_msg = null;
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    ex_msg = "访问超时";
                } else if (t instanceof JsonSyntaxException) {
                    ex_msg = "Json格式出错了";
                } else {
                    ex_msg = t.getMessage();
                }
                /**
                 * 如果接口不需要显示toast则需要将if的注释
                 */
                if (!TextUtils.isEmpty(ex_msg)) {
                    Toast.makeText(MyApplication.getInstance(), ex_msg, Toast.LENGTH_SHORT).show();
                }
                listener.onFail(position);
            }
        });
    }




    public void Request2(Response<Basebean2<T>> response, int position, HttpListener2 listener, boolean isShowMsg) {
        // If the HTTP status is not successful or the body is null, no listener method is called
        // at all.
        if (response.isSuccessful() && response.body() != null) {
            Basebean2<T> bean = response.body();
            String status = bean.getCode();//状态码
            String msg = bean.getMsg();//服务端返回的异常信息
            //code码进行解析
            if (TextUtils.isEmpty(status)) {
                // An empty status code drops the response without notifying the listener.
                return;
            }
            if (TextUtils.equals(status, "401")) {//用户需要登录
                // onError comes first. If there is no visible activity to start the login screen
                // from, onComplete is then called with the same bean, so the listener receives
                // both callbacks.
                listener.onError(bean, position);
                if (ActivityManagerModel.getLastVisibleActivity() == null) {
                    listener.onComplete(bean, position);
                } else {
                    ActivityManagerModel.getLastVisibleActivity().startActivity(new Intent(ActivityManagerModel.getLastVisibleActivity(), LoginActivity.class));
                }
            } else if (TextUtils.equals(status, "1")) {//直接将结果返回，进行处理
                listener.onComplete(bean, position);
            } else if (TextUtils.equals(status, "403")) {//调接口直接进行toast提示
                listener.onError(bean, position);
                // Only the 403 branch honours isShowMsg. Any unrecognised code is always toasted.
                if (isShowMsg) {
                    ToastUtil.showCenter(MyApplication.getInstance(), msg);
                }
            } else {//当做请求错误进行处理
                listener.onError(bean, position);
                ToastUtil.showCenter(MyApplication.getInstance(), msg);
            }
        }
    }


    /**
     * Here the failure toast is shown even when the message is empty, and isShowMsg only affects
     * the 403 branch of Request.
     */
    public void SimPleRequest(Call<Basebean<T>> call, HttpListener listener, final int position, boolean isShowMsg) {
        call.enqueue(new Callback<Basebean<T>>() {

            @Override
            public void onResponse(Call<Basebean<T>> call, Response<Basebean<T>> response) {
                Request(response, position, listener, isShowMsg);
            }

            @Override
            public void onFailure(Call<Basebean<T>> call, Throwable t) {
                String ex_msg = null;
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    ex_msg = "访问超时";
                } else if (t instanceof JsonSyntaxException) {
                    ex_msg = "Json格式出错了";
                } else {
                    ex_msg = t.getMessage();
                }
                Toast.makeText(MyApplication.getInstance(), ex_msg, Toast.LENGTH_SHORT).show();
                listener.onFail(position);
            }
        });
    }

    /**
     * @param response
     * @param position
     * @param listener
     * @param isShowMsg 接口不需要展示提示信息时候，将这个参数传false
     */
    public void Request(Response<Basebean<T>> response, int position, HttpListener listener, boolean isShowMsg) {
        // Same routing as Request2, but it reads getStatus and treats "200" as success.
        if (response.isSuccessful() && response.body() != null) {
            Basebean<T> bean = response.body();
            String status = bean.getStatus();//状态码
            String msg = bean.getMsg();//服务端返回的异常信息
            //code码进行解析
            if (TextUtils.isEmpty(status)) {
                return;
            }
            if (TextUtils.equals(status, "401")) {//用户需要登录
                listener.onError(bean, position);
                if (ActivityManagerModel.getLastVisibleActivity() == null) {
                    listener.onComplete(bean, position);
                } else {
                    ActivityManagerModel.getLastVisibleActivity().startActivity(new Intent(ActivityManagerModel.getLastVisibleActivity(), LoginActivity.class));
                }
            } else if (TextUtils.equals(status, "200")) {//直接将结果返回，进行处理
                listener.onComplete(bean, position);
            } else if (TextUtils.equals(status, "403")) {//调接口直接进行toast提示
                listener.onError(bean, position);
                if (isShowMsg) {
                    ToastUtil.showCenter(MyApplication.getInstance(), msg);
                }
            } else {//当做请求错误进行处理
                listener.onError(bean, position);
                ToastUtil.showCenter(MyApplication.getInstance(), msg);
            }
        }
    }


    /**
     * synchronized, so concurrent first calls build only one service. The timeout from param is
     * used for connect, read and write alike.
     */
    public synchronized RetroficService getRetrofit(final BaseParam param) {
        if (retrofitInterface != null) {
            return retrofitInterface;
        }
        if (builder == null) {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(param.getConnectTimeOut(), TimeUnit.SECONDS)
                    .readTimeout(param.getConnectTimeOut(), TimeUnit.SECONDS)
                    .writeTimeout(param.getConnectTimeOut(), TimeUnit.SECONDS);
           // Application interceptors run in the order they are added. Added first,
           // TokenInterceptor wraps the others and sees the final response code.
           builder.addInterceptor(new TokenInterceptor());

            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // Constant.token is read on every request, so a token changed after the client
                    // is built is still sent.
                    Request request = chain.request().newBuilder().header("X-AUTH-TOKEN", Constant.token).build();
                    return chain.proceed(request);
                }
            });


        }


        // Because getRetrofit returns early once the service exists, this check runs only on the
        // first build.
        if (param.isDebug()) {//调试模式打开log
            builder.addInterceptor(getHttpLoggingInterceptor());
        }


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(param.getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofitInterface = retrofit.create(RetroficService.class);
        return retrofitInterface;
    }



    /**
     * 创建拦截器,打印请求信息
     *
     * @return
     */
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        /**
         * 日志拦截器
         */
        HttpLoggingInterceptor interceptor;
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;

        //新建log拦截器
        interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // At BODY level every request and response line is logged under the tag
                // "Retrofit", including headers such as X-AUTH-TOKEN.
                Log.d("Retrofit", "Retrofit====Message:" + message);
            }
        });
        interceptor.setLevel(level);
        return interceptor;
    }

    /**
     * Reacts to the HTTP status code, which is separate from the "401" status string checked in
     * the body by Request and Request2.
     */
    class TokenInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            //这里获取请求返回的数据
            Request newRequest = chain.request().newBuilder().build();
            okhttp3.Response originalResponse = chain.proceed(newRequest);
            int code = originalResponse.code();
            if (code == 401) {
                if (InterceptorUtil.getInstance().getCallBack() != null) {
                    // The callback is only a notification. The response is still returned
                    // unchanged, so Retrofit goes on to deliver it to the caller's Callback.
                    InterceptorUtil.getInstance().getCallBack().on401();
                }
            }
            return originalResponse;
        }
    }


}

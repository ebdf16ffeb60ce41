/*
 * Signs outgoing requests. The parameters are gathered into a map, SignUtils.sign computes a
 * signature from that map, and the signature is added as a "sign" parameter before the rebuilt
 * request goes on down the OkHttp chain. GET requests get the signature as a query parameter and
 * POST requests get it as a form field. Any other method is passed on unchanged.
 */
package com.zennoria.myStudyroom.http;

import com.zennoria.myStudyroom.util.SignUtils;
import com.zennoria.myStudyroom.util.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppendBodyParamIntercepter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request request = null;

        HttpUrl.Builder builder = originRequest.url().newBuilder();
        Map<String,String> map=new HashMap<>();

        String method = originRequest.method();
        switch (method) {
            case "GET":
                // 对 母 URL 进行扩展

               Set<String> set=  originRequest.url().queryParameterNames();
                for (String s : set) {
                    // Only the first value of a repeated query name is signed: for ?a=1&a=2 the
                    // map holds a=1, while the URL still sends both values.
                    map.put(s,originRequest.url().queryParameterValues(s).get(0));
                }

                // 将签名追加到查询参数
                HttpUrl newHttpUrl = builder.addQueryParameter("sign", SignUtils.sign(map,"YOUR_SIGN_SECRET")).build();


                // 重新构建请求
                request = originRequest.newBuilder()
                        .url(newHttpUrl)
                        .build();
                break;

            case "POST":
                FormBody.Builder newFormBody = new FormBody.Builder();
                // POST requests that reach this code are expected to carry a form body, because
                // the body is cast to FormBody.
                FormBody originFormBody = (FormBody) originRequest.body();
                //把原来的参数添加到新的构造器
                for (int i = 0; i < originFormBody.size(); i++) {
                    // The encoded pairs are copied as they are, so the form sent on the wire keeps
                    // its original encoding.
                    newFormBody.addEncoded(originFormBody.encodedName(i), originFormBody.encodedValue(i));
                    // The map gets decoded values, so the signature covers the plain text rather
                    // than the URL-encoded form.
                    map.put(originFormBody.encodedName(i),UrlUtils.getURLDecoderString(originFormBody.encodedValue(i)));

                }

                // add() encodes the signature value itself, unlike the addEncoded copies above.
                newFormBody.add("sign",SignUtils.sign(map,"YOUR_SIGN_SECRET"));
                request = originRequest.newBuilder().url(originRequest.url()).post(newFormBody.build()).build();


                break;

            default:
                // 其他请求方式不签名，原样发送
                request = originRequest;
                break;
        }

        return chain.proceed(request);
    }
}

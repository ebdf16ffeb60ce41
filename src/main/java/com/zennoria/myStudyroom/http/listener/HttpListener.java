/*
 * Receives a Basebean request result: success, error response, or failure carrying only the
 * position.
 */
package com.zennoria.myStudyroom.http.listener;

import com.zennoria.myStudyroom.base.Basebean;

public interface HttpListener<T> {

    void onComplete(Basebean<T> bean, int position);

    void onError(Basebean<T> bean, int position);

    void onFail(int position);
}

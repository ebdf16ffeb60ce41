/*
 * Same three outcomes as HttpListener, but each response arrives wrapped in Basebean2 instead.
 */
package com.zennoria.myStudyroom.http.listener;

import com.zennoria.myStudyroom.base.Basebean2;

public interface HttpListener2<T> {

    void onComplete(Basebean2<T> bean, int position);

    void onError(Basebean2<T> bean, int position);

    void onFail(int position);
}

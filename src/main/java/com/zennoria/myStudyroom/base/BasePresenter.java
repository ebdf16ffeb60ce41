package com.zennoria.myStudyroom.base;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly and the host Activity as context. The Activity attaches itself after
 * creating the presenter, and detaches in onDestroy.
 */
public class BasePresenter<V> {

    protected Context context;
    protected WeakReference<V> mviewReference;

    public void attachView(V view, Context context) {
        this.mviewReference = new WeakReference<V>(view);
        this.context = context;
    }

    public void detachView(V view) {
        if (mviewReference != null) {
            mviewReference.clear();
            mviewReference = null;
        }
    }
}

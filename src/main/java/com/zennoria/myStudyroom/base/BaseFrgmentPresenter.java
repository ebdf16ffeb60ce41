package com.zennoria.myStudyroom.base;

/**
 * Presenter of a fragment; its context is the fragment's host Activity.
 */
public class BaseFrgmentPresenter<V> extends BasePresenter<V> {
}

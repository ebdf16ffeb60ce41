/*
 * Declares the two setup hooks screens implement: view building and data loading.
 */
package com.zennoria.myStudyroom.interfaces;

public interface IActivity {

    /**
     * 初始化View的代码写在这个方法中
     */
    void initView();
    /**
     * 初始化数据的代码写在这个方法中
     */
    void initData();

}

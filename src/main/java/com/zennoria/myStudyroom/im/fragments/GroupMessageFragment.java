/*
 * Pairs GroupMessageView with GroupMessagePresenter for BaseFragment, supplying a new presenter
 * from each createPresenter call and a layout id of 0.
 */
package com.zennoria.myStudyroom.im.fragments;

import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.im.iview.GroupMessageView;
import com.zennoria.myStudyroom.im.presenter.GroupMessagePresenter;

public class GroupMessageFragment extends BaseFragment<GroupMessageView, GroupMessagePresenter> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public GroupMessagePresenter createPresenter() {
        return new GroupMessagePresenter();
    }

}

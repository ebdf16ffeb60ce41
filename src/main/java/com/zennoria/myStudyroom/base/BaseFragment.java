/*
 * Base for fragments with a presenter. onDestroyView detaches the presenter and then unbinds the
 * views, so neither outlives the fragment's view.
 */
package com.zennoria.myStudyroom.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds the fragment's _ViewBinding, then creates and attaches the
 * presenter (context: the host Activity) and runs initView and initData.
 */
public abstract class BaseFragment<V, P extends BaseFrgmentPresenter<V>> extends Fragment {

    protected P basePresenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before the presenter and initView run, so both can use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        basePresenter = createPresenter();
        if (basePresenter != null) {
            // The presenter's context is the host Activity, not the fragment.
            basePresenter.attachView((V) this, getActivity());
        }
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    public void initView(View view, Bundle savedInstanceState) {
    }

    public void initData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDestroyView() {
        super.onDestroyView();
        if (basePresenter != null) {
            basePresenter.detachView((V) this);
        }
        // unbinder is set only in onCreateView, and a second unbind of the same binding throws.
        unbinder.unbind();
    }
}

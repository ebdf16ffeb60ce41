package com.zennoria.myStudyroom.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet whose content is the layout of setLayoutId(), inflated into mRootView before
 * initView() runs; RechargeDialog1 holds its ViewPager there.
 */
public abstract class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected View mRootView;

    protected abstract int setLayoutId();

    /**
     * Opens the sheet fully, so every page of the pager shows whole; subclasses call super first.
     */
    protected void initView() {
        BottomSheetBehavior behavior = ((BottomSheetDialog) getDialog()).getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        initView();
        return mRootView;
    }
}

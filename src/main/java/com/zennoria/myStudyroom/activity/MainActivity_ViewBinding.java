/*
 * Finds vp1 and bv1 in the activity's view tree and assigns them to its fields. unbind sets them
 * back to null.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.BottomNavigationView;
import com.zennoria.myStudyroom.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // With no root view given, the window's decor view is used, so the whole activity layout
        // is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp1, "field 'vp1'", NoScrollViewPager.class);
        target.bv1 = Utils.findRequiredViewAsType(source, R.id.bv1, "field 'bv1'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp1 = null;
        target.bv1 = null;
    }
}

/*
 * Pages over a fixed list of views. instantiateItem adds the view to the container and returns the
 * view itself as the page key, so isViewFromObject can compare by identity. destroyItem removes it
 * again.
 */
package com.zennoria.myStudyroom.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager over ready-made views, page i showing list.get(i).
 */
public class ViewAdapter extends PagerAdapter {

    private final ArrayList<View> list;

    public ViewAdapter(ArrayList<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws if the view already has a parent, so a list view must not be attached
        // elsewhere.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

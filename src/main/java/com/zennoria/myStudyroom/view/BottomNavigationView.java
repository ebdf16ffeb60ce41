/*
 * Lays the given ItemViews out in an equal-width row and keeps their selected state in step with a
 * ViewPager. A tap on item i jumps the pager to page i without animation and marks that item. A
 * page change made any other way marks the matching item through the page listener.
 * setViewPagerAndItems must run before selectItem, because both fields stay null until then.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Bottom tab bar: a row of {@link ItemView}s tied to a ViewPager, item i showing page i.
 */
public class BottomNavigationView extends LinearLayout {

    private List<ItemView> items;
    private ViewPager pager;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPagerAndItems(List<ItemView> items, ViewPager pager) {
        this.items = items;
        this.pager = pager;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            ItemView item = items.get(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(index);
                }
            });
            // Zero width with weight 1 gives every item the same share of the row's width.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        // Marks the pager's current page at once, before any page change has happened.
        markSelected(pager.getCurrentItem());
    }

    public void selectItem(int index) {
        pager.setCurrentItem(index, false);
        // Marking here as well as in the page listener does no harm, since markSelected only sets
        // each item's flag from the index.
        markSelected(index);
    }

    private void markSelected(int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
    }
}

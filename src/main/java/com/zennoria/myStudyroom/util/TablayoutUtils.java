/*
 * Relays out the tab views inside a Material TabLayout so that each tab gets fixed, scaled margins
 * and width.
 */
package com.zennoria.myStudyroom.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TablayoutUtils {

    /**
     * Reads TabLayout's "slidingTabIndicator" field (its tab strip) by reflection and relays out
     * every tab. All three sizes go through AutoUtils.autoWidth first.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip, int width) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Each child gets zero padding and new LinearLayout params. Height matches the strip, and
        // weight 1 lets the tab share any spare strip width. The width of 0 passed to the
        // constructor is replaced by the scaled width set below.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = AutoUtils.autoWidth(leftDip);
            params.rightMargin = AutoUtils.autoWidth(rightDip);
            params.width = AutoUtils.autoWidth(width);
            child.setLayoutParams(params);
            // setLayoutParams already schedules a new layout; invalidate only asks for a redraw.
            child.invalidate();

        }
    }


}

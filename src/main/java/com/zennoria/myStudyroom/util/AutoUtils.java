package com.zennoria.myStudyroom.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales sizes given in design pixels (a 375 x 667 design until setSize says otherwise) to the
 * screen's pixels, in proportion to the screen width. Layouts passed to auto(View) give their
 * sizes, margins, paddings and text sizes in px of that design.
 */
public class AutoUtils {

    private static int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private static int designWidth = 375;

    /**
     * Sizes scale with the screen width only, so the design height and the status bar do not
     * change the factor.
     */
    public static void setSize(Activity act, boolean hasStatusBar, int designWidth, int designHeight) {
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        displayWidth = Math.min(dm.widthPixels, dm.heightPixels);
        AutoUtils.designWidth = designWidth;
    }

    /**
     * Scales the view's size, margins, paddings and text size, then those of its children.
     */
    public static void auto(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = autoWidth(lp.width);
            }
            if (lp.height > 0) {
                lp.height = autoHeight(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = autoWidth(mlp.leftMargin);
                mlp.topMargin = autoHeight(mlp.topMargin);
                mlp.rightMargin = autoWidth(mlp.rightMargin);
                mlp.bottomMargin = autoHeight(mlp.bottomMargin);
            }
        }
        view.setPadding(autoWidth(view.getPaddingLeft()), autoHeight(view.getPaddingTop()),
                autoWidth(view.getPaddingRight()), autoHeight(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextSize(tv.getTextSize()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }

    /**
     * Heights scale with the width too, so shapes keep their proportions.
     */
    public static int autoHeight(int value) {
        return getDisplayWidthValue(value);
    }

    public static int autoWidth(int value) {
        return getDisplayWidthValue(value);
    }

    public static float autoTextSize(float value) {
        return value * displayWidth / designWidth;
    }

    public static int getDisplayWidthValue(int value) {
        return Math.round((float) value * displayWidth / designWidth);
    }
}

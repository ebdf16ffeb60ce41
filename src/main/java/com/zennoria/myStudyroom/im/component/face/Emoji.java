/*
 * Pairs a face's text token with its bitmap; both are set after construction, so either may be
 * null until filled.
 */
package com.zennoria.myStudyroom.im.component.face;

import android.graphics.Bitmap;

/**
 * One face: its "[name]" text and its picture.
 */
public class Emoji {
    private String filter;
    private Bitmap icon;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * Reports 0 while no bitmap is set.
     */
    public int getHeight() {
        return icon == null ? 0 : icon.getHeight();
    }
}

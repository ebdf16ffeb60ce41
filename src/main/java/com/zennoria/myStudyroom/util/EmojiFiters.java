/*
 * As an InputFilter, filter receives the text each edit inserts, walks it by code point and
 * rebuilds it without emoji. It shows a toast whenever something was dropped.
 */
package com.zennoria.myStudyroom.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (and other symbols outside the basic plane or in the symbol blocks) from input.
 */
public class EmojiFiters implements InputFilter {

    private final Context context;

    public EmojiFiters(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        // Advancing by Character.charCount keeps surrogate pairs whole, so an emoji above 0xFFFF
        // is tested as a single code point.
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(source, i);
            i += Character.charCount(cp);
            if (isEmoji(cp)) {
                dropped = true;
            } else {
                kept.appendCodePoint(cp);
            }
        }
        if (!dropped) {
            // Returning null tells Android to accept the source as it is, spans included.
            return null;
        }
        ToastUtil.showCenter(context, "不支持输入表情");
        return kept.toString();
    }

    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0xFE0F || cp == 0x200D;
    }
}

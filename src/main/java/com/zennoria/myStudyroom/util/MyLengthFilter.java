/*
 * filter works out how much room the edit leaves under max and returns null, an empty string or a
 * shortened source, with a toast whenever input is cut.
 */
package com.zennoria.myStudyroom.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the text at max characters and says so when input is cut off.
 */
public class MyLengthFilter implements InputFilter {

    private final int max;
    private final Context context;

    public MyLengthFilter(int max, Context context) {
        this.max = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is max minus the text that survives the edit: with max 10, a dest length of 8
        // and 2 characters replaced, keep is 4.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtil.showCenter(context, "最多输入" + max + "个字");
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // If the cut would end just after a high surrogate, back off by one so a surrogate pair is
        // never split.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}

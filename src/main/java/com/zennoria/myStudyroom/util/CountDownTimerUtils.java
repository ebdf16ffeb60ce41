/*
 * Runs a countdown shown in a TextView, blocking clicks and showing gray whole seconds on each
 * tick, then restoring clicks with a fixed label when the timer finishes.
 */
package com.zennoria.myStudyroom.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 计时器工具类
 */

public class CountDownTimerUtils extends CountDownTimer{

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView=textView;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59,400 ms remaining displays "59S".
        mTextView.setText(millisUntilFinished / 1000 + "S");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
        // The span covers the full text just set, so the label is replaced by a gray copy of
        // itself.
        spannableString.setSpan(colorSpan, 0, mTextView.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);

    }
}

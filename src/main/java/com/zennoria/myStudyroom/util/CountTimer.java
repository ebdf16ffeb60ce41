/*
 * On each tick shows text computed by DateUtil.get_time_difference from creatTime, ignoring the
 * remaining time passed to onTick, and shows a fixed label when finished.
 */
package com.zennoria.myStudyroom.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountTimer extends CountDownTimer {
    TextView textView;
    String creatTime;
    public CountTimer(long millisInFuture, long countDownInterval,
                      TextView textView,String creatTime) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.creatTime = creatTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // creatTime is parsed on every tick, so a value that is not a decimal long throws
        // NumberFormatException here.
        textView.setText("已学习："+DateUtil.get_time_difference(Long.parseLong(creatTime)));
    }

    @Override
    public void onFinish() {
        textView.setText("已结束");
    }
}

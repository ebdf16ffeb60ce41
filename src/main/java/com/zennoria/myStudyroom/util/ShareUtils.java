package com.zennoria.myStudyroom.util;

import android.app.Activity;
import android.content.Intent;

import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.comment.Constant;

public class ShareUtils {

    /**
     * Shares the user's study record: the partner page of this phone, naming the days studied.
     */
    public static void startShareActivity(Activity activity, int days) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("url", "http://api.studyroom.example/auto/share/xuebanShare.html?phone=" + Constant.phone);
        intent.putExtra("Name", "学友  线上直播自习室");
        intent.putExtra("Content", "我已在自习室坚持学习" + days + "天，一起来学习吧！");
        activity.startActivity(intent);
    }
}

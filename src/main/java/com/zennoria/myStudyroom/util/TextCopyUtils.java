/*
 * Puts the given text on the system clipboard, then shows the fixed message 复制成功 through
 * ToastUtil.showCenter.
 */
package com.zennoria.myStudyroom.util;

import android.content.ClipboardManager;
import android.content.Context;

public class TextCopyUtils {

    public static void copy(Context mContext,String content){
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
        ToastUtil.showCenter(mContext,"复制成功");
    }


}

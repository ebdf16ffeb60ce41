/*
 * A select dialog with one row per phone number from a comma-separated string; tapping a row
 * reports that number's index in the string.
 */
package com.zennoria.myStudyroom.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.bean.SelectItemBean;

public class PhoneDialog extends AbsSelectDialog {
    String phone;
    public PhoneDialog(Context context,String phone) {
        super(context);
        this.phone=phone;
    }

    @Override
    void initData() {
        // "111,222" gives two rows. String.split drops trailing empty pieces, so "111," gives one
        // row, while a leading comma keeps an empty first row.
        if (phone.contains(",")){
            String[] split = phone.split(",");
            for (int i = 0; i < split.length; i++) {
                mData.add(new SelectItemBean(split[i],0,"1"));
            }
        }else {
            mData.add(new SelectItemBean(phone,0,"1"));
        }
    }
}

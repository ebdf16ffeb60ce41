/*
 * A select dialog with a single delete-partner row at position 0; cancel reports position 2.
 */
package com.zennoria.myStudyroom.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

public class DelPartnerDialog extends AbsSelectDialog {
    public DelPartnerDialog(Context context) {
        super(context);
    }

    @Override
    void initData() {
        mData.add(new SelectItemBean(getContext().getString(R.string.delete_partner),0));
    }
}

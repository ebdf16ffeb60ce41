/*
 * A select dialog with two fixed rows, labelled by the take_pic and select_pic strings at
 * positions 0 and 1; cancel reports position 3.
 */
package com.zennoria.myStudyroom.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

public class PhotoDialog extends AbsSelectDialog {
    public PhotoDialog(Context context) {
        super(context);
    }

    @Override
    void initData() {
        mData.add(new SelectItemBean(getContext().getString(R.string.take_pic)));
        mData.add(new SelectItemBean(getContext().getString(R.string.select_pic)));
    }

    private void hideDialog(){
        cancel();
        dismiss();
    }

}

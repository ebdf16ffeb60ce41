/*
 * Supplies item_main_message rows for a list of strings; convert binds nothing, so each row shows
 * the layout exactly as it was inflated.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

public class MainMessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MainMessageAdapter() {
        super(R.layout.item_main_message, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

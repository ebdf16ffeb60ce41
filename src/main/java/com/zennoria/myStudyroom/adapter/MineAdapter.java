/*
 * Fills each item_mine row from a MineItemBean's icon resource id and name; the list given to the
 * constructor is the row data.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    public MineAdapter(List<MineItemBean> list) {
        super(R.layout.item_mine, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean item) {
        helper.setImageResource(R.id.iv_mine,item.getIcon());

        helper.setText(R.id.tv_mine,item.getName());
    }
}

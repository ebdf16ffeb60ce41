/*
 * Fills a selection dialog with text rows, each colored according to its item's show type.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapter<SelectItemBean, BaseViewHolder> {

    public SelectAdapter(List<SelectItemBean> data) {
        super(R.layout.item_select_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItemBean selectItemBean) {
        helper.setText(R.id.tv_select_item, selectItemBean.getContent());
        // Show type 0 is drawn in colorF9759C and type 1 in color999999; any other value sets no
        // color, so the row keeps whatever color it last had.
        switch (selectItemBean.getShowType()) {
            case 0:
                helper.setTextColor(R.id.tv_select_item, mContext.getResources().getColor(R.color.colorF9759C));
                break;
            case 1:
                helper.setTextColor(R.id.tv_select_item, mContext.getResources().getColor(R.color.color999999));
                break;
        }
    }
}

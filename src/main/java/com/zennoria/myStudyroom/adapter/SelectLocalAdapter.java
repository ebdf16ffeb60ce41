/*
 * Lists region entries, showing one of three name fields picked by an adapter-wide show type and
 * highlighting selected entries. Type 0 shows yiname, type 1 shows ername, and any other value
 * shows sanname. Selected entries are drawn in colorF9759C and the rest in color333333.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelChinaBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class SelectLocalAdapter extends BaseQuickAdapter<SelChinaBean, BaseViewHolder> {

    /**
     * Changing this through setShowType does not refresh rows; the caller must notify the adapter
     * afterward.
     */
    private int showType = 0;

    public SelectLocalAdapter(List<SelChinaBean> data) {
        super(R.layout.item_select_address, data);
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelChinaBean item) {

        if (showType == 0) {
            helper.setText(R.id.tv_address_name, item.getYiname());
        } else if (showType == 1) {
            helper.setText(R.id.tv_address_name, item.getErname());
        } else {
            helper.setText(R.id.tv_address_name, item.getSanname());
        }

        // Both branches set a color, so a recycled row never keeps the highlight from an entry it
        // showed before.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.colorF9759C));
        } else {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.color333333));
        }
    }
}

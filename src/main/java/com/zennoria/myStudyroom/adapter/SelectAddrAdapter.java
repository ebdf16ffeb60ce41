/*
 * Lists addresses by a single name field chosen by an adapter-wide show type: type 0 shows each
 * entry's parent name, and any other value shows its own name.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.AddressBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class SelectAddrAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Read on every bind, but setShowType redraws nothing; callers must notify the adapter so rows
     * already on screen switch fields.
     */
    private int showType = 0;

    public SelectAddrAdapter(List<AddressBean> data) {
        super(R.layout.item_select_address, data);
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        if (showType == 0) {
            helper.setText(R.id.tv_address_name, item.getParentname());
        } else {
            helper.setText(R.id.tv_address_name, item.getName());
        }
    }
}

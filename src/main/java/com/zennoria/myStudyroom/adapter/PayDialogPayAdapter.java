/*
 * Lists payment choices, each row showing a name and icon from MineItemBean and a selection mark.
 * The mark's drawable is chosen from the bean's isSelect, so the adapter only reflects a selection
 * that the beans hold.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

/**
 * 确认支付界面
 */
public class PayDialogPayAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {
    public PayDialogPayAdapter(List<MineItemBean> list) {
        super(R.layout.item_dialog_pay, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean item) {
        helper.setText(R.id.tv_pay_name, item.getName());

        helper.setImageResource(R.id.iv_pay, item.getIcon());

        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_pay_select,R.drawable.pay_select_y_icon);
        } else {
            helper.setImageResource(R.id.iv_pay_select,R.drawable.pay_select_n_icon);
        }
    }
}

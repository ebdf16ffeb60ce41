/*
 * Lists 牛盾 recharge options: each row shows the price in 元, the 牛盾 received, an optional reduction
 * tag and a background that marks the selected option.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.RechargeItemBean;
import com.zennoria.myStudyroom.util.DoubleUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

/**
 * 牛盾充值列表
 */
public class RechargeItemAdapter extends BaseQuickAdapter<RechargeItemBean, BaseViewHolder> {
    public RechargeItemAdapter() {
        super(R.layout.item_recharge, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeItemBean item) {

        //是否显示减免金额
        if(item.isEnable()){
            helper.setVisible(R.id.tv_place_order,true);
            // The reduction text comes from DoubleUtils.doubleKeepTwo, so a result of 5.00 reads
            // 减5.00.
            helper.setText(R.id.tv_place_order,"减"+DoubleUtils.doubleKeepTwo(item.getReduction()));
        }else{
            helper.setVisible(R.id.tv_place_order,false);
        }

        // Price and balance are concatenated as the bean stores them, while the reduction is
        // formatted first.
        helper.setText(R.id.tv_money,item.getAmountofmoney()+"元");
        helper.setText(R.id.tv_niu_dun,item.getAccountbalance()+"个牛盾");

        if(item.isSelect()){
            helper.setBackgroundRes(R.id.rl_recharge_item,R.drawable.shape_corner4_f9759c);
        }else{
            helper.setBackgroundRes(R.id.rl_recharge_item,R.drawable.shape_corner4_e2e2e2);
        }
    }
}

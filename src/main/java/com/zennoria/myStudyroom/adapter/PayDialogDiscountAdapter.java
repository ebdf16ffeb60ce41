/*
 * Lists the discounts in the payment confirmation dialog, showing each one's title, description
 * and validity span, with a check mark on the selected one.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.PayDiscountBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

/**
 * 确认支付,优惠券界面
 */
public class PayDialogDiscountAdapter extends BaseQuickAdapter<PayDiscountBean, BaseViewHolder> {

    /**
     * One buffer is reused for every row; setLength(0) in convert clears the previous row's text
     * before the span start至end is built.
     */
    StringBuffer sb=new StringBuffer();

    public PayDialogDiscountAdapter(List<PayDiscountBean> data) {
        super(R.layout.item_dialog_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDiscountBean item) {
        helper.setText(R.id.tv_discount1,item.getTitle());
        helper.setText(R.id.tv_discount2,item.getContent());
        sb.setLength(0);
        sb.append(item.getStarttime());
        sb.append("至");
        sb.append(item.getEndtime());
        helper.setText(R.id.tv_discount_time,sb.toString());

        if(item.isSelect()){
            helper.setVisible(R.id.iv_select,true);
        }else{
            helper.setVisible(R.id.iv_select,false);
        }
    }
}

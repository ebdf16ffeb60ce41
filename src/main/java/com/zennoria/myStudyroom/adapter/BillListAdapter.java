/*
 * Binds each bill record to an item_bill row showing the bill text, its date, a signed 牛盾 amount
 * and the balance after it. convert reads bill_state once and picks both the text color and the
 * sign from it, while the content, date and balance are set for every row whatever the state.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.BillBean;
import com.zennoria.myStudyroom.util.DoubleUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

public class BillListAdapter extends BaseQuickAdapter<BillBean,BaseViewHolder> {

    /**
     * Filled with a sign and then the amount from DoubleUtils.doubleKeepInt, so a sign "-" and an
     * amount "12" give "-12个牛盾".
     */
    private String niu_dun = "%s%s个牛盾";
    private String balance = "余额%s个牛盾";

    //0-消费    1-充值
    public BillListAdapter() {
        super(R.layout.item_bill,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        int bill_state = item.getBill_state();

        helper.setText(R.id.tv_recharge_money,item.getBill_content());

        // Only states 0 and 1 set the color and the signed amount; any other state leaves both as
        // the recycled row last had them.
        switch (bill_state){
            case 0:
                //消费
                helper.setTextColor(R.id.tv_recharge_money, mContext.getResources().getColor(R.color.colorF9759C));
                helper.setText(R.id.tv_recharge_niu_dun,String.format(niu_dun,"-",DoubleUtils.doubleKeepInt(item.getBill_sumofmoney())));
                break;
            case 1:
                //充值
                helper.setTextColor(R.id.tv_recharge_money, mContext.getResources().getColor(R.color.colorFFCD36));
                helper.setText(R.id.tv_recharge_niu_dun,String.format(niu_dun,"+",DoubleUtils.doubleKeepInt(item.getBill_sumofmoney())));
                break;
        }

        helper.setText(R.id.tv_recharge_date,item.getCreatetdate());
        helper.setText(R.id.tv_balance,String.format(balance,DoubleUtils.doubleKeepInt(item.getBalance())));
    }
}

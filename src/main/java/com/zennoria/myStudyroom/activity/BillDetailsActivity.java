/*
 * Shows the details of one bill. The launching Intent gives the bill number and amount, initData
 * asks the presenter for the details, and setViewData fills a header line plus a list of
 * name/value rows. The adapter is created empty in initView and gets its rows only in setViewData,
 * so initView must run before data arrives. The header combines the amount from the Intent with
 * values from the fetched bean.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.BillDetailsBean;
import com.zennoria.myStudyroom.iview.BillDetailsIview;
import com.zennoria.myStudyroom.presenter.BillDetailsPresenter;
import com.zennoria.myStudyroom.util.DoubleUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsActivity extends BaseActivity<BillDetailsIview, BillDetailsPresenter> implements BillDetailsIview {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_bill_content)
    TextView tvBillContent;
    @BindView(R.id.tv_bill_niu_dun)
    TextView tvBillNiuDun;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The format arguments are the sign, the coin amount, and the yuan amount in parentheses.
     */
    private String billNiuDun = "%s%s个牛盾(%s元）";
    private BaseQuickAdapter adapter;
    /**
     * Read from the Intent, defaulting to 0 when the extra is absent; it is used only for the coin
     * figure in the header.
     */
    private double intent_bill_sumofmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.bill_details);
    }

    @Override
    public BillDetailsPresenter createPresenter() {
        return new BillDetailsPresenter();
    }


    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an Intent, no request is made and no dialog is shown.
        if (intent != null) {
            String billNum = intent.getStringExtra("bill_num");
            intent_bill_sumofmoney = intent.getDoubleExtra("bill_sumofmoney",0);
            showDialog();
            basePresenter.getDetails(billNum);
        }
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No initial data is given; the rows arrive through setNewData in setViewData.
        adapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.item_bill_details_content, null) {
            @Override
            protected void convert(BaseViewHolder helper, ItemBean item) {
                helper.setText(R.id.tv_item_name,item.itemName);
                helper.setText(R.id.tv_item_value,item.itemValue);
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void setViewData(BillDetailsBean bean) {
        dissmissDialog();
        double balance = bean.getBill_sumofmoney();
        // Bill state 0 is treated as spending and shown with "-". Every other state is treated as
        // a top-up with "+", matching the payment type row below.
        String state = bean.getBill_state() == 0 ? "-" : "+";
        tvBillContent.setText(bean.getBill_content());
        // For example, state 0 with an Intent amount of 30 and a bean amount of 3 gives "-", the
        // coin text built from 30, and the yuan text built from 3, each formatted by DoubleUtils.
        tvBillNiuDun.setText(String.format(billNiuDun,state, DoubleUtils.doubleKeepInt(intent_bill_sumofmoney),DoubleUtils.doubleKeepTwo(balance)));

        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean("付款状态 ","支付成功"));
        // Payment methods 0, 1 and 2 map to the three labels; any other code leaves the value
        // empty.
        switch (bean.getPayment_method()){
            case 0:
                list.add(new ItemBean("支付方式 ","虚拟币"));
                break;
            case 1:
                list.add(new ItemBean("支付方式 ","支付宝"));
                break;
            case 2:
                list.add(new ItemBean("支付方式 ","微信"));
                break;
            default:
                list.add(new ItemBean("支付方式 ",""));
                break;
        }
        list.add(new ItemBean("支付类型 ",bean.getBill_state() == 0 ?"消费":"充值"));
        list.add(new ItemBean("付款时间 ",bean.getCreatetdate()));
        list.add(new ItemBean("交易单号 ",bean.getBill_num()));
        // The balance is multiplied by ten before formatting, so a balance of 12.5 is passed on as
        // 125.0.
        list.add(new ItemBean("账户余额 ",  DoubleUtils.doubleKeepInt(bean.getBalance() * 10) + "个牛盾"));
        adapter.setNewData(list);

    }

    @Override
    public void onError() {
        dissmissDialog();
    }

    /**
     * An inner (non-static) class holding one row's label and value for the adapter.
     */
    class ItemBean {
        public String itemName;
        public String itemValue;
        public ItemBean(String itemName, String itemValue) {
            this.itemName = itemName;
            this.itemValue = itemValue;
        }
    }
}

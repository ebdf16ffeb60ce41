/*
 * Bottom-anchored dialog with two swipeable pages in a ViewPager: a payment-method page and a
 * discount page. onCreate inflates both page views and wraps each in an inner holder. The holder
 * finds the page's views, fills its RecyclerView and sends the header row's click to the dialog's
 * onClick. Both views then go to ViewAdapter, payment page first. Tapping the payment page's
 * header moves the pager to the discount page, and tapping the discount header moves it back. The
 * holders call getContext and RechargeDialog.this, so they only work as members of a live dialog
 * instance.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.ViewAdapter;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RechargeDialog extends Dialog implements View.OnClickListener {
    private View payView = null;
    private View disCountView = null;
    private View rootView;
    private ViewPager viewPager;
    /**
     * Page order is the pager index: index 0 is the payment view and index 1 the discount view,
     * which is what onClick's setCurrentItem values rely on.
     */
    private ArrayList<View> myList;
    private PayViewHolder payViewHolder;
    private DiscountViewHolder discountViewHolder;
    private ViewAdapter adapter;
    private Context mContext;

    public RechargeDialog(Context mContext) {
        super(mContext, R.style.dialogSex);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's XML layout params are dropped; the window
        // size is set further down with setLayout instead.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recharge, null);
        setContentView(rootView);
        AutoUtils.auto(rootView);
        viewPager = rootView.findViewById(R.id.viewpager);
        myList = new ArrayList<>();
        payView = LayoutInflater.from(mContext).inflate(R.layout.view_recharge_view, null);
        payViewHolder = new PayViewHolder(payView);
        disCountView = LayoutInflater.from(mContext).inflate(R.layout.view_discount_view, null);
        discountViewHolder = new DiscountViewHolder(disCountView);
        // Adding order fixes the page indexes; swapping these two lines would make onClick jump to
        // the wrong page.
        myList.add(payView);
        myList.add(disCountView);
        adapter = new ViewAdapter(myList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Window settings come after setContentView; bottom gravity with full width and wrapped
        // height makes the dialog sit along the bottom edge like a sheet.
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogSexAnim);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Only the two header rows register this listener, so any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.rl_charge_free:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_discount:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    class DiscountViewHolder {
        public ImageView iv_arrow;
        public RelativeLayout rl_discount;
        public RecyclerView recycler_view;
        private BaseQuickAdapter adapter;

        public DiscountViewHolder(View discountView) {
            AutoUtils.auto(discountView);
            iv_arrow = discountView.findViewById(R.id.iv_arrow);
            rl_discount = discountView.findViewById(R.id.rl_discount);
            recycler_view = discountView.findViewById(R.id.recycler_view);
            // The method reference sends the discount header's click into the outer dialog's
            // switch, which turns the pager back to index 0.
            rl_discount.setOnClickListener(RechargeDialog.this::onClick);
            initView();
        }

        /**
         * Builds a vertical list whose rows use item_dialog_discount, backed by the data returned
         * from initDiscountData.
         */
        public void initView() {
            //设置线性布局
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
            // 设置adapter
            adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_discount, initDiscountData()) {

                @Override
                protected void convert(BaseViewHolder helper, String item) {

                }
            };
            recycler_view.setAdapter(adapter);
        }

        /**
         * Returns a new two-entry list each call, so the discount list shows exactly two rows.
         */
        public List<String> initDiscountData() {
            List<String> list = new ArrayList<>();
            list.add("1");
            list.add("2");
            return list;
        }

    }

    class PayViewHolder {
        public TextView tv_charge_free;
        public ImageView iv_arrow;
        public RelativeLayout rl_charge_free;
        public RecyclerView recycler_view;
        public Button btn_recharge;
        private BaseQuickAdapter adapter;

        public PayViewHolder(View payView) {
            AutoUtils.auto(payView);
            tv_charge_free = payView.findViewById(R.id.tv_charge_free);
            iv_arrow = payView.findViewById(R.id.iv_arrow);
            rl_charge_free = payView.findViewById(R.id.rl_charge_free);
            recycler_view = payView.findViewById(R.id.recycler_view);
            btn_recharge = payView.findViewById(R.id.btn_recharge);
            // The payment header's click goes through the outer onClick, which turns the pager to
            // index 1.
            rl_charge_free.setOnClickListener(RechargeDialog.this::onClick);
            initView();
        }

        /**
         * Vertical LinearLayoutManager plus an adapter that binds one MineItemBean per
         * item_dialog_pay row.
         */
        public void initView() {
            //设置线性布局
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
            // 设置adapter
            adapter = new BaseQuickAdapter<MineItemBean, BaseViewHolder>(R.layout.item_dialog_pay, initRecyclerViewData()) {

                @Override
                protected void convert(BaseViewHolder helper, MineItemBean item) {
                    // Each row takes its label from getName and its drawable from getIcon of the
                    // bean at that position.
                    helper.setText(R.id.tv_pay_name, item.getName());
                    helper.setImageResource(R.id.iv_pay, item.getIcon());
                }
            };
            recycler_view.setAdapter(adapter);
        }

        /**
         * Two beans, each pairing a drawable resource with a label; list order is the on-screen
         * row order.
         */
        public List<MineItemBean> initRecyclerViewData() {
            List<MineItemBean> list = new ArrayList<>();
            list.add(new MineItemBean(R.drawable.pay_al, "支付宝支付"));
            list.add(new MineItemBean(R.drawable.pay_wx, "微信支付"));
            return list;
        }
    }
}

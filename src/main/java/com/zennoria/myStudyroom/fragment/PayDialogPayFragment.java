/*
 * Shows the payment step of a recharge dialog. The item, discount title and discount availability
 * come from the fragment arguments. The presenter supplies the payment methods, shown as a
 * single-choice list, and the amount due appears on the pay button. Both the amount and the
 * identification flag sent to the presenter depend on three things: whether a discount is
 * selected, whether the item is enabled, and whether the dialog allows discounts. The hosting
 * dialog pushes discount choices in through setSelectDiscount and hears back through
 * RechargeDialog1.CallBack.
 */
package com.zennoria.myStudyroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.PayDialogPayAdapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;
import com.zennoria.myStudyroom.dialog.RechargeDialog1;
import com.zennoria.myStudyroom.iview.PayDialogIview;
import com.zennoria.myStudyroom.presenter.PayDialogPresenter;
import com.zennoria.myStudyroom.util.DoubleUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

public class PayDialogPayFragment extends BaseFragment<PayDialogIview, PayDialogPresenter> implements PayDialogIview {
    private RechargeDialog1.CallBack callBack;
    private PayDialogPayAdapter adapter;
    /**
     * Index of the selected payment row; onViewClicked maps 0 and 1 to different presenter calls.
     */
    private int curPosition = 0;
    private String identification;
    private String discountTitle;
    private boolean discountIsEnable;
    @BindView(R.id.tv_charge_free)
    TextView tvChargeFree;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_charge_free)
    RelativeLayout rlChargeFree;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    private RechargeItemBean itemBean;
    /**
     * Starts true, so until setSelectDiscount runs, the price includes the reduction whenever the
     * item is enabled.
     */
    private boolean isSelectDiscount = true;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recharge_view;
    }

    public PayDialogPayFragment() {
    }

    public void setCallBack(RechargeDialog1.CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public PayDialogPresenter createPresenter() {
        return new PayDialogPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPayNumber reads itemBean without a null check, so in practice the "itemBean" argument
        // is required.
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemBean = bundle.getParcelable("itemBean");
            discountTitle = bundle.getString("discountTitle");
            discountIsEnable = bundle.getBoolean("discountIsEnable");
        }
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        tvChargeFree.setText(discountTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new PayDialogPayAdapter(basePresenter.initRecyclerViewData());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing. Otherwise the select flag
                // moves from the old row to the new one and the whole list is redrawn.
                if (position != curPosition) {
                    ((MineItemBean) adapter.getData().get(position)).setSelect(true);
                    ((MineItemBean) adapter.getData().get(curPosition)).setSelect(false);
                    curPosition = position;
                    adapter.notifyDataSetChanged();

                }
            }
        });
        setPayNumber();
    }

    /**
     * The price is the full amount unless the discount is selected and the item is enabled, in
     * which case the reduction is subtracted. For example, amount 30 with reduction 5 gives 25,
     * which doubleKeepTwo formats and pay_num wraps for the button. With the discount off, 30 is
     * formatted instead.
     */
    private void setPayNumber() {
        boolean enable = itemBean.isEnable();
        double payNum = 0.00;
        if (!isSelectDiscount) {
            payNum = itemBean.getAmountofmoney();
        } else {
            if (!enable) {
                payNum = itemBean.getAmountofmoney();
            } else {
                payNum = DoubleUtils.doubleSubtract(itemBean.getAmountofmoney(), itemBean.getReduction());
            }
        }
        String num = DoubleUtils.doubleKeepTwo(payNum);
        btnRecharge.setText(String.format(getString(R.string.pay_num), num));

    }

    @OnClick({R.id.rl_charge_free, R.id.btn_recharge,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_charge_free:
                if (callBack != null) {
                    // Asks the dialog to switch, with code 1, only when a callback is set and
                    // discounts are enabled for this dialog.
                    if (discountIsEnable) {
                        callBack.onCallback(1);
                    }
                }
                break;
            case R.id.btn_recharge:
                // identification ends as "0" only when the dialog allows discounts, a discount is
                // selected and the item is enabled; every other combination sends "1".
                if (discountIsEnable) {
                    identification = "0";
                    if (!isSelectDiscount) {
                        identification = "1";
                    } else {
                        if (!itemBean.isEnable()) {
                            identification = "1";
                        }
                    }
                } else {
                    identification = "1";
                }
                // Row 0 calls paymentSave and row 1 calls paymentWXSave; any other index sends
                // nothing.
                if (curPosition == 0) {
                    basePresenter.paymentSave(itemBean.getId(), identification);
                } else if (curPosition == 1) {
                    basePresenter.paymentWXSave(itemBean.getId(), identification);
                }
                break;
        }
    }

    @Override
    public void finishDialog(boolean isCancel) {
        if (callBack != null) {
            callBack.onFinishDialog();
        }
    }

    /**
     * Writes to tvChargeFree, so it must only be called after the views are bound. The title is
     * stored even when the discount is turned off, but in that case the label shows fixed text
     * instead. The price is recomputed either way.
     */
    public void setSelectDiscount(boolean isSelect, String title) {
        this.isSelectDiscount = isSelect;
        this.discountTitle = title;

        if (isSelect) {
            tvChargeFree.setText(title);
        } else {
            tvChargeFree.setText("无优惠");
        }
        setPayNumber();
    }
}

/*
 * Shows a list of discount options in a payment dialog and reports the user's choice through a
 * RechargeDialog1.CallBack. The options arrive as the "payDiscountList" parcelable argument in
 * onCreate, where the first one is preselected, and initView then puts them into the adapter.
 * Selection allows one option at a time: tapping another option moves the selection, and tapping
 * the selected option toggles it. Tapping rl_discount reports onCallback(0).
 */
package com.zennoria.myStudyroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.PayDialogDiscountAdapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.bean.PayDiscountBean;
import com.zennoria.myStudyroom.dialog.RechargeDialog1;
import com.zennoria.myStudyroom.iview.PayDialogIview;
import com.zennoria.myStudyroom.presenter.PayDialogPresenter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;

public class PayDialogDiscountFragment extends BaseFragment<PayDialogIview, PayDialogPresenter> implements PayDialogIview {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    private PayDialogDiscountAdapter adapter;
    /**
     * Receives every item selection and the rl_discount tap; it is set from outside through
     * setCallBack.
     */
    private RechargeDialog1.CallBack callBack;
    /**
     * Index of the last tapped option. It starts at 0 to match the option preselected in onCreate.
     */
    private int curPosition = 0;
    private ArrayList<PayDiscountBean> payDiscountList;

    public void setCallBack(RechargeDialog1.CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void finishDialog(boolean isCancel) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // When there are no arguments, or the list is empty, nothing is preselected and the
            // adapter later receives whatever this field holds.
            payDiscountList = bundle.getParcelableArrayList("payDiscountList");
            if (payDiscountList != null && payDiscountList.size() > 0) {
                payDiscountList.get(0).setSelect(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_discount_view;
    }

    @Override
    public PayDialogPresenter createPresenter() {
        return new PayDialogPresenter();
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and its data is set at the end of initView, after the click
        // listener is attached.
        adapter = new PayDialogDiscountAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayDiscountBean item = (PayDiscountBean) adapter.getItem(position);
                // select holds the tapped item's state before this tap; the callback reports its
                // inverse.
                boolean select = item.isSelect();
                // For example, with curPosition 0, tapping item 2 selects it, clears item 0, sets
                // curPosition to 2 and reports (true, title of item 2). Tapping item 2 again
                // clears it, leaves curPosition at 2 and reports false.
                if (position != curPosition) {
                    ((PayDiscountBean) adapter.getData().get(position)).setSelect(true);
                    if (curPosition != -1) {
                        ((PayDiscountBean) adapter.getData().get(curPosition)).setSelect(false);
                    }
                    curPosition = position;
                    adapter.notifyDataSetChanged();
                } else {
                    ((PayDiscountBean) adapter.getData().get(position)).setSelect(!select);
                    adapter.notifyDataSetChanged();
                }
                // Reports the tapped item's new selected state together with its title.
                callBack.onFragmentCallback(!select,item.getTitle());
            }
        });
        // Fills the list with the options read in onCreate, with the first one already marked as
        // selected.
        adapter.setNewData(payDiscountList);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @OnClick(R.id.rl_discount)
    public void onViewClicked() {
        // Does nothing until a callback has been set; when set, it passes 0 as is.
        if(callBack!=null) callBack.onCallback(0);
    }
}

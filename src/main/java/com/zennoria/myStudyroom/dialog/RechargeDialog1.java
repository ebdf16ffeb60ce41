/*
 * Bottom sheet whose ViewPager holds child fragments: a payment page always, plus a discount page
 * only when discounts are enabled. The argument constructor packs the item, discount list, title
 * and flag into arguments, and onCreate reads them back into fields. When initView runs, it reuses
 * or creates the pages, gives each its own arguments and the shared callBack, and attaches them
 * through the child fragment manager. The pages talk back only through CallBack: to switch pages,
 * to forward a discount choice to the payment page, or to close the sheet. curPosition keeps the
 * last page asked for so a rebuilt pager opens on it.
 */
package com.zennoria.myStudyroom.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.MainPagerAdapter;
import com.zennoria.myStudyroom.bean.PayDiscountBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;
import com.zennoria.myStudyroom.fragment.PayDialogDiscountFragment;
import com.zennoria.myStudyroom.fragment.PayDialogPayFragment;
import com.zennoria.myStudyroom.util.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值dialog
 * 支付方式、优惠券 界面切换
 */

public class RechargeDialog1 extends ViewPagerBottomSheetDialogFragment {
    private List<PayDiscountBean> payDiscountList;
    private ViewPager viewPager;
    private ArrayList<Fragment> myList;
    private MainPagerAdapter adapter;
    private PayDialogPayFragment payFragment;
    private PayDialogDiscountFragment discountFragment;
    /**
     * Written only by onCallback; initView reapplies it when the pager is rebuilt.
     */
    private int curPosition = 0;
    private RechargeItemBean itemBean;
    private String discountTitle;
    private boolean discountIsEnable;

    /**
     * The fragment manager recreates the sheet through this constructor (after a rotation, say);
     * onCreate reads back from the arguments what the other constructor was given.
     */
    public RechargeDialog1() {
    }

    /**
     * payDiscountList must be an ArrayList or null, because the arguments keep it as one.
     */
    public RechargeDialog1(RechargeItemBean itemBean,List<PayDiscountBean> payDiscountList,String discountTitle,boolean discountIsEnable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemBean",itemBean);
        bundle.putParcelableArrayList("payDiscountList",(ArrayList<PayDiscountBean>) payDiscountList);
        bundle.putString("discountTitle",discountTitle);
        bundle.putBoolean("discountIsEnable",discountIsEnable);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set by the argument constructor (or restored by the fragment
        // manager); bundle is dereferenced without a null check.
        Bundle bundle = getArguments();
        itemBean = bundle.getParcelable("itemBean");
        payDiscountList = bundle.getParcelableArrayList("payDiscountList");
        discountTitle = bundle.getString("discountTitle");
        // getBoolean yields false for a missing key, which leaves the discount page out of the
        // pager.
        discountIsEnable = bundle.getBoolean("discountIsEnable");
    }

    @Override
    protected void initView() {
        super.initView();
        AutoUtils.auto(mRootView);
        viewPager = mRootView.findViewById(R.id.viewpager);
        myList = new ArrayList<>();
        // A non-null payFragment here came from onAttachFragment, so the restored instance is
        // reused rather than duplicated.
        if (payFragment == null) payFragment = new PayDialogPayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemBean",itemBean);
        bundle.putBoolean("discountIsEnable",discountIsEnable);
        bundle.putString("discountTitle",discountTitle);
        payFragment.setArguments(bundle);
        // The callback is set on every pass so a restored page also reports to this sheet
        // instance.
        payFragment.setCallBack(callBack);
        myList.add(payFragment);
        // The pager therefore has one page (payment only) or two (payment at 0, discount at 1);
        // callers of onCallback must stay within that range.
        if(discountIsEnable) {//可用才添加
            if (discountFragment == null) discountFragment = new PayDialogDiscountFragment();
            Bundle discountBundle = new Bundle();
            discountBundle.putParcelableArrayList("payDiscountList", (ArrayList<PayDiscountBean>) payDiscountList);
            discountFragment.setArguments(discountBundle);
            discountFragment.setCallBack(callBack);
            myList.add(discountFragment);
        }
        // Child fragment manager ties the pages' lifecycle to this sheet rather than to the host
        // activity.
        adapter = new MainPagerAdapter(getChildFragmentManager(),myList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(curPosition);
    }

    /**
     * After a rotation the child fragment manager brings the pages back before initView runs, and
     * the pager shows those; initView then wires them up instead of making new ones.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof PayDialogPayFragment) payFragment = (PayDialogPayFragment) childFragment;
        if (childFragment instanceof PayDialogDiscountFragment) discountFragment = (PayDialogDiscountFragment) childFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_recharge;
    }

    /**
     * A field initializer runs during construction, so callBack exists before initView hands it to
     * the pages.
     */
    private CallBack callBack = new CallBack() {
        @Override
        public void onCallback(int position) {
            // Stored first so that a later initView reopens the same page.
            curPosition = position;
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onFragmentCallback(boolean isSelect, String content) {
            // Null check covers a discount choice arriving before any payment page exists.
            if(payFragment != null) payFragment.setSelectDiscount(isSelect,content);
        }

        @Override
        public void onFinishDialog() {//关闭dialog
            dismiss();
        }

        @Override
        public void onIsPay(boolean isPay,boolean isSuccess) {
        }
    };

    public interface CallBack {
        void onCallback(int position);//切换fragment的回调

        void onFragmentCallback(boolean isSelect, String content);//fragment之间的相互调用

        void onFinishDialog();

        void onIsPay(boolean isPay,boolean isSuccess);
    }
}

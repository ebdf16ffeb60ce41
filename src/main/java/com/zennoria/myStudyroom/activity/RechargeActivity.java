/*
 * Shows the recharge screen: the user's masked phone and balance, a three-column grid of recharge
 * amounts, and a pay button whose label follows the selected amount. The view setup hands item
 * clicks to the presenter. The presenter reports back through setRecyclerView,
 * updateRecyclerPostion and updateViewData, and those callbacks keep selectItem and the button
 * text in step. Payment results arrive as PaySuccess events on the main thread; a success closes
 * the screen. The screen is registered with EventBus from onCreate until onDestroy.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.RechargeItemAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;
import com.zennoria.myStudyroom.eventbean.PaySuccess;
import com.zennoria.myStudyroom.interfaces.OnFragmentInteractionListener;
import com.zennoria.myStudyroom.iview.RechargeIview;
import com.zennoria.myStudyroom.presenter.RechargePresenter;
import com.zennoria.myStudyroom.util.DoubleUtils;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargeIview, RechargePresenter> implements RechargeIview
        , OnFragmentInteractionListener {

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.recycler_view_recharge)
    RecyclerView recyclerViewRecharge;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.tv_recharge_note_value1)
    TextView tvRechargeNoteValue1;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;

    /**
     * Grid adapter; the presenter listens for its item clicks.
     */
    private RechargeItemAdapter adapter;
    /**
     * Currently chosen amount; null until setRecyclerView first runs, and read by both setPayText
     * and the pay button.
     */
    private RechargeItemBean selectItem;
    /**
     * Intent extra key read by initIntentData; the constants below are its known values.
     */
    public static final String FROM_TYPE = "from_type";//活动入口
    public static final int TYPE_WALLET_0 = 0;//钱包
    public static final int TYPE_LIVE_1 = 1;//直播
    public static final int TYPE_CREATE_ROOM_2 = 2;//创建群聊
    public static final int TYPE_CROWD_3 = 3;//群控制台
    public static final int TYPE_MAIN_MESSAGE_4 = 4;//主页消息提示
    /**
     * The layout is set and the views bound before super.onCreate, so anything the base class does
     * there sees bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.recharge);
        // Must pair with the unregister in onDestroy, or EventBus keeps delivering to a finished
        // activity.
        EventBus.getDefault().register(this);
        initIntentData();
    }

    /**
     * A missing extra counts as TYPE_WALLET_0, so the balance row shows. Only TYPE_LIVE_1 hides
     * it, and any unlisted value, such as 7, leaves the layout's own visibility.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            int fromType = intent.getIntExtra(FROM_TYPE, TYPE_WALLET_0);
            switch (fromType) {
                case TYPE_WALLET_0:
                case TYPE_CREATE_ROOM_2:
                case TYPE_CROWD_3:
                case TYPE_MAIN_MESSAGE_4:
                    ll_balance.setVisibility(View.VISIBLE);
                    break;
                case TYPE_LIVE_1:
                    ll_balance.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new RechargeItemAdapter();
        recyclerViewRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewRecharge.setAdapter(adapter);
        adapter.setOnItemClickListener(basePresenter);
        tvRechargeNoteValue1.setText(Html.fromHtml(getString(R.string.recharge_note_value1)));
    }

    @Override
    public void initData() {
        super.initData();
        basePresenter.rechargeList(false);
    }

    @Override
    public void setRecyclerView(List<RechargeItemBean> data) {
        selectItem = data.get(0);
        adapter.setNewData(data);
        setPayText();
    }

    @Override
    public void updateRecyclerPostion(int lastPostion, int nowPosition) {
        adapter.notifyDataSetChanged();
        selectItem = adapter.getItem(nowPosition);
        setPayText();
    }

    @Override
    public void updateViewData(RechargeBean bean, boolean isPaySuccess) {
        List<RechargeBean.FindForJdbcBean> list = bean.getFindForJdbc();
        if (list != null && list.size() > 0) {
            RechargeBean.FindForJdbcBean userinfoBean = list.get(0);
            double accountbalance = userinfoBean.getAccountbalance();
            String phone = userinfoBean.getPhone();
            // Masking runs only for numbers longer than 7 characters; a 7-character value is
            // skipped and the previous text stays.
            if (!TextUtils.isEmpty(phone) && phone.length()>7) {
                tvUserPhone.setText(Utils.SetencryptPhone(phone));
            }
            tvBalance.setText(DoubleUtils.doubleKeepInt(accountbalance));
            //判断是不是从支付成功请求过来的数据，如果是需要显示支付余额
            if (isPaySuccess) {
                basePresenter.showPaySuccessDialog(accountbalance);
            }
        }
    }

    /**
     * Disabled items show their full amountofmoney. Enabled items show the value
     * DoubleUtils.doubleSubtract returns for amountofmoney and reduction. Dereferences selectItem,
     * so it may run only after a selection exists.
     */
    private void setPayText() {
        double showPay;
        if (!selectItem.isEnable()) {
            showPay = selectItem.getAmountofmoney();
        } else {
            showPay = DoubleUtils.doubleSubtract(selectItem.getAmountofmoney(), selectItem.getReduction());
        }
        btnRecharge.setText(String.format(getString(R.string.agree_pay), DoubleUtils.doubleKeepTwo(showPay)));
    }

    /**
     * Runs on the main thread whatever thread posted the event; a failure shows the event's
     * errorStr and keeps the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess bean) {
        if (bean != null) {
            if (bean.isSuccess) {
                finish();
            } else {
                ToastUtil.showCenter(this, bean.errorStr);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_recharge, R.id.tv_recharge_note_value1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Passes the current selection together with the presenter's discount list, title
                // and enable flag, so the dialog sees the state the presenter last loaded.
                basePresenter.showRechargeDialog(this, selectItem, basePresenter.payDiscountList, basePresenter.discountTitle, basePresenter.discountIsEnable);
                break;
            case R.id.tv_recharge_note_value1:
                // Opens the agreement screen with clause code "zfxy" and clause type 1.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("clausecode", "zfxy");
                intent.putExtra("clausetype", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}

/*
 * Wallet screen. Its balance comes from WalletPresenter.getWallet, which onResume calls each time
 * the screen shows, and the result returns through setWallet. The recharge button opens
 * RechargeActivity marked as coming from the wallet. The bill row opens BillListActivity.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.WalletBean;
import com.zennoria.myStudyroom.iview.WalletIview;
import com.zennoria.myStudyroom.presenter.WalletPresenter;
import com.zennoria.myStudyroom.util.DoubleUtils;

/**
 * My wallet: the coin balance, reloaded whenever the screen shows, with the ways to recharge and
 * to the bill list.
 */
public class WalletActivity extends BaseActivity<WalletIview, WalletPresenter> implements WalletIview, View.OnClickListener {

    private TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet);
        // The layout is set on the line above, so this lookup works even before super.onCreate.
        tvBalance = findViewById(R.id.tv_balance);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.mine_wallet);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.rl_bill).setOnClickListener(this);
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a recharge or a study session the balance has changed, so it is asked for anew.
        basePresenter.getWallet();
    }

    @Override
    public void setWallet(WalletBean data) {
        // A null reply leaves the balance shown before in place.
        if (data != null) {
            tvBalance.setText(DoubleUtils.doubleKeepInt(data.getAccountbalance()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_recharge) {
            Intent intent = new Intent(this, RechargeActivity.class);
            // FROM_TYPE tells RechargeActivity that it was opened from the wallet.
            intent.putExtra(RechargeActivity.FROM_TYPE, RechargeActivity.TYPE_WALLET_0);
            startActivity(intent);
        } else {
            // Only btn_recharge and rl_bill use this listener, so any other id is the bill row.
            startActivity(new Intent(this, BillListActivity.class));
        }
    }
}

/*
 * Wallet view callback that receives one WalletBean to display.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.WalletBean;

public interface WalletIview {

    void setWallet(WalletBean data);
}

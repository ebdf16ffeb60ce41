/*
 * Recharge screen callbacks: fill the option list, refresh account data with a reset flag, and
 * update a recycler range by position.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import java.util.List;

public interface RechargeIview {


    void setRecyclerView(List<RechargeItemBean> list);

    void updateViewData(RechargeBean data, boolean isReset);

    void updateRecyclerPostion(int postion, int end);
}

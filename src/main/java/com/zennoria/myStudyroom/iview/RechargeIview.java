package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import java.util.List;

public interface RechargeIview {


    void setRecyclerView(List<RechargeItemBean> list);

    /**
     * updateViewData carries an isPaySuccess flag; updateRecyclerPostion gets the previously and
     * the newly selected position.
     */
    void updateViewData(RechargeBean data, boolean isPaySuccess);

    void updateRecyclerPostion(int lastPosition, int nowPosition);
}

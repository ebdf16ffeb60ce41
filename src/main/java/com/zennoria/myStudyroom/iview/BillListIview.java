package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.BillBean;

import java.util.List;

public interface BillListIview {

    /**
     * Receives one page of bills plus its page number.
     */
    void setRecyclerView(List<BillBean> list,int page);
    void onError();
}

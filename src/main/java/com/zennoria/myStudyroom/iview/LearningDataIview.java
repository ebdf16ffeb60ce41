package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.LearnDataBean;

import java.util.List;

public interface LearningDataIview {
    /**
     * Gets a page of learning data plus its page number.
     */
    void setRecyclerViewData(List<LearnDataBean> list,int page);
}

/*
 * Home list callbacks: refresh or append untyped lists, join with a QuickBean, or report errors.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.QuickBean;

import java.util.List;

public interface FirstIview {

    void refreshData(List bean);
    void loadmore(List list);
    void join(QuickBean bean);
    void initError();



}

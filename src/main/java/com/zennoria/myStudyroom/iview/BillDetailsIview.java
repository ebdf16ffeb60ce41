/*
 * Bill detail view callbacks: show one bill's data or signal an error.
 */
package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.BillDetailsBean;

public interface BillDetailsIview {

    void setViewData(BillDetailsBean data);

    void onError();
}

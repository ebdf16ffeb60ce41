/*
 * Loads one bill's details by id through BillModel and hands the result to the attached
 * BillDetailsIview, calling its onError when the request reports an error or fails.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.BillDetailsBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.BillDetailsIview;
import com.zennoria.myStudyroom.model.BillModel;

public class BillDetailsPresenter extends BasePresenter<BillDetailsIview> {
    private BillModel model=new BillModel();
    public void getDetails(String id){
        model.getBillDetails(id, new HttpListener<BillDetailsBean>() {

            @Override
            public void onError(Basebean<BillDetailsBean> basebean, int type) {
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                mviewReference.get().onError();
            }

            @Override
            public void onComplete(Basebean<BillDetailsBean> basebean, int type) {
                // Only a null response is dropped; getData() is passed on unchecked, so
                // setViewData may receive null.
                if (basebean==null){
                    return;
                }
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                mviewReference.get().setViewData(basebean.getData());

            }

            // Failure and error responses both end in the same view onError call, so the view
            // cannot tell them apart.
            @Override
            public void onFail(int type) {
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                mviewReference.get().onError();
            }
        });


    }


}

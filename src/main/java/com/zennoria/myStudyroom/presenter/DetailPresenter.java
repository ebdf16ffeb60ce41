/*
 * Fetches an offline study room's details by id through DetailModel and passes them to the view's
 * setData; errors and failures are ignored.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.DetailIview;
import com.zennoria.myStudyroom.model.DetailModel;

public class DetailPresenter extends BasePresenter<DetailIview> implements HttpListener {

    private  DetailModel detailModel=new DetailModel();

    public void getData(String id){
        detailModel.offlineStudyRoomDetails(id,this);
    }

    @Override
    public void onError(Basebean basebean, int type) {

    }

    @Override
    public void onComplete(Basebean basebean, int type) {
        // Only non-null data reaches the view; the response object itself is expected to be
        // non-null.
        if (basebean.getData()!=null){
            OfflineRoomDeatilBean roomDeatilBean=(OfflineRoomDeatilBean) basebean.getData();
            if (mviewReference==null){
                return;
            }
            mviewReference.get().setData(roomDeatilBean);
        }
    }

    @Override
    public void onFail(int type) {

    }
}

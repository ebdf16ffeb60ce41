/*
 * Loads the learning archive for the logged-in phone number through LearnArchivesModel and hands
 * the resulting ArchivesBean to the view. Only a completed request with non-null data and an
 * attached view changes the screen; errors and failures are silently ignored.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.ArchivesBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.LearnArchivesIview;
import com.zennoria.myStudyroom.model.LearnArchivesModel;

public class LearnArchivesPersenter extends BasePresenter<LearnArchivesIview> {

    private LearnArchivesModel model=new LearnArchivesModel();

    /**
     * 获取学习档案
     */
    public void getArchives( ) {
        // The anonymous listener keeps this presenter from having to implement HttpListener
        // itself, and Constant.phone selects the user.
        model.getLearnArchives(Constant.phone, new HttpListener<ArchivesBean>() {
            @Override
            public void onComplete(Basebean<ArchivesBean> basebean,int Action) {
                ArchivesBean bean=  basebean.getData();
                if (bean!=null&&mviewReference!=null&&mviewReference.get()!=null){
                    mviewReference.get().setViewData(bean);
                }

            }

            @Override
            public void onError(Basebean<ArchivesBean> basebean,int Action) {

            }

            @Override
            public void onFail(int Action) {

            }
        });
    }


}

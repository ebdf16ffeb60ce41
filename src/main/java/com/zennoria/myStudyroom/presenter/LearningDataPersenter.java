package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.LearnDataBean;
import com.zennoria.myStudyroom.bean.LearnDataListBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.LearningDataIview;
import com.zennoria.myStudyroom.model.LearningDataModel;

import java.util.List;

public class LearningDataPersenter extends BasePresenter<LearningDataIview> {

    /**
     * 20 rows per page. pageNum starts at 1.
     */
    private int pageSize=20;
    private int pageNum=1;
    private LearningDataModel model=new LearningDataModel();
    /**
     * 获取学习数据列表
     */
    public void getLearningData(boolean isRefresh){
        // A refresh resets to page 1. Otherwise the counter moves to the next page before the
        // request and moves back if a load-more fails.
        if (isRefresh){
            pageNum=1;
        }else{
            pageNum++;
        }
        final int page=pageNum;
        model.getStudyData(Constant.phone, pageSize, page, new HttpListener<LearnDataListBean>() {
            @Override
            public void onComplete(Basebean<LearnDataListBean> basebean,int Action) {
                LearnDataListBean listBean=basebean.getData();
                if (listBean!=null){
                    List<LearnDataBean> myList=listBean.getFindForJdbc();
                    if (mviewReference!=null&&mviewReference.get()!=null){
                        // The view gets the page this request asked for.
                        mviewReference.get().setRecyclerViewData(myList,page);
                    }

                }

            }

            @Override
            public void onError(Basebean<LearnDataListBean> basebean,int Action) {
                onFail(Action);
            }

            @Override
            public void onFail(int Action) {
                // A failed load-more gives its page back and ends the footer with no rows, so the
                // next load-more asks for that page again.
                if (page>1){
                    pageNum=page-1;
                    if (mviewReference!=null&&mviewReference.get()!=null){
                        mviewReference.get().setRecyclerViewData(null,page);
                    }
                }
            }
        });

    }
}

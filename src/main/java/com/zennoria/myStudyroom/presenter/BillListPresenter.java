/*
 * Loads the logged-in user's bills one page of 20 at a time through BillModel and hands the rows
 * to BillListIview together with the page number they belong to. pageNum is shared between getBill
 * and its callbacks: it moves before the request and, for load-more, is rolled back on error or
 * failure. A null data object still reaches the view as a null list with the current page, while a
 * null response is dropped.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.BillListBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.BillListIview;
import com.zennoria.myStudyroom.model.BillModel;

public class BillListPresenter extends BasePresenter<BillListIview> {
    private int pageSize=20;//默认每页展示20条记录
    private int pageNum=1;//默认第一页
    private BillModel model=new BillModel();
    /**
     * isRefresh true restarts at page 1; false advances before the request and steps back when it
     * fails. For example, one refresh and then two load-mores request page 3.
     */
    public void getBill(boolean isRefresh){
        if (isRefresh){
            pageNum=1;
        }else {
            pageNum++;
        }
        // Constant.phone identifies the user; the callbacks read pageNum when they run, so a
        // second getBill issued before the first returns changes the page number the first one
        // reports.
        model.getBill(Constant.phone,pageSize,pageNum, new HttpListener<BillListBean>() {
            @Override
            public void onError(Basebean<BillListBean> basebean, int type) {
                // Rolling back lets the next load-more ask for the same page again: pageNum 3
                // falls back to 2, and the following getBill(false) requests 3 once more.
                if (!isRefresh){
                    pageNum--;
                }
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                mviewReference.get().onError();
            }

            @Override
            public void onComplete(Basebean<BillListBean> basebean, int type) {
                if (basebean==null){
                    return;
                }
                BillListBean data=basebean.getData();
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                if (data!=null){
                    mviewReference.get().setRecyclerView(data.getFindForJdbc(),pageNum);
                }else {
                    // The view is still told which page came back empty.
                    mviewReference.get().setRecyclerView(null,pageNum);
                }


            }

            @Override
            public void onFail(int type) {
                if (!isRefresh){
                    pageNum--;
                }
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                mviewReference.get().onError();
            }
        });
    }
}

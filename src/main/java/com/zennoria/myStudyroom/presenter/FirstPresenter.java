/*
 * Drives a paged home feed and several join and exit requests for a fragment view, all through one
 * FirstModel, with this presenter as the listener for every request. Responses arrive in
 * onComplete, onError or onFail tagged with an integer action, and a switch on that action picks
 * how to cast the payload and which view method to call. pageNo is shared state: initData sets it
 * to 1 and loadMore raises it. The home-feed branch uses pageNo to decide between replacing and
 * appending rows, so it assumes pageNo still holds the page that was asked for.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.FirstIview;
import com.zennoria.myStudyroom.model.FirstModel;
import com.zennoria.myStudyroom.util.UIUtils;

public class FirstPresenter extends BaseFrgmentPresenter<FirstIview> implements HttpListener {

    /**
     * Both values are turned into strings for each homePage call, and pagesize stays at 10.
     */
    int pagesize =10;
    int pageNo =1;

    public QuickBean getQuickBean() {
        return quickBean;
    }

    public void setQuickBean(QuickBean quickBean) {
        this.quickBean = quickBean;
    }

    private QuickBean quickBean;

    FirstModel firstModel =new FirstModel();

    /**
     * Going back to page 1 makes the next home-feed response replace the list instead of adding to
     * it.
     */
    public void initData(){
        pageNo=1;
        firstModel.homePage(pagesize+"",pageNo+"",this);

    }



    /**
     * The counter goes up before the request, so the response is appended; onFail leaves pageNo
     * unchanged.
     */
    public void loadMore(){
        pageNo++;
        firstModel.homePage(pagesize+"",pageNo+"",this);
    }

    public void selAddition(String activityid) {
        firstModel.selAddition(activityid,this);
    }

    public void quickAddition() {
        firstModel.quickAddition(this);
    }

    public void studyAbnormalOut(String stId,String stGroupId) {

        firstModel.studyAbnormalOut(stId,stGroupId,this);

    }

    @Override
    public void onError(Basebean basebean, int Action) {
        UIUtils.cancelProgressDialog();
        // An error for action 2 requests the first page again through initData.
        switch (Action){
            case 2:
                initData();
                break;
        }
    }

    @Override
    public void onComplete(Basebean basebean, int Action) {

        switch (Action){
            case 1:
                // The cast to HomeBean means this branch expects the action 1 payload to be of
                // that type.
                HomeBean homeBean= (HomeBean) basebean.getData();
                if(homeBean!=null){
                    if(homeBean.getFindForJdbc2()==null||homeBean.getFindForJdbc2().size()==0){ if(pageNo==1&&mviewReference!=null) mviewReference.get().refreshData(null); return;}//没数据直接return，不让后面的逻辑判断
                    // pageNo above 1 means this response answers loadMore, so rows are appended.
                    // Otherwise they replace the list. An empty page has already returned above,
                    // clearing the view on page 1, as a null HomeBean on page 1 does.
                    if(pageNo>1) {
                        if (mviewReference == null) return;
                        mviewReference.get().loadmore(homeBean.getFindForJdbc2());
                    } else {
                        if (mviewReference == null) return;
                        mviewReference.get().refreshData(homeBean.getFindForJdbc2());
                    }
                }else{
                    if(pageNo==1) {
                        if (mviewReference == null) return;
                        mviewReference.get().refreshData(null);
                    }
                }
                break;

            // Action 4 reloads from page 1, so the whole list is rebuilt after that request
            // completes.
            case 4:
                initData();
                break;
            // Actions 2 and 3 are handled the same way, and both pass a non-null QuickBean to the
            // view's join.
            case 2:
                QuickBean quickBea= (QuickBean) basebean.getData();
                if(quickBea!=null){
                    if (mviewReference == null) return;
                    mviewReference.get().join(quickBea);
                }
                break;
            case 3:
                QuickBean quickBean= (QuickBean) basebean.getData();
                if(quickBean!=null){
                    if (mviewReference == null) return;
                    mviewReference.get().join(quickBean);
                }
                break;

        }
    }


    @Override
    public void onFail(int Action) {
        UIUtils.cancelProgressDialog();
        // Only an action 1 failure reaches the view; for any other action the progress dialog is
        // just closed.
        switch (Action){
            case 1:
                if (mviewReference == null) return;
                mviewReference.get().initError();
                break;
        }
    }
}

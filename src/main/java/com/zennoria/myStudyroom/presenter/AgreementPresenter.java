/*
 * Runs a countdown on a Handler bound to the thread that creates the presenter, and fetches the
 * service-clause page URL, reporting both to the attached AgreementIview. agree() posts the
 * runnable at once. Each run decrements time and reposts itself after 1000 ms while time stays
 * above zero, passing every value to the view. postAgreeHtml asks ServiceClauseModel for the
 * clause of a given type and hands its htmlurl to updateWebView, or calls the view's onError.
 * detachView cancels every pending post.
 */
package com.zennoria.myStudyroom.presenter;

import android.os.Handler;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AgreeBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.AgreementIview;
import com.zennoria.myStudyroom.model.ServiceClauseModel;

public class AgreementPresenter extends BasePresenter<AgreementIview> {

    private Handler mHandler=new Handler();

    /**
     * With a start of 5 the view receives 4, 3, 2, 1 and finally 0, the first at once and the last
     * about four seconds later; time is never reset, so a later agree() continues from the current
     * value.
     */
    private int time=5;//倒计时初始秒数

    public int getTime() {
        return time;
    }
    ServiceClauseModel model=new ServiceClauseModel();


    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            --time;
            if (time>0){
                // The repost comes before the view check, so the countdown keeps running while no
                // view is attached.
                mHandler.postDelayed(myRunnale, 1000);
                if (mviewReference==null){
                    return;
                }
                mviewReference.get().agree(time);
            }else {
                if (mviewReference==null){
                    return;
                }
                mviewReference.get().agree(time);
            }
        }
    };

    public void agree(){//开始倒计时
        mHandler.post(myRunnale);

    }
    @Override
    public void detachView(AgreementIview iview) {
        // Removing all callbacks and messages stops the runnable from firing after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
    }

    public void postAgreeHtml(String type){
        model.getServiceclause(type, new HttpListener<AgreeBean>() {
            @Override
            public void onError(Basebean<AgreeBean> basebean, int type) {
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                mviewReference.get().onError();
            }

            @Override
            public void onComplete(Basebean<AgreeBean> basebean, int type) {
                // A missing response or missing data returns silently, so the view gets neither a
                // URL nor an error.
                if(basebean==null){
                    return;
                }
                AgreeBean data=basebean.getData();
                if(data==null){
                    return;
                }
                String realUrl=data.getHtmlurl();
                if (mviewReference==null||mviewReference.get()==null){
                    return;
                }
                mviewReference.get().updateWebView(realUrl);
            }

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

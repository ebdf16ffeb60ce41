/*
 * Loads the list of study stages and saves the one the user picks for the stored phone. Both
 * requests report back to this presenter's onComplete, which uses the tag to tell them apart. Tag
 * 0 passes the stage list to the view, and tag 1 tells the view the save finished.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.RecordIview;
import com.zennoria.myStudyroom.model.RecordModel;
import com.zennoria.myStudyroom.util.ToastUtil;

public class RecordPresenter extends BasePresenter<RecordIview> implements HttpListener {
    RecordModel recordModel=new RecordModel();
    /**
     * Set through setCode before savedata; when it is empty or null, savedata shows a prompt and
     * sends nothing.
     */
    String code ; //选择学习阶段的id

    public void setCode(String code) {
        this.code = code;
    }

    public void getdata(){
        recordModel.studystageList(this);
    }
    public void savedata(){
        if(TextUtils.isEmpty(code)){
            ToastUtil.showCenter(context,"请选择您目前的学习阶段");
            return;
        }
        recordModel.saveStudystage(Constant.phone, code,this);
    }
    @Override
    public void onComplete(Basebean bean, int tag) {
        switch (tag)
        {
            case 0:
                // A response without a data object leaves the view untouched.
                RecordBean recordBean= (RecordBean) bean.getData();
                if(recordBean ==null){
                    return;
                }
                if(mviewReference!=null&&mviewReference.get()!=null){
                    mviewReference.get().Refresh(recordBean.getStudystageList());
                }
                break;
            case 1:
                if(mviewReference!=null&&mviewReference.get()!=null){
                    mviewReference.get().save();
                }

                break;
        }
    }

    /**
     * Errors and failures are not passed on to the view.
     */
    @Override
    public void onError(Basebean bean, int tag) {

    }

    @Override
    public void onFail(int tag) {

    }
}

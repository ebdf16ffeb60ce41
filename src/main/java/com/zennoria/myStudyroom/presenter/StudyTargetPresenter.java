/*
 * Saves the study target. updateStudyTarget sends the value with the target-update id for the
 * current phone. On completion it shows the server message, posts UpdateStudyTarget carrying the
 * same value on EventBus and closes the view. Error and failure responses do nothing, so the view
 * stays open.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.eventbean.UpdateStudyTarget;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.StudyTargetIview;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class StudyTargetPresenter extends BasePresenter<StudyTargetIview> {

    private MineModel mineModel;
    /**
     * Fixed to the target field, so this presenter can only change the study target.
     */
    private final String updateId = MineModel.UPDATE_TARGET_05;

    public StudyTargetPresenter() {
        this.mineModel = new MineModel();
    }

    public void updateStudyTarget(final String upValue){
        mineModel.updateMyInfo(Constant.phone, updateId, upValue, new HttpListener() {
            @Override
            public void onError(Basebean basebean, int code) {

            }

            @Override
            public void onComplete(Basebean basebean, int code) {
                ToastUtil.showCenter(context,basebean.getMsg());
                // The event is posted before the view check, so other screens get the new target
                // even if this view is already gone.
                EventBus.getDefault().post(new UpdateStudyTarget(upValue));
                if(mviewReference == null || mviewReference.get() == null) return;
                mviewReference.get().viewFinish();
            }

            @Override
            public void onFail(int code) {

            }
        });
    }
}

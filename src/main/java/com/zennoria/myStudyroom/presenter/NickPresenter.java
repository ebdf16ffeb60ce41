/*
 * Saves a new nickname for the account in Constant.phone through MineModel with the UPDATE_NICK_01
 * field id. On completion it shows a toast, posts an UpdateNick event carrying the submitted name
 * on the default EventBus, and closes the view.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.eventbean.UpdateNick;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.NickIview;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NickPresenter extends BasePresenter<NickIview> {

    private MineModel mineModel = new MineModel();
    private final String updateId = MineModel.UPDATE_NICK_01;

    public void updateNick(String nickName) {
        mineModel.updateMyInfo(Constant.phone, updateId, nickName, new HttpListener() {
            @Override
            public void onComplete(Basebean basebean, int dataFrom) {
                // When the view is gone, neither the toast nor the event is sent, even though the
                // request completed.
                if (mviewReference == null || mviewReference.get() == null)
                    return;
                ToastUtil.showCenter(context, "操作成功");
                EventBus.getDefault().post(new UpdateNick(nickName));
                mviewReference.get().viewFinish();
            }

            @Override
            public void onError(Basebean basebean, int dataFrom) {

            }

            @Override
            public void onFail(int dataFrom) {

            }
        });
    }
}

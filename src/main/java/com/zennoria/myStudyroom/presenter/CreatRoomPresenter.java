/*
 * Creates a study-room theme from a name and a comma-joined list of partner IDs through
 * CreatRoomModel, receiving every result in its own listener methods. A type-1 success stores the
 * returned CreatRoomBean, fills in phone and theme, copies its white list into Constant.whiteList
 * and passes it to the view's CreatRoom. An error response's cjstate chooses between noMoney and a
 * "创建失败" toast. createMyThemeFail reports a failed room using the id of the last stored bean.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.CreatRoomIview;
import com.zennoria.myStudyroom.model.CreatRoomModel;
import com.zennoria.myStudyroom.util.ToastUtil;

import java.util.List;

public class CreatRoomPresenter extends BasePresenter<CreatRoomIview> implements HttpListener {
    CreatRoomModel creatRoomModel=new CreatRoomModel();
    /**
     * Blocks repeat creatroom calls. Only onError, a type-1 onFail and createMyThemeFail clear it;
     * a successful create leaves it set.
     */
    boolean isOnclicked = false;
    /**
     * Rebuilt on every creatroom call.
     */
    StringBuilder learnPhones;
    CreatRoomBean creatRoomBean;
    String theme;
    public CreatRoomBean getCreatRoomBean() {
        return creatRoomBean;
    }

    public void setCreatRoomBean(CreatRoomBean creatRoomBean) {
        this.creatRoomBean = creatRoomBean;
    }

    public void creatroom(String name, List<AddBean> addBeans){
        if(isOnclicked){
            return;
        }
        isOnclicked=true;
        // Each non-empty ID is followed by a comma, so IDs a and b give "a,b," and an empty list
        // gives ""; addBeans must not be null.
        learnPhones= new StringBuilder();
        if (addBeans.size()>=0){
        for (int i=0;i<addBeans.size();i++){
            if (!TextUtils.isEmpty(addBeans.get(i).getID())){
                learnPhones.append(addBeans.get(i).getID());
                learnPhones.append(",");
            }
        }
    }
        // Remembered so the success callback can write the name into the returned bean.
        theme=name;
        creatRoomModel.createMyTheme(name,learnPhones.toString() ,this);
    }




    //创建房间失败的返回
    public void createMyThemeFail(){
        isOnclicked = false;
        // Needs creatRoomBean set by an earlier response, since its id is sent.
        creatRoomModel.createMyThemeFail(creatRoomBean.getId(),this);
    }




    @Override
    public void onError(Basebean basebean, int type) {
        isOnclicked = false;
        if(mviewReference ==null ){
            return;
        }
        // The bean is replaced even when the data is null, which affects a later
        // createMyThemeFail.
        CreatRoomBean data=(CreatRoomBean) basebean.getData();
        creatRoomBean=data;
        if (data==null){
            return;
        }
        // "0" goes to noMoney, "1" shows a centered toast, and any other value does nothing.
        switch (data.getCjstate()){
            case "0":
                mviewReference.get().noMoney();
                break;
            case "1":
                ToastUtil.showCenter(context, "创建失败");
                break;
                default:
                    break;
        }
    }
    @Override
    public void onComplete(Basebean basebean, int type) {
        // Only type 1 is handled; responses of any other type are ignored.
        switch (type){
            case 1:
                creatRoomBean=(CreatRoomBean) basebean.getData();
                if (creatRoomBean==null){
                    return;
                }
                Constant.whiteList = creatRoomBean.getWhiteList();
                creatRoomBean.setPhone(Constant.phone);
                creatRoomBean.setStudygroup_theme(theme);
                if (mviewReference == null) {//P绑定的V为空
                    return;
                }
                mviewReference.get().CreatRoom(creatRoomBean);
                break;
        }

    }

    @Override
    public void onFail(int type) {
        // Only a type-1 failure releases the repeat-call lock.
        switch (type){
            case 1:
            isOnclicked=false;
            break;
        }

    }
}

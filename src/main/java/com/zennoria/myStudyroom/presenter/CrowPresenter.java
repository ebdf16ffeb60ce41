/*
 * Drives a study room's member and audience lists, user details, joining, exiting and partner
 * requests through CrowdModel, with the presenter as the single listener for all of them.
 * Responses are told apart by the type passed back, and each type leads to its own view call.
 * groupId must be set before getDetail, getImUserDetail, iwantLianxian or studyOut. Exit takes its
 * role code from Constant.mLocalRole, and a successful exit sets isquite so later studyOut calls
 * do nothing.
 */
package com.zennoria.myStudyroom.presenter;

import android.util.Log;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.CrowdIview;
import com.zennoria.myStudyroom.model.CrowdModel;
import com.zennoria.myStudyroom.util.ToastUtil;

import java.util.List;

public class CrowPresenter extends BasePresenter<CrowdIview> implements HttpListener{
    private CrowdModel crowdModel=new CrowdModel();;
    private String groupId;
    private boolean isquite;
    /**
     * Sent with studyOut; starts at "01" and keeps whatever setExitRoleCode or an earlier studyOut
     * left in it.
     */
    String exitRoleCode="01";


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setExitRoleCode(String exitRoleCode) {
        this.exitRoleCode = exitRoleCode;
    }

    public void getPerson(String phone,String imgroupId) {
        // Both requests report to this presenter, so their results arrive in onComplete under
        // different types and in no fixed order.
        crowdModel.groupAudience(phone,imgroupId,"10","1",this);
        crowdModel.groupMember(phone,imgroupId,this);
    }

    public void getDetail(String phone, String targetPhone){
        crowdModel.userDetails(phone,targetPhone,groupId,this);
    }

    public void getImUserDetail(String phone, String targetPhone) {
        crowdModel.userIMDetails(phone,targetPhone,groupId,this);
    }



    public void iwantLianxian() {
        crowdModel.iwantLianxian(Constant.phone,groupId,this);
    }

    public void studyOut() {
        // isquite is set by a type-4 success, which blocks repeat exits after one has gone
        // through.
        if (isquite){
            return;
        }

        // Role 3 maps to "01" and role 2 to "02"; any other role keeps the current code.
        if (Constant.mLocalRole==3){
            exitRoleCode="01";
        }else if (Constant.mLocalRole==2){
            exitRoleCode="02";
        }
        crowdModel.studyOut(Constant.phone,exitRoleCode,groupId,this);
    }

    public void plusLearningpartner(String targetPhone) {
        crowdModel.plusLearningpartner(Constant.phone,targetPhone,this);
    }

    public void studyAbnormalOut(String stId, String stGroupId) {
        crowdModel.studyAbnormalOut(stId,stGroupId,this);
    }


    @Override
    public void onError(Basebean basebean, int type) {
        // Only type 3 is handled: a DeputyBean state of "0" calls noSeat, "1" calls noMoney, and
        // any other state does nothing.
        switch (type){
            case 3:
                DeputyBean data1 = (DeputyBean) basebean.getData();
                switch (data1.getState()){
                    case "0":
                        if (mviewReference == null){
                            return;
                        }
                        mviewReference.get().noSeat();
                        break;
                    case "1":
                        if (mviewReference == null){
                            return;
                        }
                        mviewReference.get().noMoney();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onComplete(Basebean basebean, int type) {
        switch (type){
            case 0:
                GroupMemberBean data= (GroupMemberBean) basebean.getData();
                if (data==null){
                    return;
                }
                List<GroupMemberBean.GlyBean> cy = data.getCy();
                // The first gly entry is marked role 1 and put at the front of cy, so members [A,
                // B] with admin G become [G, A, B]; gly must hold at least one entry.
                bean=data.getGly().get(0);
                bean.setRole(1);
                cy.add(0,bean);
                if (mviewReference==null){
                    return;
                }
                mviewReference.get().updateMember(cy);
                break;

            case 1:
                GroupMemberBean data1= (GroupMemberBean) basebean.getData();
                if (data1==null){
                    return;
                }
                if (mviewReference==null){
                    return;
                }

                mviewReference.get().update(data1.getCy(),data1.getCounum());
                break;

            case 2:
                UserDetailBean data2=(UserDetailBean) basebean.getData();
                if (data2==null){
                    return;
                }
                Log.d("------------",data2.toString());
                if (mviewReference == null){
                    return;
                }
                mviewReference.get().showUserDatail(data2);
                break;

            case 5:
                ToastUtil.showCenter(context, "请求已发送");
                break;
            case 4:
                // Set before the view check, so further exits are blocked even when no view is
                // attached.
                isquite=true;
                if (mviewReference == null){
                    return;
                }
                mviewReference.get().exit();
                break;
            case 3:
                DeputyBean data3 = (DeputyBean) basebean.getData();
                // The white list is stored globally, and the DeputyBean fields are copied into a
                // new CreatRoomBean, with getStID going to setCreat3tId; this local bean hides the
                // field of the same name.
                Constant.whiteList =data3.getWhiteList();
                CreatRoomBean bean =new CreatRoomBean();
                bean.setKzbsc(data3.getKzbsc());
                bean.setCrea(data3.getCrea());
                bean.setId(data3.getId());
                bean.setImGroup(data3.getImGroup());
                bean.setStGroupId(data3.getStGroupId());
                bean.setDqcrea(data3.getDqcrea());
                bean.setCreat3tId(data3.getStID());
                if (mviewReference == null){
                    return;
                }
                mviewReference.get().joinRoom(bean);
                break;
            case 9:
                if (mviewReference == null){
                    return;
                }
                mviewReference.get().exit();
                break;
            default:
                break;
        }
    }

    /**
     * A failed type-4 request also calls exit, so the view leaves the room either way, but isquite
     * stays false.
     */
    @Override
    public void onFail(int type) {
        switch (type){
            case 4:
                if (mviewReference == null){
                    return;
                }
                mviewReference.get().exit();
                break;
        }
    }
    /**
     * Holds the admin entry taken from the last type-0 response.
     */
    GroupMemberBean.GlyBean bean;
}

/*
 * Backs the "mine" tab. It builds six menu entries, each pairing an icon, a label and a target
 * activity, and acts as their click listener. Clicks go through startActivity, which sends users
 * without a token to login except for the settings and offline-study screens, and adds extras for
 * the share and archives screens. infoBean, filled by getInfo, is shared state: it feeds those
 * extras, the study-target screen and InfoActivity. updateInfoData patches it locally after edits
 * so it matches without reloading, and setInfoNull clears it.
 */
package com.zennoria.myStudyroom.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.InfoActivity;
import com.zennoria.myStudyroom.activity.LearnArchivesActivity;
import com.zennoria.myStudyroom.activity.LearningDataActivity;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.OfflineStudyActivity;
import com.zennoria.myStudyroom.activity.SettingActivity;
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.activity.StudyTargetActivity;
import com.zennoria.myStudyroom.activity.WalletActivity;
import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.ThirdIview;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThirdPresenter extends BaseFrgmentPresenter<ThirdIview> implements BaseQuickAdapter.OnItemClickListener {

    private MineModel mineModel;
    /**
     * Null until getInfo completes, or again after setInfoNull; every reader checks for null and
     * falls back to a default or no extra.
     */
    private InfoBean infoBean;

    public ThirdPresenter() {
        this.mineModel = new MineModel();
    }

    public List<MineItemBean> initAdapterData(){
        // List order is display order, and onItemClick maps a click position back to the entry at
        // that index.
        List<MineItemBean> list = new ArrayList<>();
        list.add(new MineItemBean(R.drawable.mine_item_study, context.getString(R.string.mine_study),  LearningDataActivity.class));
        list.add(new MineItemBean(R.drawable.mine_item_archives, context.getString(R.string.mine_archives), LearnArchivesActivity.class));
        list.add(new MineItemBean(R.drawable.mine_item_money, context.getString(R.string.mine_money), WalletActivity.class));
        list.add(new MineItemBean(R.drawable.mine_item_share, context.getString(R.string.mine_share),  ShareActivity.class));
        list.add(new MineItemBean(R.drawable.mine_item_offline_study, context.getString(R.string.mine_offline_study), OfflineStudyActivity.class));
        list.add(new MineItemBean(R.drawable.mine_item_setting, context.getString(R.string.mine_setting),  SettingActivity.class));
        return list;
    }

    public void startActivity(Class clazz,Bundle bundle){
        // Without a token, every target except settings and offline study is swapped for the login
        // screen, and the requested bundle is dropped.
        if(TextUtils.isEmpty(Constant.token) && clazz != SettingActivity.class && clazz != OfflineStudyActivity.class){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, clazz);
            if(bundle != null)
                intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void startActivity(Class clazz){
        if(clazz == ShareActivity.class){
            Bundle bundle = new Bundle();
            // The current phone is appended to the share page address; with an empty
            // Constant.phone the value ends in "phone=".
            bundle.putString("url","http://api.sample-host.example/auto/share/xuebanShare.html?phone=" + Constant.phone);
            bundle.putString("Name","学习圈  线上直播自习室");
            bundle.putString("Content", "学习，可以是一个人的付出，也可以是多个人的努力");
            startActivity(clazz,bundle);
        }else if(clazz == LearnArchivesActivity.class){
            // Defaults to 0 days when the profile has not loaded yet.
            int days = 0;
            if(infoBean != null){
                days = infoBean.getDays();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("days",days);
            startActivity(clazz,bundle);
        }else{
            startActivity(clazz,null);
        }
    }

    public void startStudyTarget(){
        // A bundle is always passed, empty if the profile is not loaded; the token check in
        // startActivity still applies.
        Bundle bundle = new Bundle();
        if(infoBean != null){
            bundle.putString("study_target", infoBean.getStudytarget());
        }
        startActivity(StudyTargetActivity.class, bundle);
    }

    public void startInfoActivity(){
        // Same login rule as startActivity, but with no exemptions; the profile is attached only
        // once it has loaded.
        if(TextUtils.isEmpty(Constant.token)){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, InfoActivity.class);
            if(infoBean != null){
                intent.putExtra("info_bean",infoBean);
            }
            context.startActivity(intent);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data, which is the list from initAdapterData; an
        // entry with no class does nothing.
        Class cla = ((MineItemBean) adapter.getData().get(position)).getCla();
        if(cla != null)
            startActivity(cla);
    }

    /**
     * 获取个人数据
     */
    public void getInfo(String phone,boolean init){
        // An empty phone only logs an error and sends no request.
        if(TextUtils.isEmpty(phone)){
            LogUtils.e("getInfo phone==null");
            return;
        }

        mineModel.getMyInfo(phone, new HttpListener<InfoBean>() {
            @Override
            public void onError(Basebean<InfoBean> basebean, int code) {

            }

            @Override
            public void onComplete(Basebean<InfoBean> basebean, int code) {
                // Assigned even when the payload is null, so the view may receive null and the
                // cached profile is cleared.
                infoBean = basebean.getData();
                if(mviewReference == null || mviewReference.get() == null) return;
                mviewReference.get().setUserInfo(infoBean);
            }

            @Override
            public void onFail(int code) {

            }
        });
    }


    /**
     * Ids "01" to "05" and "photo" each set one field; any other id changes nothing. Nothing
     * changes before infoBean has loaded.
     */
    public void updateInfoData(String id,String content){
        if (infoBean == null) return;
        switch (id){
            case MineModel.UPDATE_NICK_01:
                infoBean.setNickname(content);
                break;
            case MineModel.UPDATE_SEX_02:
                infoBean.setSex(content);
                break;
            case MineModel.UPDATE_ADDR_03:
                infoBean.setAddress(content);
                break;
            case MineModel.UPDATE_STUDY_STAGE_04:
                infoBean.setStudystage_name(content);
                break;
            case MineModel.UPDATE_TARGET_05:
                infoBean.setStudytarget(content);
                break;
            case MineModel.UPDATE_PHOTO:
                infoBean.setHeadurl(content);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing changes before infoBean has loaded.
     */
    public void updateInfoData(RecordBean.StudystageListBean bean){
        if (infoBean == null) return;
        // Sets both the stage name and the stage code from one selection, whereas the id "04" path
        // sets only the name.
        infoBean.setStudystage_name(bean.getTypename());
        infoBean.setStudystage_code(bean.getTypecode());
    }

    public void setInfoNull() {
        infoBean = null;
    }

}

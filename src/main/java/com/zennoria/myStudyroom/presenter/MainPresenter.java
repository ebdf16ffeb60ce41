/*
 * Checks for an app update. getVerson reads the installed version code, skips the request when the
 * code is not positive, and otherwise sends the code to MainModel with this presenter as the
 * listener. onComplete calls the view's update only when the response data has isUpdate equal to 1
 * and the view is still present. Reading the version also stores the version name in
 * Constant.versonName.
 */
package com.zennoria.myStudyroom.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.downloadBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.MainIview;
import com.zennoria.myStudyroom.model.MainModel;

/**
 * Presenter 不直接引用具体的view(ui)和modle
 */
public class MainPresenter extends BasePresenter<MainIview> implements HttpListener {

    MainModel mainModel = new MainModel();

    public void getVerson(){
        int appVersionCode = getAppVersionCode(context);
        // getAppVersionCode returns 0 when the version name is missing or empty, or when the
        // package lookup throws before versionCode is set, so no request is sent in those cases.
        if(appVersionCode<=0){
            return;
        }
        mainModel.downloadApke(appVersionCode,this);
    }


    @Override
    public void onComplete(Basebean bean,int type) {
        downloadBean downloadBean = (com.zennoria.myStudyroom.bean.downloadBean) bean.getData();
        if(downloadBean == null){
            return;
        }
        if(downloadBean.getIsUpdate() == 1 && mviewReference!=null && mviewReference.get() != null){
            mviewReference.get().update(downloadBean);
        }
    }

    @Override
    public void onError(Basebean bean,int type) {

    }

    @Override
    public void onFail(int type) {

    }

    /**
     * 获取版本号
     */
    public int getAppVersionCode(Context ctx) {
        int versionCode = 0;
        String versionName= "";
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // The name is stored before the empty check, so an empty or null name still replaces
            // the earlier value in Constant.
            Constant.versonName = versionName;
            versionCode = packageInfo.versionCode;
            // An empty name makes the method return 0 even though versionCode was already read.
            if(versionName == null || versionName.length() <= 0) {
                return 0;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "-----------------Exception-----------", e);
        }
        Log.d("getAppVersionName:", "------------------getAppVersionName: "+versionName);
        return versionCode;
    }

    public void init(){
        Constant.init(context);
    }
}

/*
 * Drives the settings screen. Four dialogs (about, clear cache, logout, contact) are each built on
 * first request and kept in a field, so later calls show the same instance with the same
 * listeners; the version dialogs are built fresh on every call. Requests go through one MineModel,
 * and their callbacks reach the view only while the view reference and its target are both
 * present. Clearing the cache empties the app's cache and Glide's caches, then re-reads the size
 * so the view shows the new figure. Logging out always ends in logoutEvent, whatever the server
 * answers.
 */
package com.zennoria.myStudyroom.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.downloadBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.AboutDialog;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.eventbean.LogoutBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.SettingIview;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.util.CleanMessageUtil;
import com.zennoria.myStudyroom.util.SpUtils;
import com.zennoria.myStudyroom.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends BasePresenter<SettingIview> {

    /**
     * One model per presenter, used for the logout, about and version requests and also handed to
     * the about dialog, so all of them share one instance.
     */
    private MineModel mineModel;

    private AboutDialog aboutDialog = null;
    private BaseDialog clearCacheDialog = null;
    private BaseDialog exitDialog = null;
    private BaseDialog contactDialog = null;

    public SettingPresenter() {
        this.mineModel = new MineModel();
    }

    public void showAboutDialog(){
        if(aboutDialog == null){
            aboutDialog = new AboutDialog(context,mineModel);
        }
        aboutDialog.show();
    }

    public void showClearCacheDialog(){
        if(clearCacheDialog == null){
            // Built once with an empty title and a cancel option; both listeners close over this
            // field, which is why it must already be assigned when they run.
            clearCacheDialog = new BaseDialog(context,"","确定","取消",context.getString(R.string.clear_cache_content),true);
            /**
             * 取消
             */
            clearCacheDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    clearCacheDialog.dismiss();
                }
            });
            /**
             * 确定
             */
            clearCacheDialog.setSureListener(new BaseDialog.SureListener() {
                // Order matters: the dialog closes first, then the app cache and Glide caches are
                // cleared, and only then is the size re-read and pushed to the view.
                @Override
                public void sure() {
                    clearCacheDialog.dismiss();
                    CleanMessageUtil.clearAllCache(context);
                    clearGlideCache();
                    getCacheSize();
                }
            });
        }
        clearCacheDialog.show();
    }

    /**
     * 清除 glide 缓存
     */
    private void clearGlideCache(){
        //清除磁盘文件，必须在子线程中执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
        //清除缓存，必须在UI线程中立即执行
        Glide.get(context).clearMemory();
    }

    public void showExitDialog(){
        if(exitDialog == null){
            exitDialog = new BaseDialog(context, "", "确定", "取消", context.getString(R.string.exit_login_content), true);
            exitDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    exitDialog.dismiss();
                }
            });
            exitDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    // The dialog is not dismissed here; logoutEvent dismisses it once the logout
                    // request answers.
                    logout(MineModel.OUT_TYPE_NORMAL_0);
                }
            });
        }
        exitDialog.show();
    }

    public void getCacheSize(){
        // Fallback shown by the view when reading the cache size throws.
        String cache = "00";
        try {
            cache = CleanMessageUtil.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view may already be gone when this runs after the clear, so the result is dropped
        // instead of dereferencing null.
        if(mviewReference == null || mviewReference.get() == null) return;
        mviewReference.get().setCacheSize(cache);
    }

    public boolean isLogin(){
        // A null or empty token counts as logged out: the login screen is opened and false tells
        // the caller to stop.
        if(TextUtils.isEmpty(Constant.token)){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    private void logout(String type){
        // All three callbacks run the same local logout, so the user is signed out on this device
        // even when the request errors or fails.
        mineModel.logout(Constant.phone, type, new HttpListener() {
            @Override
            public void onError(Basebean basebean, int code) {
                logoutEvent();
            }

            @Override
            public void onComplete(Basebean basebean, int code) {
                logoutEvent();
            }

            @Override
            public void onFail(int code) {
                logoutEvent();
            }
        });
    }

    private void logoutEvent(){
        // Stored strings and in-memory Constant values are wiped before the view finishes, so no
        // screen reached later sees the old session.
        SpUtils.clearString(context);
        Constant.clearConstant();
        // exitDialog is non-null here because logout is only called from that dialog's sure
        // listener.
        exitDialog.dismiss();
        if(mviewReference != null && mviewReference.get() != null) {
            mviewReference.get().viewFinish();
        }
        EventBus.getDefault().post(new LogoutBean());
    }

    public void getAbout(String type){
        mineModel.getAbout(type, new HttpListener<AboutBean>() {
            @Override
            public void onError(Basebean<AboutBean> basebean, int code) {

            }

            @Override
            public void onComplete(Basebean<AboutBean> basebean, int code) {
                // Each missing level (response, data, list) ends the callback silently; with a
                // list of three entries, only the content of entry 0 is shown.
                if(basebean == null) return;
                AboutBean data = basebean.getData();
                if(data == null) return;
                List<AboutBean.FindForJdbcBean> findForJdbc = data.getFindForJdbc();
                if(findForJdbc == null || findForJdbc.size() <= 0) return;
                String content = findForJdbc.get(0).getContent();
                if(mviewReference == null || mviewReference.get() == null) return;
                mviewReference.get().setContactus(content);
            }

            @Override
            public void onFail(int code) {

            }
        });
    }


    public void showCallPhone(final String phone){
        if(contactDialog == null){
            // The phone is the dialog title. Because the dialog is built only once, the title and
            // the number dialed stay those of the first call, even if later calls pass another
            // phone.
            contactDialog = new BaseDialog(context, phone, "确定", "取消", context.getString(R.string.are_you_sure_to_contact_us), true);
            contactDialog.setCancleListener(new BaseDialog.CancleListener() {
                @Override
                public void cancle() {
                    contactDialog.dismiss();
                }
            });
            contactDialog.setSureListener(new BaseDialog.SureListener() {
                @Override
                public void sure() {
                    contactDialog.dismiss();
                    callPhone(phone);
                }
            });
        }
        contactDialog.show();
    }

    public void callPhone(String phoneNumber){
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    public void getVerson(){
        int code = Utils.getAppVersionCode(context);
        // A version code of zero or less means the installed version could not be read, so no
        // check is sent.
        if (code <= 0) return;
        mineModel.downloadApke(code, new HttpListener() {
            @Override
            public void onError(Basebean basebean, int code) {

            }

            @Override
            public void onComplete(Basebean basebean, int code) {
                // The listener is raw, so the data is cast; a null payload ends the check without
                // any dialog.
                downloadBean data = (downloadBean) basebean.getData();
                if (data == null) return;
                // Only an update flag of 1 offers the update; any other value shows the "already
                // latest" dialog, which has no listeners set.
                if(data.getIsUpdate() == 1){//判断是否是最新版本
                    showVersonDialog(data);
                }else{
                    BaseDialog baseDialog = new BaseDialog(context,  null, "确认", "取消","已经是最新版本了", true);
                    baseDialog.show();
                }
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    public void showVersonDialog(final downloadBean data) {
        // A new dialog on every call. Only the sure action is wired, and it passes the download
        // info to the view's update.
        BaseDialog baseDialog = new BaseDialog(context,  null, "确认", "取消","是否更新为最新版本", true);
        baseDialog.setSureListener(new BaseDialog.SureListener() {
            @Override
            public void sure() {
                if(mviewReference == null || mviewReference.get() == null) return;
                mviewReference.get().update(data);
            }
        });
        baseDialog.show();
    }
}

/*
 * Loads a paged list of offline study rooms filtered by a region level and code and by a room
 * name, and lets the user pick the region from a three-level dialog. The last chosen region's
 * text, level and code are kept in SharedPreferences, so getAddressCacheString restores them and
 * loads a first page on start. The fields level, leveCode, studyRoomTitle and pageNum hold the
 * current query. Every request writes its arguments back into them, so search, refresh and
 * load-more reuse the parts they do not change. The region list is fetched once and the dialog is
 * built once, then only shown again.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.OfflineStudyListBean;
import com.zennoria.myStudyroom.bean.SelChinaBean;
import com.zennoria.myStudyroom.bean.SelChinaListBean;
import com.zennoria.myStudyroom.dialog.SelectAddressLocalDialog;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.OfflineStudyIview;
import com.zennoria.myStudyroom.model.OfflineStudyModel;
import com.zennoria.myStudyroom.util.SpUtils;

import java.util.List;

public class OfflineStudyPresenter extends BasePresenter<OfflineStudyIview> {

    /**
     * Page to request next, where 1 means a fresh list; load-more raises it, and a failed request
     * lowers it again but never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Region tree from the server, handed to the dialog when it is first built.
     */
    private List<SelChinaBean> myList;
    public static String ADDRESS_CACHE = "offline_study_address_cache";
    public static String CACHE_LEVEL = "cache_level";
    public static String CACHE_LEVEL_CODE = "cache_level_code";
    /**
     * The literal string "null" stands for no region filter; empty or missing cache values are
     * turned into it.
     */
    private String level;
    private String leveCode;
    private String studyRoomTitle;
    private  SelectAddressLocalDialog addressDialog = null;
    private OfflineStudyModel offlineStudyModel = new OfflineStudyModel();

    /**
     * Shows the cached address text and loads the list, passing the string "null" as the room name
     * in the same way as the other unset filters.
     */
    public void getAddressCacheString(){
        String addressData = SpUtils.getString(context, ADDRESS_CACHE);
        level = SpUtils.getString(context, CACHE_LEVEL);
        leveCode = SpUtils.getString(context, CACHE_LEVEL_CODE);
        // The view is read without a null check, so this must run while the view is attached.
        mviewReference.get().setAddressViewString( addressData);
        if(TextUtils.isEmpty(leveCode)){
            leveCode = "null";
        }
        if(TextUtils.isEmpty(level)){
            level = "null";
        }
        getOfflineStudyData(level, leveCode, "null");
    }

    public void getAddressData() {
        // An existing dialog means the region list is already loaded, so a second open skips the
        // request.
        if(addressDialog == null){
            offlineStudyModel.getSelChina(new HttpListener<SelChinaListBean>() {
                @Override
                public void onComplete(Basebean<SelChinaListBean> bean, int dataFrom) {
                    // When data is null, no dialog is shown, but onAddressOk still fires.
                    SelChinaListBean data = bean.getData();
                    if (data != null) {
                        myList = data.getFindForJdbc();
                        showAddressDialog();
                    }
                    if (mviewReference == null || mviewReference.get() == null)
                        return;
                    mviewReference.get().onAddressOk();
                }

                @Override
                public void onError(Basebean<SelChinaListBean> bean, int dataFrom) {

                    if (mviewReference == null || mviewReference.get() == null)
                        return;
                    mviewReference.get().onAddressError();

                }

                @Override
                public void onFail(int dataFrom) {

                    if (mviewReference == null || mviewReference.get() == null)
                        return;
                    mviewReference.get().onAddressError();
                }
            });
        }else{
            showAddressDialog();
        }
    }

    public void showAddressDialog() {
        // Built only once; later calls show the same dialog again. It starts from the level and
        // code that are current when it is created.
        if (addressDialog == null) {
            mviewReference.get().showDialog();
            addressDialog = new SelectAddressLocalDialog(context,myList,level,leveCode);
            addressDialog.setCallback(new SelectAddressLocalDialog.DialogCallback() {
                @Override
                public void onCallback(int yiIndex, SelChinaBean yiBean, int erIndex, SelChinaBean erBean, int sanIndex, SelChinaBean sanBean) {
                    SelChinaBean selectBean;
                    String level;
                    String levelCode;
                    if(yiIndex == 0){
                        selectBean = yiBean;
                        level = "null";
                        levelCode = "null";
                    }else{
                        if(erIndex == 0){
                            selectBean = yiBean;
                            level = "1";
                            levelCode = yiBean.getYicode();
                        }else{
                            if(sanIndex == 0){
                                selectBean = erBean;
                                level = "2";
                                levelCode = erBean.getErcode();

                            }else{
                                selectBean = sanBean;
                                level = "3";
                                levelCode = sanBean.getSancode();

                            }
                        }
                    }
                    updateTextAndGetData(level,selectBean);
                    // A new region starts again from page 1 and keeps the current room name.
                    pageNum = 1;
                    getOfflineStudyData(level,levelCode, studyRoomTitle);
                    addressDialog.dismiss();
                }
            });
        }
        addressDialog.show();
    }

    /**
     * Shows the chosen name and caches name, level and code for the next start. Level "null" reads
     * the first-level fields like level "1", so a cleared filter shows yiBean's name.
     */
    private  void updateTextAndGetData(String level,SelChinaBean selectBean){
        String text = null;
        String textCode = null;
        switch (level){
            case "null":
            case "1":{
                text = selectBean.getYiname();
                textCode = selectBean.getYicode();
                break;
            }
            case "2":{
                text = selectBean.getErname();
                textCode = selectBean.getErcode();
                break;
            }
            case "3":{
                text = selectBean.getSanname();
                textCode = selectBean.getSancode();

                break;
            }
        }
        mviewReference.get().updateAddressText(text);
        SpUtils.SaveString(context,ADDRESS_CACHE,text);
        SpUtils.SaveString(context,CACHE_LEVEL,level);
        SpUtils.SaveString(context,CACHE_LEVEL_CODE,textCode);
    }

    /**
     * Every call records its filters as the current query and uses pageNum as it stands; the view
     * receives pageNum along with the rows.
     */
    public void getOfflineStudyData(String level, String levelCode, String StudyRoomName) {
        this.leveCode = levelCode;
        this.level = level;
        this.studyRoomTitle = StudyRoomName;
        offlineStudyModel.studystageList(level, levelCode, StudyRoomName, pageNum, pageSize, new HttpListener<OfflineStudyListBean>() {
            @Override
            public void onComplete(Basebean<OfflineStudyListBean> bean, int dataFrom) {
                OfflineStudyListBean data = bean.getData();
                if (data != null) {
                    if (mviewReference == null || mviewReference.get() == null)
                        return;
                    mviewReference.get().setRecyclerViewData(data.getFindForJdbc(), pageNum);
                }

            }

            @Override
            public void onError(Basebean<OfflineStudyListBean> bean, int dataFrom) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (pageNum > 1) pageNum--;
                if (mviewReference == null || mviewReference.get() == null)
                    return;
                mviewReference.get().onError();
            }

            @Override
            public void onFail(int dataFrom) {

                if (pageNum > 1) pageNum--;
                if (mviewReference == null || mviewReference.get() == null)
                    return;
                mviewReference.get().onError();
            }
        });
    }

    /**
     * A new search keeps the region and restarts at page 1.
     */
    public void getOfflineStudyData(String serchKey) {
        pageNum = 1;
        getOfflineStudyData(level,leveCode,serchKey);
    }

    /**
     * Refresh restarts at page 1, and load-more asks for the next page. For example, after pages 1
     * and 2, load-more requests 3, and if that fails pageNum falls back to 2.
     */
    public void getOfflineStudyData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        getOfflineStudyData(level,leveCode,studyRoomTitle);
    }
}

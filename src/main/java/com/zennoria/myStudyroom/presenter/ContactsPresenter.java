/*
 * Loads the logged-in user's partner contacts and self-study rooms through ContactsModel, sorts
 * the contacts for an indexed list and hands both lists to ContactsIview. The presenter is itself
 * the listener for that load. A long press on a contact opens a DelPartnerDialog; a confirming
 * callback sends the delete, and a "200" status removes the remembered row and closes the dialog.
 * getUserDetails and clickSelfStudyItem each fetch one record and pass it on to showUserDatail or
 * join. Errors and failures of those three secondary requests are ignored.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.ContactsListBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.bean.SelfStudyBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.AbsSelectDialog;
import com.zennoria.myStudyroom.dialog.DelPartnerDialog;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.helper.IndexBarDataHelperImpl;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;
import com.zennoria.myStudyroom.iview.ContactsIview;
import com.zennoria.myStudyroom.model.ContactsModel;

import java.util.List;

public class ContactsPresenter extends BaseFrgmentPresenter<ContactsIview> implements HttpListener<ContactsListBean>, ContactsLayout.OnItemLongClickListener {
    private ContactsModel model = null;
    /**
     * One very large page with pageNum fixed at 1 fetches the whole contact list in a single
     * request.
     */
    private int pageSize = 100000;
    private int pageNum = 1;
    /**
     * Holds the row index of the latest long press so the delete callback knows which row to
     * remove; -1 until the first long press.
     */
    private int clickPosition=-1;
    private IIndexBarDataHelper mDataHelper;
    public ContactsPresenter() {
        model = new ContactsModel();
        mDataHelper=new IndexBarDataHelperImpl();
    }

    public void getMyLearnList() {
        if (TextUtils.isEmpty(Constant.phone)) {//未登录状态下，交友数据不加载
            return;
        }
        // The presenter's own onError, onComplete and onFail receive this response.
        model.getMyLearnList(Constant.phone, pageSize, pageNum, this);
    }

    @Override
    public void onError(Basebean<ContactsListBean> basebean, int type) {
        if (mviewReference == null || mviewReference.get() == null) {
            return;
        }
        mviewReference.get().onError();
    }

    @Override
    public void onComplete(Basebean<ContactsListBean> basebean, int type) {
        if (basebean == null) {
            return;
        }
        ContactsListBean data = basebean.getData();
        if (data == null) {
            return;
        }
        List<ContactsBean> contacts = data.getFindForJdbc2();
        List<SelfStudyBean> list = data.getList();
        // The contacts are indexed and sorted before the view gets them, and the same list object
        // is then passed to setRecyclerViewData.
        initSourceDatas(contacts);
        //排序完成之后
        if (mviewReference == null || mviewReference.get() == null) {
            return;
        }
        mviewReference.get().setSelfStudyViewData(list);
        mviewReference.get().setRecyclerViewData(contacts);
    }

    @Override
    public void onFail(int type) {
        if (mviewReference == null || mviewReference.get() == null) {
            return;
        }
        mviewReference.get().onError();
    }


    /**
     * Runs convert, fillInexTag and sortSourceDatas in that order on the list it is given; it
     * accepts any list of BaseIndexPinyinBean.
     */
    public void initSourceDatas(List<? extends BaseIndexPinyinBean> list) {
        mDataHelper.convert(list);
        mDataHelper.fillInexTag(list);
        mDataHelper.sortSourceDatas(list);
    }



    /**
     * Kept as a field so the delete callback can dismiss the dialog that started it; each long
     * press replaces it.
     */
    private DelPartnerDialog dialog;
    //长按删除陪学弹框
    @Override
    public void onItemLongClick(int position, ContactsBean bean) {
        // Stored before the dialog opens because the removal happens later, in the delete
        // response.
        clickPosition=position;
        dialog = new DelPartnerDialog(context);
        dialog.setDialogCallback(new AbsSelectDialog.DialogCallback() {
            @Override
            public void onCallback(int sure, SelectItemBean item) {
                // Only the value 0 starts the delete; any other value does nothing.
                if (sure==0){
                    delLearn(bean.getLearningpartner_phone());
                }
            }
        });
        dialog.show();
    }
    //删除陪学
    private void delLearn(String phone){
        // Errors and failures are ignored, so a failed delete leaves both the dialog and the row
        // in place.
        model.delLearn(Constant.phone, phone, new HttpListener() {
            @Override
            public void onError(Basebean basebean, int type) {

            }

            @Override
            public void onComplete(Basebean basebean, int type) {
                if (basebean==null){
                    return;
                }
                    // The status is compared as the string "200"; any other status also leaves the
                    // dialog open.
                    if ("200".equals(basebean.getStatus())){//删除成功
                        if (mviewReference != null && mviewReference.get() != null) {
                            mviewReference.get().delRecyclerViewPosition(clickPosition);//刷新页面
                        }
                        if (dialog!=null){
                            dialog.dismiss();
                        }
                    }
            }

            @Override
            public void onFail(int type) {

            }
        });

    }
    /**
     * Requests the profile for the contact's partner phone and passes it to showUserDatail; the
     * response object is expected to be non-null and its data is cast to UserDetailBean.
     */
    public void getUserDetails(ContactsBean bean){
        model.getUserDetails(bean.getLearningpartner_phone(), new HttpListener() {
            @Override
            public void onError(Basebean basebean, int type) {

            }

            @Override
            public void onComplete(Basebean basebean, int type) {
                 UserDetailBean data=(UserDetailBean) basebean.getData();
                if (data!=null){
                    if (mviewReference == null || mviewReference.get() == null) {
                        return;
                    }
                    mviewReference.get().showUserDatail(data);
                }
            }

            @Override
            public void onFail(int type) {

            }
        });
    }
    /**
     * Sends the room's id to selAddition and hands the returned data, cast to QuickBean, to the
     * view's join.
     */
    public void clickSelfStudyItem(SelfStudyBean bean){
       model.selAddition(bean.getId(), new HttpListener() {
           @Override
           public void onError(Basebean basebean, int type) {

           }

           @Override
           public void onComplete(Basebean basebean, int type) {
               Object data = basebean.getData();
               // The view is told only when the data is non-null and the view is still there.
               if (data==null || mviewReference == null || mviewReference.get() == null){
                }else {
                   mviewReference.get().join((QuickBean) data);
               }
              }

           @Override
           public void onFail(int type) {

           }
       });
    }

}

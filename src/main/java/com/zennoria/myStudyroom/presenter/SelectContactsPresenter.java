/*
 * Fetches the learning-partner contacts, prepares them for a pinyin index bar, and supports
 * keyword search and selection marking. onComplete stores the fetched list, runs the index helper
 * over it and passes it to the view. The search and selection methods then work on that stored
 * list, so they expect a completed fetch.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.ContactsListBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.helper.IndexBarDataHelperImpl;
import com.zennoria.myStudyroom.iview.SelectContactsIview;
import com.zennoria.myStudyroom.model.ContactsModel;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsPresenter extends BasePresenter<SelectContactsIview> implements HttpListener<ContactsListBean> {
    private ContactsModel model=null;
    /**
     * Only the first page of up to 100 contacts is requested; these values never change.
     */
    private int pageSize=100;
    private int pageNum=1;
    private List<ContactsBean> myList;
    /**拼音索引的数据处理*/
    private IIndexBarDataHelper mDataHelper;
    public SelectContactsPresenter() {
        model=new ContactsModel();
        mDataHelper=new IndexBarDataHelperImpl();
    }

    public void getMyLearnList(String phone){
        model.getMyLearnList(phone,pageSize,pageNum,this);
    }

    /**
     * Reused for every search: it is cleared at the start and passed to the view as the same
     * instance each time.
     */
    private List<ContactsBean> searchList=new ArrayList<>();

    @Override
    public void onComplete(Basebean<ContactsListBean> bean, int flag) {
        if(bean!=null){
            ContactsListBean data = bean.getData();
            if(data!=null){
                List<ContactsBean> datas = data.getFindForJdbc2();
                myList=datas;

                initSourceDatas(myList);


                if (mviewReference == null || mviewReference.get() == null) {
                    return;
                }
                mviewReference.get().setRecyclerViewData(myList);





            }
        }

    }

    @Override
    public void onError(Basebean<ContactsListBean> bean, int flag) {

    }

    @Override
    public void onFail(int flag) {

    }

    public void initSourceDatas(List<? extends BaseIndexPinyinBean> sourceList){
        // convert, fillInexTag and sortSourceDatas run in that order on the same list object that
        // onComplete then gives to the view. The view therefore receives the list as the helper
        // left it.
        mDataHelper.convert(sourceList);

        mDataHelper.fillInexTag(sourceList);

        mDataHelper.sortSourceDatas(sourceList);

    }

    public void filterRecyclerData(String keyword) {
        searchList.clear();
        // An empty keyword sends the cleared list, which empties the search results.
        if(TextUtils.isEmpty(keyword)){
            if (mviewReference == null || mviewReference.get() == null) {
                return;
            }
            mviewReference.get().updateSearchRecyclerView(searchList,keyword);
            return;
        }
        for (ContactsBean contactsBean : myList == null ? new ArrayList<ContactsBean>() : myList) {
            // A contact matches when its nickname or phone contains the keyword as a
            // case-sensitive substring; null fields never match.
            if( (contactsBean.getNickname()!=null && contactsBean.getNickname().contains(keyword))||(contactsBean.getLearningpartner_phone()!=null && contactsBean.getLearningpartner_phone().contains(keyword))){
                searchList.add(contactsBean);
            }
        }
        if (mviewReference == null || mviewReference.get() == null) {
            return;
        }
        mviewReference.get().updateSearchRecyclerView(searchList,keyword);
    }

    public void updateRecyclerData(ContactsBean contactsBean, boolean select) {
        for (int i = 0; i < myList.size(); i++) {
            // Contacts are matched by phone. Only the first match is changed and its position sent
            // to the view. myList must already be loaded.
            if(!contactsBean.getLearningpartner_phone().equals(myList.get(i).getLearningpartner_phone())){
                continue;
            }
            myList.get(i).setSelected(select);
            if (mviewReference == null || mviewReference.get() == null) {
                return;
            }
            mviewReference.get().notifyRecyclerPosition(i);
            break;
        }

    }

    /**重新过滤 选中的 联系人*/
    public void filterRecyclerData(List<ContactsBean> list, List<AddBean> addList) {
        // Marks as selected each contact whose phone equals an AddBean's ID, stopping at the first
        // match per AddBean. It never clears a selection and does not notify the view.
        if(addList!=null&&addList.size()>0){
            for (AddBean addBean : addList) {
                for (ContactsBean contactsBean : list) {
                    if(addBean.getID().equals(contactsBean.getLearningpartner_phone())){
                        contactsBean.setSelected(true);
                        break;
                    }

                }
            }
        }
    }
}

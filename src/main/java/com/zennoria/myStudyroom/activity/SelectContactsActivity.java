/*
 * Lets the user pick up to three learning partners to invite, keeping the picks in one shared
 * selectList that feeds a horizontal strip of chosen contacts. Picks come from the main
 * ContactsLayout and from the filtered search list. Both callbacks apply the same cap, and only
 * the search one also asks the presenter to mirror the change into the main list. The presenter
 * loads contacts in initData, filters them on every text change, and reports back through
 * setRecyclerViewData, updateSearchRecyclerView and notifyRecyclerPosition. Pressing the right
 * toolbar text appends an empty AddBean and returns the list under "add" with result code 1000.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.SelectAddAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.im.adapters.ContactsLayoutAdapter;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;
import com.zennoria.myStudyroom.iview.SelectContactsIview;
import com.zennoria.myStudyroom.presenter.SelectContactsPresenter;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//选择邀请好友
public class SelectContactsActivity extends BaseActivity<SelectContactsIview, SelectContactsPresenter> implements SelectContactsIview {

    /**
     * One shared cap for both lists and the toast: with three contacts picked, a fourth selection
     * is refused and the count stays at 3.
     */
    private static final int MORE_SELECT_MAX_SIZE = 3;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.recycler_view_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.recycler_view_add)
    RecyclerView recyclerViewAdd;
    @BindView(R.id.include_no_data)
    RelativeLayout includeNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.include_search_no_data)
    RelativeLayout includeSearchNoData;
    @BindView(R.id.tv_search_no_data)
    TextView tvSearchNoData;

    private ContactsLayout contactsLayout;

    /**
     * Null when the intent carried no "added" list; each callback creates it on first use.
     */
    private List<AddBean> selectList;

    private List<ContactsBean> myList;

    private SelectAddAdapter addAdapter;

    private ContactsLayoutAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_contacts);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        //接收传过来的数据
        initIntent();

        toolbarTitle.setText(R.string.select_contacts);

        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(R.string.complete);


        //初始化时，无数据
        includeNoData.setVisibility(View.GONE);
        includeSearchNoData.setVisibility(View.GONE);
        tvSearchNoData.setText(R.string.no_search_result);
    }


    /**
     * 初始化数据
     */
    private void initIntent() {

        Intent intent = getIntent();
        if (intent != null){

            // The list object taken from the intent becomes selectList itself, so later picks are
            // added to it directly.
            selectList = intent.getParcelableArrayListExtra("added");
            // Drops the trailing entry the caller appends and shows the rest in the strip; a missing
            // or empty list is left as is.
            if (selectList != null && selectList.size() > 0){
                //移除集合中最后一个数据
                selectList.remove(selectList.size() - 1);
                addAdapter.setNewData(selectList);
            }
        }

    }

    @Override
    public SelectContactsPresenter createPresenter() {
        return new SelectContactsPresenter();
    }

    @Override
    public void initView() {
        super.initView();

        //填充RecyclerView数据
        initAddRecyclerView();
        initSearchRecyclerView();

        // contactsLayout is found by id rather than bound, so it exists only after initView has
        // run this lookup.
        contactsLayout = findViewById(R.id.contacts_layout);
        //定义回调接口
        contactsLayout.setMaxSize(MORE_SELECT_MAX_SIZE);
        contactsLayout.setOnSelectChangeListener(new ContactsLayout.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, ContactsBean bean, boolean select) {


                // Creating the list here covers the case where no "added" list arrived.
                if (selectList == null){
                    selectList = new ArrayList<>();
                }

                if (select){
                    // A refused pick returns early, so neither adapter is refreshed.
                    if (selectList.size() >= MORE_SELECT_MAX_SIZE){
                        //最多选择3个，Toast提醒
                        ToastUtil.showCenter(SelectContactsActivity.this, R.string.invite_three_people_at_most);
                        return;
                    }

                    //添加进去
                    AddBean addBean = new AddBean();
                    // The partner's phone becomes the ID that deselection later matches against.
                    addBean.setID(bean.getLearningpartner_phone());
                    addBean.setPath(bean.getHeadurl());

                    selectList.add(addBean);

                }else {

                    //遍历查找集合中是否存在
                    for (int i = selectList.size() - 1; i >=0 ; i--) {
                        // Scanning backward keeps the indexes valid while removing, and every
                        // entry with this phone is removed, not only the first.
                        if (selectList.get(i).getID().equals(bean.getLearningpartner_phone())){
                            selectList.remove(i);

                        }
                    }
                }

                //通知适配器更新数据
                addAdapter.setNewData(selectList);
                // Both lists receive the new count so each can enforce the cap on its own rows.
                searchAdapter.setSelectSize(selectList.size());
                contactsLayout.setSelectSize(selectList.size());
            }
        });



        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The limit and the current count are set on searchAdapter before filtering, so the
            // rows the presenter returns are shown against the current selection.
            @Override
            public void afterTextChanged(Editable s) {
                //搜索的过程中，重新选择数据，可能导致以前选择的数据移除

                searchAdapter.setMaxSize(MORE_SELECT_MAX_SIZE);
                //选中多少数据
                searchAdapter.setSelectSize(selectList == null ? 0 : selectList.size());


                String search = s.toString();
                // The presenter answers through updateSearchRecyclerView with the matches and the
                // query.
                basePresenter.filterRecyclerData(search);
            }
        });
    }

    /**
     * 搜索结果的RecyclerView
     */
    private void initSearchRecyclerView() {
        //初始隐藏，数据加载完毕后显示。
        recyclerViewSearch.setVisibility(View.GONE);

        // The search list stays hidden until updateSearchRecyclerView has matches to show.
        searchAdapter = new ContactsLayoutAdapter(SelectContactsActivity.this);
        recyclerViewSearch.setAdapter(searchAdapter);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(SelectContactsActivity.this));

        final DividerItemDecoration itemDecoration = new DividerItemDecoration(SelectContactsActivity.this, LinearLayoutManager.VERTICAL, 0,
                getResources().getColor(R.color.colorF7F7F7), 1, true);
        recyclerViewSearch.addItemDecoration(itemDecoration);

        searchAdapter.setOnSelectChangedListener(new ContactsLayout.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, ContactsBean bean, boolean select) {
                if (selectList == null){
                    selectList = new ArrayList<>();
                }

                if (select){
                    if (selectList.size() >= MORE_SELECT_MAX_SIZE){
                        //最多选择3个，Toast提醒
                        ToastUtil.showCenter(SelectContactsActivity.this, R.string.invite_three_people_at_most);
                        return;
                    }

                    //添加进去
                    AddBean addBean = new AddBean();
                    addBean.setID(bean.getLearningpartner_phone());
                    addBean.setPath(bean.getHeadurl());

                    // After adding, the presenter is told about the pick so the main list can
                    // reflect it.
                    selectList.add(addBean);

                    //通知父RecyclerView更新数据
                    basePresenter.updateRecyclerData(bean, true);


                }else {

                    //遍历查找集合中是否存在
                    for (int i = selectList.size() - 1; i >=0 ; i--) {
                        // As in the main-list callback, scanning backward removes every entry with
                        // this phone, and the presenter is notified for each removal.
                        if (selectList.get(i).getID().equals(bean.getLearningpartner_phone())){
                            selectList.remove(i);

                            //通知父RecyclerView更新数据
                            basePresenter.updateRecyclerData(bean, false);
                        }
                    }
                }

                //通知适配器更新数据
                addAdapter.setNewData(selectList);
                contactsLayout.setSelectSize(selectList.size());
                searchAdapter.setSelectSize(selectList.size());
            }
        });
    }

    private void initAddRecyclerView() {

        addAdapter = new SelectAddAdapter();
        recyclerViewAdd.setAdapter(addAdapter);
        // The layout is horizontal, so picks appear as one row.
        recyclerViewAdd.setLayoutManager(new LinearLayoutManager(SelectContactsActivity.this, RecyclerView.HORIZONTAL, false));

    }


    @Override
    public void initData() {
        super.initData();

        // Loads the partners for the phone held in Constant.phone; the results come back through
        // setRecyclerViewData.
        basePresenter.getMyLearnList(Constant.phone);
    }

    @Override
    public void setRecyclerViewData(List<ContactsBean> contacts) {
        //数据处理
        basePresenter.filterRecyclerData(contacts, selectList);

        // contactsLayout gets the loaded list and the current pick count, which may already be
        // above zero from the incoming list; the presenter receives the picks before this.
        contactsLayout.setRecyclerViewData(contacts);
        contactsLayout.setSelectSize(selectList == null ? 0 : selectList.size());

        // A null or empty list shows the no-data view; otherwise the no-data view and the search
        // list are both hidden, leaving the main list.
        if (contacts == null || contacts.size() == 0){
            //数据为空，显示无数据的界面
            includeNoData.setVisibility(View.VISIBLE);

        }else {

            includeNoData.setVisibility(View.GONE);
            recyclerViewSearch.setVisibility(View.GONE);

        }
    }

    @Override
    public void updateSearchRecyclerView(List<ContactsBean> searchList, String search) {
        // Three outcomes: matches show the search list; an empty query hides both search views; a
        // query with no matches shows the no-result view. The adapter gets the list in every case,
        // so old results are cleared.
        if (searchList.size() > 0){
            recyclerViewSearch.setVisibility(View.VISIBLE);
            includeSearchNoData.setVisibility(View.GONE);

            //更新数据
            searchAdapter.setNewData(searchList);


        }else if (TextUtils.isEmpty(search)){
            //搜索框中无内容
            recyclerViewSearch.setVisibility(View.GONE);
            includeSearchNoData.setVisibility(View.GONE);

            searchAdapter.setNewData(searchList);

        } else {
            //没有搜索记录
            recyclerViewSearch.setVisibility(View.GONE);
            includeSearchNoData.setVisibility(View.VISIBLE);

            searchAdapter.setNewData(searchList);
        }
    }

    /**
     * 通知RecyclerView更新UI
     */
    @Override
    public void notifyRecyclerPosition(int itemPosition) {
        // Refreshes one row of the main list at the index the presenter gives.
        contactsLayout.notifyItemChanged(itemPosition);
    }


    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        // Both branches append one empty AddBean, so two picks return as [A, B, empty] and none as
        // [empty]; this is the trailing entry that initIntent removes from an incoming list.
        if (selectList != null && selectList.size() > 0){
            selectList.add(new AddBean());
        }else {
            if (selectList == null){
                selectList = new ArrayList<>();
            }
            selectList.add(new AddBean());
        }

        //传递添加的数据回去
        Intent intent = new Intent();
        // The cast holds because selectList is either the ArrayList from the intent or a new
        // ArrayList.
        intent.putParcelableArrayListExtra("add", (ArrayList<? extends Parcelable>) selectList);
        // The caller must check for result code 1000, not RESULT_OK.
        setResult(1000, intent);
        finish();
    }
}

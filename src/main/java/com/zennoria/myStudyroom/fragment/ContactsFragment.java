/*
 * Fragment that shows two lists fed by ContactsPresenter: the contacts list inside ContactsLayout
 * and a horizontal self-study row. Every reload goes through basePresenter.getMyLearnList(), which
 * runs from initData, from becoming visible, from pull-to-refresh and from a LoginSoucess event.
 * The results come back through the ContactsIview callbacks: setRecyclerViewData,
 * setSelfStudyViewData, onError, delRecyclerViewPosition, showUserDatail and join. initView needs
 * the bound views to be in place. The EventBus registration made in initView is dropped in
 * onDestroyView.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.adapter.SelfStudyAdapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.SelfStudyBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.UserDetailDialog;
import com.zennoria.myStudyroom.eventbean.LoginSoucess;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;
import com.zennoria.myStudyroom.iview.ContactsIview;
import com.zennoria.myStudyroom.presenter.ContactsPresenter;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.UIUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends BaseFragment<ContactsIview, ContactsPresenter> implements ContactsIview,
        ContactsLayout.OnItemClickListener {

    public static final String IS_SINGLE_SELECT_MODE = "IS_SINGLE_SELECT_MODE";

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.include_no_data)
    RelativeLayout includeNoData;
    @BindView(R.id.contacts_layout)
    ContactsLayout contacts_layout;
    @BindView(R.id.refresh_contacts)
    SmartRefreshLayout refreshContacts;
    @BindView(R.id.self_study_recycler_view)
    RecyclerView selfStudyRecyclerView;
    /**
     * Created lazily on the first showUserDatail call, then reused for later clicks.
     */
    private UserDetailDialog userDetailDialog;
    private SelfStudyAdapter selfStudyAdapter;


    /**
     * Reloads each time the fragment becomes visible. The null check covers hints that arrive
     * before the presenter exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("ContactsFragment setUserVisibleHint isVisibleToUser==" + isVisibleToUser);
        if (isVisibleToUser) {
            if (basePresenter != null) {
                basePresenter.getMyLearnList();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }


    @Override
    public ContactsPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The guard stops a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        tvNoData.setText(R.string.no_data_text_contacts);
        ivNoData.setImageResource(R.drawable.icon_no_data_partner);
        // Long clicks go straight to the presenter, so ContactsPresenter must implement the
        // layout's long-click listener.
        contacts_layout.setOnItemLongClickListener(basePresenter);
        contacts_layout.setOnItemClickListener(this);
        initRefreshLayout();
        initSelfStudyView();
    }

    private void initSelfStudyView() {
        selfStudyAdapter = new SelfStudyAdapter();
        selfStudyRecyclerView.setAdapter(selfStudyAdapter);
        // Horizontal layout that is not reversed, so the first item sits at the left edge.
        selfStudyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        selfStudyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item at the tapped position is handed to the presenter, which
                // decides what the click does.
                SelfStudyBean selfStudyBean = selfStudyAdapter.getItem(position);
                basePresenter.clickSelfStudyItem(selfStudyBean);
            }
        });
    }

    private void initRefreshLayout() {
        refreshContacts.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshContacts.setRefreshHeader(new ClassicsHeader(getContext()));
        setRefreshListener();
    }

    @Override
    public void initData() {
        super.initData();
        basePresenter.getMyLearnList();
    }

    @Override
    public void setRecyclerViewData(List<ContactsBean> list) {
        // A null list leaves the current rows and placeholder untouched. An empty list shows the
        // placeholder and still clears the old rows from the layout.
        if (list != null) {
            if (list.size() > 0) {
                includeNoData.setVisibility(View.GONE);
                contacts_layout.setRecyclerViewData(list);
            } else {
                includeNoData.setVisibility(View.VISIBLE);
                contacts_layout.setRecyclerViewData(list);
            }
        }

        // This runs on every path, including null, so the pull-to-refresh spinner always stops.
        refreshContacts.finishRefresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initView, so events no longer reach a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSoucess(LoginSoucess soucess) {
        basePresenter.getMyLearnList();
    }

    private void setRefreshListener() {
        refreshContacts.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                basePresenter.getMyLearnList();
            }
        });
    }

    @Override
    public void onError() {
        // Only stops the spinner, and the list keeps whatever it showed before.
        refreshContacts.finishRefresh();
    }

    @Override
    public void delRecyclerViewPosition(int position) {
        // After the removal notice, the placeholder follows the layout's remaining count. For
        // example, removing the only row gives a count of 0, which shows it.
        contacts_layout.notifyItemRemoved(position);
        if (contacts_layout.getDataCount() == 0) {
            includeNoData.setVisibility(View.VISIBLE);
        } else {
            includeNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, ContactsBean mContactsBean) {
        // Detail loading is asynchronous; the result returns through showUserDatail.
        basePresenter.getUserDetails(mContactsBean);
    }

    @Override
    public void showUserDatail(UserDetailBean userDetailBean) {
        if (userDetailDialog == null) {
            userDetailDialog = new UserDetailDialog(getContext(), true);
        }
        // Only the contents change between clicks; the same dialog instance is shown again.
        userDetailDialog.setUserDetailBean(userDetailBean);
        userDetailDialog.show();
    }


    @Override
    public void setSelfStudyViewData(List<SelfStudyBean> selfStudyBeans) {
        // A null list is replaced with an empty one, so the adapter clears its row rather than
        // receiving null.
        if (selfStudyBeans == null) {
            selfStudyAdapter.setNewData(new ArrayList<>());
        } else {
            selfStudyAdapter.setNewData(selfStudyBeans);
        }
    }

    @Override
    public void join(QuickBean bean) {
        // Dismisses any progress dialog still showing before the screen is left.
        UIUtils.cancelProgressDialog();
        // A shared static is written before startActivity, so it is already set when the next
        // screen opens.
        Constant.mLocalRole = 3;
        Intent intent = new Intent();
        intent.setClass(getContext(), CrowdActivity.class);
        // Passed under the key "joinBean"; putExtra needs QuickBean to be Serializable or
        // Parcelable.
        intent.putExtra("joinBean", bean);
        startActivity(intent);
    }
}

/*
 * Offers a search box and a list of locally cached past searches for offline study. Whatever
 * string the user types, picks from history or gets back from the presenter ends the screen as a
 * RESULT_OK result carrying "searchStr". The presenter loads the history in initData and answers
 * through setHistoryRecyclerData. It also deletes one entry, clears all entries and saves
 * non-empty queries. Views are bound before super.onCreate, so the bound fields are set before the
 * base class runs its setup.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.SearchHistoryAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.iview.SearchOfflineStudyIview;
import com.zennoria.myStudyroom.presenter.SearchOfflineStudyPresenter;
import com.zennoria.myStudyroom.view.ClearEditText;
import com.zennoria.myStudyroom.view.DividerItemDecoration;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.List;

/**
 * 线下自习的搜索界面
 */
public class SearchOfflineStudyActivity extends BaseActivity<SearchOfflineStudyIview, SearchOfflineStudyPresenter> implements SearchOfflineStudyIview {


    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the history strings shown in the list; taps on rows and on their delete icons come
     * back through the listeners set in initView.
     */
    private SearchHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_offline_study);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);



    }

    @Override
    public SearchOfflineStudyPresenter createPresenter() {
        return new SearchOfflineStudyPresenter();
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new SearchHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setAdapter(adapter);

        //历史记录点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history row reuses that stored string as the query, so it is saved
                // again and returned just like typed input.
                String historyStr = SearchOfflineStudyActivity.this.adapter.getItem(position);
                intentSearchActivity(historyStr);

            }
        });

        //历史记录item子控件的点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String historyStr = SearchOfflineStudyActivity.this.adapter.getItem(position);

                // Only the row's iv_cancel child is handled, which removes that one entry through
                // the presenter; other child ids do nothing.
                switch (view.getId()){
                    case R.id.iv_cancel:
                        basePresenter.delSearchString(historyStr);
                        break;
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to the editor's default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    dismissSoftKeyboard(SearchOfflineStudyActivity.this);
                    //发起搜索
                    postSearch();
                    return true;
                }
                return false;
            }
        });

    }
    /**
     * 发起搜索
     */
    private void postSearch() {
        // Trimming means "  math " is sent as "math", and an entry of only spaces becomes empty.
        String inputStr = etSearch.getText().toString().trim();
        intentSearchActivity(inputStr);
    }

    /**
     * 跳转回搜索结果界面
     */
    private void intentSearchActivity(String inputStr) {
        // Empty input is not saved to history but is still returned, so the caller receives an
        // empty "searchStr".
        if (!TextUtils.isEmpty(inputStr)){
            basePresenter.saveSearch(inputStr);
        }

        // This intent only carries the result back through setResult; it is not started as a new
        // activity.
        Intent intent = new Intent(this, OfflineStudyActivity.class);

        intent.putExtra("searchStr", inputStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        // The history list stays empty until the presenter replies through setHistoryRecyclerData.
        super.initData();

        //加载本地缓存的历史记录
        basePresenter.getSearchList();

    }

    @Override
    protected void onDestroy() {
        // Hiding the keyboard here covers every exit: cancel, returning a result, or back.
        super.onDestroy();

        //强制收回键盘
        dismissSoftKeyboard(this);
    }

    @Override
    public void setHistoryRecyclerData(List<String> stringList) {
        // Replaces the whole adapter list with the presenter's latest history.
        adapter.setNewData(stringList);
    }

    @Override
    public void searchData(String keyWord) {
        // A search that the presenter starts follows the same save-and-return path as user input.
        intentSearchActivity(keyWord);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_del_all})
    public void onViewClicked(View view) {
        // iv_del_all has no bound field; its click reaches this method through the binding class.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_del_all:
                //清空历史记录
                basePresenter.clearAll();
                break;
        }
    }
}

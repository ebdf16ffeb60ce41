/*
 * Keeps a most-recent-first history of offline search terms in shared preferences, stored as one
 * string joined by a separator. getSearchList loads that string and splits it into the in-memory
 * list. It must run before saveSearch or delSearchString, which change that list and write it
 * back.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.iview.SearchOfflineStudyIview;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOfflineStudyPresenter extends BasePresenter<SearchOfflineStudyIview> {

    private List<String> list;
    private final String SEARCH_KEY="offline_search_key";
    private final String SPLIT="&,&";
    private final int COUNT=10;


    public void getSearchList(){
        String searchString = SpUtils.getString(context, SEARCH_KEY);
         LogUtils.e("getSearchList searchString=="+searchString);
        list=new ArrayList<>();
        // An empty stored string is skipped, so the list stays empty instead of holding one blank
        // entry.
        if(!TextUtils.isEmpty(searchString)){
            String[] split = searchString.split(SPLIT);
            for (int i = 0; i <split.length ; i++) {
                list.add(split[i]);
            }
        }
         mviewReference.get().setHistoryRecyclerData(list);

    }

    public void saveSearch(String key) {

        // Moving an existing term to the front keeps each term in the list only once.
        if(list.contains(key)){
            list.remove(key);
        }
        list.add(0,key);
        saveSearchString();
    }

    //最多保存COUNT条
    private void saveSearchString() {

        StringBuffer sb=new StringBuffer();
        for (int i = 0; i <list.size() ; i++) {
            sb.append(list.get(i));
            // At most COUNT terms are written: after the tenth, the loop stops before adding a
            // separator. With 12 terms only the first 10 are stored, though the in-memory list
            // keeps all 12 until the next load.
            if(i>=(COUNT-1)){
                break;
            }
            if(i+1!=list.size()){
                sb.append(SPLIT);
            }
        }
        LogUtils.e("saveSearch sb=="+sb.toString());
        SpUtils.SaveString(context,SEARCH_KEY,sb.toString());
    }

    //删除搜索
    public void delSearchString(String key) {
        list.remove(key);
        saveSearchString();
        mviewReference.get().setHistoryRecyclerData(list);
    }

    //清空
    public void clearAll() {
        if(list!=null){
            list.clear();
        }
        SpUtils.SaveString(context,SEARCH_KEY,"");
        mviewReference.get().setHistoryRecyclerData(new ArrayList<String>());
    }
}

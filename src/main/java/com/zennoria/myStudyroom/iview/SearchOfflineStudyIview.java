/*
 * Search view callbacks: run a search for given text and show the history list.
 */
package com.zennoria.myStudyroom.iview;

import java.util.List;

public interface SearchOfflineStudyIview {

    void searchData(String content);

    void setHistoryRecyclerData(List<String> list);//设置历史记录;

}

/*
 * Offers three fixed choices with ids "1", "0" and "2" and marks the one whose id equals
 * selectSex, falling back to the third when none match.
 */
package com.zennoria.myStudyroom.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

public class SexDialog extends AbsSelectDialog {

    private String selectSex = "";

    public SexDialog(Context context) {
        super(context);
    }

    public void setSelectSex(String selectSex){
        this.selectSex = selectSex;
        setSelectPosition();
    }

    @Override
    void initData() {
        mData.add(new SelectItemBean(getContext().getString(R.string.woman), 1, "1"));
        mData.add(new SelectItemBean(getContext().getString(R.string.man), 1, "0"));
        mData.add(new SelectItemBean(getContext().getString(R.string.secrecy), 1, "2"));
        setSelectPosition();
    }

    /**
     * The matching item gets show type 0 and the others get 1, so selectSex "0" marks the second
     * item. The method returns early while mData is empty, and initData calls it again after
     * filling the list.
     */
    private void setSelectPosition(){
        if (mData == null || mData.size()==0){
            return;
        }
        boolean noneMatched = true;
        for (SelectItemBean bean : mData) {
            if (selectSex != null && selectSex.equals(bean.getSexId())){
                bean.setShowType(0);
                noneMatched = false;
            }else {
                bean.setShowType(1);
            }
        }
        if (noneMatched){
          // Index 2 is the item with id "2", which initData adds last.
          mData.get(2).setShowType(0);
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a two-step address picker over a flat AddressBean list. The constructor groups the list by
 * parent code. The first page lists one bean per group, and tapping one swaps the adapter to that
 * group's members. Tapping a member reports the group head and the member through DialogCallback
 * and dismisses the dialog. filter() runs in the constructor, before onCreate builds the adapter
 * over the provinceList it fills.
 */
package com.zennoria.myStudyroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennoria.myStudyroom.adapter.SelectAddrAdapter;
import com.zennoria.myStudyroom.bean.AddressBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressInfoDialog extends SelectAddressDialog {

    protected SelectAddrAdapter adapter;
    protected List<AddressBean> provinceList;
    protected List<AddressBean> cityList;
    protected DialogCallback callback;

    /**
     * Flat input list, read only by filter().
     */
    protected List<AddressBean> allData = null;
    /**
     * Maps each parent code to every bean that carries it, in input order.
     */
    protected Map<String, List<AddressBean>> map = new HashMap<>();

    protected AddressBean province = null;

    public SelectAddressInfoDialog(Context context, List<AddressBean> list) {
        super(context);
        allData = list;
        // The lists are created before filter() runs, because filter() appends to provinceList.
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        filter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SelectAddrAdapter(provinceList);
        initRecycler();
    }

    protected void initRecycler() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.notifyDataSetChanged();
        initRecyclerClick();
    }

    protected void setAdapterShowType(int type){
        adapter.setShowType(type);
    }

    @Override
    public void filter() {
        // The first bean of each parent code also becomes that group's row on the first page. For
        // beans A(p1), B(p1) and C(p2), this gives map {p1:[A,B], p2:[C]} and provinceList [A,C].
        // A null allData makes the loop throw NullPointerException.
        for (AddressBean bean : allData) {
            List<AddressBean> list = map.get(bean.getParentcode());
            if (list == null) {
                list = new ArrayList<>();
                list.add(bean);
                provinceList.add(bean);
                map.put(bean.getParentcode(), list);
            } else {
                list.add(bean);
            }
        }
    }

    @Override
    void initRecyclerClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (select_type == TYPE_PROVINCE) {
                    oneSelectPosition = position;
                    // The row is one bean standing for its whole group, so its parent name is the
                    // label and its parent code selects the second page.
                    province = provinceList.get(oneSelectPosition);
                    tv_province.setText(province.getParentname());
                    tv_province.setVisibility(View.VISIBLE);

                    setAdapterShowType(1);
                    adapter.setNewData(map.get(province.getParentcode()));
                    select_type = TYPE_CITY;
                } else {
                    if (callback!=null){
                        // The member is looked up by index in the same group list the second page
                        // shows, and the area slots are always -1 and null. Nothing is reported or
                        // dismissed when no callback is set.
                        callback.onCallback(oneSelectPosition, province, position, map.get(province.getParentcode()).get(position), -1, null);
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    void showProvince() {
        setAdapterShowType(0);
        adapter.setNewData(provinceList);
        tv_province.setVisibility(View.GONE);
        select_type = TYPE_PROVINCE;
    }

    @Override
    void showCity() {

    }


    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public interface DialogCallback {
        void onCallback(int pIndex, AddressBean province, int cIndex, AddressBean city, int aIndex, AddressBean area);
    }
}

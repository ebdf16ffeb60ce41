/*
 * Shows a three-level region picker over a flat SelChinaBean list, with the levels read through
 * the Yi, Er and San getters, and can open directly on a preselected entry's level. The
 * constructor runs filter(), which adds synthetic head rows, flags the bean matching levelCode and
 * indexes the data into provinceList and two maps. onCreate picks the starting page from level and
 * the found bean. The click listener then walks the province, city and county pages and reports
 * through DialogCallback. One bean object sits in lists of several levels, so its select flag is
 * shared between pages, which is why page changes clear flags first.
 */
package com.zennoria.myStudyroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennoria.myStudyroom.adapter.SelectLocalAdapter;
import com.zennoria.myStudyroom.bean.SelChinaBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressLocalDialog extends SelectAddressDialog {

    protected SelectLocalAdapter adapter;
    protected List<SelChinaBean> provinceList;
    protected List<SelChinaBean> cityList;
    protected List<SelChinaBean> countyList;
    protected DialogCallback callback;

    protected List<SelChinaBean> allData = null;
    /**
     * Sets the level at which levelCode is compared: "2" and "3" name the second and third levels,
     * and any other non-empty value means the first. An empty or null value turns preselection
     * off.
     */
    private String level;
    private String levelCode;
    /**
     * First-level code to that province's second-level list, which is headed by a synthetic row
     * with code "1".
     */
    protected Map<String, List<SelChinaBean>> map = new HashMap<>();
    /**
     * Concatenated first- and second-level codes to that pair's third-level list, which is headed
     * by a synthetic row with code "2".
     */
    protected Map<String, List<SelChinaBean>> mapThree = new HashMap<>();

    protected SelChinaBean province = null;
    protected SelChinaBean city = null;
    /**
     * Last bean in allData that matched levelCode at the chosen level, or null when none matched.
     */
    private SelChinaBean selectBean;


    public SelectAddressLocalDialog(Context context, List<SelChinaBean> list, String level, String levelCode) {
        super(context);
        this.level = level;
        this.levelCode = levelCode;
        allData = list;
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        countyList = new ArrayList<>();
        filter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectBean is set only when level is non-empty, so the empty-string fallback keeps a
        // null level out of the switch and sends the no-match case to the province page.
        switch (selectBean == null ? "" : level) {
            case "2": {
                // Opens on the second-level page of the preselected bean's province and restores
                // both indexes, so showProvince() and later callbacks use them.
                select_type = TYPE_CITY;
                cityList = map.get(selectBean.getYicode());
                tv_province.setVisibility(View.VISIBLE);
                tv_province.setText(selectBean.getYiname());
                adapter = new SelectLocalAdapter(cityList);
                adapter.setShowType(1);
                for (int j = 0; j < provinceList.size(); j++) {
                    if (selectBean != null) {
                        if (selectBean.getYicode().equals(provinceList.get(j).getYicode())) {
                            oneSelectPosition = j;
                            break;
                        }
                    }
                }
                for (int i = 0; i < cityList.size(); i++) {
                    if (selectBean != null) {
                        if (selectBean.getErcode().equals(cityList.get(i).getErcode())) {
                            twoSelectPosition = i;
                            break;
                        }
                    }
                }
                province = provinceList.get(oneSelectPosition);
                break;
            }
            // Opens on the third-level page for the preselected bean's province and city pair,
            // with both labels shown and province and city set as if they had been tapped.
            case "3": {
                for (int j = 0; j < provinceList.size(); j++) {
                    if (selectBean != null) {
                        if (selectBean.getYicode().equals(provinceList.get(j).getYicode())) {
                            oneSelectPosition = j;
                            break;
                        }
                    }
                }
                cityList = map.get(selectBean.getYicode());
                for (int i = 0; i < cityList.size(); i++) {
                    if (selectBean != null) {
                        if (selectBean.getErcode().equals(cityList.get(i).getErcode())) {
                            twoSelectPosition = i;
                            break;
                        }
                    }
                }
                tv_province.setVisibility(View.VISIBLE);
                tv_province.setText(selectBean.getYiname());
                List<SelChinaBean> threeList = mapThree.get(selectBean.getYicode() + selectBean.getErcode());
                tv_city.setVisibility(View.VISIBLE);
                tv_city.setText(selectBean.getErname());
                adapter = new SelectLocalAdapter(threeList);
                adapter.setShowType(2);
                countyList = threeList;
                select_type = TYPE_COUNTY;
                province = provinceList.get(oneSelectPosition);
                city = cityList.get(twoSelectPosition);
                break;
            }
            default:
                adapter = new SelectLocalAdapter(provinceList);
                adapter.setShowType(0);
                // Only the first-level index is restored here, and with no preselection the loop
                // changes nothing.
                for (int j = 0; j < provinceList.size(); j++) {
                    if (selectBean != null) {
                        if (selectBean.getYicode().equals(provinceList.get(j).getYicode())) {
                            oneSelectPosition = j;
                            break;
                        }
                    }
                }
                break;
        }
        initRecycler();
    }

    protected void initRecycler() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.notifyDataSetChanged();
        initRecyclerClick();
    }


    @Override
    void filter() {
        // Index 0 of provinceList is always this synthetic row with code "0", and a tap on it
        // reports at once.
        SelChinaBean dBean = new SelChinaBean();
        dBean.setYiname("全国");
        dBean.setYicode("0");
        provinceList.add(dBean);
        for (SelChinaBean bean : allData) {
            // Flags each bean whose code at the requested level equals levelCode, but selectBean
            // keeps only the last match.
            if (!TextUtils.isEmpty(level)) {
                switch (level) {
                    case "2":
                        if (bean.getErcode().equals(levelCode)) {
                            bean.setSelect(true);
                            selectBean = bean;
                        }
                        break;
                    case "3":
                        if (bean.getSancode().equals(levelCode)) {
                            bean.setSelect(true);
                            selectBean = bean;
                        }
                        break;
                    default:
                        if (bean.getYicode().equals(levelCode)) {
                            bean.setSelect(true);
                            selectBean = bean;
                        }
                        break;
                }
            }
            List<SelChinaBean> list = map.get(bean.getYicode());
            // Take beans X(11,01,a), Y(11,01,b) and Z(11,02,c), with codes listed first to third
            // level. They yield provinceList [head,X], map {11:[head,X,Z]} and mapThree
            // {1101:[head,X,Y], 1102:[head,Z]}. So the first bean of each code pair stands for
            // that pair on the second page, and the first bean of each first-level code stands for
            // it on the first page.
            List<SelChinaBean> threeList = mapThree.get(bean.getYicode() + bean.getErcode());
            if (threeList == null) {
                if (list == null) {
                    list = new ArrayList<>();
                    SelChinaBean cBean = new SelChinaBean();
                    cBean.setErname("全部");
                    cBean.setErcode("1");
                    list.add(cBean);
                    list.add(bean);
                    provinceList.add(bean);
                    map.put(bean.getYicode(), list);
                } else {
                    list.add(bean);
                }

                // The local variable is reused for this pair's new third-level list.
                list = new ArrayList<SelChinaBean>();
                SelChinaBean hBean = new SelChinaBean();
                hBean.setSanname("全部");
                hBean.setSancode("2");
                list.add(hBean);
                list.add(bean);
                mapThree.put(bean.getYicode() + bean.getErcode(), list);
            } else {
                threeList.add(bean);
            }
        }
    }

    @Override
    void initRecyclerClick() {
        // The listener's adapter parameter hides the field, so the typed SelectLocalAdapter is
        // reached through SelectAddressLocalDialog.this.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (select_type == TYPE_PROVINCE) {
                    // Moves the select flag from the old row to the new one and redraws only those
                    // two rows.
                    provinceList.get(oneSelectPosition).setSelect(false);
                    provinceList.get(position).setSelect(true);
                    SelectAddressLocalDialog.this.adapter.notifyItemChanged(oneSelectPosition);
                    SelectAddressLocalDialog.this.adapter.notifyItemChanged(position);
                    oneSelectPosition = position;
                    province = provinceList.get(oneSelectPosition);
                    tv_province.setText(province.getYiname());
                    tv_province.setVisibility(View.VISIBLE);
                    // Position 0 is the synthetic head row, so it reports the first level alone
                    // instead of drilling down, and does not call dismiss().
                    if (position == 0) {
                        callback.onCallback(oneSelectPosition, province, -1, null, -1, null);
                    } else {
                        setAdapterShowType(1);
                        // Every real province has a list in map, because filter() creates that
                        // list when it adds the province.
                        cityList = map.get(province.getYicode());
                        clearSelect(cityList);
                        SelectAddressLocalDialog.this.adapter.setNewData(cityList);
                        select_type = TYPE_CITY;
                    }

                } else if (select_type == TYPE_CITY) {
                    twoSelectPosition = position;
                    city = SelectAddressLocalDialog.this.adapter.getItem(position);
                    // Position 0 is the second-level head row, so it reports the province plus
                    // that row instead of drilling down.
                    if (position == 0) {
                        callback.onCallback(oneSelectPosition, province, twoSelectPosition, city, -1, null);
                    } else {
                        tv_city.setVisibility(View.VISIBLE);
                        tv_city.setText(city.getErname());
                        // A real row is a bean from allData, so its two codes form the same
                        // mapThree key that filter() used.
                        countyList = mapThree.get(city.getYicode() + city.getErcode());
                        clearSelect(countyList);
                        setAdapterShowType(2);
                        SelectAddressLocalDialog.this.adapter.setNewData(countyList);
                        select_type = TYPE_COUNTY;
                    }

                } else {
                    threeSelectPosition = position;
                    // Clears every flag before marking the chosen row, so only one third-level row
                    // is shown as selected. dismiss() follows only when a callback is set.
                    clearSelect(countyList);
                    countyList.get(position).setSelect(true);
                    SelectAddressLocalDialog.this.adapter.notifyDataSetChanged();
                    SelChinaBean bean = SelectAddressLocalDialog.this.adapter.getItem(position);
                    if (callback != null) {
                        callback.onCallback(oneSelectPosition, province, twoSelectPosition, city, position, bean);
                        dismiss();
                    }
                }
            }
        });
    }

    private void clearSelect(List<SelChinaBean> list) {
        for (SelChinaBean bean : list) {
            bean.setSelect(false);
        }
    }

    protected void setAdapterShowType(int type) {
        adapter.setShowType(type);
    }

    @Override
    void showProvince() {
        setAdapterShowType(0);
        clearSelect(provinceList);
        // Re-marks the stored first-level row, since deeper pages may have cleared flags on beans
        // shared with this list.
        provinceList.get(oneSelectPosition).setSelect(true);
        adapter.setNewData(provinceList);
        tv_province.setVisibility(View.GONE);
        select_type = TYPE_PROVINCE;
    }

    @Override
    void showCity() {
        setAdapterShowType(1);
        clearSelect(cityList);
        // Re-marks the stored second-level row, whose flag third-level clearing may have reset.
        cityList.get(twoSelectPosition).setSelect(true);
        adapter.setNewData(cityList);
        tv_city.setVisibility(View.GONE);
        select_type = TYPE_CITY;
    }


    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public interface DialogCallback {
        void onCallback(int pIndex, SelChinaBean province, int cIndex, SelChinaBean city, int aIndex, SelChinaBean area);
    }
}

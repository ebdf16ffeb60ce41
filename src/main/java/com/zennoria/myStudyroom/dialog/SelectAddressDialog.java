/*
 * Abstract bottom dialog for picking an address level by level. onCreate inflates the layout,
 * finds the header texts and the list, and routes taps on the province tab, city tab and cancel
 * icon to onClick. onClick either dismisses the dialog or calls the subclass's showProvince or
 * showCity. Subclasses supply list content and click handling through the package-private abstract
 * methods, so they must sit in this package. They track progress with select_type and the three
 * selected positions.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.AutoUtils;

/**
 * 选择地址的dialog基类
 */

public abstract class SelectAddressDialog extends Dialog implements View.OnClickListener{
    protected View rootView = null;
    protected ImageView tv_cancel;
    protected TextView tv_province;
    protected TextView tv_city;
    protected TextView tv_select;
    protected TextView tv_select_province;
    protected RecyclerView recyclerView;
    protected int oneSelectPosition = 0;//初始位置，作为第一资源的选择标志
    protected int twoSelectPosition = 0;
    protected int threeSelectPosition = 0;
    /**
     * The three values used by select_type, one per address level.
     */
    public static final int TYPE_PROVINCE = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_COUNTY = 2;
    protected int select_type = TYPE_PROVINCE;
    protected Context context;

    public SelectAddressDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select_address, null);
        // Reset on every onCreate, so the dialog always starts at the province level.
        select_type = TYPE_PROVINCE;
        AutoUtils.auto(rootView);

        tv_select = rootView.findViewById(R.id.tv_select);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_province = rootView.findViewById(R.id.tv_province);
        tv_city = rootView.findViewById(R.id.tv_city);
        tv_select_province = rootView.findViewById(R.id.tv_select_province);
        // 获取列表
        recyclerView = rootView.findViewById(R.id.recycler_view_select_address);

        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Content is set before the window is sized; bottom gravity with full width and wrapped
        // height gives a bottom sheet.
        setContentView(rootView);
        //以下为dialog的样式与宽度设置
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogSexAnim);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel icon and the two level tabs register this listener; other ids are
        // ignored.
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_province://显示省
                showProvince();
                break;
            case R.id.tv_city:
                //显示市区
                showCity();
                break;
        }
    }

    //初始化点击
    abstract void initRecyclerClick();

    //显示省份
    abstract void showProvince();

    //显示市
    abstract void showCity();

    abstract void filter();
}

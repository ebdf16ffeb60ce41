/*
 * Base class for pick lists that slide up from the bottom. A subclass fills mData in initData, and
 * onCreate then builds a SelectAdapter over that list, shows it in a vertical RecyclerView with
 * one-pixel dividers, and anchors the window to the bottom at full width. Item taps and the cancel
 * button both report through one DialogCallback, which tells them apart by position. Because the
 * adapter is built right after initData runs, initData is where the rows belong.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.SelectAdapter;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.view.DividerItemDecoration;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsSelectDialog extends Dialog implements View.OnClickListener {
    protected RecyclerView recyclerView;
    private View rootView;
    private Context context;
    private DialogCallback callback;
    protected TextView tv_cancle;
    protected SelectAdapter adapter;
    protected List<SelectItemBean> mData;
    /**
     * Position sent to the callback when cancel is tapped. onCreate sets it to one past the item
     * count: two items give 3, which can never equal a real item index (0 or 1).
     */
    private int cancelPosition=0;

    public AbsSelectDialog(Context context) {
        super(context, R.style.dialogSex);
        mData=new ArrayList<>();
        this.context = context;

    }

    /**
     * Called from onCreate before the adapter exists. Implementations add their rows to mData and
     * may call getContext for strings.
     */
    abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        AutoUtils.auto(rootView);
        recyclerView= rootView.findViewById(R.id.recyclerview_select);
        tv_cancle=rootView.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(this);
        setContentView(rootView);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogSexAnim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initData();
        adapter=new SelectAdapter(mData);
        cancelPosition=mData.size()+1;
        initRecycler();
    }

    private void initRecycler(){
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL,0,getContext().getResources().getColor(R.color.colordedede),1));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    // position indexes mData directly, so it follows the order in which initData
                    // added the rows.
                    callback.onCallback(position,mData.get(position));
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Can be set before or after the dialog is shown. Both click paths read the field at click
     * time and skip the call when it is null.
     */
    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public interface DialogCallback {
        void onCallback(int position, SelectItemBean selectItemBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                if (callback!=null){
                    // On cancel the item argument is null, so a callback must compare the position
                    // or check the bean before using it.
                    callback.onCallback(cancelPosition,null);
                }
                dismiss();
                break;
        }
    }
}

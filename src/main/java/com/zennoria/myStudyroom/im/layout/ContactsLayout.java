/*
 * Wraps a vertical RecyclerView that shows contacts with sticky section headers
 * (SuspensionDecoration) and thin dividers. Callers push data through setRecyclerViewData, which
 * hands the same list to both the header decoration and the adapter so headers and rows stay
 * aligned. The other public methods forward selection mode, limits, listeners and refresh calls to
 * ContactsLayoutAdapter. The three listener interfaces declared here are the callbacks the adapter
 * reports clicks, long clicks and multi-select changes through.
 */
package com.zennoria.myStudyroom.im.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.im.adapters.ContactsLayoutAdapter;
import com.zennoria.myStudyroom.im.component.indexlib.suspension.SuspensionDecoration;
import com.zennoria.myStudyroom.view.DividerItemDecoration;

import java.util.List;

public class ContactsLayout extends LinearLayout {
    private RecyclerView recyclerView;
    /**
     * Created once in init and never replaced; every public setter forwards to it, so none of them
     * may be called before construction finishes.
     */
    private ContactsLayoutAdapter adapter = null;
    private SuspensionDecoration mDecoration;
    /**
     * Holds the last list passed to setRecyclerViewData; it stays null until that first call.
     */
    private List<ContactsBean> myList;

    public ContactsLayout(Context context) {
        super(context);
        init();
    }

    public ContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.im_layout_contacts, this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // myList is still null when the constructor runs, so the decoration starts without data
        // and only gets rows later via setDatas in setRecyclerViewData.
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), myList));
        // Divider arguments: vertical orientation, 0, the F7F7F7 colour and 1; how they map to
        // padding and thickness is decided by DividerItemDecoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                0, getResources().getColor(R.color.colorF7F7F7), 1, true));
        adapter = new ContactsLayoutAdapter(getContext());
        recyclerView.setAdapter(adapter);

    }

    /**
     * 设置列表数据
     *
     * @param recyclerViewData
     */
    public void setRecyclerViewData(List<ContactsBean> recyclerViewData) {
        // A null list is ignored, so the previous rows, headers and myList stay as they were.
        if (recyclerViewData != null) {
            this.myList = recyclerViewData;
            // The decoration must get the same list as the adapter, otherwise section headers
            // would be computed for different rows than the ones drawn.
            mDecoration.setDatas(recyclerViewData);
            adapter.setNewData(recyclerViewData);
        }
    }

    /**
     * 是否不允许多选
     *
     * @param singleSelectMode
     */
    public void setSingleSelectMode(boolean singleSelectMode) {
        adapter.setSingleSelectMode(singleSelectMode);
    }

    /**
     * 多选时状态改变监听
     *
     * @param onSelectChangedListener
     */
    public void setOnSelectChangeListener(OnSelectChangedListener onSelectChangedListener) {
        adapter.setOnSelectChangedListener(onSelectChangedListener);
    }

    /**
     * 点击事件
     *
     * @param l
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        adapter.setOnItemClickListener(l);
    }

    /**
     * 长按事件
     *
     * @param l
     */
    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        adapter.setOnItemLongClickListener(l);
    }


    /**
     * Passes the current selected count to the adapter, which uses it together with setMaxSize to
     * govern multi-select.
     */
    public void setSelectSize(int size) {
        adapter.setSelectSize(size);
    }

    public void setMaxSize(int size) {
        adapter.setMaxSize(size);
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Removes the row from the adapter's data and then redraws the whole list rather than
     * animating one removal; myList and the decoration are not updated here.
     */
    public void notifyItemRemoved(int position) {
        adapter.removeData(position);
        adapter.notifyDataSetChanged();
    }

    public int getDataCount() {
        return adapter.getDataCount();
    }

    /**
     * Reads myList, not the adapter, so it throws if called before any data was set, and after
     * notifyItemRemoved its indexes can disagree with what the adapter shows.
     */
    public ContactsBean getItemData(int position) {
        return myList.get(position);
    }

    /**
     * Reported by the adapter when a row is tapped, with the row's position and contact.
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param position
         * @param data
         */
        void onItemClick(int position, ContactsBean data);
    }

    /**
     * Reported by the adapter when a row's multi-select state flips; isSelected is the new state.
     */
    public interface OnSelectChangedListener {
        /**
         * 多选时状态改变监听
         *
         * @param position
         * @param data
         * @param isSelected
         */
        void onSelectChanged(int position, ContactsBean data, boolean isSelected);
    }

    /**
     * Reported by the adapter when a row is long-pressed.
     */
    public interface OnItemLongClickListener {
        /**
         * 长按事件
         *
         * @param position
         * @param data
         */
        void onItemLongClick(int position, ContactsBean data);
    }
}

/*
 * Binds a list of ContactsBean rows into RecyclerView items that show a nickname, an avatar and an
 * optional checkbox, and turns row taps into selection toggles. Selection state lives in each
 * bean's selected flag. On a tap the adapter flips the checkbox, writes the new state back into
 * the bean, and then calls the select-changed listener followed by the click listener. A
 * caller-supplied cap (maxSize) and current count (curSelectSize) block new selections once the
 * cap is reached. In single-select mode, tapping a row clears the previously tapped row.
 */
package com.zennoria.myStudyroom.im.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.GlideUtils;

import java.util.List;

public class ContactsLayoutAdapter extends RecyclerView.Adapter<ContactsLayoutAdapter.ViewHolder> {

    /**
     * Null until setNewData is called; while it is null, both counts report 0.
     */
    protected List<ContactsBean> mData;
    private ContactsLayout.OnSelectChangedListener mOnSelectChangedListener;
    private ContactsLayout.OnItemClickListener mOnClickListener;
    private ContactsLayout.OnItemLongClickListener mOnItemLongClickListener;
    private boolean isSingleSelectMode;
    /**
     * Position of the last tapped row, starting at 0. So in single-select mode, the first
     * selection of any other row clears row 0's flag.
     */
    private int mPreSelectedPosition;
    /**
     * A value of -1 means there is no cap on the number of selected rows.
     */
    private int maxSize = -1;
    /**
     * Set only through setSelectSize. Toggling a row does not change it, so the caller must keep
     * it in step with the real selection count.
     */
    private int curSelectSize;
    private Context mContext;

    public ContactsLayoutAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_contacts, parent, false);
        AutoUtils.auto(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ContactsBean item = mData.get(position);
        holder.tv_contacts_name.setText(item.getNickname());
        String photoUrl = item.getHeadurl();
        // A null or empty URL loads the default drawable without a circle crop. Otherwise the URL
        // is loaded circle-cropped, with the same drawable passed along.
        if (TextUtils.isEmpty(photoUrl)) {
            GlideUtils.getInstance().loadImage(mContext, R.drawable.user_photo_defant, holder.iv_contacts_photo);
        } else {
            GlideUtils.getInstance().loadCircleImage(mContext, photoUrl, holder.iv_contacts_photo, R.drawable.user_photo_defant);
        }
        // The checkbox is made visible and synced with the bean only when a select-changed
        // listener was set before binding.
        if (mOnSelectChangedListener != null) {
            holder.contact_check_box.setVisibility(View.VISIBLE);
            holder.contact_check_box.setChecked(item.isSelected());
            holder.contact_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                }
            });
        }

        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the state before the toggle. Example: with maxSize 3 and curSelectSize
                // 3, tapping an unchecked row reports true to the listener and returns early,
                // leaving the box and bean unchanged. A checked row can still be unchecked.
                boolean flag = holder.contact_check_box.isChecked();
                //已经达到最大选择数量
                if (maxSize != -1 && curSelectSize >= maxSize && !flag) {
                    if (mOnSelectChangedListener != null) {
                        mOnSelectChangedListener.onSelectChanged(position, item, true);
                    }
                    return;
                }

                // The bean is updated from the box, so a recycled view restores the correct
                // checked state on its next bind.
                holder.contact_check_box.setChecked(!holder.contact_check_box.isChecked());
                item.setSelected(holder.contact_check_box.isChecked());
                if (mOnSelectChangedListener != null) {
                    mOnSelectChangedListener.onSelectChanged(position, item, holder.contact_check_box.isChecked());
                }

                // Runs after the select-changed callback, so listeners already see the bean's new
                // state.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, item);
                }

                //单选模式
                if (isSingleSelectMode && position != mPreSelectedPosition && item.isSelected()) {
                    //将上一个选择的置空
                    mData.get(mPreSelectedPosition).setSelected(false);
                    // Rebinds the old row so its checkbox redraws from the now-cleared bean flag.
                    notifyItemChanged(mPreSelectedPosition);
                }
                // Updated on every tap that passes the cap check, including taps that deselect a
                // row.
                mPreSelectedPosition = position;
            }
        });

        holder.ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(position, item);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        this.isSingleSelectMode = singleSelectMode;
    }

    public void setOnSelectChangedListener(ContactsLayout.OnSelectChangedListener onSelectChangedListener) {
        this.mOnSelectChangedListener = onSelectChangedListener;
    }

    public void setOnItemClickListener(ContactsLayout.OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setOnItemLongClickListener(ContactsLayout.OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setNewData(List<ContactsBean> dataList) {
        mData = dataList;
        notifyDataSetChanged();
    }


    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setSelectSize(int curSize) {
        this.curSelectSize = curSize;
    }

    /**
     * Removes the item from the list without calling notify, so the caller must tell RecyclerView
     * about the change.
     */
    public void removeData(int pos) {
        if (mData != null) {
            mData.remove(pos);
        }
    }

    public int getDataCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Looks up the row's child views once so they can be reused on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox contact_check_box;
        public ImageView iv_contacts_photo;
        public TextView tv_contacts_name;
        public LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            contact_check_box = itemView.findViewById(R.id.contact_check_box);
            iv_contacts_photo = itemView.findViewById(R.id.iv_contacts_photo);
            tv_contacts_name = itemView.findViewById(R.id.tv_contacts_name);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }
}

/*
 * Wraps a list of items for a RecyclerView. Every data row uses the same layout and is bound by
 * the subclass in convert. A header view, when set, takes adapter position 0, and every position
 * path shifts by getHeaderCount: item count, view type, binding, and the click callbacks, which
 * report data indexes. Each row holder gets a back reference to this adapter, so child views
 * registered with addOnClickListener reach onChildClick.
 */
package com.zennoria.myStudyroom.view.recyclerviewhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of beans: one layout per row, bound in {@link #convert}.
 * An optional header takes adapter position 0; the positions handed to the click listeners are
 * indexes into the data list (header left out).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Any value other than 0 would do; rows use view type 0, so this only has to differ from it.
     */
    private static final int HEADER_VIEW = 0x10000111;

    private final int layoutResId;
    /**
     * The list passed in is kept as is, not copied, so addData changes the caller's own list.
     */
    private List<T> mData;
    private View headerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Set only in onCreateViewHolder, so it is null until the first holder has been created.
     */
    protected Context mContext;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for an index outside the data.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        // addAll with a null collection throws, unlike the null handling of the constructor and
        // setNewData.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        // Passing null removes the header and shifts every row back by one position.
        headerView = header;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Called by {@link BaseViewHolder#addOnClickListener} views. */
    void onChildClick(BaseViewHolder holder, View view) {
        // Turns the adapter position into a data index. With a header, adapter position 3 becomes
        // data index 2. A tap while the holder has no position gives -1 or less and is dropped.
        int position = holder.getAdapterPosition() - getHeaderCount();
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while one is set.
        return position < getHeaderCount() ? HEADER_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            // The header holder gets neither the adapter reference nor a row click listener, so
            // taps on it reach no item listener.
            return (K) new BaseViewHolder(headerView);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        // Needed before convert runs, or addOnClickListener on this holder would have no adapter
        // to call.
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not creation time, because a recycled holder moves to other
                // positions.
                int position = holder.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) != HEADER_VIEW) {
            // Shifts past the header; with a header, adapter position 1 binds data item 0.
            convert(holder, mData.get(position - getHeaderCount()));
        }
    }
}

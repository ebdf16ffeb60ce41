/*
 * Holds one row's views and finds each by id only on its first use. From then on the view comes
 * from a SparseArray. The setters return the holder itself, so a convert body can chain calls.
 * Child clicks are sent to the owning BaseQuickAdapter, which turns the holder's position into a
 * data index.
 */
package com.zennoria.myStudyroom.view.recyclerviewhelper;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseQuickAdapter}: caches the row's views by id and sets them in one call.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set by BaseQuickAdapter.onCreateViewHolder for row holders; header holders keep null here.
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id gives null here; it is stored too, but a stored null reads as absent,
            // so the lookup simply repeats next time.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // INVISIBLE rather than GONE, so a hidden view still takes its space and the row layout
        // does not shift.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int drawableRes) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableRes);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int drawableRes) {
        getView(viewId).setBackgroundResource(drawableRes);
        return this;
    }

    /** Clicks on this child reach the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        // Meant for holders created for data rows; the click reads the adapter field, so it must
        // be set first.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onChildClick(BaseViewHolder.this, v);
            }
        });
        return this;
    }
}

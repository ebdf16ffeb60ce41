/*
 * Base adapter for lists. getView creates a row and its holder once, stores the holder in the
 * row's tag, reuses both for recycled rows, and lets bindData fill them.
 */
package com.zennoria.myStudyroom.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter with a view holder kept in the row's tag. Subclasses use view types 0 and 1.
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    protected ArrayList list;
    protected Context context;
    protected LayoutInflater inflater;

    public static class ViewHolder {
    }

    public MyBaseAdapter(ArrayList list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract ViewHolder createViewHolder(View convertView, int itemType);

    protected abstract View bindData(int position, View convertView, ViewGroup parent, ViewHolder holder);

    public abstract View createConvertView(int position);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two types means getItemViewType must return 0 or 1, since BaseAdapter's default returns
        // 0.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is built from its position, and the holder is chosen by that position's
            // view type.
            convertView = createConvertView(position);
            holder = createViewHolder(convertView, getItemViewType(position));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bindData's return value is ignored; the recycled or new convertView is what the list
        // gets.
        bindData(position, convertView, parent, holder);
        return convertView;
    }
}

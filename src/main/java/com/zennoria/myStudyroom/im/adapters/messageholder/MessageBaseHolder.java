/*
 * Base for message row holders. It keeps the inflated item view as rootView and receives the click
 * listener on each bind, and subclasses fill the row in layoutViews.
 */
package com.zennoria.myStudyroom.im.adapters.messageholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.im.adapters.MessageListAdapter;
import com.zennoria.myStudyroom.im.fragments.MessageFragment;
import com.zennoria.myStudyroom.im.modules.message.MessageInfo;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder{

    protected View rootView;

    protected MessageFragment.OnItemClickListener onItemClickListener;

    /**
     * Stays null until setAdapter is called.
     */
    public MessageListAdapter mAdapter;

    public void setOnItemClickListener(MessageFragment.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }


    public void setAdapter(RecyclerView.Adapter adapter){
        // The adapter passed in must be a MessageListAdapter; any other type throws
        // ClassCastException.
        mAdapter = (MessageListAdapter) adapter;
    }

    public abstract void layoutViews(MessageInfo msg, int position);
}

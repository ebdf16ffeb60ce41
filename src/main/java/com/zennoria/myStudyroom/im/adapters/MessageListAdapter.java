/*
 * Shows MessageInfo items in a RecyclerView. Each row's view type is the message's msgType. Holder
 * creation goes to MessageHolderFactroy, and each bind passes the click listener and the message
 * to the holder's layoutViews. The data only grows: updateData appends items and redraws the whole
 * list.
 */
package com.zennoria.myStudyroom.im.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.im.adapters.messageholder.MessageBaseHolder;
import com.zennoria.myStudyroom.im.adapters.messageholder.MessageHolderFactroy;
import com.zennoria.myStudyroom.im.fragments.MessageFragment;
import com.zennoria.myStudyroom.im.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter{
    private static final String TAG = MessageListAdapter.class.getSimpleName();

    /**
     * Starts empty and is never replaced, so getItemCount never sees null.
     */
    private List<MessageInfo> mDataSource = new ArrayList<>();

    private MessageFragment.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MessageFragment.OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type passed here comes from getItemViewType, which is the message's msgType.
        return MessageHolderFactroy.getInstance(parent,this,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageInfo msg = getItem(position);
        MessageBaseHolder messageHolder = (MessageBaseHolder) holder;
        messageHolder.setOnItemClickListener(mOnItemClickListener);
        getItemViewType(position);
        messageHolder.layoutViews(msg, position);
    }

    public void updateData(List<MessageInfo> dataSource){
        if (dataSource != null){
            // Appends at the end and triggers a full rebind; a null list is ignored.
            mDataSource.addAll(mDataSource.size(),dataSource);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The holder factory uses this value to choose a holder class.
        return getItem(position).getMsgType();
    }


    public MessageInfo getItem(int position){
        return mDataSource.get(position);
    }
}

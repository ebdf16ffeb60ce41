/*
 * Creates message row holders. It inflates one shared layout for every view type, so type 0 and
 * every other type currently produce the same MessageTextHolder.
 */
package com.zennoria.myStudyroom.im.adapters.messageholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.AutoUtils;

public class MessageHolderFactroy {

    public static RecyclerView.ViewHolder getInstance(ViewGroup parent, RecyclerView.Adapter adapter, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_group_message, parent, false);
        AutoUtils.auto(view);
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case 0:
                holder = new MessageTextHolder(view);
                break;
            //其他类型
            default:
                holder = new MessageTextHolder(view);
                break;
        }
        return  holder;
    }
}

/*
 * Drives a grid of picked pictures followed by one add tile, built on MyBaseAdapter's view-holder
 * flow. createConvertView inflates and scales a tile, createViewHolder finds its three views, and
 * bindData shows either a picture with its delete badge or the add tile. Taps on either are
 * forwarded to the GridviewAdatperOnclick the caller registers.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.MyBaseAdapter;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.GlideUtils;

import java.io.File;
import java.util.ArrayList;

public class GridviewAdatper extends MyBaseAdapter  {
    /**
     * Caches the tile's picture, delete badge and add tile so bindData need not look them up
     * again.
     */
    public class Holder extends MyBaseAdapter.ViewHolder{

        ImageView img;
        ImageView img_delete;
        LinearLayout identitycards;

    }

    Bitmap bitmap=null;


    public GridviewAdatper(ArrayList list, Context context) {
        super(list, context);
    }

    @Override
    protected MyBaseAdapter.ViewHolder createViewHolder(View convertView, int itemType) {
        Holder holder=new Holder();
        holder.img= convertView.findViewById(R.id.img);
        holder.img_delete= convertView.findViewById(R.id.img_delete);
        holder.identitycards= convertView.findViewById(R.id.identitycards);
        return holder;
    }

    Uri uri;
    File tempFile;
    Bitmap bit;
    Matrix matrix;
    @Override
    protected View bindData(final int position, View view, final ViewGroup parent, ViewHolder viewHolder) {
        Holder holder= (Holder) viewHolder;
        // Type 1 hides the picture and the delete badge and shows the add tile; its list element
        // is never read, so it need not be an AddBean.
        if (getItemViewType(position)==1){
            holder.img_delete.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.identitycards.setVisibility(View.VISIBLE);
            holder.identitycards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gridviewAdatperOnclick must be set before any tile is tapped, because
                    // neither click handler checks it for null.
                    gridviewAdatperOnclick.add();
                }
            });
        }else if (getItemViewType(position)==0){
            // Type 0 elements are cast to AddBean, so every element but the last must be one.
            AddBean item= (AddBean) list.get(position);
            holder.identitycards.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadCircleImage(context, item.getPath(),holder.img, R.drawable.user_photo_defant);
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, which is this picture's index in
                    // list.
                    gridviewAdatperOnclick.delete(position);
                }
            });
        }
        return null;
    }

    @Override
    public View createConvertView(int position) {
        View view = inflater.inflate(R.layout.layout_img,null);
        AutoUtils.auto(view);
        return view;
    }

    // 最后一项为添加按钮
    @Override
    public int getItemViewType(int position) {
        // The last position is always the add tile: with three elements, positions 0 and 1 are
        // pictures (type 0) and position 2 is the add tile (type 1).
        return position==list.size()-1?1:0;
    }

    public interface GridviewAdatperOnclick{
        void add();
        void delete(int position);
    }
    GridviewAdatperOnclick gridviewAdatperOnclick;

    public void setGridviewAdatperOnclick(GridviewAdatperOnclick gridviewAdatperOnclick) {
        this.gridviewAdatperOnclick = gridviewAdatperOnclick;
    }
}

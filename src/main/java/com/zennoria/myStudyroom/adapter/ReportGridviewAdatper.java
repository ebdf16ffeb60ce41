/*
 * Draws a grid of picked photos whose last cell can act as an add button. An empty-string entry in
 * the last position becomes the add tile, and every other entry is treated as a file path and
 * shown as a scaled thumbnail with a delete icon. Taps on the add tile and on delete icons go to a
 * GridviewAdatperOnclick listener, which must be set before the user taps. The adapter never edits
 * the list itself; after a delete callback it calls notifyDataSetChanged so the grid rebinds from
 * whatever the listener left in the list.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.MyBaseAdapter;
import com.zennoria.myStudyroom.util.AutoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ReportGridviewAdatper extends MyBaseAdapter {

    /**
     * Scratch values reused by every photo-tile bind; they hold only what the most recent bind
     * produced.
     */
    Bitmap bitmap = null;
    GridviewAdatperOnclick gridviewAdatperOnclick;
    Matrix matrix;
    Bitmap bit;
    File tempFile;
    Uri uri;

    public ReportGridviewAdatper(ArrayList list, Context context) {
        super(list, context);
    }

    @Override
    protected ViewHolder createViewHolder(View view, int itemType) {
        Holder holder = new Holder();
        holder.img = view.findViewById(R.id.img);
        holder.img_delete = view.findViewById(R.id.img_delete);
        holder.identitycards = view.findViewById(R.id.identitycards);
        return holder;
    }

    @Override
    protected View bindData(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final Holder viewHolder = (Holder) holder;
        // Type 1 is the trailing add tile; type 0 is a photo path.
        int type = getItemViewType(position);
        if (type == 1) {
            viewHolder.img_delete.setVisibility(View.GONE);
            viewHolder.img.setVisibility(View.GONE);
            viewHolder.identitycards.setVisibility(View.VISIBLE);
            viewHolder.identitycards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gridviewAdatperOnclick.add();
                }
            });
        } else if (type == 0) {
            final String path = (String) list.get(position);
            viewHolder.identitycards.setVisibility(View.GONE);
            viewHolder.img_delete.setVisibility(View.VISIBLE);
            viewHolder.img.setVisibility(View.VISIBLE);
            tempFile = new File(path);
            Log.d("======", "=====PATH=+" + path);
            // A file URI lets MediaStore decode the picture through the content resolver.
            uri = Uri.fromFile(tempFile);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                matrix = new Matrix();
                // Both sides shrink to a tenth, so a 4000x3000 photo becomes a 400x300 thumbnail,
                // about a hundredth of the pixels held for the cell.
                matrix.postScale(0.10f, 0.10f);
                bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                viewHolder.img.setImageBitmap(bit);
                // Only the full-size decode is released here; the view keeps the separate scaled
                // copy.
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                // A path that cannot be read shows an empty tile, not a recycled tile's picture.
                viewHolder.img.setImageBitmap(null);
            }

            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is the position captured at bind time, passed to the listener
                    // before the grid is redrawn.
                    gridviewAdatperOnclick.delete(position);
                    notifyDataSetChanged();
                }
            });

        }

        return null;
    }


    /**
     * Every cell has all three views, and bindData chooses the cell's role by toggling their
     * visibility.
     */
    public class Holder extends ViewHolder {
        ImageView img;
        ImageView img_delete;
        LinearLayout identitycards;
    }

    @Override
    public View createConvertView(int position) {
        View view = inflater.inflate(R.layout.layout_img2, null);
        // Scales the inflated layout's dimensions through AutoUtils before it is used.
        AutoUtils.auto(view);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // For ["/a.jpg", ""], position 1 returns 1 (add tile) and position 0 returns 0; any
        // non-empty last entry returns 0, so no add tile is drawn.
        if (position == list.size() - 1 && TextUtils.isEmpty(list.get(position).toString())) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Callbacks for the add tile and the delete icon; the delete index is the list position of the
     * tapped photo.
     */
    public interface GridviewAdatperOnclick {

        void add();

        void delete(int position);
    }

    public void setGridviewAdatperOnclick(GridviewAdatperOnclick gridviewAdatperOnclick) {
        this.gridviewAdatperOnclick = gridviewAdatperOnclick;
    }
}

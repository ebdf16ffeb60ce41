/*
 * Binds study-stage records to item_record rows, showing each stage's type name and head image,
 * and highlights at most one row with a different background. The highlighted row is the adapter
 * position last passed to setMposition. The adapter does not refresh rows when that value changes,
 * so the caller must notify the old and new rows for the backgrounds to update.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean.StudystageListBean, BaseViewHolder> {

    Context context;
    /**
     * Position of the highlighted row; -1 matches no adapter position, so nothing is highlighted
     * until setMposition is called.
     */
    private int mposition = -1;

    public void setMposition(int mposition) {
        this.mposition = mposition;
    }

    private List list;

    public RecordAdapter(List data, Context context) {
        super(R.layout.item_record, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecordBean.StudystageListBean item) {
        // Each field is set or cleared, so a recycled row never keeps another stage's text or image.
        if (!TextUtils.isEmpty(item.getTypename())){
            helper.setText(R.id.text, item.getTypename());
        }else {
            helper.setText(R.id.text, "");
        }
        // After setMposition(2), only the row currently bound at adapter position 2 gets
        // shape_record_state and every other row gets shape_record, so a recycled row drops an old
        // highlight.
        if (mposition == helper.getAdapterPosition()){
            helper.getView(R.id.layout).setBackgroundResource(R.drawable.shape_record_state);
        }else {
            helper.getView(R.id.layout).setBackgroundResource(R.drawable.shape_record);
        }
        if (!TextUtils.isEmpty(item.getHeadurl())){
            Log.d("------===============--","item.getHeadurl()"+item.getHeadurl());
            GlideUtils.getInstance().loadImageNoplace(context,item.getHeadurl(), helper.getView(R.id.image));
        }else {
            // Clearing the Glide target cancels any load still pending for the recycled view, so a
            // late image from an earlier row cannot land here.
            Glide.with(context).clear((ImageView) helper.getView(R.id.image));
        }
    }
}

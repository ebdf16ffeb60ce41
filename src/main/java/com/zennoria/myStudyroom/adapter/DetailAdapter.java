/*
 * Shows the image list of an offline room detail, one picture per item_img row, loading each URL
 * through GlideUtils into the row's image view with the Context given at construction.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<OfflineRoomDeatilBean.ZhanshiBean, BaseViewHolder> {

    Context context;

    /**
     * The raw List becomes the base class's row data; context is kept for the Glide calls in
     * convert.
     */
    public DetailAdapter(List data, Context context) {
        super(R.layout.item_img, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineRoomDeatilBean.ZhanshiBean item) {
        // Null or empty URLs are never passed to Glide; the row's image is cleared instead.
        if (!TextUtils.isEmpty(item.getImgurl())) {
            GlideUtils.getInstance().loadImageNoplace(context, item.getImgurl(), helper.getView(R.id.img));
        } else {
            Glide.with(context).clear((ImageView) helper.getView(R.id.img));
        }

    }
}

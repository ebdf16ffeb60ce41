/*
 * Shows one round photo per entry, loading each entry's path through GlideUtils with
 * user_photo_defant passed as the default image. It starts with no data.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

public class SelectAddAdapter extends BaseQuickAdapter<AddBean, BaseViewHolder> {

    public SelectAddAdapter() {
        super(R.layout.item_select_add, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddBean item) {
        GlideUtils.getInstance().loadCircleImage(mContext, item.getPath(),
                holder.getView(R.id.iv_photo), R.drawable.user_photo_defant);
    }
}

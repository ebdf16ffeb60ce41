/*
 * Lists offline study rooms with a picture, a title and an address taken from each
 * OfflineStudyBean. The picture is loaded through GlideUtils.loadImage using the base class's
 * mContext, with R.mipmap.icon as its extra resource argument.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.OfflineStudyBean;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

public class OfflineStudyAdapter extends BaseQuickAdapter<OfflineStudyBean, BaseViewHolder> {
    public OfflineStudyAdapter() {
        super(R.layout.item_offline_study, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineStudyBean item) {
        GlideUtils.getInstance().loadImage(mContext,item.getImgurl(),helper.getView(R.id.iv_icon),R.mipmap.icon);
        helper.setText(R.id.tv_study_name,item.getStudy_room_title());
        helper.setText(R.id.tv_address_name,item.getDetails_address());
    }
}

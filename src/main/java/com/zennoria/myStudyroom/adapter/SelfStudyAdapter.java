/*
 * Shows each self-study entry as a round head image, loading its head URL through GlideUtils with
 * colorF9759C passed as the color argument. No text is bound, and the data starts empty.
 */
package com.zennoria.myStudyroom.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelfStudyBean;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

public class SelfStudyAdapter extends BaseQuickAdapter<SelfStudyBean, BaseViewHolder> {

    public SelfStudyAdapter() {
        super(R.layout.item_self_study, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfStudyBean item) {
        GlideUtils.getInstance().loadCircleImageRed(mContext,item.getHeadurl(),
                holder.getView(R.id.iv_self_study),R.color.colorF9759C);
    }
}

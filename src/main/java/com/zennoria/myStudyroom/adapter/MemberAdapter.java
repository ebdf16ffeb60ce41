/*
 * Shows a group's members as a row of round avatars from item_head, each loaded through GlideUtils
 * with user_photo_defant as the fallback picture.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class MemberAdapter  extends BaseQuickAdapter<GroupMemberBean.GlyBean, BaseViewHolder> {


    Context context;
    private List list;

    /**
     * data becomes the base class's row list and is also kept in list; context is used for every
     * avatar load.
     */
    public MemberAdapter(List data, Context context) {
        super(R.layout.item_head, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean.GlyBean item) {
        // The circular load is given R.drawable.user_photo_defant; an empty URL loads null, which
        // shows that picture at once and drops a recycled row's earlier load.
        if (!TextUtils.isEmpty(item.getHeadurl())) {
            GlideUtils.getInstance().loadCircleImage(context, item.getHeadurl(), helper.getView(R.id.image),R.drawable.user_photo_defant);
        } else {
            GlideUtils.getInstance().loadCircleImage(context, null, helper.getView(R.id.image),R.drawable.user_photo_defant);
        }
    }
}

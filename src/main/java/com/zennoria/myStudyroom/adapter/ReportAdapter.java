/*
 * Shows report items as a text label plus a check icon that toggles the item's selected flag when
 * tapped. A tap flips the flag on the bean and requests a partial refresh with a payload. The
 * payload overload of onBindViewHolder then redraws only the icon, reading the item from the list
 * passed to the constructor, while a plain bind goes through convert.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ReportBean;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    Context context;
    /**
     * Same list object given to the base adapter; the payload bind indexes into it by position, so
     * it must remain the adapter's data list.
     */
    private List list;

    public ReportAdapter(List data, Context context) {
        super(R.layout.item_select, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReportBean item) {
        helper.setText(R.id.text, item.getText());
        if (item.isSelectd()){
            GlideUtils.getInstance().loadImage(context,R.drawable.selected, helper.getView(R.id.img));
        }else {
            GlideUtils.getInstance().loadImage(context,R.drawable.unselected, helper.getView(R.id.img));
        }
        helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is changed in place, so the selection survives rebinds and the caller
                // can read it back from the list.
                item.setSelectd(!item.isSelectd());
                // The adapter position is read at tap time rather than captured at bind, so the
                // refresh still targets this row after items above it move.
                notifyItemChanged(helper.getAdapterPosition(),"payloads");
            }
        });

    }

    /**
     * Non-empty payloads come from the icon click in convert; only the check icon is redrawn, skipping
     * the text rebind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // 局部刷新
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, handled by the standard two-argument
            // bind.
            onBindViewHolder(holder, position);
        }else {
            ReportBean order = (ReportBean) list.get(position);
            if (order.isSelectd()){
                GlideUtils.getInstance().loadImage(context,R.drawable.selected, holder.getView(R.id.img));
            }else {
                GlideUtils.getInstance().loadImage(context,R.drawable.unselected, holder.getView(R.id.img));
            }
        }
    }
}

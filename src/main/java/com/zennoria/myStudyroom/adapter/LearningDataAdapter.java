/*
 * Lists study-data entries and shows a date header above a row only when its date differs from the
 * row before, so entries that share a date fall under one header.
 */
package com.zennoria.myStudyroom.adapter;

import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.LearnDataBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

public class LearningDataAdapter extends BaseQuickAdapter<LearnDataBean, BaseViewHolder> {
    public LearningDataAdapter() {
        super(R.layout.item_learn_data, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnDataBean item) {
        helper.setText(R.id.tv_lean_content, item.getStudydata_content());

        // The previous row's item is fetched through this position; position 0 has none, so the
        // first row always shows its date.
        int layoutPosition = helper.getAdapterPosition();

        String createtdate = item.getCreatetdate();
        TextView timeTv = helper.getView(R.id.tv_time);
        if (layoutPosition >= 1) {
            //判断是否需要显示日期

            LearnDataBean item_last = getItem(layoutPosition - 1);
            if(item_last!=null){
                String lastTime = item_last.getCreatetdate();

                // Dates are compared as whole strings, so rows dated A, A, B show, hide and show
                // the header; if either date is null the header stays hidden.
                if (createtdate != null && lastTime != null && !createtdate.equals(lastTime)) {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(createtdate);
                } else {
                    timeTv.setVisibility(View.GONE);
                }
            }

        } else {
            //显示日期
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(createtdate);
        }
    }
}

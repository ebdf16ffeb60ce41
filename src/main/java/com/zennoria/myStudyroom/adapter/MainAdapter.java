/*
 * Lists study groups; each row has a theme, a nickname, a ticking time label, a seat count, a
 * picture and a join button whose clicks go through the base class's child-click handling. Every
 * time label gets its own CountTimer, kept in TimeMap under that label view, so a recycled row
 * cancels its old timer before it starts a new one. The owner of the adapter can pause, resume or
 * end all timers with stopAllTimers, startAllTimers and cancelAllTimers.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.util.CountTimer;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainAdapter extends BaseQuickAdapter<HomeBean.FindForJdbc2Bean, BaseViewHolder> {


    Context context;

    /**
     * Keyed by the label view rather than by row position, so the map holds at most one timer per
     * view in use.
     */
    private Map<TextView, Object> TimeMap = new HashMap<>();
    CountTimer countTimer;

    public MainAdapter(List data, Context context) {
        super(R.layout.item_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.FindForJdbc2Bean item) {
        // Theme, nickname and picture are set only when non-empty, so an empty value leaves
        // whatever the recycled row showed before.
        if (!TextUtils.isEmpty(item.getStudygroup_theme())) {
            helper.setText(R.id.title, item.getStudygroup_theme());
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.name, item.getNickname());
        }
        // 复用的视图先取消旧的计时器
        countTimer = (CountTimer) TimeMap.get(helper.getView(R.id.time));
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        countTimer = new CountTimer(1000000000L, 1000L, helper.getView(R.id.time), item.getCrea());
        TimeMap.put(helper.getView(R.id.time), countTimer);
        countTimer.start();
        // Zero vacancies shows 无空位 in color999999; any other count n shows 空位: n in colorF87199.
        if(item.getVacancynum()==0){
            helper.setTextColor(R.id.seats,context.getResources().getColor(R.color.color999999));
            helper.setText(R.id.seats,"无空位");
        }else{
            helper.setText(R.id.seats, "空位: " + item.getVacancynum());
            helper.setTextColor(R.id.seats,context.getResources().getColor(R.color.colorF87199));

        }

        if (!TextUtils.isEmpty(item.getHeadurl())) {
            GlideUtils.getInstance().loadImageNoplace(context, item.getHeadurl(), helper.getView(R.id.img));
        }

        helper.addOnClickListener(R.id.join);

    }

    /**
     * Unlike stopAllTimers, this also empties the map, so a later startAllTimers has nothing to
     * restart.
     */
    public void cancelAllTimers() {
        Iterator <Map.Entry<TextView, Object>> it = TimeMap.entrySet().iterator();
        while (it.hasNext()) {
            try {
                CountTimer cTimer = (CountTimer) it.next().getValue();
                cTimer.cancel();

            } catch (Exception e) {
            }
        }
        TimeMap.clear();
    }

    public void stopAllTimers() {
        Iterator <Map.Entry<TextView, Object>> it = TimeMap.entrySet().iterator();
        while (it.hasNext()) {
            // Each entry is handled in its own try, so one failing timer does not stop the loop
            // over the rest.
            try {
                CountTimer cTimer = (CountTimer) it.next().getValue();
                cTimer.cancel();
            } catch (Exception e) {
            }
        }
    }

    public void startAllTimers() {
        Iterator <Map.Entry<TextView, Object>> it = TimeMap.entrySet().iterator();
        while (it.hasNext()) {
            try {
                CountTimer cTimer = (CountTimer) it.next().getValue();
                cTimer.start();
            } catch (Exception e) {
            }
        }
    }


}

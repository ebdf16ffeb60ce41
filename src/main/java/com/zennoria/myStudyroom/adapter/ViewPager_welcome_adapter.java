/*
 * Pages through a list of drawable resource ids, one full image per page. Each page inflates
 * viewpager_home and sets its entry on imageView_banner. The page view is returned as the key
 * object, so isViewFromObject compares views by identity.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPager_welcome_adapter extends PagerAdapter {
    private List<View> viewList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private List<Integer> list;

    public ViewPager_welcome_adapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.viewpager_home, container, false);
        AutoUtils.auto(view);
        ImageView img = view.findViewById(R.id.imageView_banner);
        // Each entry is used directly as a drawable resource id, so a list of three ids gives
        // three pages in list order.
        img.setImageResource(list.get(position));
        container.addView(view);
        viewList.add(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view from the container detaches the page the ViewPager has dropped.
        container.removeView((View) object);
    }

}

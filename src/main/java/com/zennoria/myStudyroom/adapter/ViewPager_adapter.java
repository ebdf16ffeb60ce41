/*
 * Pages through a list of banner entries, inflating one image page per entry and loading its image
 * URL through GlideUtils. The ViewPager creates and removes pages through instantiateItem and
 * destroyItem. Because the returned key object is the page view itself, isViewFromObject compares
 * by identity.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPager_adapter extends PagerAdapter {
    private List<View> viewList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private List<OfflineRoomDeatilBean.LunboBean> list;


    public ViewPager_adapter(Context context, List<OfflineRoomDeatilBean.LunboBean> list) {
        this.context = context;
        // The caller's list is kept by reference, so getCount follows it; after changing it, the
        // caller must call notifyDataSetChanged.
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
        // Inflating with the container but attachToRoot false applies the container's layout
        // params, and the view is attached explicitly below.
        View view = inflater.inflate(R.layout.viewpager_item_img, container, false);
        AutoUtils.auto(view);
        ImageView img = view.findViewById(R.id.img);

        OfflineRoomDeatilBean.LunboBean lunboBean=list.get(position);
        GlideUtils.getInstance().loadImageNoplace(context,lunboBean.getImgurl(),img);

        // The view is added to the container and also returned as the key, so isViewFromObject can
        // match the page to its view.
        container.addView(view);
        viewList.add(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removes the page from the tracked list as it leaves the container.
        viewList.remove(object);
    }

}

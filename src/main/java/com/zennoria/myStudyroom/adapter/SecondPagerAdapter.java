package com.zennoria.myStudyroom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pager of the partner tab: messages (page 0) and contacts (page 1).
 */
public class SecondPagerAdapter extends MainPagerAdapter {

    public SecondPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm, list);
    }
}

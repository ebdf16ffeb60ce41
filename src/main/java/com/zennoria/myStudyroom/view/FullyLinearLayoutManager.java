/*
 * Adds nothing to LinearLayoutManager: its one constructor passes orientation and reverse layout
 * straight on, so all measuring is the parent class's.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for wrap-content RecyclerViews (the room's member strips).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

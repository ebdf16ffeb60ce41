/*
 * Draws grouped section headers for a RecyclerView from a data list whose positions match the
 * adapter's. An item gets a header when it asks for one and its tag differs from the item before
 * it; getItemOffsets reserves the header's height above that item, onDraw paints the header in
 * that gap, and onDrawOver paints the first visible item's tag across the top edge.
 */
package com.zennoria.myStudyroom.im.component.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A letter header above the first item of each tag, and the current tag pinned at the top.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPadding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // The header is 30dp tall, with a 15dp text inset and 14sp text, fixed when the decoration
        // is built.
        mTitleHeight = (int) (30 * density);
        mPadding = (int) (15 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Only swaps the reference and returns this; nothing is redrawn here.
     */
    public SuspensionDecoration setDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private boolean hasTitle(int pos) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1) for a detached view, get
        // no header.
        if (mDatas == null || pos < 0 || pos >= mDatas.size() || !mDatas.get(pos).isShowSuspension()) return false;
        return pos == 0 || !TextUtils.equals(mDatas.get(pos).getSuspensionTag(), mDatas.get(pos - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasTitle(parent.getChildAdapterPosition(view))) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (hasTitle(pos)) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, mDatas.get(pos).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Needs a LinearLayoutManager; the pinned header shows whenever the first visible item
        // allows one, not only at a group's first item.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (mDatas == null || pos < 0 || pos >= mDatas.size() || !mDatas.get(pos).isShowSuspension()) return;
        drawTitle(c, parent, parent.getPaddingTop(), mDatas.get(pos).getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        mPaint.setColor(Color.parseColor("#F7F7F7"));
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(Color.parseColor("#999999"));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The baseline centres the text vertically: with height 60, ascent -28 and descent 7, it
        // sits at top + (60 + 28 - 7) / 2 = top + 40.5.
        c.drawText(String.valueOf(tag), parent.getPaddingLeft() + mPadding, top + (mTitleHeight - fm.ascent - fm.descent) / 2, mPaint);
    }
}

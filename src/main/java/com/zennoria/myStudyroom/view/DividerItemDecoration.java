/*
 * Reserves a gap after each row through getItemOffsets, then paints a filled rectangle of the
 * chosen colour into that same gap in onDraw. The line goes below each row in a vertical list and
 * to the right of each column in any other orientation. Both steps ask hasLine, so a row with no
 * reserved gap also gets no line. The no-argument variant draws a 1 px light grey line across a
 * vertical list with no inset.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider line of a given colour and thickness (px) between the rows of a list; orientation is
 * the list's (LinearLayoutManager.VERTICAL: lines across), inset the start margin of each line,
 * and noLastLine leaves the last row without a line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int inset;
    private final int height;
    private final boolean noLastLine;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL, 0, 0xFFDEDEDE, 1);
    }

    public DividerItemDecoration(Context context, int orientation, int inset, int color, int height) {
        this(context, orientation, inset, color, height, false);
    }

    public DividerItemDecoration(Context context, int orientation, int inset, int color, int height, boolean noLastLine) {
        this.orientation = orientation;
        this.inset = inset;
        this.height = height;
        // Fixed at construction; a later change to the adapter's item count changes which row
        // counts as last, because hasLine reads the count on each call.
        this.noLastLine = noLastLine;
        paint.setColor(color);
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // With noLastLine set, only adapter positions below itemCount - 1 get a line; with 5
        // items, positions 0 to 3 get one and position 4 does not.
        return !noLastLine || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap sits under the row, and onDraw paints into exactly that height below
            // child.getBottom().
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children now laid out are walked, so the lines of rows scrolled off screen are
        // never drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The inset moves only the start edge of the line, after the parent's left
                // padding; the far end stops at the parent's right padding.
                c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + inset, child.getRight() + height, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

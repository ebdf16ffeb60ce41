/*
 * Draws a centred row of page dots; init sets the count and resets to the first page, playBy moves
 * the dark dot, and both redraw.
 */
package com.zennoria.myStudyroom.im.component.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per face page under the pager; the current page's dot is dark.
 */
public class EmojiIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int current;

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int count) {
        pageCount = count;
        current = 0;
        invalidate();
    }

    public void playBy(int startPosition, int nextPosition) {
        current = nextPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getResources().getDisplayMetrics().density * 3;
        float step = r * 4;
        // Dots have a 3dp radius and are 12dp apart, centred as a row: at density 2, width 300 and
        // 5 pages, x = (300 - 96) / 2 = 102, so centres fall at 102, 126 … 198.
        float x = (getWidth() - step * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}

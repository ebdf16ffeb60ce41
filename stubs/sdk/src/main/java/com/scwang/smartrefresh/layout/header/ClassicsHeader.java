// Stand-in for SmartRefreshLayout 1.0.x (not the real library): a pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not the real library): a plain text line above the content, shown while pulling down or refreshing;
 * SmartRefreshLayout sets its text to the current state.
 */
public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("下拉可以刷新");
    }
}

// Stand-in for SmartRefreshLayout 1.0.x (not the real library): a pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not the real library): a plain text line below the content, shown while pulling up or loading more;
 * SmartRefreshLayout sets its text to the current state.
 */
public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }
}

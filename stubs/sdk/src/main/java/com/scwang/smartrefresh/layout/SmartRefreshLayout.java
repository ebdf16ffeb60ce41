// Stand-in for SmartRefreshLayout 1.0.x (not the real library): a pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not the real library): a container around one content view.
 * Pulling down while the content is at its top (or {@link #autoRefresh}) calls the refresh listener,
 * pulling up while it is at its bottom (or {@link #autoLoadmore}) calls the load-more listener; the
 * header or footer stays shown until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int touchSlop;
    private final int triggerHeight;
    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = IDLE;
    private int offset;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (TextView) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (TextView) child;
            }
        }
    }

    public void setRefreshHeader(ClassicsHeader newHeader) {
        header = replace(header, newHeader);
    }

    public void setRefreshFooter(ClassicsFooter newFooter) {
        footer = replace(footer, newFooter);
    }

    private TextView replace(TextView old, TextView view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /** Starts a refresh as if the user had pulled down. */
    public void autoRefresh() {
        if (state == IDLE && refreshListener != null) {
            state = REFRESHING;
            moveTo(triggerHeight, "正在刷新...");
            refreshListener.onRefresh(this);
        }
    }

    /** Starts loading more as if the user had pulled up. */
    public void autoLoadmore() {
        if (state == IDLE && loadmoreListener != null) {
            state = LOADING;
            moveTo(-triggerHeight, "正在加载...");
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            // The header snaps back at once here; the library instead animates it back out of
            // sight.
            moveTo(0, null);
        }
    }

    @Override
    public void finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            moveTo(0, null);
        }
    }

    private void moveTo(int newOffset, String text) {
        offset = newOffset;
        TextView shown = offset > 0 ? header : offset < 0 ? footer : null;
        if (shown != null && text != null) {
            shown.setText(text);
        } else if (offset == 0) {
            if (header != null) header.setText("下拉可以刷新");
            if (footer != null) footer.setText("上拉加载更多");
        }
        requestLayout();
    }

    private boolean canPull(float dy) {
        View content = content();
        if (state != IDLE || content == null) {
            return false;
        }
        return dy > 0 ? refreshListener != null && !content.canScrollVertically(-1)
                : loadmoreListener != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = ev.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && canPull(dy);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = Math.abs(dy) > touchSlop && canPull(dy);
                }
                if (dragging) {
                    int pulled = (int) (dy / 2);
                    boolean down = pulled > 0;
                    String text = Math.abs(pulled) >= triggerHeight ? (down ? "释放立即刷新" : "释放立即加载")
                            : (down ? "下拉可以刷新" : "上拉加载更多");
                    moveTo(pulled, text);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int pulled = offset;
                    // Releasing past the trigger height jumps straight to the refreshing or
                    // loading position in this stub; the library animates the header or footer to
                    // that height.
                    moveTo(0, null);
                    if (pulled >= triggerHeight) {
                        autoRefresh();
                    } else if (pulled <= -triggerHeight) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == content) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = top + (b - t - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footer) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}

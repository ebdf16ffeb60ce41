/*
 * Horizontal, scrollable row of text tabs for stepping through a chain of levels, with an
 * underline under the selected tab that slides from tab to tab. The tabs live in an inner
 * LinearLayout and are cached by position in views, while beans holds the data object for each
 * position. currentPosition marks the selected tab and MostPosition the furthest valid one. One
 * initItem overload runs first; then addNext appends a level, clicks on earlier tabs step back,
 * and changeLastTab renames the current tab. The underline's edges sit in lineCur, which
 * translateIndicator's animator moves and onDraw paints.
 */
package com.zennoria.myStudyroom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.BaseListBean;
import com.zennoria.myStudyroom.util.AutoUtils;

import java.util.ArrayList;

/**
 * 这是一个包含多个TextView的动态标签栏
 * 通过addNext(String title, Object bean);添加下一个tab
 * 通过点击之前的tab来回到之前的tab
 * 通过为其设置onSelectListener监听器来监听当前tab从而加载fragment
 */
public class TitleContainer extends HorizontalScrollView {
    private LinearLayout container;
    private onSelectListener onSelectListener;

    //属性
    private int normalColor = 0xff333333;
    private int selectColor = 0xff1aad19;
    private int textSize = (int) AutoUtils.autoTextSize(28);
    private String defaultHint = "请选择";
    private int currentPosition = 0;    //当前位置
    /**
     * Index of the last valid tab; tabs after it are hidden but stay cached for reuse, and clicks
     * compare against it to tell the listener whether the chosen tab is the newest one.
     */
    private int MostPosition = 0;       //最远位置
    private int indicatorColor = selectColor;
    /**
     * indicatorHeight and indicatorDisBottom are raw pixels, passed straight to drawRect in
     * onDraw.
     */
    private int indicatorHeight = 3;
    private int indicatorDisBottom = 2;
    private int paddingLeft = AutoUtils.autoWidth(0);
    private int paddingRight = AutoUtils.autoWidth(30);
    private Rect rectCur;        //测量文字边界用的Rect
    private Paint linePaint;    //下划线笔刷
    /**
     * Shared by the first-layout listener, the animator and onDraw; the values are relative to the
     * container, and onDraw adds parentPaddingLeft.
     */
    float lineCur[] = new float[2];    //当前下划线的左右边界
    private long time = 300;    //动画持续事件
    private int parentPaddingLeft;  //父容器的左侧，每个子孩子都需要加上这个才行


    //视图缓存
    SparseArray<Object> beans = new SparseArray<>();
    SparseArray<TextView> views = new SparseArray<>();
    private Context context;


    public TitleContainer(Context context) {
        this(context, null);
    }

    public TitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rectCur = new Rect();

        container = new LinearLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(getResources().getColor(R.color.white));

        //初始化该容器
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, on the first layout, when the tab bounds are known, so an initItem
                // overload must have added a tab at currentPosition by then.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                TextView view = (TextView) container.getChildAt(currentPosition);
                getLineBound(view, lineCur);


                //当前下划线的最终标准在要最终被绘制统一加上父容器左侧的长度
                parentPaddingLeft = getPaddingLeft();
            }
        });

    }

    /**
     * 给该滑动容器初始化，它会把队列都显示出来,并将最右侧的为当前目标
     *
     * @param balist 条目数组
     */
    public void initItem(ArrayList<BaseListBean.ListBean> balist) {
        // The list must hold at least one item, because its last index is selected; every item
        // gets a tab, and the last becomes both current and furthest.
        for (int i = 0; i < balist.size(); i++) {
            BaseListBean.ListBean bean = balist.get(i);
            addTab(bean.getBaseName(), i);
            beans.put(i, bean);
        }
        views.get(balist.size() - 1).setSelected(true);
        currentPosition = balist.size() - 1;
        MostPosition = balist.size() - 1;
    }

    /**
     * 给该滑动容器初始化，只显示一个默认提示的tab并将其作为当前目标
     */
    public void initItem() {
        // Shows only the hint tab at position 0 and selects it; MostPosition is left unchanged,
        // which is 0 on a new view.
        addTab(defaultHint);
        views.get(0).setSelected(true);
        currentPosition = 0;
    }

    /**
     * 添加下一个tab
     *
     * @param title .
     */
    public void addNext(String title, Object bean) {
        // Adding from an earlier tab cuts off everything after it: the selected tab goes back to
        // the hint text, the later tabs are hidden, the beans from currentPosition onward are
        // dropped, and MostPosition is pulled back.
        if (currentPosition != (container.getChildCount() - 1)) {   //如果是最后一个则不用管了
            views.get(container.getChildCount() - 1).setSelected(false);
            //如果不是最后一个，那么需要将后面变为无效
            TextView view = views.get(currentPosition);    //TextView
            view.setText(defaultHint);
            view.setSelected(true);
            beans.remove(currentPosition);   //清空当前视图后面的值
            for (int i = currentPosition + 1; i < container.getChildCount(); i++) {
                views.get(i).setVisibility(GONE);
                beans.remove(i);
            }
            //设置最远位置
            MostPosition = currentPosition;
        }
        // The hint tab is placed after the current one first, and then the current tab takes the
        // new title. Example after initItem(): tab 0 becomes the title, a new hint tab appears at
        // 1, and beans 0 and 1 both hold the bean.
        addTab(defaultHint, currentPosition + 1);
        addTab(title, currentPosition);
        beans.put(currentPosition, bean);
        beans.put(currentPosition + 1, bean);

        // The indicator moves only after layout, so that the new tab has real bounds; the listener
        // stays registered until the container holds a child at currentPosition + 1.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (container.getChildCount() >= currentPosition + 2) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    translateIndicator(currentPosition + 1, false);
                }
            }
        });
        // MostPosition advances now, while currentPosition advances later inside
        // translateIndicator.
        MostPosition++;

    }

    private void addTab(String title) {
        addTab(title, 0);
    }

    private void addTab(String title, final int position) {
        // A cached view at this position is reused and made visible again; only a view that is not
        // cached yet is created and inserted into the container at that position.
        TextView view = views.get(position); //尝试去缓存中找TextView

        if (view != null) {
            view.setText(title);
            view.setVisibility(VISIBLE);
        } else {
            view = new TextView(context);
            view.setText(title);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setTag(position);

            view.setTextColor(createColorStateList());
            view.setPadding(paddingLeft, 0, paddingRight, 0);//文本周居中
            view.setOnClickListener(new OnClickListener() { //设置点击事件
                @Override
                public void onClick(View v) {
                    //当停留在最大位置上的时候点击其不会进行任何动作
                    if (position == currentPosition && position == MostPosition) {
                        return;
                    }
                    final int tabPos = (Integer) v.getTag();
                    if (onSelectListener != null) {
                        // beforeBean is the bean one position back, or null for tab 0; the last
                        // argument is true only for the furthest tab.
                        onSelectListener.onSelect(tabPos, tabPos == 0 ? null : beans.get(tabPos - 1), beans.get(tabPos), tabPos == MostPosition);
                    }
                    translateIndicator(tabPos, false);
                }
            });
            container.addView(view, position); //在位置处添加view
            views.put(position, view); //将给View存入缓存
        }
    }

    /**
     * Renames the current tab and replaces its bean without adding a tab; currentPosition and
     * MostPosition stay as they are.
     */
    public void changeLastTab(String title, Object bean) {
        TextView view = views.get(currentPosition);
        view.setText(title);
        beans.put(currentPosition, bean);
        translateIndicator(currentPosition, false);
    }

    /**
     * 移动指示器
     *
     * @param newPosition 目标的位置
     * @param again       是否是强制刷新
     */
    private void translateIndicator(int newPosition, boolean again) {
        if (newPosition < 0) return;
        // Passing again as true forces the update even when the position is unchanged.
        if (!again && currentPosition == newPosition) return;//但凡不是强制刷新，一旦移动的目的地是当前地址，则不用进行操作

        //将当前选中的和目标选中的tview设置选择状态
        TextView oldTv = (TextView) container.getChildAt(currentPosition);
        TextView targetTv = (TextView) container.getChildAt(newPosition);
        oldTv.setSelected(false);
        targetTv.setSelected(true);

        //获取当前目标线的左右边界
        final float lineFur[] = new float[2];
        getLineBound(targetTv, lineFur);

        //求增量，分别为x的变化和y的变化
        final float disX = lineFur[0] - lineCur[0];
        final float disY = lineFur[1] - lineCur[1];
        // The starting edges are copied because the update listener overwrites lineCur while the
        // animation runs.
        final float lineCache[] = lineCur.clone();

        //开启属性动画，来增量给underline赋值,该动画0-1，以线性来完成
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(0, 1);

        //动画持续的时间,这个和两点之间的差值有关
        final float rate = getRate(currentPosition - newPosition);
        // Example: a move from tab 0 to tab 3 gives rate 2, so the animation lasts 600 ms.
        animator.setDuration((long) (time * rate));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float process = 0.0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                if (fraction == 1) {
                    //当完成的时候，则直接来赋值给underline
                    lineCur[0] = lineFur[0];
                    lineCur[1] = lineFur[1];
                    invalidate();
                } else if (fraction - process > 0.4 / rate) {
                    //随着动画完成的百分比的增加，来重新绘值数据
                    process = fraction;
                    lineCur[0] = (int) (process * disX + lineCache[0]);
                    lineCur[1] = (int) (process * disY + lineCache[1]);
                    invalidate();
                }
            }
        });
        animator.start();
        // currentPosition changes immediately, before the animation ends, so a click during the
        // animation is measured from the new tab.
        currentPosition = newPosition;

    }

    /**
     * 通过差距来设置该动画的速度
     *
     * @param dis 差
     * @return 耗时倍率
     */
    public float getRate(int dis) {
        // Distances of 0 or 1 give 1, 2 to 4 give 2, and 5 or more give 4.
        dis = Math.abs(dis);
        if (dis < 2) return 1;
        else if (dis < 5) return 2;
        else return 4;
    }

    /**
     * 获取下划线的左右边界
     *
     * @param textView textView
     * @param bound    float float
     */
    private void getLineBound(TextView textView, float[] bound) {
        // Starts from the tab's full left and right edges, then trims them to the text's measured
        // width, centred in the space left after padding.
        if (bound.length < 2) return;
        bound[0] = textView.getLeft();
        bound[1] = textView.getRight();
        String text = (String) textView.getText();
        textView.getPaint().getTextBounds(text, 0, text.length(), rectCur);
        //具体的尺寸，无减多余
        int textWidth = (rectCur.right - rectCur.left);
        // Example: a tab from 100 to 300 with padding 0 and 30 and text 100 wide leaves 35 spare
        // on each side, so the line runs from 135 to 235.
        float surplusSpace = (bound[1] - bound[0] - paddingLeft - paddingRight - textWidth) / 2;
        bound[0] += (paddingLeft + surplusSpace);
        bound[1] -= (paddingRight + surplusSpace);

    }

    /**
     * 创建颜色选择，用作Textview的颜色选择
     *
     * @return ColorStateList
     */
    private ColorStateList createColorStateList() {
        // A ColorStateList uses the first state set that matches, so the empty set, which matches
        // every state, must come last as the fallback; selected and pressed both use selectColor.
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        int[] colors = new int[]{selectColor, selectColor, normalColor};

        return new ColorStateList(states, colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is created on the first draw and reused after that.
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(indicatorColor);
        }

        // The bar spans the underline edges shifted by the padding, and sits indicatorDisBottom
        // pixels above the bottom with a thickness of indicatorHeight pixels; for a view height of
        // 100 it covers 95 to 98.
        canvas.drawRect(lineCur[0] + parentPaddingLeft
                , getHeight() - indicatorDisBottom - indicatorHeight
                , lineCur[1] + parentPaddingLeft
                , getHeight() - indicatorDisBottom
                , linePaint);
    }

    //用来监听tab的点击事件
    public interface onSelectListener {
        void onSelect(int position, Object beforeBean, Object currentBean, boolean isCurrentBeanCanUpdate);
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}

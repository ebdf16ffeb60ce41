/*
 * Moves a floating window by finger drag and slides it horizontally to a fixed x near the right
 * edge when released. setWindowManager must be called first: it stores the window manager and
 * layout params and reads the screen size, which onTouchEvent and resetLocation then use. A press
 * records the finger's offset from the window origin. Moves update the params' x and y and push
 * them with updateViewLayout. Release fires the click listener for short presses, then starts the
 * slide animation.
 */
package com.zennoria.myStudyroom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.zennoria.myStudyroom.util.AutoUtils;

/**
 * 可拖动的悬浮窗布局，松手后以动画吸附到屏幕右侧
 */
public class FloatDragRelativeLayout extends RelativeLayout {
	private int viewWidth = 200;
	private int screenWidth;
	private int screenHeight;
	private long startTime;
	private long endTime;

	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private float startX;
	private float startY;
	int disX,disY;

	private OnClickListener listener;

	public FloatDragRelativeLayout(Context context) {
		super(context);
	}

	public FloatDragRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatDragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setWindowManager(WindowManager windowManager,WindowManager.LayoutParams layoutParams) {
		this.windowManager = windowManager;
		this.layoutParams = layoutParams;
		// 获取屏幕宽高
		DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	// 处理拖动和点击
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 按下时计算偏移
				disX = (int) event.getRawX() - layoutParams.x;
				disY = (int) event.getRawY() - layoutParams.y;
				// 记录按下的时间和位置
				startTime = System.currentTimeMillis();
				startX = event.getX();
				startY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 距离过小，不处理
				if (Math.abs(event.getX()-startX) > 2 && Math.abs(event.getY()-startY) > 2) {
					// 移动时实时获取当前位置并更新view位置
					layoutParams.x = (int) event.getRawX() - disX;
					layoutParams.y = (int) event.getRawY() - disY;
					windowManager.updateViewLayout(this,layoutParams);
				}
				break;
			case MotionEvent.ACTION_UP:
				// 记录抬起的时间
				endTime = System.currentTimeMillis();
				// 按下时间短则触发点击事件
				if (endTime-startTime < 200 && listener != null) {
					listener.onClick(this);
				}
				// The slide runs after every release, short clicks included.
				resetLocation(event);
				break;
		}
		// Returning true consumes every event, so this view receives the whole gesture.
		return true;
	}

	// 修改view的位置
	private void resetLocation(MotionEvent event) {
		int locationX = screenWidth - AutoUtils.getDisplayWidthValue(viewWidth);
		int pastX = layoutParams.x;
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		// The duration is one millisecond per pixel of travel: with a 1080 px screen and a scaled
		// width of 200, the target is 880, so starting from x 380 the slide lasts 500 ms; only x
		// is animated.
		valueAnimator.setDuration(Math.abs(locationX-pastX));
		// 动画监听，更新view数据
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				// 根据动画进度更新坐标
				layoutParams.x = (int) (pastX + (locationX - pastX) * value);
				windowManager.updateViewLayout(FloatDragRelativeLayout.this,layoutParams);
			}
		});
		valueAnimator.start();
	}

	public void setClickListener(OnClickListener clickListener) {
		this.listener = clickListener;
	}
}

/*
 * Wraps Activity transition animations and view move and resize animations. Each transition method
 * calls overridePendingTransition on the stored activity with a fixed pair of anim resources, so
 * it needs the Activity constructor and takes effect when called right after startActivity or
 * finish. slideview and slideviewHeight play a translate animation, then make the shift permanent
 * through LinearLayout margins, while doAnim drives ViewWrapper's width or height setters through
 * ObjectAnimator.
 */
package com.zennoria.myStudyroom.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;

public class AnimationUtiles {

    /**
     * Replaced by each slide call; only the most recent animation is kept.
     */
    private TranslateAnimation animation;


    /**
     * Stays null with the no-argument constructor, when only the slide methods and doAnim can be
     * used.
     */
    private Activity activity = null;

    public AnimationUtiles() {

    }

    public AnimationUtiles(Activity activity) {
        this.activity = activity;
    }

    // 左下右上
    public void zuoxia_youshang() {

        // 第一个参数决定新activity的入场动画，第二个参数决定老activity的出场动画
        activity.overridePendingTransition(R.anim.anim_fromright_toup6,
                R.anim.anim_down_toleft6);
    }

    // 右下左上
    public void youxia_zuoshang() {
        activity.overridePendingTransition(R.anim.anim_fromleft_toup6,
                R.anim.anim_down_toright6);
    }

    public void youtui() {
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    public void zuotui() {
        activity.overridePendingTransition(R.anim.push_right_out,
                R.anim.push_right_in);
    }

    public void shangtui() {
        activity.overridePendingTransition(R.anim.push_down_out,
                R.anim.push_down_in);
    }

    public void xiatui() {
        activity.overridePendingTransition(R.anim.push_up_in,
                R.anim.push_up_out);
    }

    public void zuo_you_jiaocha_new_youup() {
        activity.overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }

    public void zuo_you_jiaocha_new_zuoup() {
        activity.overridePendingTransition(R.anim.slide_right,R.anim.slide_left);
    }

    public void shang_xia_jiaocha_new_xiaup() {
        activity.overridePendingTransition(R.anim.slide_up_in,R.anim.slide_down_out);
    }

    public void shang_xia_jiaocha_new_updown() {
        activity.overridePendingTransition(R.anim.slide_top_to_bottom,R.anim.slide_bottom_to_top);
    }

    public void zuoshang_zhankai() {
        // my_alpha_action is the exit animation here and in zhuandong_tanchu, xiao_to_da_tanchu
        // and zhendong.
        activity.overridePendingTransition(R.anim.scale_translate,R.anim.my_alpha_action);
    }

    public void zuoshang_shuoxiao_tuichu() {
        activity.overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
    }

    public void zhongjian_shuoxiao_tuichu() {
        activity.overridePendingTransition(R.anim.hyperspace_in,R.anim.hyperspace_out);
    }

    public void zhuandong_tanchu() {
        activity.overridePendingTransition(R.anim.scale_rotate,R.anim.my_alpha_action);
    }

    public void xiao_to_da_tanchu() {
        activity.overridePendingTransition(R.anim.my_scale_action,R.anim.my_alpha_action);
    }

    public void da_to_xiao_tuichu() {
        activity.overridePendingTransition(R.anim.zoom_enter1,R.anim.zoom_exit1);
    }

    public void zhendong() {
        activity.overridePendingTransition(R.anim.shake,R.anim.my_alpha_action);
    }

    public void anim_enter_exit() {
        activity.overridePendingTransition(R.anim.anim_enter,
                R.anim.anim_exit);
    }

    public void back_enter_exit() {
        activity.overridePendingTransition(R.anim.back_enter,
                R.anim.back_exit);
    }

    public void slideview(final float start, final float end, final View view) {
        animation = new TranslateAnimation(start, end, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        // A translate animation only moves where the view is drawn, not its layout position, which
        // is why the end listener moves the view itself.
        animation.setDuration(500);
        animation.setStartOffset(100);// 延迟100毫秒后开始滑动
        animation.setAnimationListener(new TranslateAnimation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The new left is taken before the offset, so left 30 with start 0 and end 120
                // gives 150; the float delta is truncated, so 120.7 moves by 120.
                int left = view.getLeft() + (int) (end - start);
                view.clearAnimation();
                // Offsetting at once keeps the view from snapping back after clearAnimation, and
                // the margin keeps that position on the next layout pass.
                view.offsetLeftAndRight((int) (end - start));

                // The view must carry LinearLayout.LayoutParams or this cast throws
                // ClassCastException; the other three margins are reset to zero.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(left, 0, 0, 0);
                view.setLayoutParams(params);
            }
        });
        view.startAnimation(animation);
    }
    public void slideviewHeight(final float start, final float end, final View view) {
        // Same pattern as slideview along the y axis, lasting 600 ms with no interpolator set, so
        // the animation's default applies.
        animation = new TranslateAnimation(0,0, start, end);
        animation.setDuration(600);
        animation.setStartOffset(100);// 延迟100毫秒后开始滑动
        animation.setAnimationListener(new TranslateAnimation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                Log.d("-----","----TOP" + view.getTop());
                Log.d("-----","----height" + view.getMeasuredHeight());
                // With top 200, start 0 and end -80, the top margin becomes 120.
                int top = view.getTop() +(int) (end - start);
                Log.d("-----","----height" + top);

                view.clearAnimation();
                view.offsetTopAndBottom((int) (end - start));

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(0, top, 0, 0);
                view.setLayoutParams(params);
            }
        });
        view.startAnimation(animation);
    }



    private ViewWrapper viewWrapper;

    /**
     * Given one value, ObjectAnimator animates from the getter's current result to it over 200 ms,
     * so the argument named start is where the animation ends; property must be "width" or
     * "height" to reach ViewWrapper's accessors.
     */
    public void doAnim(View view, String property, int start) {
        viewWrapper = new ViewWrapper(view);
        ObjectAnimator.ofInt(viewWrapper, property, start).setDuration(200).start();
    }


    /**
     * View has no width or height setters, so this wrapper exposes them to ObjectAnimator through
     * the layout params.
     */
    public static class ViewWrapper {
        private View rView;

        public ViewWrapper(View view) {
            rView = view;
        }

        public int getWidth() {
            // Returns the layout param value, which is -1 for match_parent or -2 for wrap_content
            // rather than a pixel size.
            return rView.getLayoutParams().width;
        }

        public void setWidth(int w) {
            rView.getLayoutParams().width = w;
            // Changing the params field alone does not relayout the view, hence requestLayout on
            // every animated frame.
            rView.requestLayout();
        }

        public int getHeight() {
            return rView.getLayoutParams().height;
        }

        public void setHeight(int h) {
            rView.getLayoutParams().height = h;
            rView.requestLayout();
        }
    }

}

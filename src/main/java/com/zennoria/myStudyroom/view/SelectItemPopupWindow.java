/*
 * Builds a full-width popup from the popwindow layout whose rows 2, 5 and 6 send taps to the
 * caller's click listener, and whose three switches report changes through a CheckListener that is
 * set after construction. The constructor does all the setup. It inflates the view and scales it
 * with AutoUtils, then shows or hides rows 1 and 4 according to the global Constant.mLocalRole. It
 * then wires the listeners and configures the window, and makes no show call itself.
 */
package com.zennoria.myStudyroom.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.callback.CheckListener;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.util.AutoUtils;

public class SelectItemPopupWindow extends PopupWindow {
    private View mMenuView;
    SwitchCompat switch_t;
    LinearLayout popLayout;
    SwitchCompat switchA,switchV;
    LinearLayout layout2,layout1;
    LinearLayout layout5;
    LinearLayout layout6,layout4,layout3;
    /**
     * Read each time a switch changes rather than at construction, so it may be set at any point
     * after the constructor; switch changes made before it is set are dropped.
     */
    CheckListener checkListener;


    public SelectItemPopupWindow(Activity context, View.OnClickListener clicklistener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow, null);
        AutoUtils.auto(mMenuView);
        layout2 = mMenuView.findViewById(R.id.layout2);
        layout5 = mMenuView.findViewById(R.id.layout5);
        layout6 = mMenuView.findViewById(R.id.layout6);
        layout1 = mMenuView.findViewById(R.id.layout1);
        layout4 = mMenuView.findViewById(R.id.layout4);
        switchA = mMenuView.findViewById(R.id.switch_a);
        switchV = mMenuView.findViewById(R.id.switch_v);
        switch_t = mMenuView.findViewById(R.id.switch_t);
        popLayout = mMenuView.findViewById(R.id.pop_layout);
        layout2.setOnClickListener(clicklistener);
        layout5.setOnClickListener(clicklistener);
        layout6.setOnClickListener(clicklistener);

        // Role 2 hides rows 1 and 4 and role 1 shows them; any other role value leaves them as the
        // layout declares.
        if (Constant.mLocalRole == 2){
            layout1.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
        }else if (Constant.mLocalRole == 1){
            layout1.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.VISIBLE);
        }
        // Each switch reports its own view id with the new state, so a single CheckListener can
        // tell the three switches apart.
        switch_t.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (checkListener != null) {
                    checkListener.check(R.id.switch_t, isChecked);
                }
            }
        });
        switchA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (checkListener != null) {
                    checkListener.check(R.id.switch_a, isChecked);
                }
            }
        });
        switchV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (checkListener != null) {
                    checkListener.check(R.id.switch_v, isChecked);
                }
            }
        });


        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the window take input focus while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popWindow_animation);
        // The ARGB value 0x33000000 gives a mostly transparent black backdrop behind the panel.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        this.setBackgroundDrawable(dw);
        // Only a finger lift above the top of the panel (pop_layout) closes the popup. Returning
        // true consumes every touch on this view.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top is read on every touch, so the check follows any layout change
                // made after construction.
                int panelTop = popLayout.getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<panelTop){
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
    public void setCheckListener(CheckListener checkListener){
        this.checkListener = checkListener;
    }

}

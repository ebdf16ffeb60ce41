/*
 * Shows a full-width popup from the popwindow_menu layout with two choice buttons, picture and
 * photo, that pass taps to the caller's listener, and a cancel button that only dismisses it. The
 * constructor does all the setup, including a touch rule that closes the popup when a finger lifts
 * above the pop_layout panel.
 */
package com.zennoria.myStudyroom.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.AutoUtils;

public class SelectPicPopupWindow extends PopupWindow {

    private Button picture, photo, btn_cancel;
    private View mMenuView;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_menu, null);

        AutoUtils.auto(mMenuView);

        picture = mMenuView.findViewById(R.id.picture);
        photo = mMenuView.findViewById(R.id.photo);
        btn_cancel = mMenuView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        picture.setOnClickListener(itemsOnClick);
        photo.setOnClickListener(itemsOnClick);


        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popWindow_animation);
        // 0xb0000000 is a much darker translucent black than the backdrop used by
        // SelectItemPopupWindow.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Returning true consumes every touch that reaches this view; only a lift above
        // pop_layout's top dismisses, so a tap on an empty part of the panel does nothing.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout is looked up again on each touch event instead of being kept in a
                // field.
                int panelTop = mMenuView.findViewById(R.id.pop_layout).getTop();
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

}

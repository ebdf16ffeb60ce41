/*
 * Builds one tab cell in code as a vertical, centred column with an icon above a small label. The
 * selected flag picks both the icon resource and the label colour, and the constructor applies the
 * unselected look once. BottomNavigationView then flips the flag as pages change.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of {@link BottomNavigationView}: icon over label; the pressed icon while selected.
 */
public class ItemView extends LinearLayout {

    private final int normalIconRes;
    private final int pressedIconRes;
    private final ImageView icon;
    private final TextView label;

    public ItemView(Context context, int normalIconRes, int pressedIconRes, String title) {
        super(context);
        this.normalIconRes = normalIconRes;
        this.pressedIconRes = pressedIconRes;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        // Converts 24 dp to pixels for a square icon; at density 3 this gives 72 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        label = new TextView(context);
        label.setText(title);
        // setTextSize with a bare number uses sp, so the label scales with the user's font
        // setting.
        label.setTextSize(11);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs the overridden setSelected only after icon and label exist, so the first icon and
        // colour are in place before the view is shown.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeping the super call also updates the view's selected state, so state-list backgrounds
        // on the cell follow the same flag.
        super.setSelected(selected);
        icon.setImageResource(selected ? pressedIconRes : normalIconRes);
        label.setTextColor(selected ? Color.parseColor("#FA749F") : Color.parseColor("#999999"));
    }
}

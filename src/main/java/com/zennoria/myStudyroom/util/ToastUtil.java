/*
 * Both showCenter forms build a short system toast and centre it. Both showImg forms build a
 * vertical layout with an icon above the text, set it as the toast's view and centre it.
 */
package com.zennoria.myStudyroom.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts shown in the middle of the screen.
 */
public class ToastUtil {

    public static void showCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenter(Context context, int resId) {
        // Resolves the string resource and then uses the text version.
        showCenter(context, context.getString(resId));
    }

    /**
     * A centred toast with an information icon above the text.
     */
    public static void showImg(Context context, String msg) {
        showImg(context, msg, android.R.drawable.ic_dialog_info);
    }

    /**
     * A centred toast with the given drawable above the text.
     */
    public static void showImg(Context context, String msg, int drawableRes) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp of padding in px: at density 3 this is 48.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // Black at about 80% opacity as the background, with white text drawn on top.
        layout.setBackgroundColor(0xCC000000);
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(msg);
        layout.addView(text);
        // The custom layout replaces the toast's default look, so the message appears only through
        // the TextView added above.
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

/*
 * One shared instance wraps Glide. Each method starts a request tied to the context's lifecycle,
 * optionally applies a circle crop and a placeholder, and loads the result into the ImageView.
 * Wherever a placeholder is given it is also used as the error image, so a failed load leaves the
 * placeholder showing.
 */
package com.zennoria.myStudyroom.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide: round avatars and plain pictures.
 */
public class GlideUtils {

    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    /**
     * No placeholder or error image is set, only the circle crop.
     */
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadCircleImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * A round avatar that shows a disc of the given colour until (or unless) the picture loads.
     */
    public void loadCircleImageRed(Context context, String url, ImageView imageView, int colorRes) {
        // A new drawable is built on each call, with its colour resolved from the resource. Glide
        // transformations do not apply to placeholders, so the oval shape set here is what makes
        // the disc round.
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(ContextCompat.getColor(context, colorRes));
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(disc).error(disc))
                .into(imageView);
    }

    /**
     * Takes an app resource id instead of a URL, with no crop and no placeholder.
     */
    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public void loadImageNoplace(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

/*
 * Saves a bitmap as a JPEG at quality 90; write failures are printed and otherwise ignored.
 */
package com.zennoria.myStudyroom.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUils {

    /**
     * Writes the bitmap to path as a JPEG.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        // try-with-resources closes the stream even when compress or flush fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

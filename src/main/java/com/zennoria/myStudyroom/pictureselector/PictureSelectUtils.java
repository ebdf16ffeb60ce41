package com.zennoria.myStudyroom.pictureselector;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names and copies picked pictures, so the rest of the app can work with plain file paths.
 */
public class PictureSelectUtils {

    /**
     * A new upload name from the current time to the millisecond, keeping the extension of path
     * (".jpg" when it has none). For example "a/b.png" gives "IMG_20240101_120000123.png".
     */
    public static String createFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot > 0 ? name.substring(dot) : ".jpg";
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + ext;
    }

    /**
     * Copies the picture behind uri into the app's cache folder and returns the copy's path.
     */
    public static String copyToCache(Context context, Uri uri, int index) throws IOException {
        File out = new File(context.getCacheDir(), index + "_" + createFileName(uri.getPath() == null ? "" : uri.getPath()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
        return out.getPath();
    }
}

// Stand-in for the Tiny image library (not the real library): compresses an image file to a new JPEG.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Stand-in for Tiny (not the real library): compresses an image file into a new JPEG file in the
 * temporary directory (scaled down to at most maxSide pixels per side) and hands its path to the
 * callback on the main looper; a file that cannot be read or decoded gives (false, null, error).
 */
public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Request source(String path) {
        return new Request(path);
    }

    /** How to compress: JPEG quality (0-100) and the longest side in pixels. */
    public static class FileCompressOptions {
        public int quality = 76;
        public int maxSide = 1280;
    }

    public static class Request {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        Request(String path) {
            this.path = path;
        }

        /** The result is a file (the only output this stand-in makes). */
        public Request asFile() {
            return this;
        }

        public Request withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(FileCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                String out = compressToFile();
                main.post(() -> callback.callback(true, out, null));
            } catch (IOException e) {
                main.post(() -> callback.callback(false, null, e));
            }
        }

        private String compressToFile() throws IOException {
            byte[] data = Files.readAllBytes(new File(path).toPath());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > options.maxSide) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
            if (bitmap == null) {
                throw new IOException("cannot decode image " + path);
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, jpeg);
            bitmap.recycle();
            if (!compressed) {
                throw new IOException("cannot compress image " + path);
            }
            File out = File.createTempFile("tiny_", ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                jpeg.writeTo(stream);
            }
            return out.getAbsolutePath();
        }
    }
}

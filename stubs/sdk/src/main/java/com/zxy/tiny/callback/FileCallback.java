// Stand-in for the Tiny image library (not the real library): compresses an image file to a new JPEG.
package com.zxy.tiny.callback;

/** Stand-in for Tiny (not the real library): result of compressing an image into a file. */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}

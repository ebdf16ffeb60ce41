package com.zxy.tiny.callback;

/** Stand-in for Tiny (not the real library): result of compressing an image into a file. */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}

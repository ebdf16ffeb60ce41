// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (not the real SDK): result of an IM call without a value. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}

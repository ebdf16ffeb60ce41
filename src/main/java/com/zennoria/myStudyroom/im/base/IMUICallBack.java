/*
 * Reports an IM call's outcome: data on success, or module, code and message on failure.
 */
package com.zennoria.myStudyroom.im.base;

public interface IMUICallBack {
	void onSuccess(Object data);
	void onError(String module, int code, String msg);
}

/*
 * Callback contract through which a fragment passes a Uri to its host activity.
 */
package com.zennoria.myStudyroom.interfaces;

import android.net.Uri;

/**
 * 此接口必须由承载片段的活动实现，
 * 以允许片段与活动之间的通信。
 */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Uri uri);
}

package com.zennoria.myStudyroom.im.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM events handed out by IMKit; override what you need.
 */
public abstract class IMEventListener {
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}

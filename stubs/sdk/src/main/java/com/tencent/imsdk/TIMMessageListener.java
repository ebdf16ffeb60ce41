package com.tencent.imsdk;

import java.util.List;

/** Stand-in for the Tencent IM SDK (not the real SDK): receives messages other members sent, newest first. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}

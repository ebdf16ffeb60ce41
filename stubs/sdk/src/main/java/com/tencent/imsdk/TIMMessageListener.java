// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

import java.util.List;

/** Stand-in for the Tencent IM SDK (not the real SDK): receives messages other members sent, newest first. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}

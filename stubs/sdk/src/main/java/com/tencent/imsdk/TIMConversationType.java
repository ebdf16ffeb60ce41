// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (not the real SDK): kind of conversation; only group chats exist here. */
public enum TIMConversationType {
    Group
}

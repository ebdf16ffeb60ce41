/*
 * Holds the conversation type and id that GroupChatManager passes to the IM SDK to find the
 * conversation to send into, plus a display name that can be set here.
 */
package com.zennoria.myStudyroom.im.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

/**
 * The conversation a chat screen talks to.
 */
public class ChatInfo {
    private TIMConversationType type;
    private String id;
    private String chatName;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}

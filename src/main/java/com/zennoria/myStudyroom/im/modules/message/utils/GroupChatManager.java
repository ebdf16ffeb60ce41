/*
 * One process-wide instance keeps the chat chosen by setCurrentChatInfo. On each send, sendMessage
 * asks the IM SDK for that chat's conversation by its type and id.
 */
package com.zennoria.myStudyroom.im.modules.message.utils;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.im.modules.chat.base.ChatInfo;

/**
 * Sends messages into the current chat's conversation.
 */
public class GroupChatManager {
    private static final GroupChatManager instance = new GroupChatManager();
    private ChatInfo mCurrentChatInfo;

    public static GroupChatManager getInstance() {
        return instance;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        mCurrentChatInfo = info;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        // setCurrentChatInfo must be called first; until then mCurrentChatInfo is null and this
        // line throws a NullPointerException.
        TIMManager.getInstance().getConversation(mCurrentChatInfo.getType(), mCurrentChatInfo.getId()).sendMessage(msg, callBack);
    }
}

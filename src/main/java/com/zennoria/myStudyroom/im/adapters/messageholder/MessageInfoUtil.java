/*
 * Turns typed text into an outgoing chat row and SDK messages into chat rows for one group
 * conversation. Incoming messages without text, or from another group, are dropped. The
 * ENTER_ROOM, LIANMAI_SUCCESS and OUT_ROOM texts become notice rows and also fire the matching
 * room callback, so one batch conversion both fills the list and reports presence changes.
 */
package com.zennoria.myStudyroom.im.adapters.messageholder;

import com.tencent.imsdk.TIMMessage;
import com.zennoria.myStudyroom.im.fragments.MessageFragment;
import com.zennoria.myStudyroom.im.layout.InputLayout;
import com.zennoria.myStudyroom.im.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds outgoing messages and turns SDK messages into chat rows for one group.
 */
public class MessageInfoUtil {
    /** Grey enter/exit notice row. */
    public static final int MSG_TYPE_NOTICE = 259;

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        msg.setText(text);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setExtra(text);
        info.setSelf(true);
        // Stored in whole seconds; the millisecond remainder is dropped, so 12345 ms becomes 12.
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }

    /** A custom face travels as its "[name]" token, which the rows draw as the face. */
    public static MessageInfo buildCustomFaceMessage(int groupIndex, String faceName) {
        return buildTextMessage(faceName);
    }

    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage msg, boolean isGroup, String groupId, MessageFragment.MessageTypeCallback callback) {
        List<MessageInfo> list = new ArrayList<>();
        // the listener gets every conversation's messages: keep only this group's
        if (msg.getText() == null || (isGroup && !String.valueOf(groupId).equals(msg.getConversation().getPeer()))) {
            // An empty list rather than null lets TIMMessages2MessageInfos add the result
            // unchecked; String.valueOf turns a null groupId into the text "null", and a non-group
            // call skips the peer check entirely.
            return list;
        }
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        info.setMsgTime(msg.timestamp());
        info.setExtra(msg.getText());
        String text = msg.getText();
        if (InputLayout.ENTER_ROOM.equals(text) || InputLayout.LIANMAI_SUCCESS.equals(text)) {
            info.setMsgType(MSG_TYPE_NOTICE);
            // The callback is optional; with null the row is still marked as a notice.
            if (callback != null) callback.enterRoom(groupId);
        } else if (InputLayout.OUT_ROOM.equals(text)) {
            info.setMsgType(MSG_TYPE_NOTICE);
            if (callback != null) callback.outRoom(groupId);
        }
        list.add(info);
        return list;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> msgs, boolean isGroup, String groupId, MessageFragment.MessageTypeCallback callback) {
        List<MessageInfo> list = new ArrayList<>();
        for (TIMMessage msg : msgs) {
            list.addAll(TIMMessage2MessageInfo(msg, isGroup, groupId, callback));
        }
        return list;
    }
}

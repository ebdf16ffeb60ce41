// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK (not the real SDK): a text message. Sender, time and conversation
 * are stamped when it is sent or arrives.
 */
public class TIMMessage {
    private String text;
    String sender;
    long timestamp;
    TIMConversation conversation;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getSender() {
        return sender;
    }

    /** True when the logged-in user sent it. */
    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    /** The conversation it was sent in or arrived through; null before sending. */
    public TIMConversation getConversation() {
        return conversation;
    }

    @Override
    public String toString() {
        return "TIMMessage{" + sender + ": " + text + "}";
    }
}

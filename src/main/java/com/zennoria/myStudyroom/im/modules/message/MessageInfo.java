/*
 * A plain mutable holder for one chat row. Each of its six fields has a getter and a setter, and
 * nothing is computed or checked, so callers fill it from a message and read it back when drawing
 * the row.
 */
package com.zennoria.myStudyroom.im.modules.message;

import com.tencent.imsdk.TIMMessage;

/**
 * One chat row: sender, time (seconds), display text and type (0 text, 259 enter/exit notice).
 */
public class MessageInfo {
    private String fromUser;
    private long msgTime;
    /**
     * Typed as Object, so readers must cast it to whatever type the filler stored.
     */
    private Object extra;
    /**
     * True when the current user sent the message.
     */
    private boolean self;
    private int msgType;
    /**
     * The IM SDK message behind the row, or null until one is set.
     */
    private TIMMessage timMessage;

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}

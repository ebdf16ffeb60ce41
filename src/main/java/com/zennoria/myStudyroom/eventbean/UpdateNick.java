/*
 * Event carrying a single public nick string set by its constructor.
 */
package com.zennoria.myStudyroom.eventbean;

public class UpdateNick {

    public UpdateNick(String nick) {
        this.nick = nick;
    }

    public String nick;
}

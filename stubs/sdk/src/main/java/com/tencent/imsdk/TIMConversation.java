// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK (not the real SDK): a group conversation that sends and stores messages. */
public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    /** The group id. */
    public String getPeer() {
        return peer;
    }

    /**
     * Sends as the logged-in user: 6014 when nobody is logged in, 10017 when the sender is muted in
     * the group or the group is muted by its owner (system property studyroom.im.muted.&lt;group&gt; = the
     * owner's id, set by the backend) and the sender is not that owner. The message is stored but not
     * handed to the sender's own message listeners.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (peer == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_INVALID_PARAMETERS, "no group id"));
            return;
        }
        synchronized (manager) {
            TIMManager.Group group = manager.group(peer);
            String owner = System.getProperty("studyroom.im.muted." + peer);
            if (group.muted.contains(user) || owner != null && !owner.equals(user)) {
                TIMManager.post(() -> cb.onError(TIMGroupManager.ERR_MUTED, "muted in group " + peer));
                return;
            }
            msg.sender = user;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.conversation = this;
            group.messages.add(msg);
        }
        TIMManager.post(() -> cb.onSuccess(msg));
    }

    /** The messages sent and delivered in this group so far, oldest first. */
    public List<TIMMessage> getMessages() {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            return new ArrayList<>(manager.group(peer).messages);
        }
    }
}

// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service. It keeps
 * the logged-in user, the groups (members, messages, muted members) and the message listeners; every
 * callback runs on the main looper. {@link #deliver} is how another member's message arrives.
 */
public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    static final class Group {
        final Set<String> members = new LinkedHashSet<>();
        final List<TIMMessage> messages = new ArrayList<>();
        final Set<String> muted = new HashSet<>();
    }

    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, Group> groups = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs in; an empty id or ticket fails with 6017. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> cb.onError(ERR_INVALID_PARAMETERS, "identifier or userSig is empty"));
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        post(cb::onSuccess);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    /**
     * Another member's text message arrives in a group: the sender joins the group if needed, the
     * message is stored and handed to every listener as a mutable list on the main looper.
     */
    public TIMMessage deliver(String groupId, String senderId, String text) {
        TIMMessage msg = new TIMMessage();
        msg.setText(text);
        msg.sender = senderId;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.conversation = getConversation(TIMConversationType.Group, groupId);
        synchronized (this) {
            Group group = group(groupId);
            group.members.add(senderId);
            group.messages.add(msg);
        }
        post(() -> {
            for (TIMMessageListener listener : listeners) {
                List<TIMMessage> batch = new ArrayList<>();
                batch.add(msg);
                listener.onNewMessages(batch);
            }
        });
        return msg;
    }

    /** The group with this id, created on first use (group ids come from the REST server). */
    synchronized Group group(String groupId) {
        Group group = groups.get(groupId);
        if (group == null) {
            group = new Group();
            groups.put(groupId, group);
        }
        return group;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK (not the real SDK): joins (or fails a join on request), quits and lists the in-process groups; mutes members. */
public class TIMGroupManager {
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_MUTED = 10017;
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private static int nextJoinError;

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Makes the next join fail with errorCode, as a broken network or server would. */
    public static void failNextJoin(int errorCode) {
        nextJoinError = errorCode;
    }

    /** Joins as the logged-in user: 6014 when nobody is logged in, 10013 when already a member, or the failNextJoin code. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        int error = nextJoinError;
        nextJoinError = 0;
        if (error != 0) {
            TIMManager.post(() -> cb.onError(error, "join failed"));
            return;
        }
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (groupId == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_INVALID_PARAMETERS, "no group id"));
            return;
        }
        boolean added;
        synchronized (manager) {
            added = manager.group(groupId).members.add(user);
        }
        if (added) {
            TIMManager.post(cb::onSuccess);
        } else {
            TIMManager.post(() -> cb.onError(ERR_ALREADY_MEMBER, user + " is already a member of " + groupId));
        }
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
        } else if (groupId == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_INVALID_PARAMETERS, "no group id"));
        } else {
            synchronized (manager) {
                manager.group(groupId).members.remove(user);
            }
            TIMManager.post(cb::onSuccess);
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        if (groupId == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_INVALID_PARAMETERS, "no group id"));
            return;
        }
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            for (String user : manager.group(groupId).members) {
                members.add(new TIMGroupMemberInfo(user));
            }
        }
        TIMManager.post(() -> cb.onSuccess(members));
    }

    /** Mutes or unmutes a member of a group; a muted member's sends fail with 10017. */
    public void setMuted(String groupId, String userId, boolean muted) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            if (muted) {
                manager.group(groupId).muted.add(userId);
            } else {
                manager.group(groupId).muted.remove(userId);
            }
        }
    }
}

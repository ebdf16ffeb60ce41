// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Tencent IM SDK (not the real SDK): keeps user profiles (nick name, avatar URL) in memory. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The stored profile, or null. */
    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    /** One profile per id; an id without a stored profile gets one with only its id. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> result = new ArrayList<>();
        synchronized (this) {
            for (String id : identifiers) {
                TIMUserProfile profile = profiles.get(id);
                result.add(profile != null ? profile : new TIMUserProfile(id, null, null));
            }
        }
        TIMManager.post(() -> cb.onSuccess(result));
    }
}

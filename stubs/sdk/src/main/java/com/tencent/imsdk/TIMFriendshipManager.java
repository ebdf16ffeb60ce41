// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (not the real SDK): user profiles (nick name, avatar URL). The backend owns them: the
 * stand-in server, in the same JVM, publishes each user's as system properties studyroom.im.nick.&lt;id&gt; and
 * studyroom.im.face.&lt;id&gt;.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The published profile, or null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        String nick = System.getProperty("studyroom.im.nick." + identifier);
        return nick == null ? null : new TIMUserProfile(identifier, nick, System.getProperty("studyroom.im.face." + identifier));
    }

    /** One profile per id; an id without a published profile gets one with only its id. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : identifiers) {
            TIMUserProfile profile = queryUserProfile(id);
            result.add(profile != null ? profile : new TIMUserProfile(id, null, null));
        }
        TIMManager.post(() -> cb.onSuccess(result));
    }
}

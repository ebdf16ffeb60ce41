/*
 * Wraps the IM SDK's manager for login and fans incoming messages out to registered listeners.
 * Login passes the SDK's error code and text, or a null success result, to the caller's callback.
 * The first registration installs the only SDK message listener; later ones just join a shared
 * static list that receives every batch.
 */
package com.zennoria.myStudyroom.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.zennoria.myStudyroom.im.base.IMEventListener;
import com.zennoria.myStudyroom.im.base.IMUICallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the IM service: login, and one SDK message listener that hands every batch to the
 * registered IMEventListeners.
 */
public class IMKit {
    private static final List<IMEventListener> sListeners = new ArrayList<>();
    private static boolean sListening;

    public static void login(String userId, String userSig, final IMUICallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("IMKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!sListening) {
            sListening = true;
            TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> msgs) {
                    // Iterates a copy, so a listener that registers or removes itself during the
                    // callback does not break the loop.
                    for (IMEventListener l : new ArrayList<>(sListeners)) {
                        l.onNewMessages(msgs);
                    }
                    return false;
                }
            });
        }
        // Skips duplicates, so a listener registered twice still sees each batch once.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sListeners.remove(listener);
    }
}

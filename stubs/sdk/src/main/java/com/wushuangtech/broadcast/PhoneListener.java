// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.broadcast;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.util.Log;

/** Stand-in for the 3T RTC SDK (not the real SDK): watches the phone's call state and logs its changes. */
public class PhoneListener extends PhoneStateListener {
    private final Context context;

    public PhoneListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        Log.d("PhoneListener", context.getPackageName() + " call state " + state);
    }
}

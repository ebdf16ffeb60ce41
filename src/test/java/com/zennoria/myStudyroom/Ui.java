package com.zennoria.myStudyroom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.util.SpUtils;

import java.util.function.BooleanSupplier;

/** What the tests of the main screen share: waiting for the app, a logged-in user, an open room. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper (and lets server replies arrive) until done holds; fails after 10 s. */
    static void pump(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next activity the app starts. */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        pump(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs the phone in on the server and stores the session as the app's login does. */
    static TestServer.Account login(String phone) {
        TestServer.Account a = TestServer.login(phone, "123456");
        Context ctx = RuntimeEnvironment.getApplication();
        SpUtils.SaveString(ctx, "sp_token_name", a.token);
        SpUtils.SaveString(ctx, "sp_user_phone", phone);
        SpUtils.SaveString(ctx, "sp_username_3tId", a.stId + "");
        Constant.token = a.token;
        Constant.phone = phone;
        Constant.mLocalUserID = a.stId;
        return a;
    }

    /** Another user opens a room (with balance given by the test); returns the room id. */
    static String openRoom(String ownerPhone, String title) {
        TestServer.Account owner = TestServer.login(ownerPhone, "123456");
        TestServer.setBalance(ownerPhone, 100);
        JsonObject res = TestServer.post("rest/homePage/createMyTheme/", owner.token, "studygroupTheme", title, "learnphone", "");
        return res.getAsJsonObject("data").get("id").getAsString();
    }

    /** Sets the app version the server offers (its seed's appVersion), as a newer release would. */
    static void setAppVersion(int versionCode, String apkUrl) {
        try {
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer");
            Object state = c.getMethod("state").invoke(c.getMethod("inProcess").invoke(null));
            Object seed = state.getClass().getField("seed").get(state);
            Object v = seed.getClass().getMethod("getAsJsonObject", String.class).invoke(seed, "appVersion");
            v.getClass().getMethod("addProperty", String.class, Number.class).invoke(v, "versionCode", versionCode);
            v.getClass().getMethod("addProperty", String.class, String.class).invoke(v, "apkUrl", apkUrl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.zennoria.myStudyroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.util.SpUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the app, taps and texts, a logged-in user, an open room, a load-more that fails once. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper until done holds (server replies arrive from OkHttp's threads); fails after 10 s. */
    static void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moved on by d. */
    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Taps, then runs the main looper (ButterKnife's tap debounce is lifted by a posted task). */
    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void clickRow(RecyclerView rv, int pos) {
        click(row(rv, pos));
    }

    /** Lays the list out (Robolectric does not), so the row at pos exists. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** ButterKnife's click debounce is a static flag reset by a main-looper post, which a test that ends right after a click drops. */
    static void debounceReset() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pulls up once while the server fails the list's call, waits for its message, then pulls up again. */
    static void loadMoreAfterAFailure(SmartRefreshLayout refresh, String path) {
        TestServer.failing(path, true);
        try {
            refresh.autoLoadmore();
            until(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.failing(path, false);
        }
        refresh.autoLoadmore();
    }

    /** Waits for the next activity the app starts. */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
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

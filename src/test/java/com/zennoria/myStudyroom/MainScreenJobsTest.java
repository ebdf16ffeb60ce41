package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.StartActivity;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.UpdateDialog;
import com.zennoria.myStudyroom.eventbean.PaySuccess;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.view.BottomNavigationView;
import com.zennoria.myStudyroom.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;

/** The start, the main screen, its tabs, leaving, links, the update, the recharge result. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * Only the most recently opened main screen is kept here and torn down after the test.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
        Constant.clearConstant();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void launcherRestoresTheSessionAndOpensTheMainScreen() {
        TestServer.Account user = Ui.login("13900000011");
        // Constant is cleared after logging in, so the assertions can pass only if StartActivity
        // restores the session itself.
        Constant.clearConstant();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(user.token, Constant.token);
        assertEquals("13900000011", Constant.phone);
        assertEquals(MainActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabsOpenTheirPages() {
        MainActivity a = open(null);
        BottomNavigationView bv = a.findViewById(R.id.bv1);
        NoScrollViewPager vp = a.findViewById(R.id.vp1);
        // The bar has three tab children; tab 1 turns the status bar white and tab 2 turns it
        // #FA749F.
        assertEquals(3, bv.getChildCount());
        bv.getChildAt(1).performClick();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(Color.WHITE, a.getWindow().getStatusBarColor());
        bv.getChildAt(2).performClick();
        assertEquals(2, vp.getCurrentItem());
        assertEquals(Color.parseColor("#FA749F"), a.getWindow().getStatusBarColor());
        assertTrue(bv.getChildAt(2).isSelected());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity a = open(null);
        // The first back press only warns; the second, sent immediately, falls inside the exit
        // window and finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void roomLinkJoinsTheRoom() {
        String room = Ui.openRoom("13900000031", "链接房间");
        Ui.login("13900000032");
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("studyroom://room?groupid=" + room)));
        // One second of main-looper time lets the link be resolved and the room screen started,
        // carrying the room id in its joinBean extra.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent crowd = Ui.nextStarted();
        assertEquals(CrowdActivity.class.getName(), crowd.getComponent().getClassName());
        assertEquals(room, ((QuickBean) crowd.getSerializableExtra("joinBean")).getId());
    }

    @Test
    public void linkWithoutGroupidSaysRoomMissing() {
        // A room link without a groupid query answers with the room-missing toast.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("studyroom://room")));
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws Exception {
        // Port 0 binds any free port; the handler serves 20000 bytes as the APK so the saved file
        // size can be checked.
        HttpServer apk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apk.createContext("/app.apk", x -> {
            byte[] b = new byte[20000];
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        apk.start();
        // Version 2 with the local URL makes the main screen offer the update; the finally block
        // puts back version 1 and stops the server even when an assertion fails.
        Ui.setAppVersion(2, "http://127.0.0.1:" + apk.getAddress().getPort() + "/app.apk");
        try {
            MainActivity a = open(null);
            until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            UpdateDialog d = (UpdateDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            // Write permission is granted before confirming so the download starts without a
            // permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            d.findViewById(R.id.ensure).performClick();
            assertEquals(View.VISIBLE, d.layout_load.getVisibility());
            // After the download (progress 100, a 20000-byte update.apk) the screen asks for the
            // unknown-sources settings page.
            Intent settings = Ui.nextStarted();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            assertEquals(100, d.progressBar1.getProgress());
            assertEquals(20000, new File(a.getExternalFilesDir(null), "update.apk").length());
            // Allowing package installs and returning from settings leads to an install intent
            // with the APK MIME type.
            shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(a).receiveResult(settings, MainActivity.RESULT_OK, null);
            Intent install = Ui.nextStarted();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            Ui.setAppVersion(1, "http://studyroom.example/app.apk");
            apk.stop(0);
        }
    }

    @Test
    public void rechargeSuccessReturnsToRoomsTab() {
        MainActivity a = open(null);
        ((BottomNavigationView) a.findViewById(R.id.bv1)).getChildAt(2).performClick();
        // A payment result of false leaves the current tab alone; true switches the pager back to
        // tab 0.
        EventBus.getDefault().post(new PaySuccess(false));
        assertEquals(2, ((NoScrollViewPager) a.findViewById(R.id.vp1)).getCurrentItem());
        EventBus.getDefault().post(new PaySuccess(true));
        assertEquals(0, ((NoScrollViewPager) a.findViewById(R.id.vp1)).getCurrentItem());
    }
}

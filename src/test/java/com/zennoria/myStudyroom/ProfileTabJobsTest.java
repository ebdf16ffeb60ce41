/*
 * Checks MainActivity's third bottom tab: the profile header loaded from the test server, its
 * reaction to EventBus nick, sex and logout events, and the header and menu taps that open info,
 * target, archives, share, settings or login screens. setUp only resets the server, the static
 * session and the click state. Each test logs in first if it needs a user and then calls
 * openProfile, which builds MainActivity and selects the tab. tearDown relies on openProfile
 * having set controller.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.debounceReset;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.activity.InfoActivity;
import com.zennoria.myStudyroom.activity.LearnArchivesActivity;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.SettingActivity;
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.activity.StudyTargetActivity;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.eventbean.LogoutBean;
import com.zennoria.myStudyroom.eventbean.UpdateNick;
import com.zennoria.myStudyroom.eventbean.UpdateSex;
import com.zennoria.myStudyroom.view.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void setUp() {
        TestServer.start();
        Constant.clearConstant();
        debounceReset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        debounceReset();
    }

    private void openProfile() {
        // Built here rather than in setUp, so a test can log in first and the tab then loads that
        // user's profile on creation.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        ((BottomNavigationView) a.findViewById(R.id.bv1)).getChildAt(2).performClick();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent tapMenuRow(int row) {
        RecyclerView menu = a.findViewById(R.id.recyclerview_mine);
        // Scrolls the row into view and waits until its holder is bound, because an off-screen row
        // has no view to click.
        menu.scrollToPosition(row);
        until(() -> menu.findViewHolderForAdapterPosition(row) != null);
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Returns the intent the click started, for the caller to check.
        return Ui.nextStarted();
    }

    @Test
    public void profileShowsInfoAndCopiesInviteCode() {
        Ui.login("13900000181");
        openProfile();
        // A fresh account shows "学友" plus the last four digits of its phone, so the login ending
        // 0181 shows "学友0181".
        until(() -> text(R.id.tv_user_name).equals("学友0181"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_mine_code_copy).getVisibility());
        a.findViewById(R.id.rl_mine_code).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code row must put exactly the displayed code on the clipboard.
        assertEquals(text(R.id.tv_mine_code_num), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void eventsUpdateTheProfile() {
        Ui.login("13900000191");
        openProfile();
        until(() -> text(R.id.tv_user_name).equals("学友0191"));
        // The assertions follow these posts without waiting, so the tab must handle the events on
        // the posting thread.
        EventBus.getDefault().post(new UpdateNick("小林"));
        EventBus.getDefault().post(new UpdateSex("1"));
        assertEquals("小林", text(R.id.tv_user_name));
        assertEquals("小林", Constant.im_nick);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_mine_sex).getVisibility());
        // Logout resets the name to the login prompt and hides the sex icon, but a later nick
        // event still sets the name.
        EventBus.getDefault().post(new LogoutBean());
        assertEquals("立即登录", text(R.id.tv_user_name));
        assertEquals(View.GONE, a.findViewById(R.id.iv_mine_sex).getVisibility());
        EventBus.getDefault().post(new UpdateNick("无资料时"));
        assertEquals("无资料时", text(R.id.tv_user_name));
    }

    @Test
    public void infoAndTargetOpenWithTheLoadedInfo() {
        Ui.login("13900000211");
        openProfile();
        until(() -> text(R.id.tv_user_name).equals("学友0211"));
        a.findViewById(R.id.rl_info).performClick();
        Intent info = Ui.nextStarted();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen receives the profile the tab already loaded as the "info_bean" extra.
        assertNotNull(info.getParcelableExtra("info_bean"));
        a.findViewById(R.id.tv_user_sign_name).performClick();
        assertEquals(StudyTargetActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuOpensScreensOrLogin() {
        openProfile();
        // Before login, row 2 leads to the login screen, while row 5 still opens settings.
        assertEquals(LoginActivity.class.getName(), tapMenuRow(2).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tapMenuRow(5).getComponent().getClassName());
        Ui.login("13900000231");
        Intent share = tapMenuRow(3);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // After login, the share row passes the link, with the user's phone as its query, under
        // "url".
        assertEquals("http://api.sample-host.example/auto/share/xuebanShare.html?phone=13900000231", share.getStringExtra("url"));
        Intent archives = tapMenuRow(1);
        assertEquals(LearnArchivesActivity.class.getName(), archives.getComponent().getClassName());
        // A new account has 0 study days; the fallback -1 would appear only if the extra were
        // missing.
        assertEquals(0, archives.getIntExtra("days", -1));
    }
}

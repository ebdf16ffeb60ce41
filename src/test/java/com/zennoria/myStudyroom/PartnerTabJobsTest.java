/*
 * Drives the main screen's second bottom-navigation tab under Robolectric. Before each test, setUp
 * starts the test server, clears the static session, builds a fresh MainActivity and selects that
 * tab, and tearDown destroys it again. One test checks the switch from the partner page to the
 * message page. The other checks that the add-friend button opens ShareActivity with the user's
 * link, and that its send button opens a system chooser.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.debounceReset;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.view.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The partner tab and the invitation link. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTabJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void setUp() {
        TestServer.start();
        // Clears the shared static session, so a login left over from another test class cannot
        // change which page or which link appears.
        Constant.clearConstant();
        // Called both here and in tearDown, so whatever state it resets never carries from one
        // test into the next.
        debounceReset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        ((BottomNavigationView) a.findViewById(R.id.bv1)).getChildAt(1).performClick();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        debounceReset();
    }

    @Test
    public void partnerTabSwitchesBetweenMessagesAndContacts() {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Selecting the tab leaves the pager on page 1, the partner page. Tapping the message
        // header must move it to page 0 and swap the underline and the text colour.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_partner).getVisibility());
        a.findViewById(R.id.rl_message).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_message).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.view_partner).getVisibility());
        assertEquals(a.getResources().getColor(R.color.colorF9759C), ((TextView) a.findViewById(R.id.tv_message)).getCurrentTextColor());
    }

    @Test
    public void inviteSharesTheUsersLink() {
        // Logs in before the click, so the share link is built from this phone number.
        Ui.login("13900000171");
        a.findViewById(R.id.iv_add_friend).performClick();
        Intent share = Ui.nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals("http://api.studyroom.example/auto/share/xuebanShare.html?phone=13900000171", ((TextView) s.findViewById(R.id.tv_share_url)).getText().toString());
        s.findViewById(R.id.tv_share_send).performClick();
        // The send button starts a chooser that wraps an ACTION_SEND intent, not the send intent
        // itself.
        Intent chooser = Ui.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}

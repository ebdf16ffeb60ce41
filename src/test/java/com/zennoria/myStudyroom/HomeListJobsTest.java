/*
 * Drives the first tab's room list of MainActivity against the test server. Rooms are created with
 * Ui.openRoom before the activity opens, and rows are then found by title with Ui.until polling.
 * Login state comes from Ui.login, and each started activity is read with Ui.nextStarted. Every
 * test calls open(), which tearDown relies on because it takes the stored controller down through
 * pause, stop and destroy. Constant and the debounce state are reset around each test, so no role
 * or click timing leaks from one test to the next.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.debounceReset;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.comment.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room list of the first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeListJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.start();
        Constant.clearConstant();
        debounceReset();
    }

    @After
    public void tearDown() {
        // Drives the activity to destroyed so its jobs and listeners do not outlive the test.
        controller.pause().stop().destroy();
        // Reset again after the test as well as before it, so the next test's first click is not
        // swallowed.
        debounceReset();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        list = a.findViewById(R.id.rexyclerview);
    }

    /** The shown row whose title is the given one. */
    private View row(String title) {
        View[] found = new View[1];
        until(() -> {
            // Starts at child 1, so the first laid-out child is never matched.
            for (int i = 1; i < list.getChildCount(); i++)
                if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString()))
                    return (found[0] = list.getChildAt(i)) != null;
            return false;
        });
        return found[0];
    }

    private String className(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void openRoomsAreListedWithSeatsAndStudyTime() {
        Ui.openRoom("13900000071", "晨读室");
        open();
        View row = row("晨读室");
        // One fresh room must show 3 free seats.
        assertEquals("空位: 3", ((TextView) row.findViewById(R.id.seats)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().startsWith("已学习"));
        // With a room listed, neither the empty view nor the error view may show.
        assertEquals(View.GONE, a.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        // Creates 11 rooms owned by the numbers 13900000810 to 13900000820.
        for (int i = 0; i < 11; i++) Ui.openRoom("139000008" + (10 + i), "分页" + i);
        open();
        // The first load must show all 11 rooms, which sets the baseline for the two checks below.
        until(() -> list.getAdapter().getItemCount() == 11);
        ((SmartRefreshLayout) a.findViewById(R.id.refresh)).autoLoadmore();
        // Loading more must append rows beyond the first 11.
        until(() -> list.getAdapter().getItemCount() > 11);
        ((SmartRefreshLayout) a.findViewById(R.id.refresh)).autoRefresh();
        // Refresh must replace the list, not append to it, so the count drops back to 11.
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void joinFromARowOpensTheRoomOnceLoggedIn() {
        String room = Ui.openRoom("13900000101", "夜读室");
        open();
        row("夜读室").findViewById(R.id.join).performClick();
        // Without login the join button opens LoginActivity and no room.
        assertEquals(LoginActivity.class.getName(), className(Ui.nextStarted()));
        Ui.login("13900000102");
        row("夜读室").findViewById(R.id.join).performClick();
        Intent crowd = Ui.nextStarted();
        assertEquals(CrowdActivity.class.getName(), className(crowd));
        // The room id passed to CrowdActivity must match the id Ui.openRoom returned.
        assertEquals(room, ((QuickBean) crowd.getSerializableExtra("joinBean")).getId());
        // Joining from a row sets the global role to 3.
        assertEquals(3, Constant.mLocalRole);
    }

    @Test
    public void quickJoinOpensAnOpenRoom() {
        Ui.openRoom("13900000111", "快速房");
        Ui.login("13900000112");
        open();
        // The quick-join button needs an open room, which this test created before opening the
        // activity.
        a.findViewById(R.id.layout_join).performClick();
        Intent crowd = Ui.nextStarted();
        assertEquals(CrowdActivity.class.getName(), className(crowd));
        // Only the type of the bean is checked, since the room is chosen by the app.
        assertTrue(crowd.getSerializableExtra("joinBean") instanceof QuickBean);
    }

    @Test
    public void createAndRetryNeedLogin() {
        open();
        a.findViewById(R.id.layout_create).performClick();
        assertEquals(LoginActivity.class.getName(), className(Ui.nextStarted()));
        // The retry text also asks for a login first.
        a.findViewById(R.id.text_try).performClick();
        assertEquals(LoginActivity.class.getName(), className(Ui.nextStarted()));
        Ui.login("13900000121");
        a.findViewById(R.id.layout_create).performClick();
        // After login the same create button opens the room creation screen.
        assertEquals(CreatRoomActivity.class.getName(), className(Ui.nextStarted()));
    }

    @Test
    public void titleShrinksAsTheListScrolls() {
        // Creates 6 rooms (owners 13900000140 to 13900000145) so the list is long enough to
        // scroll.
        for (int i = 0; i < 6; i++) Ui.openRoom("139000001" + (40 + i), "滚动" + i);
        open();
        // Waits for the rows to load before measuring, since an empty list cannot scroll.
        until(() -> list.canScrollVertically(1));
        View title = a.findViewById(R.id.layout_title);
        int before = title.getHeight();
        list.scrollBy(0, 30);
        // The title must shrink by exactly the 30 px scrolled; for example, a 200 px title becomes
        // 170 px.
        until(() -> title.getLayoutParams().height == before - 30);
    }
}

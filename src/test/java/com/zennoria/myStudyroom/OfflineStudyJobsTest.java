/*
 * Runs the offline study room screens (list, region picker, search, detail) and the learning
 * record screens against TestServer, waiting with until for adapter counts that match the server's
 * data. start builds each activity through setup and puts its controller at the front of a list;
 * the @After method drains the main looper and then destroys them newest first. Learning records
 * are built by posting to server endpoints and moving its clock, then Constant is pointed at that
 * account. The load-more tests run loadMoreAfterAFailure and expect the list to still grow to its
 * full count.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.clickRow;
import static com.zennoria.myStudyroom.Ui.debounceReset;
import static com.zennoria.myStudyroom.Ui.idle;
import static com.zennoria.myStudyroom.Ui.loadMoreAfterAFailure;
import static com.zennoria.myStudyroom.Ui.row;
import static com.zennoria.myStudyroom.Ui.text;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.activity.LearnArchivesActivity;
import com.zennoria.myStudyroom.activity.LearningDataActivity;
import com.zennoria.myStudyroom.activity.OfflineRoomDetailActivity;
import com.zennoria.myStudyroom.activity.OfflineStudyActivity;
import com.zennoria.myStudyroom.activity.SearchOfflineStudyActivity;
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.presenter.OfflineStudyPresenter;
import com.zennoria.myStudyroom.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Offline study rooms (list, region, search, detail) and the learning records. */
@RunWith(RobolectricTestRunner.class)
public class OfflineStudyJobsTest {
    /**
     * New controllers are inserted at index 0, so teardown destroys screens in the reverse order
     * they were opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        debounceReset();
    }

    @After
    public void destroy() {
        // Pending posted work runs before the screens are torn down.
        idle();
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    @Test
    public void roomListOpensDetailWithImages() {
        OfflineStudyActivity a = start(OfflineStudyActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The list holds three rooms; row 2 opens the detail for 天河书香自习室, whose list shows one
        // item.
        until(() -> list.getAdapter().getItemCount() == 3);
        clickRow(list, 2);
        // The intent the list started is passed on, so the detail screen gets the extras of the
        // clicked room.
        OfflineRoomDetailActivity d = start(OfflineRoomDetailActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("天河书香自习室", text(d, R.id.toolbar_title));
        until(() -> ((ViewPager) d.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void regionPickedKeptAndReopenedAtItsLevel() {
        OfflineStudyActivity a = start(OfflineStudyActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 3);
        a.findViewById(R.id.tv_address).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView regions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_select_address);
        clickRow(regions, 1); // 北京市
        clickRow(regions, 1); // 北京市 (city)
        clickRow(regions, 2); // 朝阳区
        // Picking province, city and then 朝阳区 filters the list down to one room and shows the
        // county name on the address label.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("朝阳区", text(a, R.id.tv_address));
        // A new screen restores 朝阳区 and its picker opens on the county level: "全部" widens to the city.
        OfflineStudyActivity b = start(OfflineStudyActivity.class, null);
        RecyclerView list2 = b.findViewById(R.id.recycler_view);
        until(() -> list2.getAdapter().getItemCount() == 1);
        b.findViewById(R.id.tv_address).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_select_address), 0);
        until(() -> list2.getAdapter().getItemCount() == 2);
        assertEquals("北京市", text(b, R.id.tv_address));
        // A kept county the server no longer lists opens the picker on the first level.
        SpUtils.SaveString(b, OfflineStudyPresenter.CACHE_LEVEL, "3");
        SpUtils.SaveString(b, OfflineStudyPresenter.CACHE_LEVEL_CODE, "110199");
        OfflineStudyActivity c = start(OfflineStudyActivity.class, null);
        c.findViewById(R.id.tv_address).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Row 0 reading 全国 shows that the picker opened on its first level.
        assertEquals("全国", text(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_select_address), 0), R.id.tv_address_name));
    }

    @Test
    public void searchReturnsKeywordAndKeepsHistory() {
        OfflineStudyActivity a = start(OfflineStudyActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 3);
        a.findViewById(R.id.tv_search).performClick();
        // The started intent is kept so the search result can be routed back to this screen with
        // receiveResult.
        Intent open = shadowOf(a).getNextStartedActivity();
        SearchOfflineStudyActivity s = start(SearchOfflineStudyActivity.class, open);
        EditText et = s.findViewById(R.id.et_search);
        et.setText("天河");
        // The IME search action submits the keyword, and the search screen finishes with RESULT_OK
        // carrying it.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        until(() -> list.getAdapter().getItemCount() == 1);
        // A search screen opened afterwards lists one history row, the keyword saved by the search
        // above.
        SearchOfflineStudyActivity again = start(SearchOfflineStudyActivity.class, null);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void leftRoomShowsInLearningDataAndArchives() {
        TestServer.Account owner = TestServer.login("13644000001", "secret1");
        TestServer.Account me = TestServer.login("13644000002", "secret1");
        // The owner is given a balance before creating a room; the second account joins it with
        // selAddition.
        TestServer.setBalance(owner.phone, 1000);
        String room = TestServer.post("rest/homePage/createMyTheme", owner.token, "phone", owner.phone, "studygroupTheme", "晚自习", "learnphone", "")
                .getAsJsonObject("data").get("id").getAsString();
        TestServer.post("rest/homePage/selAddition", me.token, "phone", me.phone, "groupId", room);
        // Six hundred seconds on the server clock becomes the 10-minute record shown below; the
        // archive's duration is 10 and its watching count is 1.
        TestServer.advanceClock(600);
        TestServer.post("rest/lianmaiStudy/studyOut", me.token, "phone", me.phone, "groupId", room);
        Constant.phone = me.phone;
        Constant.token = me.token;

        LearningDataActivity data = start(LearningDataActivity.class, null);
        RecyclerView rows = data.findViewById(R.id.recycler_view_learn_data);
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("旁听自习室「晚自习」学习10分钟", text(row(rows, 0), R.id.tv_lean_content));

        // The days extra sets how many days the archive covers.
        LearnArchivesActivity arch = start(LearnArchivesActivity.class, new Intent().putExtra("days", 1));
        until(() -> "1".equals(text(arch, R.id.tv_lean_num)));
        assertEquals("10", text(arch, R.id.tv_lean_duration));
        assertEquals("1", text(arch, R.id.tv_lean_watching));
        arch.findViewById(R.id.toolbar_img).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(arch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadMoreAskedAgainAndSearchStartsAtFirstPage() {
        // Twenty extra rooms make 23 in all: the first page shows 20 and the second page, fetched
        // after a failed attempt, adds the last 3.
        extraOfflineRooms(20);
        try {
            OfflineStudyActivity a = start(OfflineStudyActivity.class, null);
            RecyclerView list = a.findViewById(R.id.recycler_view);
            until(() -> list.getAdapter().getItemCount() == 20);
            loadMoreAfterAFailure(a.findViewById(R.id.refresh_offline), "rest/offlineStudyRoom/offlineStudyRoomList");
            until(() -> list.getAdapter().getItemCount() == 23);
            // A search after the second page lists the first page of its own results.
            a.findViewById(R.id.tv_search).performClick();
            // A search result arriving after the second page replaces the list with one row
            // instead of appending to it.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("searchStr", "天河"));
            until(() -> list.getAdapter().getItemCount() == 1);
        } finally {
            // The extra rooms are removed in finally so later tests see the usual three even when
            // this one fails.
            extraOfflineRooms(-20);
        }
    }

    @Test
    public void learningDataFailedLoadMoreAskedAgain() {
        TestServer.Account me = TestServer.login("13644000003", "secret1");
        TestServer.setBalance(me.phone, 10000);
        // Twenty-one rooms, each left after 60 seconds, give 21 records: 20 on the first page and
        // 1 more once load-more succeeds.
        for (int i = 0; i < 21; i++) {
            String room = TestServer.post("rest/homePage/createMyTheme", me.token, "phone", me.phone, "studygroupTheme", "晚自习" + i, "learnphone", "")
                    .getAsJsonObject("data").get("id").getAsString();
            TestServer.advanceClock(60);
            TestServer.post("rest/lianmaiStudy/studyOut", me.token, "phone", me.phone, "groupId", room);
        }
        Constant.phone = me.phone;
        Constant.token = me.token;
        LearningDataActivity data = start(LearningDataActivity.class, null);
        RecyclerView rows = data.findViewById(R.id.recycler_view_learn_data);
        until(() -> rows.getAdapter().getItemCount() == 20);
        loadMoreAfterAFailure(data.findViewById(R.id.refresh_data), "rest/myManage/studydata");
        until(() -> rows.getAdapter().getItemCount() == 21);
    }

    /** Adds n copies of the stand-in server's first offline room (titles 分馆0, 分馆1, ...), or with n < 0 takes the last -n out. */
    private static void extraOfflineRooms(int n) {
        try {
            // The server's classes come from the system class loader, so its state and Gson types
            // are reached only by reflection through that loader.
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer");
            Object state = c.getMethod("state").invoke(c.getMethod("inProcess").invoke(null));
            Class<?> element = c.getClassLoader().loadClass("com.google.gson.JsonElement");
            // The edits are made while holding the state object's monitor, so code locking the
            // same object sees the room array either before or after them.
            synchronized (state) {
                Object seed = state.getClass().getField("seed").get(state);
                Object rooms = seed.getClass().getMethod("getAsJsonArray", String.class).invoke(seed, "offlineRooms");
                for (int i = 0; i < n; i++) {
                    // Each copy is a deep copy of room 0 so that changing its id ("x0", "x1", ...)
                    // and title leaves the original unchanged.
                    Object room = element.getMethod("deepCopy").invoke(rooms.getClass().getMethod("get", int.class).invoke(rooms, 0));
                    room.getClass().getMethod("addProperty", String.class, String.class).invoke(room, "id", "x" + i);
                    room.getClass().getMethod("addProperty", String.class, String.class).invoke(room, "study_room_title", "分馆" + i);
                    rooms.getClass().getMethod("add", element).invoke(rooms, room);
                }
                // With a negative n this loop runs -n times, each time dropping the last element;
                // n = -20 removes the 20 copies added earlier.
                for (int i = 0; i > n; i--) {
                    int size = (Integer) rooms.getClass().getMethod("size").invoke(rooms);
                    rooms.getClass().getMethod("remove", int.class).invoke(rooms, size - 1);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * setup runs the full create-to-resume lifecycle; the controller is kept for teardown.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(0, c);
        return c.get();
    }
}

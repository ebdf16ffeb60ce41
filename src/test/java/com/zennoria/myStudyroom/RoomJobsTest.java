/*
 * Drives study rooms through the real CreatRoomActivity, LiveActivity and CrowdActivity screens.
 * Accounts, balances and rooms live in the in-process TestServer, and RTC and IM calls go through
 * TTTRtcEngine, TIMManager and TIMGroupManager, which the tests steer with failNextJoin and
 * deliver. Before each test a host and a guest are logged in with numbers unique to the run.
 * hostRoom and watch open the host's live room and the guest's audience screen, and as switches
 * the static Constant session between users, because both share one process. Results are checked
 * on screens, dialogs and toasts, and on server state read by reflection.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.click;
import static com.zennoria.myStudyroom.Ui.idle;
import static com.zennoria.myStudyroom.Ui.row;
import static com.zennoria.myStudyroom.Ui.text;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.activity.SelectContactsActivity;
import com.zennoria.myStudyroom.adapter.MemberAdapter;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.callback.MyTTTRtcEngineEventHandler;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.eventbean.ReceiveBean;
import com.zennoria.myStudyroom.helper.RemoteWindow;
import com.zennoria.myStudyroom.im.layout.InputLayout;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.wushuangtech.wstechapi.TTTRtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Study rooms through the real screens, the in-process server and the RTC/IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    /**
     * Counts the tests run in this JVM so that each test's numbers differ. Run 1 gives a host
     * ending 0101 and a guest ending 0102.
     */
    private static int run;
    private TestServer.Account host, guest;

    @Before
    public void accounts() {
        run++;
        // Both accounts use the same password, and later seat accounts reuse this pattern with
        // their own suffix.
        host = TestServer.login(String.format("1390006%02d01", run), "pw123456");
        guest = TestServer.login(String.format("1390006%02d02", run), "pw123456");
    }

    @Test
    public void createWatchLinkMicLeave_bothCharged() {
        // Both users start at 100 so each can be charged. After the session each must have lost
        // exactly 1, going from 100 to 99.
        TestServer.setBalance(host.phone, 100);
        TestServer.setBalance(guest.phone, 100);
        LiveActivity hostLive = hostRoom();
        // The created room reaches the live screen as the "creatBean" extra, and its id is what
        // the guest joins.
        CreatRoomBean room = (CreatRoomBean) hostLive.getIntent().getSerializableExtra("creatBean");
        assertEquals("晚自习", text(hostLive, R.id.toolbar_title));
        // Waits for the chat fragment, so the host's room is fully set up before the guest
        // arrives.
        until(() -> hostLive.getSupportFragmentManager().findFragmentById(R.id.rl_message) != null);

        CrowdActivity crowd = watch(room.getId());
        // Both counters are filled asynchronously from the server, so they are polled rather than
        // read once.
        until(() -> "3".equals(text(crowd, R.id.toolbar_right)));
        until(() -> "1".equals(text(crowd, R.id.text_number)));
        click(crowd.findViewById(R.id.applyjoin));
        // Applying for a seat starts LiveActivity for the guest and sets the session role to 2.
        LiveActivity guestLive = start(crowd, LiveActivity.class);
        assertEquals(2, Constant.mLocalRole);
        until(() -> "0".equals(text(guestLive, R.id.text_number)));

        // as restores the host's session before the host's own screen leaves, because the session
        // was last set for the guest.
        leave(guestLive);
        as(host, 1);
        leave(hostLive);
        assertEquals(99L, balance(host.phone));
        assertEquals(99L, balance(guest.phone));
    }

    @Test
    public void withoutBalance_showsRechargeDialog_thenSeatsFull() {
        // With a zero balance, pressing create must show the "余额不足" dialog.
        TestServer.setBalance(host.phone, 0);
        as(host, 1);
        CreatRoomActivity create = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.edit_title)).setText("晚自习");
        click(create.findViewById(R.id.creat));
        until(() -> dialogTitle().equals("余额不足"));

        // Second half: the host can now pay, but the guest with 0 gets the same dialog on applying
        // for a seat.
        TestServer.setBalance(host.phone, 100);
        TestServer.setBalance(guest.phone, 0);
        CreatRoomBean room = (CreatRoomBean) hostRoom().getIntent().getSerializableExtra("creatBean");
        CrowdActivity crowd = watch(room.getId());
        click(crowd.findViewById(R.id.applyjoin));
        until(() -> dialogTitle().equals("余额不足"));

        // Taps bt_cancle in the showing dialog that contains it.
        click(shown(R.id.bt_cancle).findViewById(R.id.bt_cancle));
        // Three more accounts, using seat numbers 3 to 5 as their suffix, join the room and post
        // the seat request straight to the server. With the guest funded again, its next apply
        // must then report "直播位置已满".
        for (int seat = 3; seat <= 5; seat++) {
            TestServer.Account deputy = TestServer.login(String.format("1390006%02d%02d", run, seat), "pw123456");
            TestServer.setBalance(deputy.phone, 100);
            TestServer.post("rest/homePage/selAddition/", deputy.token, "groupId", room.getId());
            TestServer.post("rest/lianmaiStudy/iwantLianxian/", deputy.token, "groupId", room.getId());
        }
        TestServer.setBalance(guest.phone, 100);
        click(crowd.findViewById(R.id.applyjoin));
        until(() -> dialogTitle().equals("直播位置已满"));
    }

    /** The audience asks for a seat and closes the screen before the answer comes; the late answer opens nothing. */
    @Test
    public void seatAnswerAfterScreenClosed() {
        TestServer.setBalance(host.phone, 100);
        TestServer.setBalance(guest.phone, 100);
        String roomId = ((CreatRoomBean) hostRoom().getIntent().getSerializableExtra("creatBean")).getId();
        as(guest, 3);
        QuickBean quick = new Gson().fromJson(TestServer.post("rest/homePage/selAddition/", guest.token, "groupId", roomId)
                .get("data"), QuickBean.class);
        ActivityController<CrowdActivity> crowd = Robolectric.buildActivity(CrowdActivity.class, new Intent().putExtra("joinBean", quick)).setup();
        // Cleared so that its refill marks the moment the seat answer has been handled.
        Constant.whiteList = "";
        crowd.get().findViewById(R.id.applyjoin).performClick();
        // The screen is destroyed right after the click, before the answer can arrive.
        crowd.pause().stop().destroy();
        until(() -> !Constant.whiteList.isEmpty());
        // Nothing may have been started from the destroyed screen.
        assertNull(shadowOf(crowd.get()).getNextStartedActivity());
    }

    @Test
    public void pickPartners_joinFailureLetsRetry() {
        TestServer.setBalance(host.phone, 100);
        as(host, 1);
        CreatRoomActivity create = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        GridView grid = create.findViewById(R.id.gridview_add);
        // The first grid cell opens the contact picker.
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.identitycards));
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), pick.getComponent().getClassName());
        AddBean partner = new AddBean();
        partner.setID(guest.phone);
        // Two picks come back, one with the guest's phone and one empty, and the grid then shows 2
        // cells.
        ArrayList<AddBean> picked = new ArrayList<>(List.of(partner, new AddBean()));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("add", picked));
        assertEquals(2, grid.getAdapter().getCount());

        // Arms a join failure so that the first create shows the channel-timeout toast. The second
        // press must still reach LiveActivity, so the failure does not block a retry.
        TTTRtcEngine.failNextJoin(2);
        ((TextView) create.findViewById(R.id.edit_title)).setText("晚自习");
        click(create.findViewById(R.id.creat));
        until(() -> create.getString(R.string.ttt_error_enterchannel_timeout).equals(ShadowToast.getTextOfLatestToast()));
        click(create.findViewById(R.id.creat));
        assertNotNull(start(create, LiveActivity.class));
    }

    @Test
    public void audienceKickedLeftOrInvitedAway() {
        TestServer.setBalance(host.phone, 100);
        String roomId = ((CreatRoomBean) hostRoom().getIntent().getSerializableExtra("creatBean")).getId();
        CrowdActivity kicked = watch(roomId);
        // Calls the RTC kick callback for the guest's id, as the engine would.
        handler().onUserKicked(guest.stId, 101);
        // The exit dialog text is the prefix message, ": ", and the kicked reason joined together,
        // and the screen must then close.
        until(() -> kicked.getString(R.string.ttt_error_exit_dialog_prefix_msg).concat(": ")
                .concat(kicked.getString(R.string.ttt_error_exit_kicked)).equals(dialogContent()));
        until(kicked::isFinishing);

        CrowdActivity left = watch(roomId);
        click(left.findViewById(R.id.left));
        until(left::isFinishing);

        CrowdActivity invited = watch(roomId);
        // A ReceiveBean event also closes the audience screen.
        EventBus.getDefault().post(new ReceiveBean(1));
        until(invited::isFinishing);
        // After all three exits, the server's room has no audience entries left.
        assertEquals(0, ((Map<?, ?>) field(room(roomId), "audience")).size());
    }

    @Test
    public void membersCardPartnerAndReport() throws Exception {
        TestServer.setBalance(host.phone, 100);
        LiveActivity live = hostRoom();
        watch(((CreatRoomBean) live.getIntent().getSerializableExtra("creatBean")).getId());
        // Switches back to the host's session before the member list is opened.
        as(host, 1);
        click(live.findViewById(R.id.layout_num));
        Dialog members = shown(R.id.text_Anchor);
        // Counts load asynchronously: one room member and one watcher, each label ending with its
        // count.
        until(() -> "自习室成员  1".equals(text(members, R.id.text_member)) && "观众  1".equals(text(members, R.id.text_Anchor)));
        click(members.findViewById(R.id.text_Anchor));
        RecyclerView rows = members.findViewById(R.id.rexyclerview);
        until(() -> members.findViewById(R.id.line2).getVisibility() == View.VISIBLE);
        // Rows exist only after a manual layout.
        layout(rows);
        click(rows.getChildAt(0));
        until(() -> shown(R.id.text_num) != null);
        Dialog card = shown(R.id.text_num);
        // The watcher's card shows "+学伴", and tapping it must produce the "请求已发送" toast.
        assertEquals("+学伴", text(card, R.id.add));
        click(card.findViewById(R.id.add));
        until(() -> "请求已发送".equals(ShadowToast.getTextOfLatestToast()));

        click(card.findViewById(R.id.report));
        Dialog report = shown(R.id.upload);
        RecyclerView reasons = report.findViewById(R.id.select);
        until(() -> reasons.getAdapter().getItemCount() > 0);
        layout(reasons);
        click(reasons.getChildAt(0).findViewById(R.id.img));
        click(report.findViewById(R.id.submit));
        // With a reason picked but no image, submit refuses and shows "请上传图片".
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        GridView images = report.findViewById(R.id.upload);
        click(images.getAdapter().getView(0, null, images).findViewById(R.id.identitycards));
        // The picker is started for a result from the live activity, with 3 under "number".
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(PicSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("number", 0));
        File img = File.createTempFile("report", ".png");
        try (FileOutputStream o = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Returns one PNG path. The second submit then files the report, and the server's newest
        // report must hold exactly one image.
        shadowOf(live).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathlist", new ArrayList<>(List.of(img.getPath()))));
        click(report.findViewById(R.id.submit));
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((List<?>) field(lastReport(), "images")).size());
    }

    /** The live screen's audience strip follows the enter notices; a watcher without a photo shows the default picture, not the last watcher's. */
    @Test
    public void audienceStripShowsEachWatchersPicture() {
        TestServer.setBalance(host.phone, 100);
        LiveActivity live = hostRoom();
        CreatRoomBean room = (CreatRoomBean) live.getIntent().getSerializableExtra("creatBean");
        until(() -> live.getSupportFragmentManager().findFragmentById(R.id.rl_message) != null);
        RecyclerView strip = live.findViewById(R.id.rexycle_right);
        // Gives the guest a photo on the server, so the first strip row shows a loaded picture,
        // whose drawable has resource id -1.
        TestServer.photo(guest);
        CrowdActivity first = watch(room.getId());
        as(host, 1);
        // Delivers the enter-room message to the group as if the guest had sent it, which makes
        // the strip add that watcher.
        TIMManager.getInstance().deliver(room.getImGroup(), guest.imusername, InputLayout.ENTER_ROOM);
        until(() -> strip.getAdapter().getItemCount() == 1 && pictureRes(row(strip, 0)) == -1);

        as(guest, 3);
        click(first.findViewById(R.id.left));
        until(first::isFinishing);
        // A third account without a photo joins. Its row must show user_photo_defant and must not
        // reuse the guest's loaded picture.
        TestServer.Account next = TestServer.login(String.format("1390006%02d03", run), "pw123456");
        TestServer.post("rest/homePage/selAddition/", next.token, "groupId", room.getId());
        as(host, 1);
        TIMManager.getInstance().deliver(room.getImGroup(), next.imusername, InputLayout.ENTER_ROOM);
        // Waits until the strip's first item is the new watcher before checking its picture.
        until(() -> next.phone.equals(((MemberAdapter) strip.getAdapter()).getItem(0).getPhone()));
        assertEquals(R.drawable.user_photo_defant, pictureRes(row(strip, 0)));
    }

    @Test
    public void muteCameraFullScreenMenu_chatSwitchAndForbid() {
        TestServer.setBalance(host.phone, 100);
        LiveActivity live = hostRoom();
        String roomId = ((CreatRoomBean) live.getIntent().getSerializableExtra("creatBean")).getId();
        click(live.findViewById(R.id.main_btn_audio_channel));
        // Muting swaps the headset button to the muted selector.
        assertEquals(R.drawable.mainly_btn_muted_headset_selector,
                shadowOf(((android.widget.ImageView) live.findViewById(R.id.main_btn_audio_channel)).getDrawable()).getCreatedFromResId());
        click(live.findViewById(R.id.main_btn_switch_camera));

        // Tapping the local view hides remote1, and the back key then restores it instead of
        // leaving the room.
        click(live.findViewById(R.id.local_view_layout));
        assertEquals(View.GONE, live.findViewById(R.id.remote1).getVisibility());
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, live.findViewById(R.id.remote1).getVisibility());

        click(live.findViewById(R.id.toolbar_img));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // switch_t hides the bottom bar, while switch_a drives the server's muted flag for the
        // room.
        click(menu.getContentView().findViewById(R.id.switch_t));
        assertEquals(View.GONE, live.findViewById(R.id.layout_bottom).getVisibility());
        SwitchCompat forbid = menu.getContentView().findViewById(R.id.switch_a);
        forbid.setChecked(true);
        until(() -> (Boolean) field(room(roomId), "muted"));

        CrowdActivity member = watch(roomId);
        // The send button exists only once the audience screen's chat fragment is in place.
        until(() -> member.findViewById(R.id.im_send_btn) != null);
        ((TextView) member.findViewById(R.id.et_message)).setText("大家好");
        click(member.findViewById(R.id.im_send_btn));
        // While the room is muted, sending shows the forbid toast. After unmuting, the same text
        // must become the group's newest stored message.
        until(() -> "禁言状态,暂时不能发消息".equals(ShadowToast.getTextOfLatestToast()));
        as(host, 1);
        forbid.setChecked(false);
        until(() -> !(Boolean) field(room(roomId), "muted"));
        as(guest, 3);
        click(member.findViewById(R.id.im_send_btn));
        until(() -> "大家好".equals(lastChat(member)));
    }

    @Test
    public void balanceWarningAndContentCheck() {
        // Moves the server clock back by whatever offset earlier tests left, so this check starts
        // from offset zero.
        TestServer.advanceClock(-(Long) field(state(), "clockOffset"));
        // With balance 3, a warning titled "余额已不多" must show within 2 s. After 61 more seconds the
        // server must have run one check for the host.
        TestServer.setBalance(host.phone, 3);
        hostRoom();
        idle(Duration.ofSeconds(2));
        assertTrue(dialogTitle().startsWith("余额已不多"));
        idle(Duration.ofSeconds(61));
        until(() -> (Integer) field(user(host.phone), "checks") == 1);
    }

    @Test
    public void rtcEventsFillAndEmptyTiles() {
        TestServer.setBalance(host.phone, 100);
        LiveActivity live = hostRoom();
        RemoteWindow tile = live.findViewById(R.id.remote1);
        // onUserJoined puts the guest's id on remote1 and onUserOffline empties it back to -1.
        // idle(Duration.ZERO) runs the UI work each callback posts.
        handler().onUserJoined(guest.stId, 2, 0);
        idle(Duration.ZERO);
        assertEquals(guest.stId, tile.mId);
        handler().onUserOffline(guest.stId, 201);
        idle(Duration.ZERO);
        assertEquals(-1, tile.mId);
        // Kicking the host's own id shows the exit dialog ending with the anchor-exited text.
        handler().onUserKicked(host.stId, 104);
        until(() -> dialogContent().endsWith(live.getString(R.string.ttt_error_exit_anchor_exited)));
    }

    @Test
    public void chatJoinFailed_linkMicStillOpensLiveRoom() {
        TestServer.setBalance(host.phone, 100);
        TestServer.setBalance(guest.phone, 100);
        String roomId = ((CreatRoomBean) hostRoom().getIntent().getSerializableExtra("creatBean")).getId();
        // Makes the next IM group join fail, so the audience screen gets no chat fragment.
        // Applying for a seat must still open LiveActivity.
        TIMGroupManager.failNextJoin(6012);
        CrowdActivity crowd = watch(roomId);
        idle();
        assertNull(crowd.getSupportFragmentManager().findFragmentById(R.id.rl_message));
        click(crowd.findViewById(R.id.applyjoin));
        assertNotNull(start(crowd, LiveActivity.class));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The host creates a room "晚自习" and lands in its live room. */
    private LiveActivity hostRoom() {
        as(host, 1);
        // The create screen is not tracked or destroyed here; only the LiveActivity it starts is
        // returned.
        CreatRoomActivity create = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.edit_title)).setText("晚自习");
        click(create.findViewById(R.id.creat));
        return start(create, LiveActivity.class);
    }

    /** The guest joins the room as audience (as the home list does) and opens the audience screen. */
    private CrowdActivity watch(String roomId) {
        as(guest, 3);
        // Joins through the server call the home list uses, and its data parsed as QuickBean
        // becomes the "joinBean" extra.
        QuickBean quick = new Gson().fromJson(TestServer.post("rest/homePage/selAddition/", guest.token, "groupId", roomId)
                .get("data"), QuickBean.class);
        return Robolectric.buildActivity(CrowdActivity.class, new Intent().putExtra("joinBean", quick)).setup().get();
    }

    /** Back key, then "确认退出": the screen leaves the channel, tells the server 3 s later and closes. */
    private void leave(LiveActivity live) {
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(shown(R.id.bt_cancle).findViewById(R.id.bt_cancle));
        // Four seconds covers the delayed server call before the test waits for the screen to
        // finish.
        idle(Duration.ofSeconds(4));
        until(live::isFinishing);
    }

    private void as(TestServer.Account a, int role) {
        Gson gson = new Gson();
        // Converts the account to a LoginBean through JSON so the app's own save and init fill the
        // session. The role is then set by hand.
        Constant.saveUserInfo(RuntimeEnvironment.getApplication(), gson.fromJson(gson.toJson(a), LoginBean.class), a.phone);
        Constant.init(RuntimeEnvironment.getApplication());
        Constant.mLocalRole = role;
        // Runs the work posted by the session switch before the test continues.
        idle(Duration.ZERO);
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Starts may be posted asynchronously, so the helper polls until one is queued. The assert
        // fails at once if a different screen was started.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static MyTTTRtcEngineEventHandler handler() {
        // The application's RTC handler; calling it directly plays engine callbacks into the app.
        return ((MyApplication) RuntimeEnvironment.getApplication()).mMyTTTRtcEngineEventHandler;
    }

    /** The last showing dialog that has the view id. */
    private static Dialog shown(int id) {
        Dialog found = null;
        // Keeps the last match in shown order, so a newer dialog wins over an older one that has
        // the same view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }

    private static String dialogTitle() {
        // Returns "" when no showing dialog has a title view, so until can compare without null
        // checks.
        return shown(R.id.title) == null ? "" : text(shown(R.id.title), R.id.title);
    }

    private static String dialogContent() {
        return shown(R.id.content) == null ? "" : text(shown(R.id.content), R.id.content);
    }

    /** Lays a dialog's list out (Robolectric does not), so its rows exist. */
    private static void layout(View v) {
        // Exact 480x800 specs give the list a fixed size to lay its rows into.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The resource the picture was made from (-1 for a loaded photo). */
    private static int pictureRes(View picture) {
        // getCreatedFromResId gives -1 when the drawable did not come from a resource, as with a
        // loaded photo.
        return shadowOf(((android.widget.ImageView) picture).getDrawable()).getCreatedFromResId();
    }

    /** The newest message stored in the room's IM group. */
    private static String lastChat(CrowdActivity crowd) {
        List<TIMMessage> all = TIMManager.getInstance().getConversation(TIMConversationType.Group,
                ((QuickBean) crowd.getIntent().getSerializableExtra("joinBean")).getImGroup()).getMessages();
        // Reads the last stored message, so an empty conversation throws
        // IndexOutOfBoundsException.
        return all.get(all.size() - 1).getText();
    }

    private static long balance(String phone) {
        // The server keeps the balance as a Long, so it is unboxed after the reflective read.
        return (Long) field(user(phone), "balance");
    }

    private static Object user(String phone) {
        // Looks the user up by phone in the server's users map.
        return ((Map<?, ?>) field(state(), "users")).get(phone);
    }

    private static Object room(String id) {
        return ((Map<?, ?>) field(state(), "rooms")).get(id);
    }

    private static Object lastReport() {
        List<?> reports = (List<?>) field(state(), "reports");
        // The last list entry is the most recently filed report.
        return reports.get(reports.size() - 1);
    }

    /** The in-process server's state (one per JVM, on the system class loader): read only. */
    private static Object state() {
        try {
            // Makes sure the server is running before its state is read.
            TestServer.start();
            // Classes from another loader cannot be cast to here, so the helpers reach every
            // member through reflection.
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer");
            // inProcess() returns the running server and state() returns its data.
            return c.getMethod("state").invoke(c.getMethod("inProcess").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object o, String name) {
        try {
            // getField reaches only public fields. Lookup or access failures become
            // IllegalStateException, so the test fails at once.
            return o.getClass().getField(name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

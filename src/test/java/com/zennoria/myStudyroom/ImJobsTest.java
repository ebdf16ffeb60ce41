/*
 * Robolectric tests of the group chat, partner list, message centre, contact picker and
 * study-stage screen, each run against a live test server. as() logs a user in on the server and
 * copies phone, token, IM credentials and whitelist into the static Constant, so the app acts as
 * whichever user was passed last. Server state is set up directly with TestServer.post on REST
 * paths. Screens are then built with Robolectric and driven by clicks, with until polling for
 * asynchronous replies and idle running the main looper. befriend, rename and messages change or
 * read server state, and messages returns the first page of a user's message record, which most
 * tests use to check the outcome.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.idle;
import static com.zennoria.myStudyroom.Ui.row;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonArray;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.activity.MainMessageActivity;
import com.zennoria.myStudyroom.activity.RecordActivity;
import com.zennoria.myStudyroom.activity.SelectContactsActivity;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.dialog.DelPartnerDialog;
import com.zennoria.myStudyroom.dialog.StudyPartnerDialog;
import com.zennoria.myStudyroom.dialog.UserDetailDialog;
import com.zennoria.myStudyroom.fragment.ContactsFragment;
import com.zennoria.myStudyroom.im.IMKit;
import com.zennoria.myStudyroom.im.base.IMUICallBack;
import com.zennoria.myStudyroom.im.fragments.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** IM: room chat, contacts, partner messages, contact picker, study stage. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

    /**
     * Own enter notice, emoji + text sent after the text check (an empty emoji cell adds nothing),
     * another member's message under the nickname the backend gave their IM profile, exit notice.
     */
    @Test
    public void groupChatSendAndReceive() {
        // A null nickname skips the rename; the account's IM name and signature then log the IM
        // kit in, and the callback ignores the result.
        TestServer.Account me = as("13822220001", null);
        IMKit.login(me.imusername, me.sign, new IMUICallBack() {
            public void onSuccess(Object data) { }
            public void onError(String module, int code, String msg) { }
        });
        // Constant is static, so the role is set explicitly instead of relying on a value left by
        // another test.
        Constant.mLocalRole = 0;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment chat = new MessageFragment();
        Bundle args = new Bundle();
        // GROUP_ID chooses which IM group's messages the list shows; the delivery to other-group
        // below checks this.
        args.putString(MessageFragment.GROUP_ID, "group-t1");
        args.putString(MessageFragment.GROUP_NAME, "测试");
        args.putString(MessageFragment.ID, "1");
        chat.setArguments(args);
        // commitNow attaches the fragment synchronously, so its views can be looked up on the
        // following lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The first row is the user's own enter notice, posted when the chat opens.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowText(list, 0).contains("进入了自习室"));

        host.findViewById(R.id.im_iv_face).performClick();
        idle();
        GridView faces = host.findViewById(R.id.chart_face_gv);
        faces.performItemClick(null, 0, 0);
        // Cell 0 adds one emoji and cell 10 is an empty cell that adds nothing, so the sent text
        // ends with "[微笑]一起学习".
        faces.performItemClick(null, 10, 10);
        EditText input = host.findViewById(R.id.et_message);
        input.append("一起学习");
        assertEquals(View.VISIBLE, host.findViewById(R.id.im_send_btn).getVisibility());
        host.findViewById(R.id.im_send_btn).performClick();
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(rowText(list, 1).endsWith("[微笑]一起学习"));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());

        TestServer.Account other = TestServer.login("13822220002", "123456");
        rename(other, "小明");
        // If this delivery to another group showed up, row 2 would hold 不该出现 instead of 你好, and
        // the check below would fail.
        TIMManager.getInstance().deliver("other-group", other.imusername, "不该出现");
        TIMManager.getInstance().deliver("group-t1", other.imusername, "你好");
        until(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(rowText(list, 2).contains("小明") && rowText(list, 2).contains("你好"));
        // The rename comes between two messages, so each row must show the nickname in effect when
        // its message arrived, not a cached one.
        rename(other, "小红");
        TIMManager.getInstance().deliver("group-t1", other.imusername, "再见");
        until(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(rowText(list, 3).contains("小红"));

        // A row bound to 小红's message (she has a photo) and re-bound to my own before her profile comes shows my picture.
        TestServer.photo(other);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creating holders directly with each position's view type imitates RecyclerView reuse
        // without scrolling: reused is bound to her message and then to mine, while mine is bound
        // only to mine.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, adapter.getItemViewType(3));
        RecyclerView.ViewHolder mine = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(reused, 3);
        adapter.bindViewHolder(reused, 1);
        adapter.bindViewHolder(mine, 1);
        // Lets pending profile replies and Glide requests run; the reused row must end up with the
        // same picture request as a row that only ever held my message.
        idle();
        assertTrue(picture(reused).isEquivalentTo(picture(mine)));

        // Removing the fragment posts the exit notice, so the newest stored message in the group's
        // conversation is that text.
        host.getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
        idle();
        List<TIMMessage> stored = TIMManager.getInstance().getConversation(TIMConversationType.Group, "group-t1").getMessages();
        assertEquals("退出了自习室", stored.get(stored.size() - 1).getText());
    }

    /**
     * Refusals: a banned word fails the text check and a muted member gets the mute toast; neither adds a row.
     * While muted: the exit notice is refused too, and leaving still quits the IM group.
     */
    @Test
    public void groupChatRefusals() {
        TestServer.Account me = as("13822220011", null);
        IMKit.login(me.imusername, me.sign, new IMUICallBack() {
            public void onSuccess(Object data) { }
            public void onError(String module, int code, String msg) { }
        });
        // Joins group-t2 before the chat opens, so members() lists the user until the chat is
        // closed.
        TIMGroupManager.getInstance().applyJoinGroup("group-t2", "add", new TIMCallBack() {
            public void onError(int code, String desc) { }
            public void onSuccess() { }
        });
        Constant.mLocalRole = -1;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment chat = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(MessageFragment.GROUP_ID, "group-t2");
        chat.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        EditText input = host.findViewById(R.id.et_message);
        // The banned word fails the text check and adds no row; the zero count after the mute case
        // covers both refusals.
        input.setText("一起赌博");
        host.findViewById(R.id.im_send_btn).performClick();
        // Whitespace-only text hides the send button, so blank input cannot be sent.
        input.setText("   ");
        assertEquals(View.GONE, host.findViewById(R.id.im_send_btn).getVisibility());
        // The mute is set after the banned-word attempt, so the mute toast below can only come
        // from the second send.
        TIMGroupManager.getInstance().setMuted("group-t2", me.imusername, true);
        input.setText("大家好");
        host.findViewById(R.id.im_send_btn).performClick();
        // Waits on the toast rather than on a row count, because a refused send adds no row to
        // wait for.
        until(() -> "禁言状态,暂时不能发消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        assertTrue(members("group-t2").contains(me.imusername));
        host.getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
        // The exit notice is refused while muted, yet removing the fragment still quits the group,
        // so the member list loses the user.
        until(() -> !members("group-t2").contains(me.imusername));
    }

    /** The IM group's members as the stand-in lists them. */
    private static String members(String group) {
        // The members reply arrives through the callback; idle runs the main looper so it can
        // fire, and if onError runs instead the result is an empty string.
        StringBuilder ids = new StringBuilder();
        TIMGroupManager.getInstance().getGroupMembers(group, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            public void onError(int code, String desc) { }
            public void onSuccess(List<TIMGroupMemberInfo> list) { ids.append(list); }
        });
        idle();
        return ids.toString();
    }

    /** The picture load Glide was last given for the row's photo. */
    private static Request picture(RecyclerView.ViewHolder row) {
        // A new target on the row's photo view reads the request Glide stored on that view, so two
        // rows can be compared by the load each was last given.
        return new DrawableImageViewTarget(row.itemView.findViewById(R.id.im_iv_photo)).getRequest();
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.im_tv_content)).getText().toString();
    }

    /** The partner list comes sorted by the pinyin of the nicknames ("#" last); tap shows details, long-press deletes. */
    @Test
    public void contactsSortedByPinyin() {
        // Each as() call switches Constant to the account it creates, so the later as(me.phone,
        // null) switches the app back to me.
        TestServer.Account me = as("13833330001", "我");
        befriend(me, as("13833330002", "张三"));
        befriend(me, as("13833330003", "7号"));
        befriend(me, as("13833330004", "阿明"));
        befriend(me, as("13833330005", "李四"));
        as(me.phone, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.contacts_layout).findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) names.add(((TextView) row(list, i).findViewById(R.id.tv_contacts_name)).getText().toString());
        // Pinyin order puts 阿 (a) before 李 (l) before 张 (z); 7号 starts with a digit, so it falls
        // under "#" at the end.
        assertEquals(Arrays.asList("阿明", "李四", "张三", "7号"), names);

        row(list, 1).findViewById(R.id.ll_content).performClick(); // the partner's details
        until(() -> ShadowDialog.getLatestDialog() instanceof UserDetailDialog);
        // Row 0 is 阿明 in this order; the first option in the delete dialog's list confirms the
        // deletion.
        row(list, 0).findViewById(R.id.ll_content).performLongClick(); // delete 阿明
        until(() -> ShadowDialog.getLatestDialog() instanceof DelPartnerDialog);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_select), 0).performClick();
        until(() -> list.getAdapter().getItemCount() == 3);
        // Checks on the server that 阿明's phone is no longer among my partners.
        assertFalse(TestServer.post("rest/myManage/myLearn/", me.token, "phone", me.phone, "pageSize", "10", "pageNum", "1").toString().contains("13833330004"));
    }

    /** A partner's open room shows in the self-study strip; tapping it opens CrowdActivity as audience (a reply after the list closed opens nothing). */
    @Test
    public void selfStudyStripJoinsPartnersRoom() {
        TestServer.Account me = as("13833330011", null);
        befriend(me, as("13833330012", null));
        String room = Ui.openRoom("13833330012", "自习");
        as(me.phone, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This first fragment is removed right after its tap, so its reply arrives with no list;
        // the second fragment's tap must be the one that starts CrowdActivity with the partner's
        // room.
        ContactsFragment closed = new ContactsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, closed).commitNow();
        RecyclerView first = host.findViewById(R.id.self_study_recycler_view);
        until(() -> first.getAdapter().getItemCount() == 1);
        row(first, 0).performClick();
        host.getSupportFragmentManager().beginTransaction().remove(closed).commitNow();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        RecyclerView strip = host.findViewById(R.id.self_study_recycler_view);
        until(() -> strip.getAdapter().getItemCount() == 1);
        row(strip, 0).performClick();
        Intent crowd = Ui.nextStarted();
        assertEquals(CrowdActivity.class.getName(), crowd.getComponent().getClassName());
        assertEquals(room, ((QuickBean) crowd.getSerializableExtra("joinBean")).getId());
        // Joining as audience leaves the local role at 3.
        assertEquals(3, Constant.mLocalRole);
    }

    /** In the message centre, accept a partner request, then refuse a room invitation. */
    @Test
    public void acceptAndRefusePartnerRequest() {
        TestServer.Account a = as("13844440001", "甲");
        TestServer.Account b = as("13844440002", "乙");
        // as(b) ran last, so the message centre opened below lists b's messages, starting with a's
        // request.
        TestServer.post("rest/lianmaiStudy/plusLearningpartner/", a.token, "loginphone", a.phone, "phone", b.phone);
        MainMessageActivity screen = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_main_message);
        TextView badge = screen.findViewById(R.id.tv_message_count);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", badge.getText().toString());
        row(list, 0).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof StudyPartnerDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opening the only unread message hides the unread badge.
        assertEquals(View.GONE, badge.getVisibility());
        Button save = dialog.findViewById(R.id.btn_save);
        assertEquals("通过验证", save.getText().toString());
        save.performClick();
        until(() -> "请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // b's partner list now contains a, so the request was accepted on the server.
        assertTrue(TestServer.post("rest/myManage/myLearn/", b.token, "phone", b.phone, "pageSize", "10", "pageNum", "1").toString().contains(a.phone));

        // With a balance, a can create a theme that names b, which sends b a room invitation; it
        // becomes row 0 of the reloaded list.
        TestServer.setBalance(a.phone, 100);
        TestServer.post("rest/homePage/createMyTheme/", a.token, "phone", a.phone, "studygroupTheme", "背单词", "learnphone", b.phone);
        screen = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        RecyclerView list2 = screen.findViewById(R.id.recycler_view_main_message);
        until(() -> list2.getAdapter().getItemCount() == 2);
        row(list2, 0).performClick();
        until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // A refused invitation is stored as newsstate 5; acceptRoomInvitationOpensLive expects 6
        // for an accepted one.
        until(() -> messages(b).get(0).getAsJsonObject().get("newsstate").getAsString().equals("5"));
    }

    /** A page of messages the server fails once is asked for again by the next load-more. */
    @Test
    public void messagesLoadMoreAfterAFailure() {
        TestServer.Account a = as("13844440061", "辛");
        TestServer.Account b = as("13844440062", "壬");
        // 21 requests: one more than the 20-row first page, so the last one can only appear
        // through load-more.
        for (int i = 0; i < 21; i++)
            TestServer.post("rest/lianmaiStudy/plusLearningpartner/", a.token, "loginphone", a.phone, "phone", b.phone);
        MainMessageActivity screen = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_main_message);
        until(() -> list.getAdapter().getItemCount() == 20);
        // If load-more had moved past the failed page, the count would never reach 21.
        Ui.loadMoreAfterAFailure(screen.findViewById(R.id.refresh_msg), "rest/learningpartner/newsrecord");
        until(() -> list.getAdapter().getItemCount() == 21);
    }

    /** A partner request past its lifetime opens the expired dialog; 添加 asks that row's sender anew, also for a second row. */
    @Test
    public void expiredPartnerRequestAsksAgain() {
        // The accounts are made in the order a, c, b so that Constant ends on b, who receives both
        // requests.
        TestServer.Account a = as("13844440021", "戊");
        TestServer.Account c = as("13844440023", "庚");
        TestServer.Account b = as("13844440022", "己");
        TestServer.post("rest/lianmaiStudy/plusLearningpartner/", a.token, "loginphone", a.phone, "phone", b.phone);
        TestServer.post("rest/lianmaiStudy/plusLearningpartner/", c.token, "loginphone", c.phone, "phone", b.phone);
        String id = messages(b).get(0).getAsJsonObject().get("id").getAsString();
        // Moves the server clock forward 8 days so both requests count as expired; the negative
        // advance at the end undoes the shift.
        TestServer.advanceClock(8 * 24 * 3600);
        assertEquals("请求已过期", TestServer.post("rest/learningpartner/throughValidation/", b.token, "phone", b.phone, "id", id).get("msg").getAsString());
        MainMessageActivity screen = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_main_message);
        until(() -> list.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            // A per-iteration copy so the lambda in until can capture it.
            int row = i;
            row(list, row).performClick();
            until(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("添加学伴请求已过期，请重新添加！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
            // Each 添加 sends one new request from b to that row's sender, so a's and c's messages
            // together number 1 after the first pass and 2 after the second.
            until(() -> messages(a).size() + messages(c).size() == row + 1);
        }
        // a received exactly one, so each row asked only its own sender.
        assertEquals(1, messages(a).size());
        assertEquals(b.phone, messages(a).get(0).getAsJsonObject().get("fsrphone").getAsString());
        assertEquals(b.phone, messages(c).get(0).getAsJsonObject().get("fsrphone").getAsString());
        TestServer.advanceClock(-8 * 24 * 3600);
    }

    /** The message centre closed before a reply (a tapped message's details, an invitation answered 余额不足) shows nothing. */
    @Test
    public void repliesAfterMessageCentreClosed() {
        TestServer.Account a = as("13844440051", "寅");
        TestServer.Account b = as("13844440052", "卯");
        befriend(a, b);
        TestServer.setBalance(a.phone, 100);
        TestServer.post("rest/homePage/createMyTheme/", a.token, "phone", a.phone, "studygroupTheme", "午读", "learnphone", b.phone);
        // befriend left b a request message and the theme added an invitation, so the message
        // centre waits for two rows.
        ActivityController<MainMessageActivity> screen = messageCentre(2);
        row(screen.get().findViewById(R.id.recycler_view_main_message), 0).performClick();
        // Destroyed straight after the tap, so the reply to the details request arrives after the
        // screen has closed.
        screen.pause().stop().destroy();
        screen = messageCentre(2);
        // b has no balance, so the server answers this acceptance with 余额不足, again after the
        // screen is destroyed.
        acceptInvitation(screen.get().findViewById(R.id.recycler_view_main_message), 0);
        screen.pause().stop().destroy();
        messageCentre(2); // the replies to the closed screens arrive while this one loads
        assertEquals("1", messages(b).get(0).getAsJsonObject().get("newsread").getAsString());
        // newsread 1 shows the first tap still reached the server; the latest dialog is still the
        // StudyPartnerDialog that acceptInvitation waited for, so neither late reply showed a
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof StudyPartnerDialog);
    }

    /** An invitation answered 余额不足 offers recharge; another to a room with no free seat then offers 去创建. */
    @Test
    public void invitationWithoutBalanceThenToFullRoom() {
        TestServer.Account b = as("13844440032", "辛");
        TestServer.Account a = as("13844440031", "壬");
        TestServer.Account c = as("13844440033", "癸");
        befriend(a, b);
        befriend(c, b);
        TestServer.setBalance(a.phone, 100);
        TestServer.setBalance(c.phone, 100);
        TestServer.post("rest/homePage/createMyTheme/", a.token, "phone", a.phone, "studygroupTheme", "早读", "learnphone", b.phone);
        String full = TestServer.post("rest/homePage/createMyTheme/", c.token, "phone", c.phone, "studygroupTheme", "晚读", "learnphone", b.phone)
                .getAsJsonObject("data").get("id").getAsString();
        // The room id in full gets three more users, with phones 13844440034 to 13844440036; each
        // adds itself and asks for a live seat, so the room has no free seat for b.
        for (int seat = 4; seat <= 6; seat++) {
            TestServer.Account deputy = TestServer.login("1384444003" + seat, "123456");
            TestServer.setBalance(deputy.phone, 100);
            TestServer.post("rest/homePage/selAddition/", deputy.token, "groupId", full);
            TestServer.post("rest/lianmaiStudy/iwantLianxian/", deputy.token, "groupId", full);
        }
        as(b.phone, null);
        MainMessageActivity screen = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_main_message);
        // Two partner requests from befriend plus two invitations.
        until(() -> list.getAdapter().getItemCount() == 4);
        // a's invitation is at row 0 if b's newest message came from a, otherwise at row 1; c's
        // invitation is at the other index, 1 - fromA.
        int fromA = messages(b).get(0).getAsJsonObject().get("fsrphone").getAsString().equals(a.phone) ? 0 : 1;
        acceptInvitation(list, fromA);
        // b has no balance yet, so this acceptance is answered 余额不足.
        until(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && "余额不足".equals(((BaseDialog) ShadowDialog.getLatestDialog()).getMsg()));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancle).performClick();
        // Gives b a balance so the next acceptance fails on the full room rather than on money.
        TestServer.setBalance(b.phone, 100);
        acceptInvitation(list, 1 - fromA);
        until(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && "直播位置已满".equals(((BaseDialog) ShadowDialog.getLatestDialog()).getMsg()));
        // Confirming the full-room dialog (去创建) starts CreatRoomActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        assertEquals(CreatRoomActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Accepting a room invitation takes the seat and, once the RTC join succeeds, opens the live screen. */
    @Test
    public void acceptRoomInvitationOpensLive() {
        TestServer.Account a = as("13844440011", "丙");
        TestServer.Account b = as("13844440012", "丁");
        befriend(a, b);
        TestServer.setBalance(a.phone, 100);
        TestServer.setBalance(b.phone, 100);
        TestServer.post("rest/homePage/createMyTheme/", a.token, "phone", a.phone, "studygroupTheme", "刷题", "learnphone", b.phone);
        MainMessageActivity screen = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_main_message);
        until(() -> list.getAdapter().getItemCount() == 2);
        acceptInvitation(list, 0);
        // peek leaves the intent in place while polling; LiveActivity is started only after the
        // RTC join succeeds.
        until(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && LiveActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // An accepted invitation is stored as newsstate 6.
        assertEquals("6", messages(b).get(0).getAsJsonObject().get("newsstate").getAsString());
    }

    /** Search (also before the list has arrived), pick one partner and complete: the picks come back with result 1000; reopened, the strip shows the picks. */
    @Test
    public void pickContacts() {
        TestServer.Account me = as("13855550001", "我");
        befriend(me, as("13855550002", "赵六"));
        befriend(me, as("13855550003", "钱七"));
        as(me.phone, null);
        ActivityController<SelectContactsActivity> opening = Robolectric.buildActivity(SelectContactsActivity.class).create();
        ((EditText) opening.get().findViewById(R.id.et_search)).setText("赵"); // before the partner list has arrived
        SelectContactsActivity screen = opening.start().postCreate(null).resume().visible().get();
        RecyclerView list = screen.findViewById(R.id.contacts_layout).findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) screen.findViewById(R.id.et_search)).setText("赵");
        // Non-empty search text shows the search results list; clearing the text on the next line
        // returns to the full list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recycler_view_search).getVisibility());
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        // In pinyin order 钱七 (q) comes before 赵六 (z), so row 1 is 赵六, whose phone is the first
        // pick checked below.
        row(list, 1).findViewById(R.id.ll_content).performClick();
        screen.findViewById(R.id.toolbar_right).performClick();
        idle(); // ButterKnife's click debounce re-enables on the main looper
        assertEquals(1000, shadowOf(screen).getResultCode());
        ArrayList<AddBean> picks = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("add");
        assertEquals(2, picks.size());
        assertEquals("13855550002", picks.get(0).getID());

        // Reopened with two real picks and one AddBean with no ID; the strip shows only the two
        // with IDs.
        ArrayList<AddBean> added = new ArrayList<>(List.of(pick("13855550002"), pick("13855550003"), new AddBean()));
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), SelectContactsActivity.class).putParcelableArrayListExtra("added", added);
        SelectContactsActivity again = Robolectric.buildActivity(SelectContactsActivity.class, reopen).setup().get();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycler_view_add)).getAdapter().getItemCount());
    }

    /** Saving without a pick is refused; pick a stage and save: the server stores it, the screen closes. */
    @Test
    public void pickStudyStage() {
        TestServer.Account me = as("13866660001", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("intent_type", 1);
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rexyclerview);
        // Waits until all five stages have loaded.
        until(() -> grid.getAdapter().getItemCount() == 5);
        screen.findViewById(R.id.toolbar_right).performClick();
        assertEquals("请选择您目前的学习阶段", ShadowToast.getTextOfLatestToast());
        // Lets the main looper run so the save control accepts the next click, as in pickContacts.
        idle();
        row(grid, 1).performClick();
        screen.findViewById(R.id.toolbar_right).performClick();
        until(screen::isFinishing);
        // Reads the stored stage code back from the server's profile for me.
        assertEquals("cz", TestServer.post("rest/myManage/myInfo/" + me.phone, me.token).getAsJsonObject("data").get("studystage_code").getAsString());
    }

    // ---- helpers ----

    /** Opens the invitation in that row of the partner messages and taps 接受邀请. */
    private static void acceptInvitation(RecyclerView list, int row) {
        row(list, row).performClick();
        // Waits until the dialog is showing, so that btn_save exists when it is clicked.
        until(() -> ShadowDialog.getLatestDialog() instanceof StudyPartnerDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
    }

    /** Opens the message centre and waits for its rows. */
    private static ActivityController<MainMessageActivity> messageCentre(int rows) {
        // setup runs create through resume; the controller is returned so a test can later pause,
        // stop and destroy the screen.
        ActivityController<MainMessageActivity> screen = Robolectric.buildActivity(MainMessageActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view_main_message);
        until(() -> list.getAdapter().getItemCount() == rows);
        return screen;
    }

    private static AddBean pick(String phone) {
        AddBean bean = new AddBean();
        // Only the ID is set; that is the only field the reopened picker is given.
        bean.setID(phone);
        return bean;
    }

    /** a asks b to be partners and b accepts, on the server. */
    static void befriend(TestServer.Account a, TestServer.Account b) {
        TestServer.post("rest/lianmaiStudy/plusLearningpartner/", a.token, "loginphone", a.phone, "phone", b.phone);
        // The first entry in b's message record must be a's new request for the acceptance to
        // apply to it.
        String id = messages(b).get(0).getAsJsonObject().get("id").getAsString();
        TestServer.post("rest/learningpartner/throughValidation/", b.token, "phone", b.phone, "id", id);
    }

    static JsonArray messages(TestServer.Account a) {
        // Reads the first page of up to 20 entries from the data.findForJdbc array of the user's
        // message record.
        return TestServer.post("rest/learningpartner/newsrecord/", a.token, "phone", a.phone, "pageSize", "20", "pageNum", "1")
                .getAsJsonObject("data").getAsJsonArray("findForJdbc");
    }

    /** The user changes nickname on the server (as the nickname screen does). */
    static void rename(TestServer.Account a, String nick) {
        TestServer.post("rest/myManage/updMyInfo/", a.token, "phone", a.phone, "updIdentification", "01", "updvalu", nick);
    }

    /** Logs in on the server (registering once), renames, and makes the app that user. */
    static TestServer.Account as(String phone, String nick) {
        // Every account made through as() uses password 123456.
        TestServer.Account a = TestServer.login(phone, "123456");
        if (nick != null) rename(a, nick);
        // These static values make the app's requests run as this user until the next as() call.
        Constant.phone = a.phone;
        Constant.token = a.token;
        Constant.im_username = a.imusername;
        Constant.im_sign = a.sign;
        Constant.whiteList = a.whiteList;
        return a;
    }
}

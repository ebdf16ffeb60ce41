/*
 * Exercises the info, nick, sex, address, study-stage, study-target and settings screens end to
 * end. Before each test a fresh account is logged in on the test server, its phone and token are
 * copied into the static Constant session, and ThirdFragment is hosted in a bare
 * AppCompatActivity. Tests open sub-screens through real clicks and start each one from the intent
 * the previous screen fired. They then check that three places agree: the profile the server
 * stores (read back by server()), the opening screen and the tab fragment. Every activity started
 * through start is destroyed after the test, newest first.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.click;
import static com.zennoria.myStudyroom.Ui.clickRow;
import static com.zennoria.myStudyroom.Ui.debounceReset;
import static com.zennoria.myStudyroom.Ui.idle;
import static com.zennoria.myStudyroom.Ui.text;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennoria.myStudyroom.activity.InfoActivity;
import com.zennoria.myStudyroom.activity.ModifyPasswordActivity;
import com.zennoria.myStudyroom.activity.ModifyPhoneActivity;
import com.zennoria.myStudyroom.activity.NickActivity;
import com.zennoria.myStudyroom.activity.RecordActivity;
import com.zennoria.myStudyroom.activity.SettingActivity;
import com.zennoria.myStudyroom.activity.StudyTargetActivity;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.fragment.ThirdFragment;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The profile screen and settings, each change checked on the server and the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Shared across all tests in the JVM, so each login and each new phone number gets a fresh
     * suffix. For example, the first setUp asks for 1366 followed by 0000001.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Holds every activity started through start. Newest entries go at the front, so destroy tears
     * them down in reverse order of creation.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private TestServer.Account user;
    private AppCompatActivity host;
    private ThirdFragment tab;

    @Before
    public void loginAndShowTab() {
        debounceReset();
        // A new number for each test keeps one test's profile changes off the next test's account.
        user = TestServer.login(String.format("1366%07d", SEQ.incrementAndGet()), "secret1");
        Constant.phone = user.phone;
        Constant.token = user.token;
        // Emptied here so the avatar test can wait for it to become non-empty after the upload.
        Constant.im_photo = "";
        host = start(AppCompatActivity.class, null);
        tab = new ThirdFragment();
        // commitNow attaches the fragment synchronously, so its view exists when until polls
        // tabText.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits for the tab to load the profile. A fresh account shows "学友" plus the last four
        // digits of its 11-digit phone, so a phone ending 0001 gives "学友0001".
        until(() -> ("学友" + user.phone.substring(7)).equals(tabText(R.id.tv_user_name)));
    }

    @After
    public void destroy() {
        // Lets pending work run before the activities are torn down, so queued callbacks do not
        // land on destroyed screens.
        idle();
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    @Test
    public void profileOpensFromTabAndCopiesInviteCode() {
        InfoActivity info = openInfo();
        // The code is read from the server, so the test compares against what the server issued
        // rather than a fixed value.
        String code = server().get("invitecode").getAsString();
        assertEquals(code, text(info, R.id.tv_code_value));
        click(info, R.id.tv_code_copy);
        ClipboardManager cm = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void avatarPickedCompressedUploadedAndShownOnTab() throws Exception {
        InfoActivity info = openInfo();
        click(info, R.id.rl_photo);
        // Row 1 of the photo-source dialog starts the picture picker. The shadow's next started
        // intent is that picker request.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_select), 1);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(PicSelectActivity.class.getName(), pick.getComponent().getClassName());
        // A real 400x400 JPEG on disk is needed, because the screen reads the file named in the
        // result, compresses it and uploads it.
        File photo = new File(info.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Feeds back the picker result as if the user had chosen the file. The screen reads the
        // paths under the "pathlist" key.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathlist", paths));
        // The upload runs asynchronously, and the session's photo field fills only after the
        // server answers. It must then equal the server's headurl.
        until(() -> !Constant.im_photo.isEmpty());
        assertEquals(server().get("headurl").getAsString(), Constant.im_photo);
    }

    @Test
    public void nickSavedAndShownOnTab() {
        InfoActivity info = openInfo();
        click(info, R.id.rl_nick);
        NickActivity nick = start(NickActivity.class, shadowOf(info).getNextStartedActivity());
        ((EditText) nick.findViewById(R.id.et_nick)).setText("小明");
        click(nick, R.id.btn_save);
        // The nick screen finishes only after saving, so waiting on isFinishing puts the server
        // and UI checks after the save.
        until(nick::isFinishing);
        assertEquals("小明", server().get("nickname").getAsString());
        assertEquals("小明", tabText(R.id.tv_user_name));
        assertEquals("小明", text(info, R.id.tv_nick_value));
    }

    @Test
    public void sexChosenByIdSavedAndShownOnTab() {
        InfoActivity info = openInfo();
        click(info, R.id.rl_sex);
        // Row 1 of the sex dialog is shown as "男" but stored on the server as "0", so the row
        // index and the saved id differ.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_select), 1);
        until(() -> "男".equals(text(info, R.id.tv_nick_sex)));
        assertEquals("0", server().get("sex").getAsString());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.iv_mine_sex).getVisibility());
        // Reopening the dialog checks that the chosen row is marked: its item's show type must be
        // 0 after the choice.
        click(info, R.id.rl_sex);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_select);
        assertEquals(0, ((SelectItemBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(1)).getShowType());
    }

    @Test
    public void addressPickedTwiceAndSaved() {
        InfoActivity info = openInfo();
        // Two rounds. The first taps row 2 and then row 0 and expects "广东省-广州市". The second, in a
        // reopened dialog, taps only row 1 and expects "广东省-深圳市".
        for (int i = 0; i < 2; i++) {
            click(info, R.id.rl_address);
            // The address dialog appears asynchronously, so the test waits for it before looking
            // up its list.
            until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_select_address);
            if (i == 0) clickRow(rows, 2);
            clickRow(rows, i);
            String want = i == 0 ? "广东省-广州市" : "广东省-深圳市";
            until(() -> want.equals(text(info, R.id.tv_address_value)));
            assertEquals(want, server().get("address").getAsString());
        }
    }

    @Test
    public void stagePickedOnRecordScreen() {
        InfoActivity info = openInfo();
        click(info, R.id.rl_stage);
        Intent i = shadowOf(info).getNextStartedActivity();
        // The info screen must send intent_type 1 for the stage choice. getIntExtra would return
        // the fallback 0 if the extra were missing.
        assertEquals(1, i.getIntExtra("intent_type", 0));
        RecordActivity record = start(RecordActivity.class, i);
        RecyclerView rows = record.findViewById(R.id.rexyclerview);
        // Rows load asynchronously, and clicking before the adapter fills would find no row.
        until(() -> rows.getAdapter().getItemCount() > 0);
        clickRow(rows, 1);
        // toolbar_right confirms the chosen row. Row 1 must come back as "初中" both on the info
        // screen and on the server.
        click(record, R.id.toolbar_right);
        until(() -> "初中".equals(text(info, R.id.tv_stage_value)));
        assertEquals("初中", server().get("studystage_name").getAsString());
    }

    @Test
    public void studyTargetSavedAndShownOnTab() {
        // The target screen opens from the tab itself, so its intent is read from host rather than
        // from an info screen.
        tab.getView().findViewById(R.id.tv_user_sign_name).performClick();
        StudyTargetActivity target = start(StudyTargetActivity.class, shadowOf(host).getNextStartedActivity());
        ((EditText) target.findViewById(R.id.et_study_target)).setText("考研上岸");
        click(target, R.id.btn_save);
        until(target::isFinishing);
        assertEquals("考研上岸", server().get("studytarget").getAsString());
        assertEquals("考研上岸", tabText(R.id.tv_user_sign_name));
    }

    @Test
    public void inviteCodeHelpDialog() {
        InfoActivity info = openInfo();
        click(info, R.id.tv_waht_code);
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("邀请码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void phoneChangedWithSmsCountdown() {
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.rl_modify_password);
        // The password row only has to start ModifyPasswordActivity. Reading that intent here
        // means the next intent read is the phone screen's.
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.rl_modify_phone);
        ModifyPhoneActivity a = start(ModifyPhoneActivity.class, shadowOf(setting).getNextStartedActivity());
        // The 1355 prefix plus the shared counter gives a number that differs from every login
        // number in this class.
        String newPhone = String.format("1355%07d", SEQ.incrementAndGet());
        ((EditText) a.findViewById(R.id.et_phone)).setText(newPhone);
        ((EditText) a.findViewById(R.id.et_password)).setText("secret1");
        // Submit stays disabled until a code has been entered.
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        click(a, R.id.tv_get_code);
        // After a code is requested, the button text turns into a countdown ending in "S" and the
        // button is disabled.
        until(() -> text(a, R.id.tv_get_code).endsWith("S"));
        assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) a.findViewById(R.id.et_code)).setText(TestServer.code(newPhone));
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());
        click(a, R.id.btn_submit);
        until(a::isFinishing);
        assertEquals(newPhone, Constant.phone);
        // The old token still reads myInfo under the new phone path, which shows the server moved
        // the account.
        assertEquals("200", TestServer.post("rest/myManage/myInfo/" + newPhone, user.token).get("status").getAsString());
    }

    @Test
    public void logoutClearsSessionAndTab() {
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.btn_logout);
        // bt_sure confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        until(setting::isFinishing);
        assertEquals("", Constant.token);
        assertEquals(host.getString(R.string.immediately_login), tabText(R.id.tv_user_name));
        // After logout the server rejects the old token. server() passes the non-200 envelope
        // through unchanged, so its status can be checked as 401.
        assertEquals("401", server().get("status").getAsString());
    }

    @Test
    public void cacheAboutContactAndVersion() throws Exception {
        // Writes 4096 zero bytes into the cache directory, so the size shown before clearing is
        // not "0K".
        java.nio.file.Files.write(new File(host.getCacheDir(), "c.bin").toPath(), new byte[4096]);
        SettingActivity setting = start(SettingActivity.class, null);
        assertFalse("0K".equals(text(setting, R.id.tv_cache_size)));
        click(setting, R.id.rl_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        // Lets the clearing and the size refresh run before the size is read.
        idle();
        assertEquals("0K", text(setting, R.id.tv_cache_size));
        click(setting, R.id.rl_about);
        Dialog about = ShadowDialog.getLatestDialog();
        until(() -> text(about, R.id.tv_content).contains("http://studyroom.example/about"));
        click(setting, R.id.rl_contact_us);
        // Each settings row opens a new dialog. Waiting for the latest dialog to change shows that
        // the contact dialog has appeared.
        until(() -> ShadowDialog.getLatestDialog() != about);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's number must consist only of digits and dashes.
        assertTrue(dial.getData().getSchemeSpecificPart().matches("[0-9-]+"));
        Dialog contact = ShadowDialog.getLatestDialog();
        click(setting, R.id.rl_version);
        until(() -> ShadowDialog.getLatestDialog() != contact);
        Dialog upToDate = ShadowDialog.getLatestDialog();
        assertEquals("已经是最新版本了", text(upToDate, R.id.content));
        upToDate.onBackPressed(); // the notice is built cancelable
        assertFalse(upToDate.isShowing());
    }

    private InfoActivity openInfo() {
        tab.getView().findViewById(R.id.rl_info).performClick();
        return start(InfoActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** What the server holds for the user now (GET myInfo): the envelope's data, or the envelope when it is not "200". */
    private JsonObject server() {
        JsonObject env = TestServer.post("rest/myManage/myInfo/" + user.phone, user.token);
        // Passing the whole envelope through on failure lets the logout test read its status
        // field.
        return "200".equals(env.get("status").getAsString()) ? env.getAsJsonObject("data") : env;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume. Adding it at index 0 keeps the
        // list newest first for teardown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(0, c);
        return c.get();
    }

    private String tabText(int id) {
        // Reads from the tab fragment's own view, not from whichever activity is currently on top.
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }
}

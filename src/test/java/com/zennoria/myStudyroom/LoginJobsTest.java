/*
 * Drives the registration, login, password change and agreement screens under Robolectric against
 * TestServer, checking toasts, started activities and the shared Constant session fields. Each
 * test first starts the server and clears Constant and the visible-activity list, so a session
 * left by an earlier test cannot satisfy a later assertion. newPhone hands every test a number not
 * yet used in this run. type writes into a field and drains the main looper; until, sleepIdle and
 * the ten-round idle loops give server replies time to reach the screen before anything is
 * asserted.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.click;
import static com.zennoria.myStudyroom.Ui.text;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zennoria.myStudyroom.activity.AgreementActivity;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.ModifyPasswordActivity;
import com.zennoria.myStudyroom.activity.ModifyPhoneActivity;
import com.zennoria.myStudyroom.activity.RecordActivity;
import com.zennoria.myStudyroom.activity.RegisteredActivity;
import com.zennoria.myStudyroom.activity.StartActivity;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.util.MD5Util;
import com.zennoria.myStudyroom.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The login area through the real screens and the in-process stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The seed comes from the clock modulo 100000 so numbers vary between runs, and the atomic
     * increment keeps every call within a run distinct.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Before
    public void setUp() {
        // Constant and the activity list are static, so they are reset here; without that, a
        // session saved by one test would leak into the next.
        TestServer.start();
        Constant.clearConstant();
        ActivityManagerModel.visibleActivityList.clear();
    }

    /**
     * The counter times 37 stays far below 100000000, so the modulo never wraps in practice and
     * distinct counters give distinct numbers. For example, counter 1000 gives 37000, formatted as
     * "13700037000" (eight padded digits after 137).
     */
    static String newPhone() {
        return String.format("137%08d", SEQ.incrementAndGet() * 37 % 100000000);
    }

    @Test
    public void startRestoresSessionThenOpensMain() {
        // These three preference entries are what StartActivity reads back into Constant. The
        // assertions below show that a white-list value of "0" makes isWhiteList() true.
        SpUtils.SaveString(RuntimeEnvironment.getApplication(), "sp_token_name", "t1");
        SpUtils.SaveString(RuntimeEnvironment.getApplication(), "sp_user_phone", "13700000009");
        SpUtils.SaveString(RuntimeEnvironment.getApplication(), "sp_white_list", "0");
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("t1", Constant.token);
        assertEquals("13700000009", Constant.phone);
        assertTrue(Constant.isWhiteList());
        // StartActivity finishes only once it has launched the next screen, so the test waits for
        // that before reading the started intent.
        until(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerPhoneWithCode() {
        String phone = newPhone();
        RegisteredActivity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        click(a, R.id.btn_send);
        until(() -> text(a, R.id.btn_send).endsWith("S")); // the code reply has reached the screen
        assertTrue(text(a, R.id.btn_send).endsWith("S"));
        // TestServer.code returns the code the server issued for this number, so the test types
        // exactly what a user would have received.
        type(a, R.id.et_number, TestServer.code(phone));
        type(a, R.id.et_password, "secret1");
        // The first confirm is made without ticking the agreement box and must be refused with the
        // agreement toast; ticking it lets the second confirm register.
        click(a, R.id.btn_ensure);
        assertEquals("请阅读并同意《用户协议与隐私政策》", ShadowToast.getTextOfLatestToast());
        click(a, R.id.checkbox);
        click(a, R.id.btn_ensure);
        until(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The session fields may be filled after the screen finishes, so the test polls until the
        // phone matches and a token is present.
        until(() -> phone.equals(Constant.phone) && !Constant.token.isEmpty());
    }

    @Test
    public void unregisteredPhoneIsToldToRegister() {
        String phone = newPhone();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        // The toast appears after the number is only typed, so the lookup runs on input rather
        // than on the send button.
        until(() -> "用户不存在，请注册".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.btn_send);
        // Ten rounds of a 20 ms sleep plus looper drain give any send request time to reach the
        // server; a null code then shows that none was made.
        for (int i = 0; i < 10; i++) {
            sleepIdle();
        }
        assertNull(TestServer.code(phone));
    }

    @Test
    public void loginByCode() {
        String phone = newPhone();
        // This gives the server an account for the number with password secret1, so the login
        // screen treats the number as registered.
        TestServer.login(phone, "secret1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        click(a, R.id.btn_send);
        until(() -> TestServer.code(phone) != null);
        type(a, R.id.et_number, TestServer.code(phone));
        click(a, R.id.btn_login);
        until(a::isFinishing);
        assertEquals(phone, Constant.phone);
        assertFalse(Constant.token.isEmpty());
    }

    @Test
    public void loginByPassword_wrongOneRefused() {
        String phone = newPhone();
        TestServer.login(phone, "secret1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to password mode before the fields are filled.
        click(a, R.id.tv_switch_mode);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, "wrong99");
        click(a, R.id.btn_login);
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password must leave the screen open so the same screen can retry with the
        // right one.
        assertFalse(a.isFinishing());
        type(a, R.id.et_password, "secret1");
        click(a, R.id.btn_login);
        until(a::isFinishing);
        assertEquals(phone, Constant.phone);
    }

    @Test
    public void changePassword() {
        String phone = newPhone();
        TestServer.Account acc = TestServer.login(phone, "secret1");
        // ModifyPasswordActivity takes the phone and token from Constant, so they are set directly
        // instead of logging in through the UI.
        Constant.phone = phone;
        Constant.token = acc.token;
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The masked number keeps the first three and last four digits, e.g. "13700037000" is
        // shown as "137****7000".
        assertTrue(text(a, R.id.tv_verification_phone).contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        click(a, R.id.tv_get_code);
        until(() -> TestServer.code(phone) != null);
        type(a, R.id.et_new_pass, "secret2");
        // The confirm button stays disabled until a code has been typed, even with a new password
        // present.
        assertFalse(a.findViewById(R.id.btn_recharge).isEnabled());
        type(a, R.id.et_code, TestServer.code(phone));
        assertTrue(a.findViewById(R.id.btn_recharge).isEnabled());
        click(a, R.id.btn_recharge);
        until(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logs in directly with the MD5 of the new password; a status of "200" proves the server
        // stored the change.
        assertEquals("200", TestServer.post("rest/applogin/phoneLogin", null, "phone", phone,
                "loginpassword", MD5Util.encryption("secret2"), "cid", "").get("status").getAsString());
    }

    @Test
    public void codeReplyAfterLeavingTheScreenIsDropped() {
        // Nothing is asserted here beyond the helper's own wait; the test passes as long as no
        // late code reply to a destroyed login, register, change-password or change-phone screen
        // throws.
        String phone = newPhone();
        TestServer.Account acc = TestServer.login(phone, "secret1");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.et_phone, phone);
        leaveBeforeCodeReply(login, R.id.btn_send, phone);
        String fresh = newPhone();
        ActivityController<RegisteredActivity> reg = Robolectric.buildActivity(RegisteredActivity.class).setup();
        type(reg.get(), R.id.et_phone, fresh);
        leaveBeforeCodeReply(reg, R.id.btn_send, fresh);
        // The change-password screen sends its code to Constant.phone, so the session points at
        // the account created above.
        Constant.phone = phone;
        Constant.token = acc.token;
        leaveBeforeCodeReply(Robolectric.buildActivity(ModifyPasswordActivity.class).setup(), R.id.tv_get_code, phone);
        String other = newPhone();
        ActivityController<ModifyPhoneActivity> modPhone = Robolectric.buildActivity(ModifyPhoneActivity.class).setup();
        type(modPhone.get(), R.id.et_phone, other);
        leaveBeforeCodeReply(modPhone, R.id.tv_get_code, other);
    }

    /** Asks for a code, leaves the screen before the reply, then lets the reply arrive. */
    private static void leaveBeforeCodeReply(ActivityController<?> c, int sendId, String phone) {
        // The previous code is kept because the same number can be asked for twice (the login
        // screen and then the change-password screen here); waiting for a changed value, not just
        // a non-null one, shows this request arrived.
        String before = TestServer.code(phone);
        c.get().findViewById(sendId).performClick();
        // The screen is destroyed right after the click, before the looper has delivered the
        // reply.
        c.pause().stop().destroy();
        until(() -> !Objects.equals(before, TestServer.code(phone)));
        // These idle rounds then deliver the reply to the destroyed screen.
        for (int i = 0; i < 10; i++) {
            sleepIdle();
        }
    }

    @Test
    public void agreementLoadsAndIsAcceptedAfterCountdown() {
        // The clause code selects the page; "zcxy" must load a URL ending in clause/zcxy.html.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("clausecode", "zcxy");
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webView);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("clause/zcxy.html"));
        // A click before the countdown ends must not close the screen.
        click(a, R.id.button);
        assertFalse(a.isFinishing());
        // Advancing five seconds of main-looper time runs the countdown out and relabels the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("我已阅读同意", text(a, R.id.button));
        click(a, R.id.button);
        assertTrue(a.isFinishing());
        // The accepted agreement is reported back with RegisteredActivity.AGREEMENT_CODE as the
        // result code.
        assertEquals(RegisteredActivity.AGREEMENT_CODE, shadowOf(a).getResultCode());
    }

    /**
     * Draining the main looper after setText runs text listeners and whatever they posted before
     * the next step.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void sleepIdle() {
        try {
            // A real sleep gives work running off the main looper time to finish; the following
            // idle then runs what it posted.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt becomes an unchecked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

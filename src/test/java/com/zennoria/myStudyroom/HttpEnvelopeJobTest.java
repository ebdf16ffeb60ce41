/*
 * Tests pass real Retrofit calls from BaseModel's service to HttpManager.SimPleRequest, along with
 * a Recorder listener that logs every callback as a short string. Because the reply comes back
 * asynchronously, each test polls with until until the Recorder has entries, then compares the
 * whole sequence. setUp clears the static Constant values and the visible-activity list before
 * each test, so a token or screen from one test cannot change how another test's envelope is
 * routed. The cases are status 200, 403, 401 with and without a visible screen, 400, and a refused
 * connection.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.ModifyPasswordActivity;
import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.CheckphoneBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.retroficservice.RetroficService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * How HttpManager hands the server's envelope (and a failed connection) to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpEnvelopeJobTest {

    /** Records which listener methods ran, e.g. "complete 200", "error 403", "fail". */
    static class Recorder implements HttpListener {
        /**
         * One entry per callback in arrival order, so toString gives a string such as "[error 401,
         * complete 401]" that the tests compare directly.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Holds the bean from the latest onComplete or onError; onFail does not touch it, so after
         * a refused connection it stays null.
         */
        Basebean last;

        @Override
        public void onComplete(Basebean bean, int position) {
            last = bean;
            // The entry carries the envelope status so a test can see which status was routed to
            // which callback.
            calls.add("complete " + bean.getStatus());
        }

        @Override
        public void onError(Basebean bean, int position) {
            last = bean;
            calls.add("error " + bean.getStatus());
        }

        @Override
        public void onFail(int position) {
            // No status is recorded because onFail receives no envelope.
            calls.add("fail");
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty Recorder.
     */
    private final Recorder rec = new Recorder();

    @Before
    public void setUp() {
        // Runs before each test; the two resets below clear static state, such as Constant.token
        // or a screen left registered as visible, that an earlier test may have set.
        TestServer.start();
        Constant.clearConstant();
        ActivityManagerModel.visibleActivityList.clear();
    }

    private static RetroficService service() {
        // Builds a new BaseModel on every call, so requests go to whatever base address BaseModel
        // configures.
        return new BaseModel().getService();
    }

    @Test
    public void status200_reachesOnComplete() {
        // The trailing int is the position HttpManager passes back to the listener; Recorder
        // ignores it.
        HttpManager.getInstance().SimPleRequest(service().checkPhone(LoginJobsTest.newPhone()), rec, 3);
        until(() -> !rec.calls.isEmpty());
        assertEquals("[complete 200]", rec.calls.toString());
        // A fresh phone number is not registered yet, so the CheckphoneBean inside the envelope
        // reports 0.
        assertEquals(0, ((CheckphoneBean) rec.last.getData()).getYesnoExistence());
    }

    @Test
    public void status403_reachesOnError_andToastsTheServersMessage() {
        HttpManager.getInstance().SimPleRequest(service().phoneLogin(LoginJobsTest.newPhone(), "x", ""), rec, 1);
        until(() -> !rec.calls.isEmpty());
        assertEquals("[error 403]", rec.calls.toString());
        // The toast text is the message carried in the server's 403 envelope.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void status401_opensLoginFromTheVisibleScreen() {
        Constant.token = "expired";
        // setup creates and resumes the screen, so it is the visible one that LoginActivity is
        // started from.
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        HttpManager.getInstance().SimPleRequest(service().saveStudystage("", "01"), rec, 1);
        until(() -> !rec.calls.isEmpty());
        assertEquals("[error 401]", rec.calls.toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void status401_withNoVisibleScreen_alsoReachesOnComplete() {
        Constant.token = "expired";
        HttpManager.getInstance().SimPleRequest(service().saveStudystage("", "01"), rec, 1);
        // With no visible screen, a 401 goes first to onError and then to onComplete, so the test
        // waits for two entries rather than one.
        until(() -> rec.calls.size() == 2);
        assertEquals("[error 401, complete 401]", rec.calls.toString());
    }

    @Test
    public void otherStatus_reachesOnError_andToasts() {
        TestServer.Account acc = TestServer.login(LoginJobsTest.newPhone(), "secret1");
        Constant.token = acc.token;
        HttpManager.getInstance().SimPleRequest(service().iwantLianxian(acc.phone, "no-such-room"), rec, 3, false);
        until(() -> !rec.calls.isEmpty());
        assertEquals("[error 400]", rec.calls.toString());
        assertEquals("自习室已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedConnection_toastsTimeout_andReachesOnFail() throws IOException {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Port 0 lets the OS pick a free port, and closing the socket leaves nothing listening
        // there. This Retrofit service therefore gets a refused connection instead of any
        // envelope.
        RetroficService nowhere = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetroficService.class);
        HttpManager.getInstance().SimPleRequest(nowhere.checkPhone("13700000000"), rec, 3);
        until(() -> !rec.calls.isEmpty());
        assertEquals("[fail]", rec.calls.toString());
        // The timeout toast appears even though the connection was refused rather than timed out.
        assertEquals("访问超时", ShadowToast.getTextOfLatestToast());
    }
}

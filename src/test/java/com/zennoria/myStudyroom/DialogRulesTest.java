/*
 * Robolectric checks on the shared dialogs and the room menu, each shown over a LoginActivity
 * taken through its setup. Clicks are made with performClick, and the effects are read from the
 * views, the recorded callbacks and the Robolectric shadows. The about dialog fills its text
 * asynchronously, so that check polls with Ui.until. The menu's switch callback arrives through
 * the main looper, so that check idles the looper first.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.AboutDialog;
import com.zennoria.myStudyroom.dialog.BaseDialog;
import com.zennoria.myStudyroom.dialog.PhoneDialog;
import com.zennoria.myStudyroom.dialog.UpdateDialog;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.view.SelectItemPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared dialogs' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {

    private Activity host;

    @Before
    public void setUp() {
        // Starts the test server before each test, then builds a fresh host activity for the
        // dialogs.
        TestServer.start();
        host = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void confirmDialog_hidesEmptyTitle_runsSure_thenCloses() {
        // The empty first argument is the title, which the first check expects to be hidden.
        BaseDialog d = new BaseDialog(host, "", "好的", "不了", "确定退出吗?", true);
        List<String> ran = new ArrayList<>();
        d.setSureListener(() -> ran.add("sure"));
        d.show();
        assertEquals(View.GONE, d.findViewById(R.id.title).getVisibility());
        assertEquals("确定退出吗?", ((TextView) d.findViewById(R.id.content)).getText().toString());
        // The dialog window must be 80% of the screen width, cut to an int; on a 1080 px screen
        // that is 864.
        assertEquals((int) (host.getResources().getDisplayMetrics().widthPixels * 0.8), d.getWindow().getAttributes().width);
        d.findViewById(R.id.bt_sure).performClick();
        assertEquals("[sure]", ran.toString());
        // The sure callback runs first and the dialog has closed by the time the click returns.
        assertFalse(d.isShowing());
    }

    @Test
    public void selectDialog_cancelReportsSizePlusOne() {
        // Two comma-separated numbers make a two-row list.
        PhoneDialog d = new PhoneDialog(host, "13700000001,13700000002");
        List<String> got = new ArrayList<>();
        d.setDialogCallback((position, item) -> got.add(position + " " + item));
        d.show();
        d.findViewById(R.id.tv_cancel).performClick();
        // Cancel reports position 3 (size 2 plus one) with a null item.
        assertEquals("[3 null]", got.toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void updateDialog_ensureShowsProgress_forcedCancelClosesEveryScreen() {
        UpdateDialog d = new UpdateDialog(host, "发现新版本", "修复问题", "", "http://127.0.0.1/app.apk", "1");
        List<String> urls = new ArrayList<>();
        d.setMyDialogOnClick(urls::add);
        d.show();
        // The dialog must not close on back or on outside taps.
        assertFalse(shadowOf(d).isCancelable());
        d.findViewById(R.id.ensure).performClick();
        assertEquals(View.VISIBLE, d.layout_load.getVisibility());
        // Ensure shows the load area and hands the download URL to the click callback.
        assertEquals("[http://127.0.0.1/app.apk]", urls.toString());
        d.findViewById(R.id.cancel).performClick();
        // Cancel here must finish the host activity, not only dismiss the dialog.
        assertTrue(host.isFinishing());
    }

    @Test
    public void aboutDialog_showsServersText_andOpensItsLink() {
        AboutDialog d = new AboutDialog(host, new MineModel());
        d.show();
        TextView content = d.findViewById(R.id.tv_content);
        // The text comes from the server, so this waits until it contains the expected phrase.
        until(() -> content.getText().toString().contains("更多详情"));
        content.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The started ACTION_VIEW intent's data must be the tail of the shown text.
        assertTrue(content.getText().toString().endsWith(opened.getDataString()));
    }

    @Test
    public void roomMenu_hidesOwnerRowsForRole2_andReportsSwitches() {
        // A global role value, read when the menu is built, so it is set before construction.
        Constant.mLocalRole = 2;
        SelectItemPopupWindow menu = new SelectItemPopupWindow(host, v -> { });
        List<String> got = new ArrayList<>();
        menu.setCheckListener((id, checked) -> got.add((id == R.id.switch_v) + " " + checked));
        View root = menu.getContentView();
        assertEquals(View.GONE, root.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout4).getVisibility());
        ((SwitchCompat) root.findViewById(R.id.switch_v)).setChecked(true);
        // The switch callback is delivered through the main looper, so queued work must run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // One entry: the id matched switch_v and the new state is checked.
        assertEquals("[true true]", got.toString());
    }
}

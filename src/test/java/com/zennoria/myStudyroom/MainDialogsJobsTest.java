/*
 * Shows the main area's dialogs and a list adapter on a bare Activity and checks their titles, row
 * texts and click callbacks. A fresh host is built before each test. rows reads only the children
 * the RecyclerView has laid out, so each test first waits with until for the expected child count.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.adapter.SearchHistoryAdapter;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.dialog.DelPartnerDialog;
import com.zennoria.myStudyroom.dialog.InvitationCodeDialog;
import com.zennoria.myStudyroom.dialog.PhoneDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main area's dialogs and the lists it draws for other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsJobsTest {
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads the tv_select_item text of each attached child in layout order; rows that are not yet
     * laid out are not counted.
     */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_select_item)).getText().toString());
        return out;
    }

    @Test
    public void invitationCodeHelpShowsHtmlAndCloses() {
        // The body is HTML; the assertion shows it is rendered with the tags removed, giving
        // "填写好友的邀请码".
        InvitationCodeDialog d = new InvitationCodeDialog(host, "邀请码说明", "填写<b>好友</b>的邀请码");
        d.show();
        assertEquals("邀请码说明", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("填写好友的邀请码", ((TextView) d.findViewById(R.id.tv_waht_code)).getText().toString());
        d.findViewById(R.id.tv_confirm).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void deletePartnerSheetReportsTheRow() {
        DelPartnerDialog d = new DelPartnerDialog(host);
        SelectItemBean[] picked = new SelectItemBean[1];
        // A one-element array holds the result because a lambda cannot assign a local variable.
        d.setDialogCallback((position, bean) -> picked[0] = bean);
        d.show();
        until(() -> ((RecyclerView) d.findViewById(R.id.recyclerview_select)).getChildCount() == 1);
        RecyclerView rv = d.findViewById(R.id.recyclerview_select);
        assertEquals(Arrays.asList("删除学伴"), rows(rv));
        rv.getChildAt(0).performClick();
        assertEquals("删除学伴", picked[0].getContent());
    }

    @Test
    public void phoneSheetListsEachNumber() {
        // The comma-separated string becomes one row per number, in the order given.
        PhoneDialog d = new PhoneDialog(host, "4008001234,01088886666");
        d.show();
        RecyclerView rv = d.findViewById(R.id.recyclerview_select);
        until(() -> rv.getChildCount() == 2);
        assertEquals(Arrays.asList("4008001234", "01088886666"), rows(rv));
    }

    @Test
    public void rowClicksReportDataPositionsUnderAHeader() {
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        SearchHistoryAdapter adapter = new SearchHistoryAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList("数学", "英语")));
        // The header takes layout index 0, so the 英语 row is child 2; the callback's position must
        // be the data index 1 for getItem to return 英语.
        adapter.setHeaderView(new TextView(host));
        String[] removed = new String[1];
        adapter.setOnItemChildClickListener((ad, view, position) -> removed[0] = (String) ad.getItem(position));
        rv.setAdapter(adapter);
        host.setContentView(rv);
        until(() -> rv.getChildCount() == 3);
        rv.getChildAt(2).findViewById(R.id.iv_cancel).performClick();
        assertEquals("英语", removed[0]);
    }
}

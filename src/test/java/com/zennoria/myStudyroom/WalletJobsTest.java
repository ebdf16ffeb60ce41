/*
 * Drives the wallet, recharge, pay sheet and bill screens under Robolectric against the in-process
 * server. Before each test a new phone number is registered and logged in, and its token and phone
 * are placed in Constant, where the screens read the session. Helpers build RechargeActivity and
 * wait for its price, open the pay sheet and find its pages by type, make bills on the server by
 * leaving rooms, and read the balance straight from the server, so outcomes are checked apart from
 * the UI. After each test the pay answer is reset and the looper is idled.
 */
package com.zennoria.myStudyroom;

import static com.zennoria.myStudyroom.Ui.clickRow;
import static com.zennoria.myStudyroom.Ui.idle;
import static com.zennoria.myStudyroom.Ui.text;
import static com.zennoria.myStudyroom.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zennoria.myStudyroom.activity.AgreementActivity;
import com.zennoria.myStudyroom.activity.BillDetailsActivity;
import com.zennoria.myStudyroom.activity.BillListActivity;
import com.zennoria.myStudyroom.activity.RechargeActivity;
import com.zennoria.myStudyroom.activity.WalletActivity;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.RechargeDialog1;
import com.zennoria.myStudyroom.fragment.PayDialogDiscountFragment;
import com.zennoria.myStudyroom.fragment.PayDialogPayFragment;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import billing.PayService;

/** Wallet, recharge, the pay sheet and its outcomes, bills; against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Counts across the tests of this class so each one registers a phone the server has not seen.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    private TestServer.Account user;

    @Before
    public void login() {
        // For example, the first count gives "1377" + "0000001" = 13770000001, an 11-digit number;
        // TestServer.login registers it, then logs in.
        user = TestServer.login(String.format("1377%07d", SEQ.incrementAndGet()), "secret1");
        Constant.phone = user.phone;
        Constant.token = user.token;
    }

    @After
    public void clearAnswer() {
        // PayService.answerer is static, so a PAID answer set by one test would otherwise carry
        // into the next; left null, payments end cancelled, which the not-paid tests expect.
        PayService.answerer = null;
        idle(); // ButterKnife re-enables clicks by a main-looper post
    }

    @Test
    public void walletShowsBalanceAndLeadsOn() {
        // 120 coins on the server appear as "120" on tv_balance.
        TestServer.setBalance(user.phone, 120);
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance arrives from a server reply, so the looper has to run until it is shown.
        until(() -> "120".equals(text(a, R.id.tv_balance)));
        a.findViewById(R.id.rl_bill).performClick();
        // getNextStartedActivity consumes started intents in order, so this reads the bill list
        // and the next call reads the recharge screen.
        assertEquals(BillListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_recharge).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of matching.
        assertEquals(RechargeActivity.TYPE_WALLET_0, next.getIntExtra(RechargeActivity.FROM_TYPE, -1));
    }

    @Test
    public void rechargeScreenLoadsOptions() {
        RechargeActivity a = recharge(RechargeActivity.TYPE_WALLET_0);
        // The middle four digits are masked: 13770000001 becomes "137****0001", since substring(7)
        // keeps the last four.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), text(a, R.id.tv_user_phone));
        // A new account starts with no balance.
        assertEquals("0", text(a, R.id.tv_balance));
        assertTrue(text(a, R.id.btn_recharge).startsWith("同意协议并支付 ¥"));
        // Built from the live entry, the screen hides the balance row.
        assertEquals(View.GONE, recharge(RechargeActivity.TYPE_LIVE_1).findViewById(R.id.ll_balance).getVisibility());
    }

    @Test
    public void tapOptionMovesSelection() {
        RechargeActivity a = recharge(RechargeActivity.TYPE_WALLET_0);
        String before = text(a, R.id.btn_recharge);
        RecyclerView rv = a.findViewById(R.id.recycler_view_recharge);
        // Choosing row 1 picks another option, so the price on the pay button must change.
        clickRow(rv, 1);
        assertFalse(before.equals(text(a, R.id.btn_recharge)));
    }

    @Test
    public void agreementLinkOpensPaymentAgreement() {
        RechargeActivity a = recharge(RechargeActivity.TYPE_WALLET_0);
        a.findViewById(R.id.tv_recharge_note_value1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // The agreement screen is told which clause to show through the clausecode extra.
        assertEquals("zfxy", next.getStringExtra("clausecode"));
    }

    @Test
    public void payButtonOpensPaySheet_whichOutlivesRotation() {
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra(RechargeActivity.FROM_TYPE, RechargeActivity.TYPE_WALLET_0)).setup();
        // The sheet is opened only after the options have loaded and the pay button shows a price.
        until(() -> text(c.get(), R.id.btn_recharge).length() > 0);
        RechargeDialog1 sheet = openSheet(c.get());
        assertTrue(sheet.getDialog().isShowing());
        assertNotNull(page(sheet, PayDialogPayFragment.class));
        // the seed's discount is current, so the discount page exists too
        assertEquals(2, ((ViewPager) sheet.getDialog().findViewById(R.id.viewpager)).getAdapter().getCount());
        String due = text(page(sheet, PayDialogPayFragment.class).getView(), R.id.btn_recharge);
        // Destroys and rebuilds the activity; the fragment manager restores the sheet, taken below
        // as its first fragment.
        c.recreate();
        idle();
        RechargeDialog1 again = (RechargeDialog1) c.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(again.getDialog().isShowing());
        PayDialogPayFragment pay = page(again, PayDialogPayFragment.class);
        // The restored sheet shows the same amount due as before the rebuild.
        assertEquals(due, text(pay.getView(), R.id.btn_recharge));
        pay.getView().findViewById(R.id.rl_charge_free).performClick();
        idle();
        // Tapping the discount row moves the pager to page 1, the discount list.
        assertEquals(1, ((ViewPager) again.getDialog().findViewById(R.id.viewpager)).getCurrentItem());
        clickRow(page(again, PayDialogDiscountFragment.class).getView().findViewById(R.id.recycler_view), 0);
        // Picking discount row 0 writes "无优惠" into the restored pay page's discount label.
        assertEquals("无优惠", text(pay.getView(), R.id.tv_charge_free));
    }

    @Test
    public void choosingWeChatMovesTheTick() {
        PayDialogPayFragment pay = page(openSheet(recharge(RechargeActivity.TYPE_WALLET_0)), PayDialogPayFragment.class);
        RecyclerView rv = pay.getView().findViewById(R.id.recycler_view);
        clickRow(rv, 1);
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The tick is exclusive: selecting row 1 clears row 0.
        assertTrue(((MineItemBean) ad.getItem(1)).isSelect());
        assertFalse(((MineItemBean) ad.getItem(0)).isSelect());
    }

    @Test
    public void discountPageChoosesDiscount() {
        RechargeDialog1 sheet = openSheet(recharge(RechargeActivity.TYPE_WALLET_0));
        PayDialogPayFragment pay = page(sheet, PayDialogPayFragment.class);
        ViewPager pager = sheet.getDialog().findViewById(R.id.viewpager);
        pay.getView().findViewById(R.id.rl_charge_free).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        PayDialogDiscountFragment discount = page(sheet, PayDialogDiscountFragment.class);
        clickRow(discount.getView().findViewById(R.id.recycler_view), 0);
        assertEquals("无优惠", ((TextView) pay.getView().findViewById(R.id.tv_charge_free)).getText().toString());
        // The back row on the discount page returns the pager to page 0 at once, without running
        // the looper.
        discount.getView().findViewById(R.id.rl_discount).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void alipayEndsNotPaid() {
        RechargeActivity a = recharge(RechargeActivity.TYPE_WALLET_0);
        RechargeDialog1 sheet = openSheet(a);
        page(sheet, PayDialogPayFragment.class).getView().findViewById(R.id.btn_recharge).performClick();
        // With no answerer set, the payment ends cancelled and shows "支付取消".
        until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the first row's cancelled payment the sheet is gone or hidden, but the recharge
        // screen stays open and the balance stays 0.
        assertTrue(sheet.getDialog() == null || !sheet.getDialog().isShowing());
        assertFalse(a.isFinishing());
        assertEquals(0, wallet(), 0);
    }

    @Test
    public void weChatEndsNotPaidAndSheetStays() {
        RechargeActivity a = recharge(RechargeActivity.TYPE_WALLET_0);
        RechargeDialog1 sheet = openSheet(a);
        PayDialogPayFragment pay = page(sheet, PayDialogPayFragment.class);
        clickRow(pay.getView().findViewById(R.id.recycler_view), 1);
        pay.getView().findViewById(R.id.btn_recharge).performClick();
        until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the first row's cancelled payment, the row 1 payment leaves the sheet showing.
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(0, wallet(), 0);
    }

    @Test
    public void paidAnswerClosesRechargeScreen() {
        // Every payment is answered as paid, whatever the channel and order.
        PayService.answerer = (channel, order) -> PayService.Answer.PAID;
        RechargeActivity a = recharge(RechargeActivity.TYPE_WALLET_0);
        page(openSheet(a), PayDialogPayFragment.class).getView().findViewById(R.id.btn_recharge).performClick();
        // A paid outcome finishes the recharge screen.
        until(a::isFinishing);
    }

    @Test
    public void billListPages() {
        // 21 bills: the first load shows 20, and the single pull-up after one failed attempt
        // brings the 21st.
        leaveRooms(21);
        BillListActivity a = Robolectric.buildActivity(BillListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        until(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, a.findViewById(R.id.include_no_data).getVisibility());
        // The first pull-up fails on the server and must show "服务器繁忙"; the second succeeds.
        Ui.loadMoreAfterAFailure(a.findViewById(R.id.refresh_msg), "rest/myManage/bill");
        until(() -> rv.getAdapter().getItemCount() == 21);
    }

    @Test
    public void billDetailsShowsTheBill() {
        leaveRooms(1);
        BillListActivity list = Robolectric.buildActivity(BillListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        until(() -> rv.getAdapter().getItemCount() == 1);
        clickRow(rv, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        BillDetailsActivity a = Robolectric.buildActivity(BillDetailsActivity.class, next).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        // The details screen lists six rows for one bill, and the amount is shown as a deduction.
        until(() -> rows.getAdapter().getItemCount() == 6);
        assertTrue(text(a, R.id.tv_bill_niu_dun).startsWith("-"));
    }

    // --- helpers ---

    private RechargeActivity recharge(int fromType) {
        Intent i = new Intent().putExtra(RechargeActivity.FROM_TYPE, fromType);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, i).setup().get();
        // An empty pay button means the options have not loaded yet.
        until(() -> text(a, R.id.btn_recharge).length() > 0);
        return a;
    }

    private RechargeDialog1 openSheet(FragmentActivity a) {
        // Running the looper lets the sheet's fragment transaction commit, so the fragment list
        // below contains it.
        a.findViewById(R.id.btn_recharge).performClick();
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof RechargeDialog1) return (RechargeDialog1) f;
        throw new AssertionError("no pay sheet");
    }

    /**
     * Returns null when the sheet holds no page of that type, as with no current discount.
     */
    private static <T extends Fragment> T page(RechargeDialog1 sheet, Class<T> type) {
        for (Fragment f : sheet.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** A room made and left by the user, n times: each charged session is a bill the server writes. */
    private void leaveRooms(int n) {
        // 10000 coins is enough for every charged session, so each leave writes a bill.
        TestServer.setBalance(user.phone, 10000);
        for (int i = 0; i < n; i++) {
            JsonObject room = TestServer.post("rest/homePage/createMyTheme/", user.token, "studygroupTheme", "t" + i, "learnphone", "");
            // Two minutes on the server clock make the session long enough to be charged.
            TestServer.advanceClock(120);
            TestServer.post("rest/lianmaiStudy/studyOut/", user.token, "phone", user.phone, "outification", "03",
                    "groupId", room.getAsJsonObject("data").get("id").getAsString());
        }
    }

    /**
     * The balance is read from the server, not the screen; tests compare it with 0 at a delta of
     * 0.
     */
    private double wallet() {
        return TestServer.post("rest/myManage/myWallet/", user.token, "phone", user.phone).getAsJsonObject("data").get("accountbalance").getAsDouble();
    }
}

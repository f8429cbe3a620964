/*
 * Checks UnionManager's login with its real-name age rules, payment, missed orders and exit dialog
 * against VivoUnionSDK, whose static fields count requests and hold the callbacks the code
 * registers. Tests play the SDK's side by calling those callbacks directly. They then read the
 * outcome from the results list, the latest AlertDialog or toast, and the SDK's order lists.
 */
package com.dalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.example.feature_vivo.R;
import com.library.feature_ads_base.ISocialOp;
import com.pelvenia.color.paint.cn.UnityPlayerActivity;
import com.util.VivoSign;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UnionManagerTest {

    private static final String ORDER =
            "{\"itemName\":\"Gems\",\"itemDesc\":\"100 gems\",\"itemPrice\":600,\"orderId\":\"cp1\",\"userId\":\"u1\"}";
    private static final String MINOR_TIP = "未成年用户累计登录游戏时长达2个小时后强制下线!";
    private static final String CHILD_TIP = "帐号累计登录游戏时长达1个小时后，将被强制下线";
    private static final String CURFEW = "该时间段，禁止使用游戏";
    private static final String NOT_REAL_NAMED = "该账号未实名认证，请前往用户中心实名认证";
    /**
     * This is the string loginCallback builds in onSuc: channel vivo, then the token and openid
     * that logIn answers with.
     */
    private static final String SUC = "suc vivo tok oid";
    /**
     * This is what loginCallback records when login fails with the message cancel.
     */
    private static final String CANCEL = "failed cancel";

    private final List<String> results = new ArrayList<>();
    private final ISocialOp.ILogInCallBack loginCallback = new ISocialOp.ILogInCallBack() {
        @Override
        public void onSuc(String channel, String token, String openid) {
            results.add("suc " + channel + " " + token + " " + openid);
        }

        @Override
        public void onFailed(String msg) {
            results.add("failed " + msg);
        }
    };
    private TimeZone zone;
    private Activity activity;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // VivoUnionSDK keeps its state in static fields, so every field is cleared before each
        // test.
        VivoUnionSDK.appId = null;
        VivoUnionSDK.privacyAgreed = false;
        VivoUnionSDK.loginRequests = 0;
        VivoUnionSDK.accountCallback = null;
        VivoUnionSDK.realNameCallback = null;
        VivoUnionSDK.missOrderHandler = null;
        VivoUnionSDK.payCallback = null;
        VivoUnionSDK.exitCallback = null;
        VivoUnionSDK.missOrders.clear();
        VivoUnionSDK.completedOrders.clear();
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private void logIn() {
        UnionManager.getInstance().logIn(activity, loginCallback);
        // Plays the SDK's login screen: the account callback registered by logIn answers with
        // token tok and openid oid.
        VivoUnionSDK.accountCallback.onVivoAccountLogin("tok", "oid", "pkg");
    }

    /** Logs in real-named at this age with the local clock at hour:30; returns "dialog title | results". */
    private String realName(int age, int hour) {
        // Minutes since midnight UTC, taken from epoch milliseconds; for example, 03:10 UTC gives
        // 190.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset that puts local time at hour:30, wrapped into [-720, 720) minutes. At 03:10
        // UTC for hour 12: 750 - 190 + 720 = 1280, floorMod keeps 1280, and subtracting 720 gives
        // 560, so UTC+9:20 and local 12:30. At 23:00 UTC for hour 8: 510 - 1380 + 720 = -150,
        // floorMod gives 1290, the offset is 570, and local time is 08:30.
        long offset = Math.floorMod(hour * 60 + 30 - utcMinute + 720, 1440) - 720;
        TimeZone.setDefault(new SimpleTimeZone((int) offset * 60000, "test"));
        // The :30 target leaves room for the clock to move on a few minutes without crossing an
        // hour boundary.
        return answer(() -> VivoUnionSDK.realNameCallback.onGetRealNameInfoSucc(true, age));
    }

    private String answer(Runnable realNameAnswer) {
        results.clear();
        // Dialogs are told apart by identity: a title is read only if the latest dialog changed
        // during the login.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        logIn();
        realNameAnswer.run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String title = dialog == before ? "no dialog" : String.valueOf(shadowOf(dialog).getTitle());
        // No expected string carries this suffix, so each dialog these tests reach must also not
        // be cancelable.
        if (dialog != before && shadowOf(dialog).isCancelable()) title += " (cancelable)";
        return title + " | " + String.join(", ", results);
    }

    @Test
    public void adultLogsInWithoutDialog() {
        UnionManager.getInstance().initApplicationSdk(RuntimeEnvironment.getApplication());
        assertEquals(activity.getString(R.string.app_id), VivoUnionSDK.appId);
        assertTrue(VivoUnionSDK.privacyAgreed);

        assertEquals("no dialog | " + SUC, realName(18, 12));
        assertEquals(1, VivoUnionSDK.loginRequests);
    }

    @Test
    public void minorsGetTipThenSucceedByAgeAndHour() {
        // Ages 17 and 13 get MINOR_TIP and age 12 gets CHILD_TIP. At these hours no CURFEW dialog
        // appears, so the login still succeeds after the tip.
        assertEquals(MINOR_TIP + " | " + SUC, realName(17, 12));
        assertEquals(MINOR_TIP + " | " + SUC, realName(13, 21));
        assertEquals(CHILD_TIP + " | " + SUC, realName(12, 9));
        assertEquals(CHILD_TIP + " | " + SUC, realName(12, 20));
    }

    @Test
    public void curfewUnverifiedAndCancelFail() {
        // For age 12, 8:30 and 21:30 bring CURFEW while 9:30 and 20:30 do not; a curfew ends the
        // login as a cancel.
        assertEquals(CURFEW + " | " + CANCEL, realName(12, 8));
        assertEquals(CURFEW + " | " + CANCEL, realName(12, 21));
        // A real-name answer of false, even at age 30, and a failed real-name query both end as
        // not real-named. The latest toast carries the same text.
        assertEquals(NOT_REAL_NAMED + " | " + CANCEL,
                answer(() -> VivoUnionSDK.realNameCallback.onGetRealNameInfoSucc(false, 30)));
        assertEquals(NOT_REAL_NAMED + " | " + CANCEL,
                answer(() -> VivoUnionSDK.realNameCallback.onGetRealNameInfoFailed()));
        assertEquals(NOT_REAL_NAMED, ShadowToast.getTextOfLatestToast());

        results.clear();
        UnionManager.getInstance().logIn(activity, loginCallback);
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        assertEquals(Collections.singletonList(CANCEL), results);
    }

    @Test
    public void payReportsEachResultCode() {
        // startPay defers its work to the main looper, so nothing is reported until idle runs it
        // and payCallback is registered.
        UnionManager.getInstance().startPay(activity, ORDER, results::add);
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The three answers are expected to give four reports, the first being a failed status
        // ahead of the one for code 0 with transaction T1. Code -1 maps to user cancel, and -100
        // maps to result code unknown.
        VivoUnionSDK.payCallback.onVivoPayResult(0, new OrderResultInfo("cp1", "T1"));
        VivoUnionSDK.payCallback.onVivoPayResult(-1, new OrderResultInfo("cp1", ""));
        VivoUnionSDK.payCallback.onVivoPayResult(-100, new OrderResultInfo("cp1", ""));

        assertEquals(Arrays.asList(
                "{\"status\":\"-1\",\"reason\":\"failed\"}",
                "{\"status\":\"0\",\"reason\":\"T1\"}",
                "{\"status\":\"-1\",\"reason\":\"user cancel\"}",
                "{\"status\":\"-1\",\"reason\":\"result code unknown\"}"), results);
    }

    @Test
    public void badOrderIsReportedWithoutPaying() {
        // A missing userId and a non-numeric price each make getVivoPay return null.
        String noUser = ORDER.replace(",\"userId\":\"u1\"", "");
        String textPrice = ORDER.replace("600", "\"six\"");
        assertNull(UnionManager.getVivoPay(noUser));
        assertNull(UnionManager.getVivoPay(textPrice));

        for (String order : new String[]{noUser, textPrice, "not json"}) {
            UnionManager.getInstance().startPay(activity, order, results::add);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Each bad order is reported once with the null-order reason, and payCallback is never
        // registered.
        assertEquals(Collections.nCopies(3, "{\"status\":\"-1\",\"reason\":\"orderBean can't be null\"}"), results);
        assertNull(VivoUnionSDK.payCallback);
    }

    @Test
    public void signatureCoversOrderValues() throws Exception {
        VivoPayInfo info = VivoSign.createPayInfo(activity, UnionManager.getVivoPay(ORDER));
        assertEquals("600", info.getOrderAmount());
        assertEquals("u1", info.getExtUid());
        // The expected signature joins the parameters with &, keys in alphabetical order and raw
        // values. It appends & and the MD5 of the app key, then hashes the whole string with MD5.
        // Changing the price, name or order id must change it.
        assertEquals(md5("appId=" + activity.getString(R.string.app_id)
                        + "&cpOrderNumber=cp1&notifyUrl=http://ttt&orderAmount=600&productDesc=100 gems&productName=Gems&"
                        + md5(activity.getString(R.string.app_key))),
                info.getVivoSignature());

        for (String changed : new String[]{ORDER.replace("600", "601"), ORDER.replace("Gems", "Coins"),
                ORDER.replace("cp1", "cp2")}) {
            assertNotEquals(info.getVivoSignature(),
                    VivoSign.createPayInfo(activity, UnionManager.getVivoPay(changed)).getVivoSignature());
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x restores the leading zeros BigInteger
        // drops; for example, a digest starting 0x0a prints as 0a.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void missedOrdersReachCallbackAndAreCompleted() {
        List<List<String>> heard = new ArrayList<>();
        // The missed-order listener is registered before login, and the two queued orders are
        // found once the login is answered.
        UnionManager.getInstance().queryMissOrder(RuntimeEnvironment.getApplication(), heard::add);
        VivoUnionSDK.missOrders.add(new OrderResultInfo("cp1", "t1"));
        VivoUnionSDK.missOrders.add(new OrderResultInfo("cp2", "t2"));

        logIn();
        shadowOf(Looper.getMainLooper()).idle();
        // Both order numbers arrive in one call, in queue order, and both transaction numbers are
        // completed, which empties the queue.
        assertEquals(Collections.singletonList(Arrays.asList("cp1", "cp2")), heard);
        assertEquals(Arrays.asList("t1", "t2"), VivoUnionSDK.completedOrders);
        assertTrue(VivoUnionSDK.missOrders.isEmpty());

        VivoUnionSDK.queryMissOrderResult("oid");
        shadowOf(Looper.getMainLooper()).idle();
        // A query with nothing missing leaves the listener uncalled.
        assertEquals(1, heard.size());

        UnionManager.getInstance().reportOrder("t3");
        assertEquals(Arrays.asList("t1", "t2", "t3"), VivoUnionSDK.completedOrders);
    }

    @Test
    public void backOpensExitDialogAndWantsToQuitConfirmKeepsActivity() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowLog.clear();

        // The back key is consumed and opens the exit dialog by registering exitCallback, and
        // nothing is logged under the UnityPlayer tag.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        VivoExitCallback back = VivoUnionSDK.exitCallback;
        assertNotNull(back);
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").isEmpty());
        back.onExitCancel();
        assertFalse(game.isFinishing());

        game.wantsToQuit();
        // wantsToQuit registers a fresh exit callback, and even confirming it leaves the game
        // neither finishing nor destroyed.
        assertNotSame(back, VivoUnionSDK.exitCallback);
        VivoUnionSDK.exitCallback.onExitConfirm();
        assertFalse(game.isFinishing() || game.isDestroyed());
    }
}

/*
 * Exercises the game-screen activity that hosts the Unity player and links it to login, sharing,
 * album saving, store links, storage permission and payment. setUp launches it with a deep-link
 * intent and polls the looper until the splash-ad screen has been started, then clears the log.
 * Each test therefore sees only the effects of its own calls. Results are read back through
 * Robolectric shadows: started intents, toasts, dialogs, content-resolver inserts, and log lines
 * under tags such as Unity and UnityPlayer.
 */
package com.pelvenia.color.paint.cn;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.webkit.WebView;

import com.pelvenia.color.paint.cn.mc.WebViewActivity;
import com.pelvenia.color.paint.cn.social.QQShareActivity;
import com.pelvenia.color.paint.cn.tencent.*;
import com.priletec.ads.*;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity a;

    @Before
    public void setUp() throws Exception {
        // These static fields record what the activity hands the union SDK. Clearing them keeps
        // values such as loginRequests from carrying over between tests in the same class loader.
        VivoUnionSDK.accountCallback = null;
        VivoUnionSDK.exitCallback = null;
        VivoUnionSDK.loginRequests = 0;
        controller = Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://colorbynumber/pic?id=1"))).setup();
        a = controller.get();
        // The splash-ad screen is started asynchronously. The loop idles and sleeps up to 100
        // times 50 ms, about five seconds, and each started() call pops one started intent.
        for (int i = 0; i < 100 && !SplashAdActivity.class.getName().equals(started()); i++) {
            idle();
            Thread.sleep(50);
        }
        // Drops the startup logging, so log comparisons cover only the test's own calls.
        ShadowLog.clear();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private Intent next() { return shadowOf(app).getNextStartedActivity(); }

    private static String act(Intent i) { return i.getAction() + " " + i.getDataString(); }

    /**
     * Pops a started intent, so two calls read two different starts. It returns null when nothing
     * is left.
     */
    private String started() {
        Intent next = next();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Adds bare package entries to the shadow package manager, which is what the installed-app
     * checks below query.
     */
    private void install(String... packages) {
        for (String p : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void gameScreenPassesLifecycleAndInputToPlayerAndBackToVivoExit() {
        // The player view is the root's first child. The launch registered an account callback and
        // made exactly one login request.
        assertTrue(((ViewGroup) a.findViewById(R.id.unity_root)).getChildAt(0) instanceof UnityPlayer);
        assertTrue(VivoUnionSDK.accountCallback != null && VivoUnionSDK.loginRequests == 1);
        a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_A));
        a.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_A));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_DOWN, 5, 5, 0));
        a.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        a.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Back hands off to the union SDK's exit flow, seen as its exit callback being set.
        a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
        assertNotNull(VivoUnionSDK.exitCallback);
        controller.pause().resume().pause().stop().destroy();
        // Both key events log keycode 29 (KEYCODE_A), and the touch-down logs MotionEvent 0. The
        // two trim calls together yield one lowMemory line, and the lifecycle replay logs pause,
        // resume, pause and destroy, with no stop line.
        assertEquals(Arrays.asList("injectEvent KeyEvent 29", "injectEvent KeyEvent 29", "injectEvent MotionEvent 0",
                "lowMemory", "pause", "resume", "pause", "destroy"), log("UnityPlayer"));
    }

    @Test
    public void deepLinkKeepsOnlyColorByNumberHostAndIsReadOnce() {
        // An intent whose host is not colorbynumber leaves the launch link stored. The link is
        // returned once, then an empty string. The mixed-case host below is accepted, so the host
        // check ignores case.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other/x")));
        assertEquals("https://colorbynumber/pic?id=1", a.getWebLinkData());
        assertEquals("", a.getWebLinkData());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ColorByNumber/2")));
        assertEquals("https://ColorByNumber/2", a.getWebLinkData());
    }

    @Test
    public void qqLoginFailsWithoutQqElseReportsTheLoginScreensResult() {
        // In call order, the three Unity lines asserted below come from this attempt without QQ,
        // the cancelled login screen, and the direct success result.
        a.qqLogin();
        assertNull(next());
        install("com.tencent.mobileqq");
        a.qqLogin();
        // The login screen is built from the intent that qqLogin started. A cancelled result with
        // request code 1 makes it finish.
        Activity qq = Robolectric.buildActivity(QQLogInActivity.class, next()).setup().get();
        shadowOf(qq).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(qq.isFinishing());
        QQUtil.disposeResult("success", "openid", "user");
        assertEquals(Arrays.asList("AdsManager.LoginFailed(-1)", "AdsManager.LoginFailed(error)",
                "AdsManager.LoginSucceeded(user)"), log("Unity"));
    }

    @Test
    public void joinQqGroupStartsQqIntentOrToasts() {
        a.joinQQGroup("KEY1");
        idle();
        // The group key travels URL-encoded inside the url parameter, hence the k%3D in the
        // pattern.
        assertTrue(next().getDataString().matches("mqqopensdkapi://bizAgent/qm/qr\\?url=.*k%3DKEY1"));
        // From here on the shadow refuses intents that no activity resolves, so the second join
        // takes the failure path and shows a toast.
        shadowOf(app).checkActivities(true);
        a.joinQQGroup("KEY1");
        idle();
        assertEquals("未安装qq或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    private String share(String app, File file) {
        return "{\"app\":\"" + app + "\",\"type\":\"image\",\"path\":\"file://" + file
                + "\",\"title\":\"T\",\"desc\":\"D\",\"content\":\"C\"}";
    }

    @Test
    public void shareQqNeedsQqOthersGetChooserWithAlbumCopyBadJsonNothing() throws Exception {
        File pic = tmp.newFile("pic.png");
        a.startShare(share("qq", pic));
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        install("com.tencent.mobileqq");
        // With QQ installed, the qq_zone request goes unchanged, as the shareInfo extra, to the QQ
        // share screen.
        a.startShare(share("qq_zone", pic));
        Intent qq = next();
        assertEquals(QQShareActivity.class.getName(), qq.getComponent().getClassName());
        assertEquals(share("qq_zone", pic), qq.getStringExtra("shareInfo"));

        // The system share starts a chooser whose wrapped intent carries an image stream. The
        // stream is the media-store row media/1, so the picture was inserted into the album before
        // sharing.
        a.startShare(share("system", pic));
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("content://media/external/images/media/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Truncated JSON starts nothing.
        a.startShare("{\"app\":\"system\"");
        assertNull(next());
    }

    @Test
    public void saveToAlbumInsertsOnceAndV2NeedsStoragePermission() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The shadow resolver hands out this stream when that media URI is opened for writing, so
        // out holds whatever the album copy wrote.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), out);
        File pic = tmp.newFile("pic.png");
        Files.write(pic.toPath(), new byte[] {1, 2, 3});
        a.saveToAlbum("Obj", "OnSaved", a, pic.getPath(), 0);
        // The second identical save must not add a second image row, as the insert list below
        // shows.
        a.saveToAlbum("Obj", "OnSaved", a, pic.getPath(), 0);
        assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());
        String clip = tmp.newFile("clip.mp4").getPath();
        // Without storage permission the V2 save inserts nothing. Once permission is granted, the
        // same call inserts under video/media, with the file name as the display name.
        UnityPlayerActivity.saveToAlbumV2("Obj", "OnSaved", a, clip, 1);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        UnityPlayerActivity.saveToAlbumV2("Obj", "OnSaved", a, clip, 1);
        assertEquals("[content://media/external/images/media pic.png, content://media/external/video/media clip.mp4]",
                shadowOf(app.getContentResolver()).getInsertStatements().stream()
                        .map(r -> r.getUri() + " " + r.getContentValues().get("_display_name")).collect(Collectors.toList()).toString());
        // The four save calls yield three success reports to the Obj.OnSaved target.
        assertEquals(Collections.nCopies(3, "Obj.OnSaved(0)"), log("Unity"));
    }

    @Test
    public void startWebLoadsUrl() {
        a.startWeb("http://localhost/page", "Help");
        idle();
        // The web screen is built from the started intent. Its first content child must be a
        // WebView that loaded the given URL.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/page", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void storeCheckAndStorePolicyAndTermsOpenTheirUrls() {
        String url = "market://details?id=x";
        assertEquals("0", a.checkStore(url));
        a.onClickSettingTerms(null);
        a.onClickSettingPolicy(null);
        a.startStoreReview();
        a.startShop(url);
        // The URLs are listed in the reverse of the call order above, because each next() takes
        // the most recently started intent.
        for (String u : new String[] {url, "market://details?id=com.pelvenia.color.paint.cn",
                "https://docs.example/document/bubblecoloring/privacyPolicy.html",
                "https://docs.example/document/bubblecoloring/terms-of-use.html"}) {
            assertEquals(Intent.ACTION_VIEW + " " + u, act(next()));
        }
    }

    @Test
    public void storagePermissionExplainsThenRequestsAndPromptsEveryOtherCall() throws Exception {
        // checkMainPermission is private, so it is reached through reflection, and each invoke
        // makes one call.
        Method check = UnityPlayerActivity.class.getDeclaredMethod("checkMainPermission");
        check.setAccessible(true);
        check.invoke(a);
        Dialog explain = ShadowDialog.getLatestDialog();
        // Confirming the explanation dismisses it, opens a separate tip dialog, and requests
        // storage permission with request code 101.
        explain.findViewById(R.id.sure).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(!explain.isShowing() && tip != explain && tip.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A denial closes the tip and shows a toast.
        a.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(tip.isShowing());
        assertEquals("相机权限被拒绝", ShadowToast.getTextOfLatestToast());
        // With permission still denied, this call opens no new dialog but the next one does, so
        // prompts come on every other call.
        check.invoke(a);
        assertSame(tip, ShadowDialog.getLatestDialog());
        check.invoke(a);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != tip && again.isShowing());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Once permission is granted, two more calls open nothing new.
        check.invoke(a);
        check.invoke(a);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void purchaseSpinnerShownThenHiddenByResultOrReturn() {
        View spinner = a.findViewById(R.id.purchase_pb);
        // The spinner is shown through posted work, hence the idle. A result of -1 hides it and is
        // forwarded to the game. A second payment's spinner is hidden by a pause and resume alone.
        a.startPay("vivo", "gold");
        idle();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        a.onPayResultListener(-1);
        idle();
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(Arrays.asList("AdsManager.PurchaseCallback(-1)"), log("Unity"));
        a.startPay("vivo", "gold");
        idle();
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void smallCallsAnswerAndStartIntents() throws Exception {
        String dy = "com.ss.android.ugc.aweme";
        // Before anything is installed, the three results sum to 0.
        assertEquals(0, a.checkDyInstall() + a.checkQQInstall() + a.openUrlScheme(dy, "snssdk1128://feed"));
        install(dy, "com.tencent.mobileqq");
        // After the install the results are 1 for both install checks, the scheme launch and the
        // WeChat check, and 0 for CheckPayInstall.
        assertEquals("1 1 1 1 0", a.checkDyInstall() + " " + a.checkQQInstall() + " " + a.openUrlScheme(dy, "snssdk1128://feed")
                + " " + a.checkWXInstall() + " " + a.CheckPayInstall("wechat", "google"));
        assertEquals("snssdk1128://feed", next().getDataString());

        a.sendEmail("a@b.c", "Hi", "Body");
        // The mail intent is wrapped in a chooser, so the SENDTO intent is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO + " mailto:a@b.c", act(next().getParcelableExtra(Intent.EXTRA_INTENT)));
        a.startSettingPage();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:com.pelvenia.color.paint.cn", act(next()));
        a.showAdsReError("reward");
        idle();
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());

        assertFalse(KKApplication.hasUnityGameDb());
        // hasUnityGameDb turns true once gamedb/db_user.dat exists under the external files
        // directory, even when the file is empty.
        File db = new File(app.getExternalFilesDir(null), "gamedb/db_user.dat");
        assertTrue(db.getParentFile().mkdirs() && db.createNewFile());
        assertTrue(KKApplication.hasUnityGameDb());
    }
}

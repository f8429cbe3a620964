/*
 * Hosts a UnityPlayer view inside this activity and forwards lifecycle, focus, configuration,
 * memory, key and touch events to it. onCreate builds the player view, records any deep link,
 * registers the ad-init listener that shows the splash on success, may start a union-SDK login,
 * and initializes ads last. The public methods are bridge operations: install checks, login,
 * sharing, web pages, store links, payment progress, saving media and email. Results go back
 * through UnityPlayer.UnitySendMessage, mostly to the AdsManager GameObject. Two pieces of state
 * are shared across calls: mWebLinkData, which disposeDeepLink sets and getWebLinkData consumes
 * once, and mPurchasePb, which startPay shows and onPayResultListener or onResume hides.
 */
package com.pelvenia.color.paint.cn;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelvenia.color.paint.cn.mc.WebViewActivity;
import com.pelvenia.color.paint.cn.social.ShareUtil;
import com.pelvenia.color.paint.cn.tencent.QQLogInListener;
import com.pelvenia.color.paint.cn.tencent.QQUtil;
import com.pelvenia.color.paint.cn.thirdparty.SPFUtils;
import com.pelvenia.color.paint.cn.utility.AdChannelUtil;
import com.pelvenia.color.paint.cn.utility.PermissionUtil;
import com.library.feature_ads_base.IAdsExternalInitListener;
import com.library.feature_ads_base.ISocialOp;
import com.library.feature_ads_base.util.UtilLog;
import com.priletec.ads.AdsManager;
import com.priletec.ads.PopMain;
import com.priletec.tools.CommonUtils;
import com.priletec.tools.FileUtils;
import com.priletec.tools.SingleMediaScanner;
import com.dalrevex.UnionManager;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Full-screen tip dialog built in checkMainPermission and shown while the permission request
     * is pending; onRequestPermissionsResult dismisses it.
     */
    private Dialog tipDialog;
    /**
     * Bound to the main looper so bridge methods can post view and toast work from any thread;
     * onDestroy drops every pending post.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    protected UnityPlayer mUnityPlayer;

    /**
     * Purchase progress indicator; startPay shows it, and onPayResultListener or the next onResume
     * hides it.
     */
    private ProgressBar mPurchasePb;
    private PopMain popMain;


    private ViewGroup mUnityRoot;
    /**
     * Deep-link URI string kept by disposeDeepLink until getWebLinkData hands it out once.
     */
    private String mWebLinkData;

    /**
     * Queues the popup on the main thread and returns "" at once, before the popup appears; it
     * needs popMain, which onCreate assigns.
     */
    public String showNative() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                popMain.show(UnityPlayerActivity.this, mUnityPlayer);
            }
        });

        return "";
    }

    /**
     * Returns 1 if ShareUtil.isAppExist finds the package, else 0.
     */
    public int checkDyInstall() {
        if (!ShareUtil.isAppExist(this, "com.ss.android.ugc.aweme")) {
            return 0;
        }
        return 1;
    }


    /**
     * Returns 0 if the named package is not installed, or if parsing or startActivity throws (for
     * example, no activity handles the URI); otherwise returns 1 once startActivity returns.
     */
    public int openUrlScheme(String name, String url) {
        if (!ShareUtil.isAppExist(this, name)) {
            return 0;
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // setFlags replaces any flags the intent already had with this single flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return 1;
            } catch (Exception e) {
                return 0;
            }
        }
    }


    /**
     * The ad argument is ignored; only a short toast is posted to the main thread.
     */
    public void showAdsReError(String ad) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayerActivity.this, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends LoginFailed with "-1" to AdsManager when the package is missing; otherwise the login
     * callback decides between LoginSucceeded (carrying cmdData) and LoginFailed (carrying the
     * result string).
     */
    public void qqLogin() {
        if (!ShareUtil.isAppExist(this, "com.tencent.mobileqq")) {
            UnityPlayer.UnitySendMessage("AdsManager", "LoginFailed", "-1");
        } else {
            QQUtil.qqLoginIn(this, new QQLogInListener() {
                @Override
                public void onLoginResult(String result, String msg, String cmdData) {
                    logE("XYZ==qqLogin", result + "==" + msg + "==" + cmdData);
                    // The comparison is case-sensitive, so only the exact string "success" counts
                    // as a successful login.
                    if (result.equals("success")) {
                        UnityPlayer.UnitySendMessage("AdsManager", "LoginSucceeded", cmdData);
                    } else {
                        UnityPlayer.UnitySendMessage("AdsManager", "LoginFailed", result);
                    }

                }
            });
        }
    }

    /**
     * The body is empty, so calls such as the one in qqLogin produce no output.
     */
    public void logE(String msg, Object o) {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // disposeDeepLink reads getIntent(), so the new intent must be stored first, or a link
        // arriving at a reused activity would be missed.
        setIntent(intent);
        disposeDeepLink();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        // Window features have to be requested before setContentView; here the call comes even
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(bundle);
        ToolsUtil.Log("onCreate 开始");
        // Passes the "unity" extra through updateUnityCommandLineArguments and writes it back
        // before the UnityPlayer is constructed, so an override can change the arguments the
        // player receives.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        setContentView(R.layout.activity_main);
        mPurchasePb = findViewById(R.id.purchase_pb);
        mUnityRoot = findViewById(R.id.unity_root);
        // The activity is both the context and the lifecycle listener, so onUnityPlayerUnloaded
        // and onUnityPlayerQuitted are called on it.
        mUnityPlayer = new UnityPlayer(this, this);
        // Index 0 makes the player the first child of unity_root, so children added after it draw
        // above it.
        mUnityRoot.addView(mUnityPlayer, 0);
        mUnityPlayer.requestFocus();

        disposeDeepLink();
        popMain = new PopMain(this);

        UtilLog.enableLog(true);

        UnionManager.getInstance().initActivitySdk(this);

        //初始化sdk
        AdsManager.instance().setAdsExternalInitListener(new IAdsExternalInitListener() {
            @Override
            public void onInitSuc() {
                // The splash is shown only after ad initialization reports success; a failed init
                // shows nothing.
                AdsManager.instance().showSplash(UnityPlayerActivity.this);
            }

            @Override
            public void onInitFailed() {

            }
        });


        // Runs only when SPFUtils.getIsWeekOpen is false. A login failure whose message equals
        // that exact string opens a non-cancelable dialog whose button ends the process with
        // System.exit(0); success and any other failure message do nothing.
        if (!SPFUtils.getIsWeekOpen(this)) {
            UnionManager.getInstance().logIn(this, new ISocialOp.ILogInCallBack() {
                @Override
                public void onSuc(String s, String s1, String s2) {

                }

                @Override
                public void onFailed(String s) {
                    if (TextUtils.equals(s, "未成功登录账号")) {
                        new AlertDialog.Builder(UnityPlayerActivity.this).setCancelable(false).setTitle(s).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        }).
                                show();
                    }
                }
            });
        }


        // Comes after setAdsExternalInitListener so the listener is already registered when
        // initialization reports back.
        AdsManager.instance().initAds(this);
    }

    /**
     * Returns the arguments unchanged; subclasses can override it to rewrite them before the
     * player is created.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }


    @Override
    protected void onDestroy() {
        // The player is destroyed first, then queued Runnables are removed, so none of them runs
        // against the torn-down player or views.
        mUnityPlayer.destroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hands exit to VivoUnionSDK.exit; both callbacks are empty, so this method neither finishes
     * the activity nor notifies the player.
     */
    public void wantsToQuit() {
        ToolsUtil.Log("*** 调用wantsToQuit 退出游戏");
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {

            }

            @Override
            public void onExitCancel() {
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides a still-visible purchase indicator whenever the activity comes back, even if
        // onPayResultListener never ran.
        if (mPurchasePb != null && mPurchasePb.getVisibility() == View.VISIBLE) {
            mHandler.post(() -> {
                mPurchasePb.setVisibility(View.GONE);
            });
        }

        UnionManager.getInstance().onResume(this);
        mUnityPlayer.resume();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; every other level just goes to
        // super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events are injected here. Down and up events go through super,
        // which routes them to onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and passed to UnionManager.onDestroy, never to the player; since
        // onBackPressed is empty too, back never finishes the activity through the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UnionManager.getInstance().onDestroy(this);
            return true;
        }

        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the union SDK after the normal handling.
        UnionManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    public void startWeb(String url, String title) {
        // Posted to the main thread; any exception from the launch is logged with its message and
        // not rethrown.
        mHandler.post(() -> {
            try {
                WebViewActivity.launch(this, url, title);
            } catch (Exception e) {
                ToolsUtil.LogError(e.getMessage());
            }
        });

    }

    public void startShop(String url) {
        // Store, store-check and review calls below pass straight through to AdChannelUtil with
        // this activity as context.
        AdChannelUtil.openShop(this, url);
    }

    public String checkStore(String url) {
        return AdChannelUtil.checkStore(this, url);
    }

    public void startStoreReview() {
        AdChannelUtil.checkStoreReview(this);
    }


    public void startShare(String message) {
        ToolsUtil.LogError(message);
        // Only a callback state of 1 shows the result text, as a long toast on the main thread;
        // other states are ignored.
        ShareUtil.startShare(this, message, (state, result) -> {
            if (state == 1) {
                mHandler.post(() -> {
                    Toast.makeText(UnityPlayerActivity.this, result, Toast.LENGTH_LONG).show();
                });
            }

        });
    }


    public int checkQQInstall() {
        if (!ShareUtil.isAppExist(this, "com.tencent.mobileqq")) {
            return 0;
        }
        return 1;
    }

    public int checkWXInstall() {
        // Returns 1 unconditionally, without checking installation.
        return 1;
    }

    public void joinQQGroup(String key) {
        ToolsUtil.LogError(key);

        mHandler.post(() -> {
            // A toast appears only when QQUtil.joinQQGroup returns false.
            if (!QQUtil.joinQQGroup(UnityPlayerActivity.this, key)) {
                Toast.makeText(UnityPlayerActivity.this, "未安装qq或安装的版本不支持", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Stores the full URI string only for a VIEW action whose data host is "colorbynumber", both
     * compared ignoring case. A non-matching intent leaves the field alone, so an unread earlier
     * link survives. For example, a VIEW intent with host ColorByNumber is kept whole.
     */
    public void disposeDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri linkUri = intent.getData();

        if (Intent.ACTION_VIEW.equalsIgnoreCase(action) && linkUri != null) {

            ToolsUtil.LogError(linkUri.toString());

            if ("colorbynumber".equalsIgnoreCase(linkUri.getHost())) {
                mWebLinkData = linkUri.toString();
            }
        }
    }

    /**
     * Null or empty gives "". Otherwise the stored link is returned and reset to "", so a second
     * call returns "" until a new link arrives.
     */
    public String getWebLinkData() {

        if (TextUtils.isEmpty(mWebLinkData))
            return "";

        String result = mWebLinkData;

        mWebLinkData = "";

        return result;

    }


    public void DouYinLogin() {

    }


    public void WechatLogin() {


    }

    /**
     * Only shows the progress indicator; nothing here starts a payment. The visibility change runs
     * later on the main thread, outside this try block.
     */
    public void startPay(String payType, String productId) {
        try {
            ToolsUtil.LogError("startPay==" + payType + " " + productId);

            mHandler.post(() -> {
                mPurchasePb.setVisibility(View.VISIBLE);
            });
        } catch (Exception e) {

        }
    }


    /**
     * Hides the indicator and sends the code as its decimal string to AdsManager.PurchaseCallback;
     * a code of -1, for example, sends "-1".
     */
    public void onPayResultListener(int resultCode) {
        try {
            ToolsUtil.LogError("purchase code :" + resultCode);

            mHandler.post(() -> {
                mPurchasePb.setVisibility(View.GONE);
            });

            UnityPlayer.UnitySendMessage("AdsManager", "PurchaseCallback", String.valueOf(resultCode));
        } catch (Exception e) {

        }
    }


    public void getDouyinAuthData() {
    }

    /**
     * Both arguments are ignored and 0 is always returned.
     */
    public int CheckPayInstall(String wechat, String google) {
        return 0;
    }


    /**
     * 未获得存储权限时，先弹框说明权限用途，再申请权限
     */
    private String checkMainPermission() {
        // Acts only when write-storage permission is missing and Build.BRAND is not "google"
        // (case-insensitive). If SPFUtils.getIsOpenPer already returns true, it only sets the flag
        // again and shows nothing; otherwise it sets the flag and shows the explanation dialog.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !"google".equalsIgnoreCase(Build.BRAND)) {

            if (SPFUtils.getIsOpenPer(this)) {
                SPFUtils.setIsOpenPer(this);
                return "";

            }
            SPFUtils.setIsOpenPer(this);
            tipDialog = getTipDialog();
            // Confirming the explanation shows the tip dialog before the permission request, so
            // the tip stays up until onRequestPermissionsResult dismisses it.
            Dialog sureDialog = getPerDialog(() -> {
                tipDialog.show();
                PermissionUtil.requestPermissions(this);
            });
            sureDialog.show();


        }
        return "";
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        tipDialog.dismiss();
        // Only PERMISSIONS_REQUEST_CODE (101) gets a toast, and only the first entry of
        // grantResults decides which one.
        if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_CODE) {
            //鉴权结果返还
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "相机权限已授予", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Non-cancelable and top-aligned, sized to the default display's full pixel size; a 1080x2340
     * screen gives a 1080x2340 window.
     */
    public Dialog getTipDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dailog_tip, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        assert window != null;
        //获得窗口参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口的对齐方式
        window.setGravity(Gravity.TOP);

        //获取手机屏幕大小
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        //设置对话框的高度和宽度
        lp.width = outMetrics.widthPixels;//宽度为屏幕宽度
        lp.height = outMetrics.heightPixels;//高度为屏幕高度
        window.setAttributes(lp);
        return dialog;
    }


    /**
     * The source argument is ignored; the URL depends on the channel read by UrlUtil, and
     * onClickSettingPolicy below works the same way with the privacy URL.
     */
    public void onClickSettingTerms(String[] source) {
        Uri uri = Uri.parse(UrlUtil.getUrlForTermOfUse(this));
        ToolsUtil.Log("隐私检测 : 获取到的url：" + uri);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    public void onClickSettingPolicy(String[] source) {
        Uri uri = Uri.parse(UrlUtil.getUrlForPrivacyPolicy(this));
        ToolsUtil.Log("隐私检测 : 获取到的url：" + uri);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Tapping sure dismisses the dialog before calling click.submit. The window is centered with
     * width 90% of the screen (1080 pixels gives 972); height comes from the layout.
     */
    public Dialog getPerDialog(DialogClick click) {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dailog_per_info, null);
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.submit();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        assert window != null;
        //获得窗口参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口的对齐方式
        window.setGravity(Gravity.CENTER);

        //获取手机屏幕大小
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        //设置对话框的宽度
        lp.width = (int) (outMetrics.widthPixels * 0.9);
        window.setAttributes(lp);
        return dialog;
    }


    public void startSettingPage() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // 设置参数
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK opens the app's system details page in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * 本地回传就使用该接口
     * 第一个参数 调用Unity 的GameObject名
     * 第二个参数 回调的Unity本地函数名
     * 第三个参数 回传结果的参数
     */

    private static void sendUnityMessage(String gameObject, String methodName, String args) {
        // Skips silently if either name is empty. The call goes through reflection, and any
        // exception, including a missing class, is swallowed, so no error reaches the caller.
        if (gameObject.length() != 0 && methodName.length() != 0) {
            try {

                Class<?> classType = Class.forName("com.unity3d.player.UnityPlayer");
                classType.getMethod("UnitySendMessage", String.class, String.class, String.class).invoke(null, gameObject, methodName, args);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or less. Returns 0 after the copy and -1 on
     * any exception; both streams are closed by try-with-resources.
     */
    private static int copyFile(File src, File dst) {
        try (InputStream is = new FileInputStream(src);
             OutputStream os = new FileOutputStream(dst)) {

            byte[] buf = new byte[1024];

            int len;
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }

            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 把文件保存到相册
     */

    public static void saveToAlbumV2(String gameObjectName, String callback, Context context, String newSavePath, int saveType) {

        // Above API 28 with permission, saveType 0 saves an image and 1 saves a video, each then
        // reporting "0"; any other saveType reports nothing. Without permission, no callback is
        // sent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (saveType == 0) {
                    FileUtils.saveImage(context, new File(newSavePath));
                    sendUnityMessage(gameObjectName, callback, "0");
                } else if (saveType == 1) {
                    FileUtils.saveVideo(context, new File(newSavePath));
                    sendUnityMessage(gameObjectName, callback, "0");
                }
            } else {
                CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            if (CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // At API 28 and below, the copy goes to the external-storage root under the last
                // path segment, so ".../pic.png" becomes "<root>/pic.png". It is then scanned as
                // image/png for type 0 and video/mp4 otherwise; a failed copy reports "2".
                File sdcardTempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Uri.parse(newSavePath).getLastPathSegment());
                File currentFile = new File(newSavePath);
                ArrayList<String> tempPath = new ArrayList<>();
                ArrayList<String> tempType = new ArrayList<>();

                if (0 == copyFile(currentFile, sdcardTempFile)) {
                    tempPath.add(sdcardTempFile.getAbsolutePath());

                    if (saveType == 0) {
                        tempType.add("image/png");
                    } else {
                        tempType.add("video/mp4");
                    }

                    SingleMediaScanner mediaScanner = new SingleMediaScanner(context, tempPath, tempType);
                    mediaScanner.scanFile();

                    sendUnityMessage(gameObjectName, callback, "0");

                } else {
                    sendUnityMessage(gameObjectName, callback, "2");
                }
            } else {
                CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

    }

    public void saveToAlbum(String gameObjectName, String callback, Context context, String newSavePath, int saveType) {
        UtilLog.printLog("调用保存，准备保存图片");
        // From API 29 the first save of a path inserts it into the album and caches the returned
        // uri in ShareUtil.mSharePath; later saves of the same path skip the insert but still
        // report "0". saveType is unused on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            /**
             * android10.0及以上
             * 将图片插入到系统相册
             */
            if (!ShareUtil.mSharePath.containsKey(newSavePath)) {
                String uri = ExtensionUtil.insert2Album(context, newSavePath);
                //缓存保存地址，为了分享做准备
                ShareUtil.mSharePath.put(newSavePath, uri);
            }
            UnityPlayer.UnitySendMessage(gameObjectName, callback, "0");
        } else {
            saveToAlbumV2(gameObjectName, callback, context, newSavePath, saveType);
        }
    }


    public void sendEmail(String address, String topic, String content) {
        // ACTION_SENDTO with a mailto URI restricts the chooser to apps that handle mail; if none
        // is found, a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, topic);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            startActivity(Intent.createChooser(intent, "通过以下应用发送"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装任意邮箱软件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Moves the whole task to the background rather than finishing the activity when the
        // player unloads.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        ToolsUtil.Log("onUnityPlayerQuitted 调用");
    }

    /**
     * Left empty so back never triggers the default finish; back keys are handled in onKeyDown.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Callback run by getPerDialog's sure button after its dialog is dismissed.
     */
    interface DialogClick {
        void submit();
    }

}

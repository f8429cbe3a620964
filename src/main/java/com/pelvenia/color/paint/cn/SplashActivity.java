/*
 * Shows a splash screen, then opens UnityPlayerActivity after starting the ad SDK. On Android 6.0
 * and later it first shows a permission popup. Until Allow has stored its flag, the user must
 * choose; after that, the popup closes by itself after 2.5 seconds. Allow, a permission result
 * with PermissionUtil's request code, or the timer each lead to initDelaySdk then startMain, while
 * Reject closes the activity.
 */
package com.pelvenia.color.paint.cn;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvenia.color.paint.cn.thirdparty.SPFUtils;
import com.pelvenia.color.paint.cn.utility.PermissionUtil;
import com.pelvenia.color.paint.cn.view.PermissionAccessPop;
import com.priletec.ads.KKApplication;

public class SplashActivity extends AppCompatActivity {

    private PermissionAccessPop mPermissionAccessPop;
    /**
     * Bound to the main looper so the delayed auto-continue runs on the UI thread; onDestroy
     * clears it.
     */
    private Handler mHandler;
    private View root;

    public SplashActivity() {
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.root = findViewById(R.id.unity_root);
        ((ImageView) findViewById(R.id.icon)).setImageResource(R.mipmap.app_icon_round);
        // Runtime permissions start at API 23, so older devices skip the popup and continue at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True while the Allow button has never been clicked, since only onClickAllow stores
            // the flag.
            boolean status = !SPFUtils.getShowPermission(this);
            showPermissionPop(status);
            if (!status) {
                this.mHandler.postDelayed(() -> {
                    this.mPermissionAccessPop.dismiss();
                    initDelaySdk();
                    startMain();
                }, 2500L);
            }
            // Returning here keeps the direct path below from starting the main screen a second
            // time.
            return;
        }
        initDelaySdk();
        startMain();
    }


    @Override
    protected void onDestroy() {
        // Drops the pending 2.5-second task so it cannot dismiss the popup or open the main screen
        // after the activity is gone.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initDelaySdk() {
        //延迟初始化
        KKApplication.initSdk();
    }

    private void showPermissionPop(boolean isFirst) {
        this.mPermissionAccessPop = new PermissionAccessPop(this, isFirst);
        this.mPermissionAccessPop.setClickListener(new PermissionAccessPop.IPermissionAccessListener() {
            @Override
            public void onClickAllow() {
                SPFUtils.setShowPermission(SplashActivity.this, true);
                SplashActivity.this.initDelaySdk();
                SplashActivity.this.startMain();
            }

            @Override
            public void onClickReject() {
                if (SplashActivity.this.mPermissionAccessPop != null)
                    SplashActivity.this.mPermissionAccessPop.dismiss();
                SplashActivity.this.finish();
            }
        });
        // Posting to the root view waits until the layout is attached, because a popup window
        // needs the activity window's token before it can show.
        this.root.post(() -> {
            SplashActivity.this.mPermissionAccessPop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_CODE) {
            if (this.mPermissionAccessPop != null) {
                this.mPermissionAccessPop.dismiss();
            }
            initDelaySdk();
            startMain();
        }
    }

    private void startMain() {
        startActivity(new Intent(this, UnityPlayerActivity.class  ));
        finish();
        // Called right after startActivity and finish so the new screen fades in with alpha_in and
        // the splash leaves with no animation.
        overridePendingTransition(R.anim.alpha_in, 0);
    }

    private void startSettingPage() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void logE(String msg, Object o) {
    }
}

/*
 * Acts as the app's Application and keeps itself in a static field, so that static helpers can
 * reach a Context. initSdk depends on onCreate having run first. It sets up the channel, event and
 * report managers, registers ReportIEvent for ad callbacks, and asks WeekManager for an open flag
 * and a token. When the stored flag is false, UnionManager's SDK setup is posted to the main
 * thread. The remaining helpers read manifest meta-data, the version name and the current process
 * name.
 */
package com.priletec.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.example.feature_event.ZEventManager;
import com.example.feature_event.common.IEvent;
import com.example.feature_event_report.KeyEvent;
import com.example.feature_event_report.ZEventReportManager;
import com.valnetor.feature_vivo_event.ChannelEventManager;
import com.valnetor.feature_vivo_event.WeekManager;
import com.pelvenia.color.paint.cn.thirdparty.SPFUtils;
import com.library.feature_ads_base.util.UtilPackage;
import com.dalrevex.UnionManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class KKApplication extends Application {

    /**
     * Assigned in onCreate and null before that, so every static helper here that touches it must
     * run after the application has been created.
     */
    public static Application application ;

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // When the show-permission flag is set, the process name for this pid is compared with the
        // package name, and onCreate returns early in any process other than the main one.
        if (SPFUtils.getShowPermission(this)){
            String processName = getProcessName(this, android.os.Process.myPid());
            if (!getPackageName().equalsIgnoreCase(processName)) {
                return;
            }
        }

    }


    /**
     * Reports whether gamedb/db_user.dat exists under the app-specific external files directory.
     * It needs application to be set, and getExternalFilesDir(null) returns null when shared
     * storage is unavailable.
     */
    public static boolean hasUnityGameDb() {//是否游戏页面db
        File file = new File(application.getExternalFilesDir(null).getAbsolutePath() + "/gamedb/db_user.dat");
        return file.exists();
    }


    public static void initSdk() {
        getChannelName(application, "CHANNEL_NAME");
        ChannelEventManager.instance.init(application);
        // The standard event list is turned into an array for the varargs-style init.
        ZEventManager.instance.init(application, ZEventManager.standardIEventList.toArray(new IEvent[0]));
        // Each key event raised by the report manager is forwarded, with its name, ad id and ad
        // source, to ChannelEventManager.Activation.
        ZEventReportManager.instance.init(application, new KeyEvent.EventReportEventListener() {
            @Override
            public void report(String eventName, String paramAdId, String paramAdSource) {
                ChannelEventManager.instance.Activation(eventName, paramAdId, paramAdSource);
            }
        });

        // Registering ReportIEvent means the ad callbacks it overrides turn into
        // ZEventReportManager reports, which then reach the listener above.
        ZEventManager.instance.setIngEvent(new ReportIEvent());

        WeekManager.instance.toCheckWeek(application, new WeekManager.WeekListener() {
            @Override
            public void toCheckOverWeekOver(boolean isOpen, String tk) {
                Log.d("yuzhou","是否开启"+isOpen+"==tk=="+tk);
                // The flag is stored first and then read back, so the check below tests the
                // persisted value rather than the callback argument directly.
                SPFUtils.setIsWeekOpen(application, isOpen);

                // An empty or null token is skipped, which keeps any remote token already set.
                if(!TextUtils.isEmpty(tk)) {
                    ChannelEventManager.instance.setRemoteTk(tk);
                }

                if(!SPFUtils.getIsWeekOpen(application)) {
                    // UnionManager setup is posted to the main looper, so it runs on the main
                    // thread whichever thread delivers this callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> UnionManager.getInstance().initApplicationSdk(application));
                }

            }
        });
    }


    public static String getChannelName(Context ctx) {
        return UtilPackage.getValueFromManifest(ctx, "CHANNEL_NAME", String.class);
    }

    /**
     * Looks up the key in the manifest meta-data Bundle. If the key is absent, Bundle.getString
     * gives null. If the lookup throws, for example because metaData is null, the exception is
     * caught and "" is returned.
     */
    public static String getChannelName(Context ctx, String key) {
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取版本名称
     */
    private static String getVerName(Context context) {
        // Stays "" when the package lookup throws NameNotFoundException.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }


    /**
     * Scans the running app processes for a matching pid. It returns null when there is no
     * ActivityManager, when the list is null, or when no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            if (procList == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo info : procList) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }


}

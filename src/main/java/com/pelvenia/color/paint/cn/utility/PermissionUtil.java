/*
 * Checks and requests runtime permissions through one shared static list, permissionList, which
 * each method clears before filling it. isHaveDeniedPermissions looks only at phone-state access,
 * while requestPermissions asks for external-storage write under request code 101. A call to
 * either method therefore discards the list the other one built.
 */
package com.pelvenia.color.paint.cn.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    // 权限检查
    private static final String PERMISSION_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    private static final String PERMISSION_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * The result arrives in the activity's onRequestPermissionsResult under this code.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 101;

    public static List<String> permissionList = new ArrayList<>();



    public static boolean isHaveDeniedPermissions(Activity activity){
        permissionList.clear();
        if (ContextCompat.checkSelfPermission(activity, PermissionUtil.PERMISSION_PHONE_STATE) == PackageManager.PERMISSION_DENIED){
            permissionList.add(PermissionUtil.PERMISSION_PHONE_STATE);
        }
        return permissionList.size() > 0;
    }

    public static void requestPermissions(Activity activity) {
        permissionList.clear();
        permissionList.add(PERMISSION_EXTERNAL_STORAGE);

        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }

    public static String getMappingText(String permission) {
        String permissionName = "";
        switch (permission) {
            case PERMISSION_PHONE_STATE :
                permissionName = "读取手机状态权限";
                break;
        }
        // Any permission other than phone state gets an empty name in the message.
        return String.format("需要%s才可以继续哦", permissionName);
    }
}

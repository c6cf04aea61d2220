/*
 * Checks each permission in PERMISSIONS. When none is missing, it calls the grant callback at
 * once; otherwise it asks the system for only the missing ones under request code 100.
 */
package cn.com.fenvetix.lkltestapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请手环来电提醒要用的权限，已全部授予时直接回调
 */
public class PermissionUtils {
    private static final int CODE_MULTI_PERMISSION = 100;

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            // In this branch the callback is not invoked here; the result arrives through the
            // activity's onRequestPermissionsResult with code 100.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), CODE_MULTI_PERMISSION);
        }
    }
}

/*
 * Thin static wrappers over the support library's permission checks and camera-feature check.
 * Callers get a grant check, a rationale hint, or a permission request whose result reaches the
 * activity's permission callback under requestCode.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static Boolean verifyPermission(@NonNull Context context, @NonNull String permission){
        // True only for PERMISSION_GRANTED; the result is returned boxed as a Boolean.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Boolean shouldShowRequestPermissionRationale(@NonNull FragmentActivity activity, @NonNull String permission){
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermission(@NonNull FragmentActivity activity, @NonNull String permission, int requestCode){
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermissions(@NonNull FragmentActivity activity, int requestCode, @NonNull String... permissions){
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean checkCameraAvailable(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}

// Working replacement for the union SDK's permission helper: checks and requests permissions on the union's activity.
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    private static final int REQUEST_CODE = 1001;

    /**
     * The callback of the request last handed to the platform. The platform's answer is not routed
     * back to it.
     */
    private static FullCallback pendingCallback;

    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        Activity context = HuoUnionSDK.getInstance().getContext();
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
            }
            return;
        }
        pendingCallback = callback;
        HuoUnionSDK.getInstance().getContext().requestPermissions(permissions, REQUEST_CODE);
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}

/*
 * Reports whether the app holds the write-external-storage and read-phone-state permissions, each
 * by comparing ContextCompat.checkSelfPermission with PERMISSION_GRANTED; neither method asks the
 * user for anything.
 */
package com.zalsafen.moku.planet.util.runtimepermissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the SDK's runtime permissions are held.
 */
public class PermissionUtils {

    public static boolean checkExternalStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Reads every permission the app's package declares and keeps only those not yet granted. If none
 * are missing, the action's onGranted runs at once; otherwise the missing ones go to
 * ActivityCompat.requestPermissions under one request code. The action is used only in the
 * nothing-missing path, so a caller waiting on a request must handle the result in its activity.
 */
package com.zalsafen.moku.planet.util.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions of the app's manifest that are not held yet; the answer comes to the
 * activity's onRequestPermissionsResult.
 */
public class PermissionsManager {

    /**
     * Fixed at 1 for every request, so the activity's result callback must compare against this
     * value.
     */
    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager instance = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            // GET_PERMISSIONS is required for requestedPermissions to be filled in the returned
            // PackageInfo.
            String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : requested) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so a miss is rethrown unchecked rather than
            // declared to callers.
            throw new IllegalStateException(e);
        }
        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}

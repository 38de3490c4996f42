package com.zalsafen.moku.planet.util.runtimepermissions;

/**
 * Told whether the permissions asked for are held.
 */
public interface PermissionsResultAction {

    void onGranted();

    void onDenied(String permission);
}

package com.mobile.waiterappforrestaurant.permissionutils;

import android.Manifest;

/**
 * The runtime permissions the app asks for. toString() gives the manifest name.
 */
public enum PermissionEnum {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }
}

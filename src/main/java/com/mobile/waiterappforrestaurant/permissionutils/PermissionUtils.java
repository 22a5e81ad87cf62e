/*
 * Says whether the app holds a permission right now by comparing checkSelfPermission's answer, for
 * the enum's manifest name, with PERMISSION_GRANTED.
 */
package com.mobile.waiterappforrestaurant.permissionutils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public static boolean isGranted(Context context, PermissionEnum permission) {
        return ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }
}

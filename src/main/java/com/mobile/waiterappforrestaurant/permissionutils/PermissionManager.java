package com.mobile.waiterappforrestaurant.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks for a set of permissions with request code PermissionConstant.KEY_PERMISSION. The
 * activity hands its onRequestPermissionsResult to handleResult, which reports the answer to the
 * FullCallback of the last request.
 */
public class PermissionManager {
    private static PermissionManager instance;
    private final Activity activity;
    private ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private final ArrayList<PermissionEnum> permissionsAsked = new ArrayList<>();
    private boolean askagain;
    private AskagainCallback askagainCallback;
    private FullCallback fullCallback;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        instance = new PermissionManager(activity);
        return instance;
    }

    public PermissionManager permissions(ArrayList<PermissionEnum> permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager askagain(boolean askagain) {
        this.askagain = askagain;
        return this;
    }

    public PermissionManager askagainCallback(AskagainCallback askagainCallback) {
        this.askagainCallback = askagainCallback;
        return this;
    }

    public PermissionManager callback(FullCallback fullCallback) {
        this.fullCallback = fullCallback;
        return this;
    }

    /**
     * Asks for the permissions not granted yet. When one of them was denied before and askagain
     * is on, the AskagainCallback decides first: true asks, false leaves it.
     */
    public void ask() {
        permissionsAsked.clear();
        boolean deniedBefore = false;
        for (PermissionEnum permission : permissions) {
            if (!PermissionUtils.isGranted(activity, permission)) {
                permissionsAsked.add(permission);
                deniedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.toString());
            }
        }
        if (askagain && deniedBefore && askagainCallback != null) {
            askagainCallback.showRequestPermission(new AskagainCallback.UserResponse() {
                @Override
                public void result(boolean permissionGiven) {
                    if (permissionGiven) {
                        request();
                    }
                }
            });
        } else {
            request();
        }
    }

    private void request() {
        String[] names = new String[permissionsAsked.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissionsAsked.get(i).toString();
        }
        ActivityCompat.requestPermissions(activity, names, PermissionConstant.KEY_PERMISSION);
    }

    /**
     * Sorts the answer into granted, denied and denied forever (denied with no rationale to show,
     * so the system will not ask again), and reports them with the permissions asked.
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (instance == null || requestCode != PermissionConstant.KEY_PERMISSION) {
            return;
        }
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            for (PermissionEnum permission : instance.permissionsAsked) {
                if (!permission.toString().equals(permissions[i])) {
                    continue;
                }
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(instance.activity, permissions[i])) {
                    denied.add(permission);
                } else {
                    deniedForever.add(permission);
                }
            }
        }
        if (instance.fullCallback != null) {
            instance.fullCallback.result(granted, denied, deniedForever, new ArrayList<>(instance.permissionsAsked));
        }
    }
}

package com.mobile.waiterappforrestaurant.permissionutils;

import java.util.ArrayList;

/**
 * Reports the outcome of a permission request split into four groups.
 *
 * @see SimpleCallback
 */
public interface FullCallback {
    void result(ArrayList<PermissionEnum> permissionAccepted, ArrayList<PermissionEnum> permissionDenied, ArrayList<PermissionEnum> permissionDeniedForever, ArrayList<PermissionEnum> permissionNotFound);
}

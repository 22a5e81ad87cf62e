/*
 * Holds one shared integer constant, KEY_PERMISSION, fixed at 100.
 */
package com.mobile.waiterappforrestaurant.permissionutils;

public class PermissionConstant {
    public static final int KEY_PERMISSION = 100;
}

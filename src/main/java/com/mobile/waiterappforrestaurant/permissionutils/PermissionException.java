/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.mobile.waiterappforrestaurant.permissionutils;

public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }
}

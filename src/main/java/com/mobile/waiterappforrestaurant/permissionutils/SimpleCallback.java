/*
 * Single-method callback that receives one boolean result named permissionGranted.
 */
package com.mobile.waiterappforrestaurant.permissionutils;

public interface SimpleCallback {
    void result(boolean permissionGranted);
}

/*
 * Implementer shows a permission prompt and reports the user's answer through UserResponse.
 */
package com.mobile.waiterappforrestaurant.permissionutils;

public interface AskagainCallback {
    void showRequestPermission(UserResponse response);

    public interface UserResponse {
        void result(boolean permissionGiven);
    }
}

/*
 * Holds two passwords set through plain setters. Both stay null until set, and they are not
 * compared, trimmed or checked here, so any such rule is kept by the caller.
 */
package com.lorleria.server;

/**
 * The current and the new password for a password change.
 */
public class ChangePasswordParams {

    private String currentPassword;
    private String newPassword;

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}

package com.lorleria.server;

/**
 * Values for a password reset. userId is the id taken from the reset link. The confirmation is
 * kept here but not sent.
 */
public class ResetPasswordParams {

    private String userId;
    private String password;
    private String confirmPassword;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}

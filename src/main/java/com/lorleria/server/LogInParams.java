/*
 * Holds the login values and returns them exactly as set, including empty strings. The class
 * neither checks nor encodes the password, and loginType and token are plain strings that nothing
 * here limits to fixed values.
 */
package com.lorleria.server;

/**
 * Values for the login form. Every field stays null until its setter is called.
 */
public class LogInParams {

    private String email;
    private String password;
    private String device;
    private String loginType;
    private String token;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

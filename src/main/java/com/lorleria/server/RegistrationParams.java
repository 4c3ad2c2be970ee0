/*
 * Holds one object for every sign-up and sign-in path, filled through independent setters. Which
 * fields matter depends on the login type the caller sets. Because the setters share no logic,
 * setting one field never clears or changes another.
 */
package com.lorleria.server;

/**
 * Values for the registration form, used for e-mail sign-up and for Google and Facebook
 * sign-in. userId is the unique user name the user picked. Nothing is validated here.
 */
public class RegistrationParams {

    private String email;
    private String password;
    private String loginType;
    private String device;
    private String token;
    private String fullName;
    private String country;
    /**
     * facebookId and googleId are separate fields. Setting one leaves the other as it was, so a
     * reused object can carry both.
     */
    private String facebookId;
    private String googleId;
    /**
     * userId is a string here, unlike the int user ids in the list answers.
     */
    private String userId;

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

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

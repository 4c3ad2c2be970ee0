/*
 * Holds the reply to registration, login, profile edit and password reset: status flags and a
 * message, plus a nested ResultBean with the user's account and profile values. Plain getters and
 * setters expose every field with no checks or conversion.
 */
package com.lorleria.server;

/**
 * A reply that lacks a field leaves ints at 0, booleans at false and objects null, so an absent
 * value can't be told apart from a real zero or false.
 */
public class CREDENTIAL {

    /**
     * Null until set, so callers must check it before reading any user value.
     */
    private ResultBean Result;
    private boolean error;
    private boolean success;
    private String message;

    /**
     * Dates stay as the raw strings received, and nothing here parses or validates any value.
     */
    public static class ResultBean {

        private String user_unique_name;
        private int user_status;
        private int followers;
        private int user_id;
        private String user_email;
        private String user_device;
        private String user_datetime;
        private String user_api;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;
        private int karma;
        /**
         * Stored as an int rather than a boolean, so callers compare numbers; its accessors come
         * first but work like all the rest.
         */
        private int is_purchase;

        public int getIs_purchase() {
            return is_purchase;
        }

        public void setIs_purchase(int is_purchase) {
            this.is_purchase = is_purchase;
        }

        public String getUser_unique_name() {
            return user_unique_name;
        }

        public void setUser_unique_name(String user_unique_name) {
            this.user_unique_name = user_unique_name;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public int getFollowers() {
            return followers;
        }

        public void setFollowers(int followers) {
            this.followers = followers;
        }

        public int getKarma() {
            return karma;
        }

        public void setKarma(int karma) {
            this.karma = karma;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }

        public String getUser_device() {
            return user_device;
        }

        public void setUser_device(String user_device) {
            this.user_device = user_device;
        }

        public String getUser_datetime() {
            return user_datetime;
        }

        public void setUser_datetime(String user_datetime) {
            this.user_datetime = user_datetime;
        }

        public String getUser_api() {
            return user_api;
        }

        public void setUser_api(String user_api) {
            this.user_api = user_api;
        }

        public String getUser_fullname() {
            return user_fullname;
        }

        public void setUser_fullname(String user_fullname) {
            this.user_fullname = user_fullname;
        }

        public String getUser_profileImage() {
            return user_profileImage;
        }

        public void setUser_profileImage(String user_profileImage) {
            this.user_profileImage = user_profileImage;
        }

        public String getUser_coverImage() {
            return user_coverImage;
        }

        public void setUser_coverImage(String user_coverImage) {
            this.user_coverImage = user_coverImage;
        }

        public String getUserProfile_bio() {
            return userProfile_bio;
        }

        public void setUserProfile_bio(String userProfile_bio) {
            this.userProfile_bio = userProfile_bio;
        }

        public String getUserProfile_country() {
            return userProfile_country;
        }

        public void setUserProfile_country(String userProfile_country) {
            this.userProfile_country = userProfile_country;
        }
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * error and success are independent fields, and nothing here keeps them consistent: a reply
     * can set both, neither or one.
     */
    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returned as stored, null when never set.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

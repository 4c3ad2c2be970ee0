/*
 * Holds a reply as plain values: two boolean flags, a message and a list of ResultBean entries.
 * Each entry joins the fields follower_id, refuser_id, toRefUser_id and follower_datetime with one
 * user's account and profile fields. Every member is a field with a getter that returns it
 * unchanged and a setter that replaces it, and no type here implements Parcelable.
 */
package com.lorleria.server;

import java.util.List;

/**
 * The outer shape matches the other two responses; the two flags are separate fields, and nothing
 * here keeps them consistent with each other.
 */
public class GetFollowersListResponse {

    private boolean error;
    private boolean success;
    private String message;
    private List<ResultBean> Result;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference, which is null until setResult runs, so a caller iterating
     * it must handle both null and an empty list.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One entry. Both refuser_id and toRefUser_id are plain ints, and no code here relates either
     * of them to user_id.
     */
    public static class ResultBean {

        /**
         * Stored as an int with no conversion; neither of the other two entry types has a field of
         * this name.
         */
        private int karma;
        private int follower_id;
        private int refuser_id;
        private int toRefUser_id;
        private String follower_datetime;
        private int user_id;
        private String user_email;
        private String user_device;
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;
        private String user_unique_name;
        /**
         * Kept as an int, as in the other entry type, and returned without being mapped to a
         * boolean.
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

        public int getKarma() {
            return karma;
        }

        public void setKarma(int karma) {
            this.karma = karma;
        }

        public int getFollower_id() {
            return follower_id;
        }

        public void setFollower_id(int follower_id) {
            this.follower_id = follower_id;
        }

        public int getRefuser_id() {
            return refuser_id;
        }

        public void setRefuser_id(int refuser_id) {
            this.refuser_id = refuser_id;
        }

        public int getToRefUser_id() {
            return toRefUser_id;
        }

        public void setToRefUser_id(int toRefUser_id) {
            this.toRefUser_id = toRefUser_id;
        }

        /**
         * Date-time values are kept as strings and never parsed here, so their format is whatever
         * the setter received.
         */
        public String getFollower_datetime() {
            return follower_datetime;
        }

        public void setFollower_datetime(String follower_datetime) {
            this.follower_datetime = follower_datetime;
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

        public String getUser_fullname() {
            return user_fullname;
        }

        public void setUser_fullname(String user_fullname) {
            this.user_fullname = user_fullname;
        }

        /**
         * Image fields come back exactly as stored, with no AppApi prefix added, unlike the
         * category icon getters.
         */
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
}

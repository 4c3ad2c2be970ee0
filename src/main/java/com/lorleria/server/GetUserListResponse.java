/*
 * Holds a user list reply: two status flags, a message and a list of per-user records, each record
 * a nested object of plain fields. Every member is set and read through matching getter and setter
 * pairs with no checks or conversion, so whatever a caller stores is returned unchanged. Any value
 * never set stays at the Java default of null, false or 0.
 */
package com.lorleria.server;

import java.util.List;

public class GetUserListResponse {

    /**
     * error and success are separate fields with nothing linking them, so both can be true or both
     * false at once, and a caller must decide which one to trust.
     */
    private boolean error;
    private boolean success;
    private String message;
    /**
     * The capitalised name is kept as is by the getter and setter below, and the list stays null
     * until setResult is called, so an unset list reads as null rather than empty.
     */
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
     * Returns the stored list object itself, so changes a caller makes to it are seen by this
     * response too.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One user record that only holds values and derives nothing from them.
     */
    public static class ResultBean {

        /**
         * Stored as a plain int with no limit on its values, so a record never given one reads 0.
         */
        private int is_purchase;
        private int user_id;
        private String user_email;
        private String user_unique_name;
        private String user_device;
        private String user_status;
        /**
         * The date and time are kept as text and never parsed here, so their format is whatever
         * the setter receives.
         */
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;

        public int getIs_purchase() {
            return is_purchase;
        }

        public void setIs_purchase(int is_purchase) {
            this.is_purchase = is_purchase;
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

        public String getUser_unique_name() {
            return user_unique_name;
        }

        public void setUser_unique_name(String user_unique_name) {
            this.user_unique_name = user_unique_name;
        }

        public String getUser_device() {
            return user_device;
        }

        public void setUser_device(String user_device) {
            this.user_device = user_device;
        }

        public String getUser_status() {
            return user_status;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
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

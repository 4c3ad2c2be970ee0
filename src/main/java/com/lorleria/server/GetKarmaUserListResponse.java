/*
 * Holds an answer listing users. Its row type is also the shape UsersFragment turns user search
 * rows into, through a Gson round trip that matches fields by name. Renaming a field here changes
 * what those rows carry and what KarmaUsersAdapter is handed.
 */
package com.lorleria.server;

import java.util.List;

/**
 * Holder for the users who gave karma to a talk. Result stays null until set.
 */
public class GetKarmaUserListResponse {

    /**
     * error and success are stored separately; UsersFragment tests success for the search answers
     * it converts into these rows.
     */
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

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One user who gave karma. is_purchase is 1 for a premium user.
     */
    public static class ResultBean {

        /**
         * The row fields keep the snake_case names of the source rows. In the Gson round trip a
         * field whose name finds no match stays 0 or null, so each name must match exactly.
         */
        private int user_id;
        private String user_fullname;
        private String user_profileImage;
        private String userProfile_country;
        private String user_unique_name;
        /**
         * Stored as an int, so it reads 0 when the source row has no matching field.
         */
        private int is_purchase;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public String getUserProfile_country() {
            return userProfile_country;
        }

        public void setUserProfile_country(String userProfile_country) {
            this.userProfile_country = userProfile_country;
        }

        public String getUser_unique_name() {
            return user_unique_name;
        }

        public void setUser_unique_name(String user_unique_name) {
            this.user_unique_name = user_unique_name;
        }

        public int getIs_purchase() {
            return is_purchase;
        }

        public void setIs_purchase(int is_purchase) {
            this.is_purchase = is_purchase;
        }
    }
}

/*
 * Holds a reply as plain values: two boolean flags, a message and a list of ResultBean entries.
 * Each entry describes one music item together with a user's profile fields, numeric flags and a
 * list of KarmaUserBean entries. Every member is a field with a getter that returns it unchanged
 * and a setter that replaces it. None of the types implements Parcelable, and nothing here builds
 * URLs or converts values, so whatever is passed to the setters is exactly what the getters
 * return.
 */
package com.lorleria.server;

import java.util.List;

/**
 * Same outer shape as the categories response (error, success, message, Result) but without
 * Parcelable, so it cannot be flattened through writeToParcel.
 */
public class GetFavouriteListResponse {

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
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * object. It stays null until setResult is called.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One entry combining music fields, the category and subcategory names alongside their
     * reference ids, and user profile fields.
     */
    public static class ResultBean {

        private int music_id;
        private int refuser_id;
        private int refCategory_id;
        private int refSubCategory_id;
        private String music_file;
        private String music_duration;
        private String music_datetime;
        private String category_name;
        private String sub_category_name;

        private String user_fullname;
        private String user_profileImage;
        private String user_unique_name;
        private String user_coverImage;
        private String userProfile_country;
        /**
         * These three flags are kept as int, not boolean; no code here maps them to true or false,
         * so callers compare the numbers themselves.
         */
        private int is_karma;
        private int is_following;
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

        /**
         * Its fields are public and also exposed through getters and setters, so they can be read
         * or written either way.
         */
        public static class KarmaUserBean {

            public int user_id;
            public String user_profileImage;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_profileImage() {
                return user_profileImage;
            }

            public void setUser_profileImage(String user_profileImage) {
                this.user_profileImage = user_profileImage;
            }

        }

        /**
         * Returns the karma_users field declared just below; Java allows a field to be declared
         * after the methods that use it.
         */
        public List<KarmaUserBean> getKarma_users() {
            return karma_users;
        }

        public void setKarma_users(List<KarmaUserBean> karma_users) {
            this.karma_users = karma_users;
        }

        /**
         * Stays null until setKarma_users is called, because no constructor or initializer sets
         * it.
         */
        private List<KarmaUserBean> karma_users;
        public String getUserProfile_country() {
            return userProfile_country;
        }

        public void setUserProfile_country(String userProfile_country) {
            this.userProfile_country = userProfile_country;
        }

        public String getUser_coverImage() {
            return user_coverImage;
        }

        public void setUser_coverImage(String user_coverImage) {
            this.user_coverImage = user_coverImage;
        }

        public int getIs_karma() {
            return is_karma;
        }

        public void setIs_karma(int is_karma) {
            this.is_karma = is_karma;
        }

        public int getIs_following() {
            return is_following;
        }

        public void setIs_following(int is_following) {
            this.is_following = is_following;
        }


        public String getUser_fullname() {
            return user_fullname;
        }

        public void setUser_fullname(String user_fullname) {
            this.user_fullname = user_fullname;
        }

        /**
         * Returned exactly as stored, like every getter in this class; unlike the categories icon
         * getters, no URL prefix is added.
         */
        public String getUser_profileImage() {
            return user_profileImage;
        }

        public void setUser_profileImage(String user_profileImage) {
            this.user_profileImage = user_profileImage;
        }

        public int getMusic_id() {
            return music_id;
        }

        public void setMusic_id(int music_id) {
            this.music_id = music_id;
        }

        public int getRefuser_id() {
            return refuser_id;
        }

        public void setRefuser_id(int refuser_id) {
            this.refuser_id = refuser_id;
        }

        public int getRefCategory_id() {
            return refCategory_id;
        }

        public void setRefCategory_id(int refCategory_id) {
            this.refCategory_id = refCategory_id;
        }

        public int getRefSubCategory_id() {
            return refSubCategory_id;
        }

        public void setRefSubCategory_id(int refSubCategory_id) {
            this.refSubCategory_id = refSubCategory_id;
        }

        public String getMusic_file() {
            return music_file;
        }

        public void setMusic_file(String music_file) {
            this.music_file = music_file;
        }

        public String getMusic_duration() {
            return music_duration;
        }

        public void setMusic_duration(String music_duration) {
            this.music_duration = music_duration;
        }

        public String getMusic_datetime() {
            return music_datetime;
        }

        public void setMusic_datetime(String music_datetime) {
            this.music_datetime = music_datetime;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getSub_category_name() {
            return sub_category_name;
        }

        public void setSub_category_name(String sub_category_name) {
            this.sub_category_name = sub_category_name;
        }
    }
}

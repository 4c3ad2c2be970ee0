/*
 * Holds one response carrying error and success flags, a message, and a list of ResultBean rows
 * that each describe one music item. Each row carries identifiers, a file, a duration, a
 * timestamp, category names, a purchase flag, a blinking flag and a nested list of KarmaUserBean
 * entries that hold only a profile image. All values are set and read through plain accessors with
 * no checks or copies, so unset references read null, ints 0 and booleans false.
 */
package com.lorleria.server;

import java.util.List;

public class GetMyTalksResponse {

    private boolean error;
    private boolean success;
    private String message;
    /**
     * The field name is capitalized, and the setter's parameter has the same name and shadows it,
     * which is why the assignment needs this.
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

    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * The reference is stored as given, so null stays null and later changes to the caller's list
     * show through getResult.
     */
    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String music_title;
        private int music_id;
        private int refuser_id;
        private int refCategory_id;
        private int refSubCategory_id;
        private String music_file;
        /**
         * The duration is kept as text; nothing here converts it to a number.
         */
        private String music_duration;
        private String music_datetime;
        private String user_unique_name;
        private String category_name;
        private String sub_category_name;
        /**
         * This flag is an int rather than a boolean, so any value is kept as passed.
         */
        private int is_purchase;
        /**
         * The accessors are isBlinking and setBlinking, so the property name differs from the
         * field name. The setter assigns without this because its parameter is named blinking. The
         * field defaults to false.
         */
        private boolean isBlinking;
        private List<KarmaUserBean> karma_users;

        public boolean isBlinking() {
            return isBlinking;
        }

        public void setBlinking(boolean blinking) {
            isBlinking = blinking;
        }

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

        public List<KarmaUserBean> getKarma_users() {
            return karma_users;
        }

        public void setKarma_users(List<KarmaUserBean> karma_users) {
            this.karma_users = karma_users;
        }

        public String getMusic_title() {
            return music_title;
        }

        public void setMusic_title(String music_title) {
            this.music_title = music_title;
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

        /**
         * This class is distinct from the KarmaUserBean nested in GetOtherUserProfileResponse,
         * which also carries user_id. Code that uses both needs the enclosing class to tell them
         * apart.
         */
        public static class KarmaUserBean {

            /**
             * The field is public, so it can be written directly as well as through the setter;
             * both paths change the same field.
             */
            public String user_profileImage;

            public String getUser_profileImage() {
                return user_profileImage;
            }

            public void setUser_profileImage(String user_profileImage) {
                this.user_profileImage = user_profileImage;
            }
        }
    }
}

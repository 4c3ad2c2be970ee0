/*
 * Holds a user-profile response as plain data. The outer object carries error and success flags, a
 * message and one nested result. That result holds a user's account fields, counters and an
 * ArrayList of music entries, and each music entry can hold its own list of small user records.
 * Every method reads or writes exactly one field, so no method depends on another and no call
 * order is needed. A new object is empty: unset ints read 0, booleans false, and strings and lists
 * null, so callers must check the result and its lists before walking them.
 */
package com.lorleria.server;

import java.util.ArrayList;
import java.util.List;

public class GetProfileResponse {

    /**
     * The single nested result; it stays null until setResult is called, so getResult can return
     * null whatever the flags say.
     */
    private ResultBean Result;
    /**
     * Nothing ties error, success, message and Result together: each is set on its own, so error
     * and success may both be true or both false.
     */
    private boolean error;
    private boolean success;
    private String message;

    /**
     * Returns the stored reference itself, so changes made through it show up in this response.
     */
    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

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
     * Static nested class, so it can be created without an outer response instance; it carries one
     * user's details plus that user's music entries.
     */
    public static class ResultBean {

        private int user_id;
        private String user_email;
        private String user_device;
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_country;
        /**
         * Counters stored as plain ints with no range check, so zero, negative or very large
         * values are kept exactly as set.
         */
        private int followers;
        private int karma;
        private int notifications;
        /**
         * Status and purchase values are ints, not booleans, so any number can be stored and
         * callers decide which values count as set.
         */
        private int user_status;
        private int is_purchase;
        /**
         * Declared as ArrayList rather than List, so setMusic_list accepts only an ArrayList or
         * null; it stays null until set.
         */
        private ArrayList<MusicListBean> music_list;

        public int getIs_purchase() {
            return is_purchase;
        }

        public void setIs_purchase(int is_purchase) {
            this.is_purchase = is_purchase;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public int getNotifications() {
            return notifications;
        }

        public void setNotifications(int notifications) {
            this.notifications = notifications;
        }

        public String getUser_coverImage() {
            return user_coverImage;
        }

        public void setUser_coverImage(String user_coverImage) {
            this.user_coverImage = user_coverImage;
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

        /**
         * Hands back the stored list, not a copy, so adding to or clearing it changes this bean.
         */
        public ArrayList<MusicListBean> getMusic_list() {
            return music_list;
        }

        public void setMusic_list(ArrayList<MusicListBean> music_list) {
            this.music_list = music_list;
        }

        /**
         * One music entry with its uploader's user fields repeated inline; names such as user_id,
         * karma and is_purchase also appear on the outer bean, but each object keeps its own
         * separate values.
         */
        public static class MusicListBean {

            private int music_id;
            private String music_file;
            private String music_duration;
            private String music_datetime;
            private String category_name;
            private String sub_category_name;
            private int user_id;
            private String user_email;
            private String user_device;
            private String user_datetime;
            private String user_fullname;
            private String user_profileImage;
            private String user_coverImage;
            private String userProfile_country;
            private String user_unique_name;
            private int is_karma;
            private int karma;
            private int is_favourite;
            /**
             * KarmaUserBean is declared beside this class inside ResultBean and is reachable by
             * its simple name; typed as List, so any List implementation or null is accepted.
             */
            private List<KarmaUserBean> karma_users;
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
            public int getIs_favourite() {
                return is_favourite;
            }

            public void setIs_favourite(int is_favourite) {
                this.is_favourite = is_favourite;
            }

            public int getIs_karma() {
                return is_karma;
            }

            public void setIs_karma(int is_karma) {
                this.is_karma = is_karma;
            }
        public String getUser_coverImage() {
                return user_coverImage;
            }

            public void setUser_coverImage(String user_coverImage) {
                this.user_coverImage = user_coverImage;
            }

            public int getMusic_id() {
                return music_id;
            }

            public void setMusic_id(int music_id) {
                this.music_id = music_id;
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

            /**
             * Returns the stored list reference, which is null if setKarma_users was never called.
             */
            public List<KarmaUserBean> getKarma_users() {
                return karma_users;
            }

            public void setKarma_users(List<KarmaUserBean> karma_users) {
                this.karma_users = karma_users;
            }
        }

        /**
         * Small user record with an id and an image string, used as the element type of
         * karma_users.
         */
        public static class KarmaUserBean {

            /**
             * These fields are public as well as having accessors, so code can change them
             * directly without going through the setters.
             */
            public int user_id;
            public String user_profileImage;

            /**
             * Explicit no-argument constructor that sets nothing, so a new record starts with
             * user_id 0 and user_profileImage null.
             */
            public KarmaUserBean() {
            }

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
    }
}

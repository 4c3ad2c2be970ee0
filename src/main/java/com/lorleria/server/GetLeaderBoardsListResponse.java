/*
 * Holds one leaderboard response: an error flag, a success flag, a message and four user lists,
 * one for each period (all, today, weekly, monthly). Each list has its own nested row type, but
 * all four row types carry the same thirteen fields and the same accessors, so a row from one list
 * has the same shape as a row from any other. Every member is a private field behind a getter and
 * setter, and nothing validates, copies or derives a value, so an unset reference reads as null
 * and an unset int as 0. Callers fill the object through the setters and read it back through the
 * getters in any order.
 */
package com.lorleria.server;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves both flags false and the
 * message and all four lists null until a setter runs.
 */
public class GetLeaderBoardsListResponse {

    /**
     * This flag is kept apart from success, and nothing here ties the two together. Both can be
     * true, both can be false, or one of each, so a reader has to choose which flag to act on.
     */
    private boolean error;
    private boolean success;
    /**
     * The message stays null when it is never set, and nothing supplies a default text.
     */
    private String message;
    /**
     * The list is stored and returned by reference without a copy. Changes made by whoever holds
     * the list show up through getAll, and a list that was never set stays null rather than
     * becoming empty.
     */
    private List<AllBean> all;
    /**
     * Its element type TodayBean is a separate class from AllBean. Elements therefore cannot move
     * between this list and the all list without copying them field by field.
     */
    private List<TodayBean> today;
    /**
     * This list follows the same reference rule as the others and is null until setWeekly runs.
     */
    private List<WeeklyBean> weekly;
    /**
     * This is the last of the four period lists, with MonthlyBean as its own element type. It is
     * null until setMonthly runs.
     */
    private List<MonthlyBean> monthly;

    public boolean isError() {
        return error;
    }

    /**
     * This setter overwrites only the error flag; success and message keep whatever values they
     * already had.
     */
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

    public List<AllBean> getAll() {
        return all;
    }

    /**
     * The stored reference is replaced outright. Passing null clears it, so getAll then returns
     * null.
     */
    public void setAll(List<AllBean> all) {
        this.all = all;
    }

    public List<TodayBean> getToday() {
        return today;
    }

    public void setToday(List<TodayBean> today) {
        this.today = today;
    }

    public List<WeeklyBean> getWeekly() {
        return weekly;
    }

    public void setWeekly(List<WeeklyBean> weekly) {
        this.weekly = weekly;
    }

    public List<MonthlyBean> getMonthly() {
        return monthly;
    }

    public void setMonthly(List<MonthlyBean> monthly) {
        this.monthly = monthly;
    }

    /**
     * One row of the all-time list. Its thirteen fields match TodayBean, WeeklyBean and
     * MonthlyBean name for name, but the classes share no supertype. Code that reads rows must
     * handle each class on its own or copy between them.
     */
    public static class AllBean {

        private int user_id;
        private String user_email;
        private String user_device;
        /**
         * The value is held as raw text and nothing here parses it, so its format is whatever the
         * setter received.
         */
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;
        /**
         * This flag is an int, not a boolean, so any integer passed to the setter is kept. Nothing
         * limits it to 0 or 1, and an unset row reads 0.
         */
        private int is_following;
        private int is_purchase;
        /**
         * The total is a plain int with no range check. An unset row reads 0, so a zero here
         * cannot by itself tell an unset value from a real zero.
         */
        private int total_karma;
        /**
         * This name is set independently of user_fullname and user_id, and nothing checks that the
         * three agree.
         */
        private String user_unique_name;

        /**
         * The getter and setter pairs below return and store each field unchanged. Their order
         * differs from the field order, which has no effect on behavior.
         */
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

        public int getIs_following() {
            return is_following;
        }

        public void setIs_following(int is_following) {
            this.is_following = is_following;
        }

        public int getTotal_karma() {
            return total_karma;
        }

        /**
         * Negative values are accepted as well; no bound is applied.
         */
        public void setTotal_karma(int total_karma) {
            this.total_karma = total_karma;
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

    /**
     * One row of the today list, matching AllBean field for field. A change to any of the four row
     * classes has to be repeated in the other three to keep them alike.
     */
    public static class TodayBean {

        private int user_id;
        private String user_email;
        private String user_device;
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;
        /**
         * Like the same field in AllBean, this is an int with no limit, and an unset row reads 0.
         */
        private int is_following;
        private int is_purchase;
        private int total_karma;
        private String user_unique_name;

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

        public int getIs_following() {
            return is_following;
        }

        public void setIs_following(int is_following) {
            this.is_following = is_following;
        }

        public int getTotal_karma() {
            return total_karma;
        }

        public void setTotal_karma(int total_karma) {
            this.total_karma = total_karma;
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

    /**
     * One row of the weekly list, with the same fields and accessors as AllBean and TodayBean and
     * no link between the classes.
     */
    public static class WeeklyBean {

        private int user_id;
        private String user_email;
        private String user_device;
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;
        private int is_following;
        private int is_purchase;
        /**
         * The total is stored exactly as passed; it is not computed from anything else in the row.
         */
        private int total_karma;
        private String user_unique_name;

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

        public int getIs_following() {
            return is_following;
        }

        public void setIs_following(int is_following) {
            this.is_following = is_following;
        }

        public int getTotal_karma() {
            return total_karma;
        }

        public void setTotal_karma(int total_karma) {
            this.total_karma = total_karma;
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

    /**
     * One row of the monthly list, the last of the four identical row shapes.
     */
    public static class MonthlyBean {

        private int user_id;
        private String user_email;
        private String user_device;
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;
        private int is_following;
        /**
         * This follows the same int rule as the other row classes: any value is kept, and it reads
         * 0 when unset.
         */
        private int is_purchase;
        private int total_karma;
        private String user_unique_name;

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

        public int getIs_following() {
            return is_following;
        }

        public void setIs_following(int is_following) {
            this.is_following = is_following;
        }

        public int getTotal_karma() {
            return total_karma;
        }

        public void setTotal_karma(int total_karma) {
            this.total_karma = total_karma;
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

        /**
         * Passing null stores null; nothing substitutes an empty string.
         */
        public void setUserProfile_country(String userProfile_country) {
            this.userProfile_country = userProfile_country;
        }
    }
}

/*
 * Holds the reply to the alert-list request: the same error, success and message fields as the
 * other replies, plus a list of ResultBean items. Each item flattens one notification together
 * with a user's profile, a music title and a nested list of KarmaUserBean names, with every value
 * kept as received. Getters return the stored objects themselves, not copies, so a change made
 * through them is seen by every holder of this response.
 */
package com.lorleria.server;

import java.util.ArrayList;
import java.util.List;

public class GetAlertsResponse {

    /**
     * Left false when the reply omits them, the same default as an explicit false.
     */
    private boolean error;
    private boolean success;
    private String message;
    /**
     * Null until set, so a missing list and an empty list are separate cases for callers.
     */
    private ArrayList<ResultBean> Result;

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
     * Returns the list itself, so adding or removing items changes this response.
     */
    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    /**
     * Stores the passed list by reference; the parameter differs from the field only in case, so
     * the assignment reaches the field without needing this.
     */
    public void setResult(ArrayList<ResultBean> result) {
        Result = result;
    }

    /**
     * One notification row; int ids default to 0 when absent, and all date-times stay as raw
     * strings.
     */
    public static class ResultBean {

        private String music_title;
        /**
         * The only nested collection in an item; it may stay null, so readers should check it
         * before iterating.
         */
        private List<KarmaUserBean> karma_users;
        private String notification_title;
        private int notification_id;
        /**
         * refuser_id, typeRefId, ref_notification_id and toRef_user_id are separate ints, and
         * nothing here relates them to each other or to notification_id.
         */
        private int refuser_id;
        private String sender_type;
        private String type;
        private int typeRefId;
        /**
         * Belongs to this item and is separate from the envelope's message field above.
         */
        private String message;
        private String notification_datetime;
        private int notification_user_id;
        private int ref_notification_id;
        private int toRef_user_id;
        /**
         * An int rather than a boolean, so read state is compared numerically; nothing here limits
         * its values.
         */
        private int isRead;
        private String notification_user_datetime;
        /**
         * From here on the fields repeat the profile shape of CREDENTIAL.ResultBean, minus the
         * unique name, status, follower and karma counts, api value and purchase flag.
         */
        private int user_id;
        private String user_email;
        private String user_device;
        private String user_datetime;
        private String user_fullname;
        private String user_profileImage;
        private String user_coverImage;
        private String userProfile_bio;
        private String userProfile_country;

        public String getMusic_title() {
            return music_title;
        }

        public void setMusic_title(String music_title) {
            this.music_title = music_title;
        }

        public List<KarmaUserBean> getKarma_users() {
            return karma_users;
        }

        public void setKarma_users(List<KarmaUserBean> karma_users) {
            this.karma_users = karma_users;
        }

        public String getNotification_title() {
            return notification_title;
        }

        public void setNotification_title(String notification_title) {
            this.notification_title = notification_title;
        }

        public int getNotification_id() {
            return notification_id;
        }

        public void setNotification_id(int notification_id) {
            this.notification_id = notification_id;
        }

        public int getRefuser_id() {
            return refuser_id;
        }

        public void setRefuser_id(int refuser_id) {
            this.refuser_id = refuser_id;
        }

        public String getSender_type() {
            return sender_type;
        }

        public void setSender_type(String sender_type) {
            this.sender_type = sender_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTypeRefId() {
            return typeRefId;
        }

        public void setTypeRefId(int typeRefId) {
            this.typeRefId = typeRefId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNotification_datetime() {
            return notification_datetime;
        }

        public void setNotification_datetime(String notification_datetime) {
            this.notification_datetime = notification_datetime;
        }

        public int getNotification_user_id() {
            return notification_user_id;
        }

        public void setNotification_user_id(int notification_user_id) {
            this.notification_user_id = notification_user_id;
        }

        public int getRef_notification_id() {
            return ref_notification_id;
        }

        public void setRef_notification_id(int ref_notification_id) {
            this.ref_notification_id = ref_notification_id;
        }

        public int getToRef_user_id() {
            return toRef_user_id;
        }

        public void setToRef_user_id(int toRef_user_id) {
            this.toRef_user_id = toRef_user_id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getNotification_user_datetime() {
            return notification_user_datetime;
        }

        public void setNotification_user_datetime(String notification_user_datetime) {
            this.notification_user_datetime = notification_user_datetime;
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

        /**
         * Carries only a display name; the field is public as well as wrapped by accessors, so it
         * can be changed either way.
         */
        public static class KarmaUserBean {

            public String user_fullname;

            public String getUser_fullname() {
                return user_fullname;
            }

            public void setUser_fullname(String user_fullname) {
                this.user_fullname = user_fullname;
            }
        }
    }

}

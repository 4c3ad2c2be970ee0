/*
 * Holds one profile response for another user: error and success flags, a message and a single
 * ResultBean rather than a list. The ResultBean carries the user's details, follower and karma
 * counts, int flags and a list of MusicListBean rows. Each row repeats a full set of user fields
 * next to its music fields and holds its own list of KarmaUserBean entries with an id and an
 * image. Values go in through setters and come out through getters with no checks, copies or
 * derived values.
 */
package com.lorleria.server;

import java.util.List;

/**
 * No constructor is declared, so Result starts null and a reader must check it before reaching
 * into its fields.
 */
public class GetOtherUserProfileResponse {

    private boolean error;
    private boolean success;
    private String message;
    /**
     * This is one object, not a list, unlike the Result field of GetMyTalksResponse. The setter's
     * parameter shadows it, hence this.Result.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    /**
     * The whole profile object is replaced; the previous one is not merged with the new one.
     */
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
     * The profile of one user. Its karma field is named karma rather than total_karma as in the
     * leaderboard rows, and it adds followers and music_list, so it cannot stand in for those
     * rows.
     */
    public static class ResultBean {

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
         * The follower count is a plain int with no bound or sign check, and it reads 0 when
         * unset.
         */
        private int followers;
        private int is_following;
        /**
         * This value is only stored and is not computed from the karma_users lists of the music
         * rows, so the two can disagree.
         */
        private int karma;
        private int is_purchase;
        private String user_unique_name;
        /**
         * The list is held by reference and is null until set. The setter does not copy it, so the
         * caller's list and this one are the same object.
         */
        private List<MusicListBean> music_list;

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

        public int getIs_following() {
            return is_following;
        }

        public void setIs_following(int is_following) {
            this.is_following = is_following;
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

        public List<MusicListBean> getMusic_list() {
            return music_list;
        }

        public void setMusic_list(List<MusicListBean> music_list) {
            this.music_list = music_list;
        }

        /**
         * One music row. Besides its own fields it carries a second full set of user fields, set
         * independently of the enclosing ResultBean's, so nothing keeps the two copies of user
         * data in step.
         */
        public static class MusicListBean {

            private int music_id;
            private String music_file;
            private String music_duration;
            private String music_datetime;
            private String category_name;
            private String sub_category_name;
            /**
             * Both this flag and the one below are ints like the other flags: any value is kept,
             * and they read 0 when unset.
             */
            private int is_favourite;
            private int is_karma;
            /**
             * This row-level flag is separate from ResultBean.is_following, and each is set on its
             * own.
             */
            private int is_following;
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
            private int is_purchase;
            /**
             * The list is null until set, and an empty list and a null list remain distinct states
             * here.
             */
            private List<KarmaUserBean> karma_users;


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

            public int getIs_following() {
                return is_following;
            }

            public void setIs_following(int is_following) {
                this.is_following = is_following;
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

            /**
             * One karma entry for a row, holding an id and an image. Both fields are public, so
             * they can be read or written without the accessors, which touch the same fields.
             */
            public static class KarmaUserBean {

                /**
                 * The id is a plain int that reads 0 when never set.
                 */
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

                /**
                 * The string is stored as given, null included.
                 */
                public void setUser_profileImage(String user_profileImage) {
                    this.user_profileImage = user_profileImage;
                }
            }
        }
    }
}

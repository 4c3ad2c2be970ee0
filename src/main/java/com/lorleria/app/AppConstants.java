/*
 * Shared constants for the app. They cover the notification channel id and name, keys for passing
 * extras, login provider names, preference and recording names, request codes for permissions and
 * intents, and the alert type strings.
 */
package com.lorleria.app;

public class AppConstants {
    public static final String CHANNEL_ID = "channel-lorleria";
    /**
     * A CharSequence because Android notification channels take their user-visible name in that
     * type.
     */
    public static final CharSequence CHANNEL_NAME = "LorleRia";
    public static final String RIGHT = "right";
    public static final String LEFT = "left";
    public static final String TOP = "top";
    public static final String BOTTOM = "bottom";
    public static final String OBJECT = "object";
    public static final String MODEL = "model";
    public static final String FROM = "from";
    public static final String FONT_FAMILY = "myro.ttf";
    public static final String PURCHASE_PREMIUM = "com.lorleria.purchase.premium";
    public static final String GOOGLE = "GOOGLE";
    public static final String FACEBOOK = "FACEBOOK";
    public static final String USER = "USER";
    public static final String MASTER_PREFERNCES = "master_preferences";
    public static final String MY_RECORDINGS = "my_recording";
    public static final String RECORDING = "recording";

    /**
     * Request codes tell results apart in the callbacks, so each value from 1 to 6 is used once;
     * keep new codes distinct.
     */
    public static final int RC_SIGN_IN = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int CAMERA_INTENT_REQUEST_CODE = 4;
    public static final int GALLERY_PERMISSION_REQUEST_CODE = 5;
    public static final int GALLERY_INTENT_REQUEST_CODE = 6;
    public static final int REQUEST_CODE_PERMISSION = 1;

    public static final String POSITION = "position";
    public static final String CAT_OBJECT = "cat_object";
    public static final String SUB_CAT_OBJECT = "sub_cat_object";
    public static final String MUSIC_ID = "music_id";

    /**
     * Alert type values matched against the bean type in AlertAdapter. The comparison ignores
     * case, so the mixed capitalization here does not affect matching.
     */
    public static final String KARMA = "karma";
    public static final String FOLLOWING = "following";
    public static final String MUSIC = "music";
    public static final String STRIKE = "Strike";
    public static final String FREEZE = "Freeze";
    public static final String DISABLE_REPORT = "Disable_report";
    public static final String ACTIVE = "Active";
    public static final String SUSPENDED = "Suspended";
    public static final String LEADERBOARD = "leaderboard";
    public static final String REPORTED = "Reported";
    public static final String RELEASED = "Released";
    public static final String IS_MY_TALKS = "is_my_talks";
    public static final String IS_FAV = "is_fav";
}

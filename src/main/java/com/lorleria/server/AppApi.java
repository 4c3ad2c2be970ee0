/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods each return an
 * RxJava Single, along with URL constants built from one base address. Retrofit turns each
 * annotated method into a request. Relative paths resolve against the base URL of the Retrofit
 * instance that builds the implementation. Form posts take their fields from a HashMap, and
 * uploads take ready-made multipart parts. A Single emits one parsed response or one error, and
 * nothing is sent until it is subscribed.
 */
package com.lorleria.server;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApi {

    /** The server's root URL: the system property lorleria.server when set. */
    String BASE_URL = System.getProperty("lorleria.server", "https://voiceapp.example/");

    /**
     * Each derived URL is the base plus a fixed suffix, so BASE_URL must end in a slash: with the
     * property set to host/, IMAGE_URL becomes host/uploads/, while host without the slash gives
     * hostuploads/. The constants are computed once, when the interface is first initialised, so
     * changing the property afterwards has no effect on them.
     */
    String IMAGE_URL = BASE_URL + "uploads/";
    String THUMB_IMAGE_URL = BASE_URL + "uploads/thumb/";
    String MEDIUM_IMAGE_URL = BASE_URL + "uploads/medium/";
    String ORIGINAL_IMAGE_URL = BASE_URL + "uploads/original/";

    String AUDIO_URL = BASE_URL + "uploads/music/";

    String API_URL = BASE_URL + "api/v1/";
    String SHARE_URL = BASE_URL + "admin/audio/";


    /* Api List */

    @GET("leaderboards")
    Single<GetLeaderBoardsListResponse> getLeaderboardsList();

    @GET
    @Streaming
    Single<ResponseBody> downloadFile(@Url String fileUrl);

    @GET("get_category")
    Single<GetCategoriesListResponse> getCategories();

    @FormUrlEncoded
    @POST("music_by_category")
    Single<GetTalksListByCatResponse> getTalksListByCat(@FieldMap HashMap<String, String> map);

    @GET("get_iap")
    Single<GetPurchaseDetails> getPurchaseDetails();

    @GET("get_ads")
    Single<GetAdsResponse> getAds();

    @FormUrlEncoded
    @POST("registration")
    Single<CREDENTIAL> register(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("login")
    Single<CREDENTIAL> login(@FieldMap HashMap<String, String> map);

    /**
     * getProfile and getAlerts send their map as query parameters on a GET instead of a form body.
     */
    @GET("get_profile")
    Single<GetProfileResponse> getProfile(@QueryMap HashMap<String, String> map);

    /**
     * editProfile and changePassword send the same PUT to editProfile; only the fields placed in
     * the map differ, and this reply is parsed as CREDENTIAL while changePassword's is parsed as
     * CommonResponse.
     */
    @FormUrlEncoded
    @PUT("editProfile")
    Single<CREDENTIAL> editProfile(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @PUT("editProfile")
    Single<CommonResponse> changePassword(@FieldMap HashMap<String, String> map);

    @GET("get_notification")
    Single<GetAlertsResponse> getAlerts(@QueryMap HashMap<String, String> map);

    @Multipart
    @POST("fileupload")
    Single<AudioUploadResponse> uploadAudio(@Part MultipartBody.Part audio);

    @Multipart
    @POST("upload")
    Single<ImageUploadResponse> uploadImage(@Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("add_music")
    Single<CommonResponse> addAudio(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("user_listing")
    Single<GetUserListResponse> getUsersList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("favourite_music_list")
    Single<GetFavouriteListResponse> getFavouriteTalks(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("my_music")
    Single<GetMyTalksResponse> getMyTalks(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("favourite_music_manage")
    Single<CommonResponse> updateFavStatus(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("delete_music")
    Single<CommonResponse> deleteAudio(@FieldMap HashMap<String, String> map);

    /**
     * The int id is written into the path, so 42 yields edit_music/42, and the map travels in the
     * form body of the same PUT.
     */
    @FormUrlEncoded
    @PUT("edit_music/{audioId}")
    Single<CommonResponse> editAudioTitle(@Path("audioId") int audioId,
                                          @FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("forgotPassword")
    Single<CommonResponse> forgotPassword(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("updatePassword")
    Single<CREDENTIAL> resetPassword(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("add_iap")
    Single<CommonResponse> purchasePremium(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("add_report")
    Single<CommonResponse> reportTalk(@FieldMap HashMap<String, String> map);

    @GET("get_user_details/{userId}")
    Single<GetOtherUserProfileResponse> getOtherUserProfile(@Path("userId") int userId);

    /**
     * Unlike the other id paths, this one takes a String, which Retrofit URL-encodes before
     * placing it in the path.
     */
    @GET("music_details/{audioId}")
    Single<GetTalkDetailsByIdResponse> getTalkDetailsById(@Path("audioId") String audioId);

    @FormUrlEncoded
    @POST("follower_manage")
    Single<CommonResponse> updateFollowStatus(@FieldMap HashMap<String, String> map);

    @GET("user_followers/{userId}")
    Single<GetFollowersListResponse> getFollowersList(@Path("userId") int userId);

    @FormUrlEncoded
    @POST("karma_manage")
    Single<CommonResponse> updateKarmaStatus(@FieldMap HashMap<String, String> map);

    @GET("karma_users_by_music/{audioId}")
    Single<GetKarmaUserListResponse> getKarmaUsersList(@Path("audioId") int audioId);

    /**
     * logout and deleteUser send no parameters of their own.
     */
    @GET("logout")
    Single<CommonResponse> logout();

    @DELETE("delete_user")
    Single<CommonResponse> deleteUser();

}

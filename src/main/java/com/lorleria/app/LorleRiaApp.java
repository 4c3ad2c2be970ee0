/*
 * Starts the app-wide libraries once at process start and then serves as a shared helper reached
 * through getInstance. saveCredential stores the logged-in user's record as JSON, plus its API
 * token, in the default preferences. The profile getters parse that record again on every call,
 * and both Retrofit factories read the token on each request to add an X-Authorization header.
 * Flags such as login type, premium state and ad rotation live in a separate master_preferences
 * file that logout leaves untouched. The remaining helpers are Glide image loaders, a
 * relative-time formatter, compound-drawable setters, error-to-message mapping and a number
 * shortener.
 */
package com.lorleria.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorleria.BuildConfig;
import com.lorleria.R;
import com.lorleria.server.AppApi;
import com.lorleria.server.CREDENTIAL;
import com.lorleria.server.GetProfileResponse;
import com.lorleria.utils.BlurTransformation;
import com.lorleria.utils.log.LogX;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LorleRiaApp extends MultiDexApplication {

    /**
     * Keys are split across two files. The credential, authToken and music list keys go into the
     * default preferences, which logout clears. The login type, showcase, ad, Firebase token, ad
     * list, ad index and premium keys go into master_preferences and survive logout.
     */
    private static final String CONSTANT_CREDENTIAL = "credential";
    private static final String CONSTANT_TOKEN = "authToken";
    private static final String CONSTANT_LOGIN_TYPE = "constant_logiin_type";
    private static final String CONSTANT_SHOWCASE = "constant_showcase";
    private static final String CONSTANT_AD = "constant_ad";
    private static final String CONSTANT_FIREBASE_TOKEN = "constant_firebase_token";
    private static final String CONSTANT_AD_LIST = "constant_ad_list";
    private static final String CONSTANT_AD_LIST_INDEX = "constant_ad_list_index";
    private static final String CONSTANT_PREMIUM_USER = "constant_premium_user";
    private static final String CONSTANT_MUSIC_LIST = "constant_music_list";


    /**
     * Assigned in onCreate, so getInstance returns null only before the application object has
     * been created.
     */
    private static LorleRiaApp mInstance;
    /**
     * sharedPreferences is the default preferences file holding session data; masterPreferences is
     * the private file named master_preferences. Both are assigned in onCreate, so every accessor
     * below requires onCreate to have run.
     */
    private SharedPreferences sharedPreferences, masterPreferences;

    static {
        // Runs once when the class loads, before any view is inflated, so AppCompat-backed views
        // can load vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate, so getInstance works as early in the process
        // as possible.
        mInstance = this;
        MultiDex.install(this);
        JodaTimeAndroid.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // An empty builder yields a VM policy with no detections and no penalties, and it replaces
        // any VM policy set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FirebaseApp.initializeApp(this);
        createNotificationChannel();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        masterPreferences = getSharedPreferences("master_preferences", MODE_PRIVATE);

        // Installs a ViewPump interceptor that uses myro.ttf as the default font and lets a view
        // choose another font through the fontPath attribute. It affects only views inflated
        // through a ViewPump-wrapped context.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("myro.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Notifications posted elsewhere must use this exact id to land in this channel; the
            // user-visible name comes from AppConstants.CHANNEL_NAME.
            String channelId = "channel-lorleria";
            NotificationChannel channel = new NotificationChannel(channelId, AppConstants.CHANNEL_NAME, importance);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Will return the instance of this class.
     *
     * @return mInstance of this class.
     */
    public static synchronized LorleRiaApp getInstance() {
        // Returns null until onCreate has run.
        return mInstance;
    }

    /**
     * This method will return the instance of API Implementation
     *
     * @return AppApi
     */
    public synchronized AppApi getApi() {
        // Builds a new OkHttpClient and Retrofit instance on every call and caches nothing.
        // Callers can keep the returned AppApi, because the token is read per request rather than
        // when the client is built.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers (the auth token among them) and bodies are logged only in a debug build.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added: this header step, then the
        // pass-through step, then logging. As a result, the logger sees the headers added here.
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                // On the way to Server
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("Content-Type","application/json");

                // The token is read from preferences at request time, so a token saved by
                // saveCredential after this client was built is still sent. An empty token means
                // the request goes out without an X-Authorization header.
                if (AuthToken().equals("")){
                }
                else{
                    builder.addHeader("X-Authorization",AuthToken());
                }

                return chain.proceed(builder.build());
            }
        });
        // Hands the request on and returns the response unchanged, so it has no effect on traffic.
        builder.interceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                okhttp3.Response originalResponse = chain.proceed(chain.request());

                // On the way back to Mobile
                return originalResponse;
            }
        });
        // Connect, write and read each allow one minute. Logging is the last application
        // interceptor added.
        OkHttpClient client = builder.addInterceptor(logging)
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();
        // Responses are decoded with Gson, and calls can be declared with RxJava 2 return types;
        // the base URL comes from AppApi.API_URL.
        return new Retrofit.Builder().baseUrl(AppApi.API_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(AppApi.class);
    }

    /**
     * This method will return the instance of API Implementation
     *
     * @return AppApi
     */
    public synchronized AppApi getUploadAPI() {
        // Built the same way as getApi, except that no Content-Type header is added here, so the
        // request carries whatever content type its body declares.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers (the auth token among them) and bodies are logged only in a debug build.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                // On the way to Server
                Request.Builder builder = chain.request().newBuilder();

                // Same rule as in getApi: when no token is saved, no X-Authorization header is
                // sent.
                if (AuthToken().equals("")){
                }
                else{
                    builder.addHeader("X-Authorization",AuthToken());
                }

                return chain.proceed(builder.build());
            }
        });
        builder.interceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                okhttp3.Response originalResponse = chain.proceed(chain.request());

                // On the way back to Mobile
                return originalResponse;
            }
        });
        OkHttpClient client = builder.addInterceptor(logging)
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();
        return new Retrofit.Builder().baseUrl(AppApi.API_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(AppApi.class);
    }

    /**
     * Will return the {@link CREDENTIAL} from SP
     *
     * @return CREDENTIAL:
     *         if call is successfull.
     *         null:
     *         if exception occours, and prints stack trace.
     */
    public synchronized CREDENTIAL getCredential() {
        // Parses the stored JSON on every call, so each caller gets a fresh object; changes to it
        // are not stored until it is passed to saveCredential. With nothing stored, getString
        // returns null and Gson returns null. Malformed JSON is caught and also yields null.
        CREDENTIAL credential = null;
        try {
            credential = new Gson().fromJson(sharedPreferences.getString(CONSTANT_CREDENTIAL, null), CREDENTIAL.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return credential;
    }

    /**
     * Each check calls getCredential again, so one lookup parses the stored JSON up to three
     * times. The nested synchronized calls do not block, because the lock on this instance is
     * reentrant. Returns 0 when no credential or no result is stored.
     */
    public synchronized int getLoggedUserID() {
        if (getCredential() == null)
            return 0;
        else{
            if(getCredential().getResult() == null){
                return 0;
            }else{
                return getCredential().getResult().getUser_id();
            }
        }

    }
    /**
     * Same null-guarded pattern as getLoggedUserID, returning an empty string instead of 0 when
     * nothing is stored. The field itself can still be null if the stored JSON lacked it.
     */
    public synchronized String getUserProfilePic() {
        if (getCredential() == null)
            return "";
        else {
            if(getCredential().getResult() == null){
                return "";
            }else{
                return getCredential().getResult().getUser_profileImage();
            }
        }

    }
    public synchronized String getUserCoverPic() {
        if (getCredential() == null)
            return "";
        else {
            if(getCredential().getResult() == null){
                return "";
            }else{
                return getCredential().getResult().getUser_coverImage();
            }
        }

    }
    public synchronized String getUserUniqueId() {
        if (getCredential() == null)
            return "";
        else {
            if(getCredential().getResult() == null){
                return "";
            }else{
                return getCredential().getResult().getUser_unique_name();
            }
        }

    }
    public synchronized String getUserName() {
        if (getCredential() == null)
            return "";
        else {
            if(getCredential().getResult() == null){
                return "";
            }else{
                return getCredential().getResult().getUser_fullname();
            }
        }

    }
    public synchronized String getUserCountry() {
        if (getCredential() == null)
            return "";
        else {
            if(getCredential().getResult() == null){
                return "";
            }else{
                return getCredential().getResult().getUserProfile_country();
            }
        }

    }

    /**
     * Returns an empty string until setLoginType has stored a value. The value is kept in
     * master_preferences, so it outlives logout.
     */
    public synchronized String getLoginType() {
        return  masterPreferences.getString(CONSTANT_LOGIN_TYPE, "");
    }

    public synchronized void setLoginType(String loginType) {
        masterPreferences.edit().putString(CONSTANT_LOGIN_TYPE, loginType).apply();
    }

    /**
     * Defaults to true, so on a fresh install the showcase counts as pending until
     * setNeedToShowCase(false) is stored.
     */
    public synchronized boolean needToShowCase() {
        return masterPreferences.getBoolean(CONSTANT_SHOWCASE, true);
    }

    public synchronized void setNeedToShowCase(boolean isShow) {
        masterPreferences.edit().putBoolean(CONSTANT_SHOWCASE, isShow).apply();
    }
    /**
     * Returns false until setAdShown stores true. Like the premium flag below, it survives logout.
     */
    public synchronized boolean isAdShown() {
        return masterPreferences.getBoolean(CONSTANT_AD, false);
    }

    public synchronized void setAdShown(boolean isShow) {
        masterPreferences.edit().putBoolean(CONSTANT_AD, isShow).apply();
    }
    public synchronized boolean isPremiumUser() {
        return masterPreferences.getBoolean(CONSTANT_PREMIUM_USER, false);
    }

    public synchronized void setPremiumUser(boolean isPremiumUser) {
        masterPreferences.edit().putBoolean(CONSTANT_PREMIUM_USER, isPremiumUser).apply();
    }
    /**
     * When no token has been saved, falls back to the app_name string rather than an empty string,
     * so callers cannot detect a missing token by checking for emptiness.
     */
    public synchronized String getFirebaseToken() {
        return  masterPreferences.getString(CONSTANT_FIREBASE_TOKEN, getString(R.string.app_name));
    }

    public synchronized void setFirebaseToken(String token) {
        masterPreferences.edit().putString(CONSTANT_FIREBASE_TOKEN, token).apply();
    }

    /**
     * Returns null when no list has been saved; otherwise returns a new list parsed from the
     * stored JSON.
     */
    public synchronized List<String> getAdList() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(masterPreferences.getString(CONSTANT_AD_LIST, null), type);
    }

    /**
     * Gson turns a null list into the JSON text null, which getAdList reads back as null.
     */
    public synchronized void setAdList(List<String> list) {
        String adListJsonString = new Gson().toJson(list);
        masterPreferences.edit().putString(CONSTANT_AD_LIST, adListJsonString).apply();
    }

    /**
     * Defaults to 0. The index is stored as given, with no check against the size of the saved ad
     * list.
     */
    public synchronized int getAdListIndex() {
        return masterPreferences.getInt(CONSTANT_AD_LIST_INDEX, 0);
    }

    public synchronized void setAdListIndex(int index) {
        masterPreferences.edit().putInt(CONSTANT_AD_LIST_INDEX, index).apply();
    }

    /**
     * Will save the {@link CREDENTIAL} to SP
     *
     * @param credential CREDENTIAL:
     *          Provide the credential model to save to SP.
     */
    public synchronized void saveCredential(CREDENTIAL credential) {
        // A null credential, or one without a result, is ignored, leaving the earlier credential
        // and token in place.
        if (credential != null) {
            if(credential.getResult()!=null){
                String credentialJson = new Gson().toJson(credential);
                // The JSON copy feeds the profile getters, and the token copy feeds AuthToken and
                // the request interceptors. Each apply updates the in-memory values at once and
                // writes to disk in the background.
                sharedPreferences.edit().putString(CONSTANT_CREDENTIAL, credentialJson).apply();
                sharedPreferences.edit().putString(CONSTANT_TOKEN, credential.getResult().getUser_api()).apply();
            }
        }
    }

    public synchronized void saveMusicList(ArrayList<GetProfileResponse.ResultBean.MusicListBean> musicList) {
        // Null or empty lists are skipped, so saving an empty list does not erase a list saved
        // earlier.
        if (musicList != null) {
            if(musicList.size() > 0){
                String musicListJson = new Gson().toJson(musicList);
                sharedPreferences.edit().putString(CONSTANT_MUSIC_LIST, musicListJson).apply();
            }
        }
    }

    /**
     * Returns null when nothing was saved. For a List type Gson builds an ArrayList, which matches
     * the declared return type.
     */
    public synchronized ArrayList<GetProfileResponse.ResultBean.MusicListBean> getMusicList() {
        Gson  gson = new Gson();
        String musicListJson = sharedPreferences.getString(CONSTANT_MUSIC_LIST, null);
        Type type = new TypeToken<List<GetProfileResponse.ResultBean.MusicListBean>>(){}.getType();
        return gson.fromJson(musicListJson, type);
    }

    /**
     * Uses the same guards as getLoggedUserID, returning 0 when no credential or result is stored.
     */
    public synchronized int getUserStatus() {
        if (getCredential() == null)
            return 0;
        else {
            if(getCredential().getResult() == null){
                return 0;
            }else{
                return getCredential().getResult().getUser_status();
            }
        }
    }

    /**
     * Edits a freshly parsed copy and writes it back through saveCredential, which also rewrites
     * the token from the same result. Does nothing when no credential or result is stored.
     */
    public synchronized void setUserStatus(int status) {
        CREDENTIAL credentialModel = getCredential();
        if(credentialModel == null)
            return;
        CREDENTIAL.ResultBean result = credentialModel.getResult();
        if(result == null)
            return;
        result.setUser_status(status);
        saveCredential(credentialModel);
    }

    /**
     * Will return the saved auth token from SP.
     *
     * @return the auth token, or an empty string if none is saved.
     */
    public synchronized String AuthToken() {
        // Returns an empty string when no credential has been saved or after logout; both
        // interceptors treat an empty token as no token.
        return  sharedPreferences.getString(CONSTANT_TOKEN, "");
    }

    /**
     * Will clear all the saved data from SP
     *
     */
    public void logout(){
        // Clears only the default preferences, so the credential, token and music list are removed
        // while everything in master_preferences stays. The clear takes effect in memory at once
        // and is written to disk in the background.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * This method will return Map URL based on latitude & longitude.
     * @param lat Latitude of user.
     * @param lng Longitude of user.
     * @return String url.
     */
    public String MapImageUrl(double lat, double lng) {

        // %7C is the URL-encoded pipe that separates marker options. For lat 12.5 and lng 77.1
        // this builds &markers=color:red%7Clabel:R%7C12.5,77.1&sensor=false. Concatenating a
        // double always prints a point as the decimal separator, whatever the locale.
        String central_cord = "&markers=color:red%7Clabel:R%7C" + lat + "," + lng + "&sensor=false";
        // Requests a fixed zoom-15, 600 by 150 road map positioned around the single marker, since
        // no center parameter is given.
        String Url = "https://maps.googleapis.com/maps/api/staticmap?zoom=15&size=600x150&maptype=roadmap" + central_cord +"&key=YOUR_GOOGLE_MAPS_API_KEY";

        LogX.E("Map URL -> " + Url);

        return Url;
    }

    /**
     * fitCenter followed by circleCrop produces a round image. SIZE_ORIGINAL asks Glide to decode
     * at the source's full size rather than the view's size. llLoader may be null here, unlike in
     * the drawable and storage variants.
     */
    public void loadCircularImage(String url, ImageView mImageView, @Nullable View llLoader) {
        Glide.with(this).load(url)
                .apply(new RequestOptions()
                        .fitCenter()
                        .circleCrop()
                        .format(DecodeFormat.DEFAULT)
                        .override(Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks hide the loader and return false, so Glide still sets the
                    // image or error state on the target as usual.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (llLoader != null)
                            llLoader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (llLoader != null)
                            llLoader.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mImageView);
    }

    /**
     * value goes to Glide's int overload, which treats it as a resource id. llLoader is used
     * without a null check in both callbacks, so it must be non-null.
     */
    public void loadCircularImageFromDrawable(int value, ImageView mImageView, View llLoader) {
        Glide.with(this).load(value)
                .apply(new RequestOptions()
                        .fitCenter()
                        .circleCrop()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mImageView);
    }

    public void loadCircularImageFromStorage(String path, ImageView mImageView, View llLoader) {
        Glide.with(this).load(new File(path))
                .apply(new RequestOptions()
                        .fitCenter()
                        .circleCrop()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mImageView);
    }

    /**
     * Same as loadCircularImage without fitCenter or circleCrop, so the image keeps its own shape.
     * llLoader may be null here.
     */
    public void loadImage(String url, ImageView mImageView, @Nullable View llLoader) {
        Glide.with(this).load(url)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (llLoader != null)
                            llLoader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (llLoader != null)
                            llLoader.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mImageView);
    }

    /**
     * Same as loadImage, but for a drawable resource id; llLoader must be non-null.
     */
    public void loadImageFromDrawable(int value, ImageView mImageView, View llLoader) {
        Glide.with(this).load(value)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mImageView);
    }

    public void loadImageFromStorage(String path, ImageView mImageView, View llLoader){
        Glide.with(this).load("file:///" + path)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        llLoader.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mImageView);
    }

    /**
     * Has no listener, so there is no loader to hide. Decoding is again at the source's full size.
     */
    public void loadImageWithoutProgressFromServer(String url, ImageView mImageView){
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .into(mImageView);
    }

    /**
     * Takes an already built Drawable rather than a resource id or a path.
     */
    public void loadImageWithoutProgressFromDrawable(Drawable drawable, ImageView mImageView){
        Glide.with(this).load(drawable)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .into(mImageView);
    }

    public void loadImageWithoutProgressFromStorage( String path, ImageView mImageView){
        Glide.with(this).load("file:///" + path)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL))
                .into(mImageView);
    }

    /**
     * The blur is a BlurTransformation applied as a bitmap transform. The listener returns false
     * in both callbacks, so Glide handles success and failure exactly as it would without a
     * listener.
     */
    public void loadBlurImage(String url, ImageView mImageView){
        Glide.with(this).load(url).apply(
                RequestOptions.bitmapTransform(
                        new BlurTransformation(22, 5))).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mImageView);
    }

    /**
     * Same blur settings as loadBlurImage, applied to a resource id.
     */
    public void loadBlurImageFromDrawable(int value, ImageView mImageView){
        Glide.with(this).load(value).apply(
                RequestOptions.bitmapTransform(
                        new BlurTransformation(22, 5))).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mImageView);
    }

    public void loadBlurImageFromStorage(String value, ImageView mImageView){
        Glide.with(this).load("file:///" + value).apply(
                RequestOptions.bitmapTransform(
                        new BlurTransformation(22, 5))).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mImageView);
    }

    //region[CONVERT TO LOCAL TIME ZONE ]
    public String getLocalTime(String date) {

        // Reads date as a UTC time in yyyy-MM-dd HH:mm:ss form and turns the time from then until
        // now into a localized phrase such as yesterday or 3 hours ago. Any parse failure,
        // including a null or badly formatted date, is caught and returns null.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsed = dateFormat.parse(date);
            // The parsed instant is then formatted in the device zone and parsed back in that same
            // zone, so event stands for the moment given by the UTC input.
            dateFormat.setTimeZone(TimeZone.getDefault());

            DateTime today = new DateTime();
            DateTime event = new DateTime(dateFormat.parse(dateFormat.format(parsed)));

            // yearMonthDayTime has no weeks field, so whole days below a month stay in the days
            // count and getWeeks returns 0.
            Period period = new Period(event, today, PeriodType.yearMonthDayTime());

            int YearsBetween = period.getYears();
            int MonthsBetween = period.getMonths();
            int WeeksBetween = period.getWeeks();
            int DaysBetween = period.getDays();
            int HoursBetween = period.getHours();
            int MinutesBetween = period.getMinutes();
            int SecondsBetween = period.getSeconds();

            // Fields are tested from largest to smallest, and the first positive one decides the
            // phrase. For a gap of 1 year and 2 months, only the year counts, giving last_year.
            if (YearsBetween>0) {
                if (YearsBetween == 1) {
                    return getString(R.string.last_year);
                } else if (YearsBetween > 1) {
                    return getString(R.string.years_ago, YearsBetween);
                }
            } else if (MonthsBetween>0) {
                if (MonthsBetween == 1) {
                    return getString(R.string.last_month);
                } else if (MonthsBetween > 1) {
                    return getString(R.string.months_ago, MonthsBetween);
                }
            } else if (DaysBetween>0){
                // Days stay below one month here, since a full month moves into MonthsBetween. A
                // value of 1 gives yesterday, 2 to 6 give days_ago, 7 to 14 give last_week, 15 to
                // 21 give weeks_ago with 2, 22 to 28 give weeks_ago with 3, and 29 or more give
                // days_ago again. For example, a 10-day gap yields last_week.
                if(DaysBetween == 1){
                    return getString(R.string.yesterday);
                } else if (DaysBetween >= 7 && DaysBetween <= 14){
                    return getString(R.string.last_week);
                } else if (DaysBetween >= 15 && DaysBetween <= 21){
                    return getString(R.string.weeks_ago, 2);
                } else if (DaysBetween >= 22 && DaysBetween <= 28){
                    return getString(R.string.weeks_ago, 3);
                } else {
                    return getString(R.string.days_ago, DaysBetween);
                }
            }else if (HoursBetween>0){
                if(HoursBetween == 1){
                    return getString(R.string.one_hour);
                } else if(HoursBetween > 1){
                    return getString(R.string.hours_ago, HoursBetween);
                }
            }  else if(MinutesBetween>0){
                if(MinutesBetween == 1){
                    return getString(R.string.one_minute);
                } else if(MinutesBetween > 1){
                    return getString(R.string.minutes_ago, MinutesBetween);
                }
            }else if(SecondsBetween>0){
                if (SecondsBetween == 1)
                    return getString(R.string.just_now);
                else if(SecondsBetween > 1) {
                    return getString(R.string.seconds_ago, SecondsBetween);
                }
            }
            else {
                // A future date gives zero or negative fields, so it reaches this branch and also
                // reads as just_now; the same happens for a gap under one second.
                return getString(R.string.just_now);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }
    //endregion

    public void setDrawableInEditText(EditText editText, @DrawableRes int image, String side){
        // side must be non-null and exactly left, right, top or bottom; any other value changes
        // nothing. The chosen side gets the drawable at its intrinsic size, and the other three
        // sides are set to null, clearing any drawable they had.
        Drawable drawable = AppCompatResources.getDrawable(this, image);

        if(side.equals("left")){
            editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if(side.equals("right")){
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if(side.equals("top")){
            editText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if(side.equals("bottom")){
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
    }

    public void setDrawableInTextView(TextView textView, @DrawableRes int image, String side){
        // Follows the same rules as setDrawableInEditText, applied to a TextView.
        Drawable drawable = AppCompatResources.getDrawable(this, image);

        if(side.equals("left")){
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if(side.equals("right")){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if(side.equals("top")){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if(side.equals("bottom")){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
    }

    /**
     * Shows a short toast only for an IllegalStateException, a timeout, or a connection or
     * unknown-host failure; any other Throwable, or null, shows nothing. A toast needs a thread
     * with a Looper, so call this from the main thread.
     */
    public void showError(Throwable e){
        if (e != null) {
            if (e instanceof IllegalStateException) {
                Toast.makeText(this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
            } else if (e instanceof SocketTimeoutException) {
                Toast.makeText(this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps errors the same way as showError but returns the text instead of showing it. An empty
     * string means the error has no message here.
     */
    public String getError(Throwable e){
        if (e != null) {
            if (e instanceof IllegalStateException) {
                return getString(R.string.unexpected_response);
            }
            if (e instanceof SocketTimeoutException) {
                return getString(R.string.time_out);
            }
            if (e instanceof ConnectException || e instanceof UnknownHostException) {
                return getString(R.string.no_internet);
            }
        }
        return "";
    }

    /**
     * Rounds to at most two decimals with an m suffix above one million or a k suffix above one
     * thousand; abs lets negative numbers shorten too, so -2500 gives -2.5k. For example, 1234567
     * becomes 1.234567 millions, formatted as 1.23, giving 1.23m, and 1500 gives 1.5k. 2000000
     * gives 2.0m, because the rounded value is printed from a Double.
     */
    public String convertIntoShort(double number) {
        // The point as decimal separator whatever the device's locale, so Double.valueOf can read
        // the formatted text back.
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        double finalNumber = Double.valueOf(decimalFormat.format(number)).doubleValue();

        double million = number / 1000000.0;
        // Both thresholds use strictly greater than 1. So exactly 1,000,000 becomes 1000 thousands
        // and prints 1000.0k, and exactly 1000 falls through to 1000.0.
        if (Math.abs(million) > 1) {
            return Double.valueOf(decimalFormat.format(million)) + "m";
        } else {
            double thousand = number / 1000.0;
            if (Math.abs(thousand) > 1) {
                return Double.valueOf(decimalFormat.format(thousand)) + "k";
            } else {
                // Below both thresholds, the number is printed unrounded by String.valueOf, so
                // 999.456 stays 999.456.
                return String.valueOf(number);
            }
        }
    }

}

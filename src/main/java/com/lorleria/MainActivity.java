/*
 * Hosts the app's main screen: a bottom navigation bar, a floating button and a title bar over one
 * fragment container (R.id.frame). The container's content changes on tab taps, button taps and
 * incoming notification intents. onCreate starts the billing connection and the Google sign-in
 * client, takes the file and common managers from a Dagger component, registers the download
 * receiver and then calls Init, which wires the UI and adds the first fragment. A premium purchase
 * runs from the billing flow to onPurchasesUpdated, then consumeProduct, then
 * manager.purchasePremium, and the outcome comes back through onItemPurchaseSuccessful or
 * onItemPurchaseFailed. Fragments hook into back handling and the title-bar icon through the two
 * listener interfaces.
 */
package com.lorleria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.facebook.login.LoginManager;
import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorleria.app.BaseActivity;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.categories.CategoriesFragment;
import com.lorleria.dialogs.AdDialog;
import com.lorleria.dragger.component.AppComponent;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.fav.FavoriteFragment;
import com.lorleria.followers.FollowersFragment;
import com.lorleria.leaderboard.LeaderBoardFragment;
import com.lorleria.login.LoginActivity;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.manager.file.FileManager;
import com.lorleria.my_recordings.MyRecordingsFragment;
import com.lorleria.profile.ProfileFragment;
import com.lorleria.server.AppApi;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.PurchasePremiumParams;
import com.lorleria.utils.log.LogX;

import java.util.List;

/**
 * Serves as its own listener for Google connection failures, billing purchase updates and billing
 * setup, and for the common manager's purchase results.
 */
public class MainActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, PurchasesUpdatedListener, BillingClientStateListener, CommonManager.GetPurchaseItemCallbacks {

    /**
     * Built in onCreate with auto-management bound to this activity, checked for a live connection
     * in logout and released in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    /**
     * Set by fragments. While it is non-null it receives every back press, and the back stack is
     * not popped.
     */
    public OnBackPressedListener onBackPressedListener;

    private FileManager fileManager;
    /**
     * Called when imgIcon is tapped. Until a fragment sets it, taps on the icon do nothing.
     */
    private OnSortListener onSortListener;
    private boolean isBackPressed;
    private CommonManager manager;
    /**
     * Created and connected in onCreate with this activity as purchase listener. The connection
     * result arrives in onBillingSetupFinished.
     */
    private BillingClient mBillingClient;

    /**
     * Bottom-bar item views kept by position: profile 0, favourites 1, leaderboard 3, my talks 4.
     * No view is kept for position 2.
     */
    private View leaderboardView;
    private View myTalksView;
    private View profileView;
    private View favView;
    private TutoShowcase profileCase;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Passing null hands back handling to the fragment back stack again.
     */
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    /**
     * Only one listener is held, so a new call replaces the previous one.
     */
    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // startConnection is asynchronous, so purchase queries wait until onBillingSetupFinished
        // calls checkPurchase.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        mBillingClient.startConnection(this);

        // Asks for the account email on top of the default sign-in. enableAutoManage ties
        // connecting and disconnecting to this activity's lifecycle and reports failures to
        // onConnectionFailed.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fab.setElevation(9f);
        }
        // Both managers must be set before Init and before any broadcast arrives, because the
        // receiver and the purchase path use them.
        AppComponent component = DaggerAppComponent.builder().appModule(new AppModule()).build();
        fileManager = component.provideFileManager();
        manager = component.provideCommonManager();

        // Registered here in onCreate and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(audioDownloadStatusReceiver,
                new IntentFilter("download_status"));
        // Init must run after ButterKnife.bind because it touches the bound views.
        Init();
    }

    private void Init() {
        // Icons are 46 on tablets and 24 elsewhere, chosen by the isTablet boolean resource.
        if (getResources().getBoolean(R.bool.isTablet)) {
            bnve.setIconSize(46, 46);
        } else {
            bnve.setIconSize(24, 24);
        }

        setTitle(getString(R.string.profile));

        // Turns off shifting and animation, so every item keeps a fixed width and shows its label.
        bnve.enableItemShiftingMode(false);
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);

        // Zeroes the padding of each item's large label, across all items the bar reports.
        for (int i = 0; i < bnve.getItemCount(); i++) {
            bnve.getLargeLabelAt(i).setPadding(0, 0, 0, 0);
        }

        profileView = bnve.getBottomNavigationItemView(0);
        favView = bnve.getBottomNavigationItemView(1);
        leaderboardView = bnve.getBottomNavigationItemView(3);
        myTalksView = bnve.getBottomNavigationItemView(4);

        // Each tab first checks the fragment now in the container, so tapping the current tab does
        // not rebuild it. Profile replaces without a back-stack entry, while the other tabs push
        // one, so back returns from them to the screen shown before.
        bnve.setOnNavigationItemSelectedListener(item -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
            switch (item.getItemId()) {
                case R.id.itm_profile:
                    if (!(fragment instanceof ProfileFragment)) {
                        replaceFragmentWithOutBackStack(new ProfileFragment());
                    }
                    return true;
                case R.id.itm_fav:
                    if (!(fragment instanceof FavoriteFragment)) {
                        replaceFragment(new FavoriteFragment());
                    }
                    return true;
                case R.id.itm_my_recordings:
                    if (!(fragment instanceof MyRecordingsFragment)) {
                        replaceFragment(new MyRecordingsFragment());
                    }
                    return true;
                case R.id.itm_leaderboards:
                    if (!(fragment instanceof LeaderBoardFragment)) {
                        replaceFragment(new LeaderBoardFragment());
                    }
                    return true;
                // Returning false leaves this item unselected, so the bar keeps highlighting the
                // previous tab.
                case R.id.i_empty:
                    return false;
            }
            // Any other id is marked selected without changing the fragment.
            return true;
        });

        // Always pushes a new CategoriesFragment onto the back stack, even when one is already
        // shown.
        fab.setOnClickListener(view -> {
            replaceFragment(new CategoriesFragment());
        });

        imgIcon.setOnClickListener(view -> {
            if (onSortListener != null)
                onSortListener.onSort();
        });
        addFragment();
    }

    /**
     * Adds the first ProfileFragment, then routes the launch intent through onNewIntent. A
     * notification that starts the activity is therefore handled the same way as one that arrives
     * later. An activity recreated from saved state already holds its restored screens, so it does
     * neither again.
     */
    private void addFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame) != null)
            return;
        // Uses add rather than replace because the container is empty, and adds no back-stack
        // entry, so back can never empty the container.
        try {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame, new ProfileFragment());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        onNewIntent(getIntent());
    }

    /**
     * Replaces the container's fragment with fades on both the forward and the pop transition. The
     * back-stack entry lets popBackStack in onBackPressed bring back the previous screen.
     */
    public void replaceFragment(Fragment fragment) {
        try {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.frame, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same fading replace but with no back-stack entry, so back cannot return to the replaced
     * screen.
     */
    public void replaceFragmentWithOutBackStack(Fragment fragment) {
        try {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.replace(R.id.frame, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For "Profile" (length 7) the accent colour covers indices 1 to 6 exclusive, that is "rofil",
     * so the first and last letters keep the default colour. The whole text is bold. The call also
     * clears isBackPressed.
     */
    public void setTitle(String title) {
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
                1, spannableString.length() - 1, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        txtTitle.setText(spannableString);
        isBackPressed = false;
    }

    /**
     * resId is applied even when the icon is hidden. GONE also removes the icon's space from the
     * layout.
     */
    public void setMenu(boolean isVisible, int resId) {
        imgIcon.setImageResource(resId);
        if (isVisible)
            imgIcon.setVisibility(View.VISIBLE);
        else
            imgIcon.setVisibility(View.GONE);
    }

    /**
     * Runs only for users who are not premium and when LorleRiaApp reports no ad shown yet. The
     * dialog appears 1500 ms later and only if the ad list is non-empty. Its OK button starts the
     * premium purchase, whose result comes back in onPurchasesUpdated.
     */
    private void showAd() {
        if (!LorleRiaApp.getInstance().isPremiumUser() && !LorleRiaApp.getInstance().isAdShown()) {
            // The Handler is created on the calling thread, the main thread here, so the runnable
            // and the dialog run there. The premium and shown-ad flags are checked now, but the ad
            // list is read only when the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<String> adList = LorleRiaApp.getInstance().getAdList();
                    // Skipped when the activity finished or was destroyed during the delay: a dialog
                    // needs a live window.
                    if (adList != null && adList.size() > 0 && !isFinishing() && !isDestroyed()) {
                        AdDialog mAlert = new AdDialog(MainActivity.this, R.style.DialogThemeAds);
                        mAlert.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlert.dismiss();
                                // Starts the one-time in-app billing flow for the premium SKU.
                                // This activity, as the client's listener, receives the outcome.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSku("com.lorleria.purchase.premium").
                                                setType(BillingClient.SkuType.INAPP).build();
                                mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                            }
                        });
                        mAlert.show();
                    }
                }
            }, 1500);
        }
    }

    /**
     * Builds a link from AppApi.SHARE_URL plus the audio id and shares it as text. isMyRecording
     * plays no part in the result.
     */
    public void downloadAndShareAudio(String audioId, String author, String talk, String categoryName, boolean isMyRecording) {
        shareAudio(AppApi.SHARE_URL + audioId, author, talk, categoryName);
    }

    public void shareAudio(String filePath, String author, String talk, String category) {
        LogX.E("FilePath to share -> " + filePath);
        // Puts category, talk and author into one sentence, with the link on its own line at the
        // end.
        String message = "You’ve got to listen to this " + category + " motivational talk for " + talk + " by " + author +
                "!\nYou don’t even need the free Talk Me Up audio motivation app to hear it, just click the link and press play to listen!\n" +
                filePath;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "LorleRia - The Meditation App");
        share.putExtra(Intent.EXTRA_TEXT, message);
        // When no app can take the share, startActivity throws and the no_app_found toast is shown
        // instead.
        try {
            startActivity(Intent.createChooser(share, "Share Audio Using..."));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listens for the local "download_status" action. It acts only when both download_success and
     * is_share are true, and missing extras count as false. is_my_recording chooses whether the
     * file name is resolved against the upload path or the download path.
     */
    private BroadcastReceiver audioDownloadStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isDownloaded = intent.getBooleanExtra("download_success", false);
            boolean isShare = intent.getBooleanExtra("is_share", false);
            boolean isMyRecording = intent.getBooleanExtra("is_my_recording", false);
            String fileName = intent.getStringExtra("fileName");
            LogX.E("onReceive isDownloaded -> " + isDownloaded);
            LogX.E("onReceive isShare -> " + isShare);
            if (isDownloaded && isShare) {
                if (isMyRecording) {
                    fileManager.getUploadPathFromFileName(fileName);
                } else {
                    fileManager.getDownloadPathFromFileName(fileName);
                }
            }
        }
    };

    /**
     * Every branch clears the app's login state and opens LoginActivity with NEW_TASK and
     * CLEAR_TASK, which removes the current task so back cannot return here. Google users with a
     * connected client are signed out of Google first, and the rest waits for that callback.
     * Facebook users are logged out of the Facebook SDK first.
     */
    public void logout() {
        if (LorleRiaApp.getInstance().getLoginType().equals("GOOGLE")) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(status -> {
                    LorleRiaApp.getInstance().logout();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                });
            } else {
                LorleRiaApp.getInstance().logout();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }

        } else if (LorleRiaApp.getInstance().getLoginType().equals("FACEBOOK")) {
            LoginManager.getInstance().logOut();
            LorleRiaApp.getInstance().logout();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            LorleRiaApp.getInstance().logout();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Routes a notification by its "type" extra. Every case except "karma" also calls showAd.
     * super runs first: it tells the fragments that state is no longer saved, so an intent that
     * arrives while the activity is stopped can still change the screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Either extra may be absent. A null type only reaches showAd.
            String notificationId = intent.getStringExtra("notification_id");
            String type = intent.getStringExtra("type");
            LogX.E("notificationId home -> " + notificationId);
            LogX.E("type home -> " + type);
            if (type != null) {
                switch (type) {
                    case "following":
                        showAd();
                        replaceFragment(new FollowersFragment());
                        break;
                    case "karma":
                        // Passes from=1 and the notification id as music_id. A missing id becomes
                        // 0; a present one must parse as an int.
                        MyRecordingsFragment fragment = new MyRecordingsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 1);
                        bundle.putInt("music_id", notificationId != null ? Integer.parseInt(notificationId) : 0);
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);
                        break;
                    case "leaderboard":
                        showAd();
                        replaceFragment(new LeaderBoardFragment());
                        break;
                    case "music":
                        showAd();
                        // Passes from=2 and position 0, plus the id as an unparsed string.
                        AudioPlayerFragment playerFragment = new AudioPlayerFragment();
                        Bundle playerBundle = new Bundle();
                        playerBundle.putInt("from", 2);
                        playerBundle.putInt("position", 0);
                        playerBundle.putString("notification_id", notificationId);
                        playerFragment.setArguments(playerBundle);
                        replaceFragment(playerFragment);
                        break;
                    // Unknown types leave the screen as it is and only go through the ad check.
                    default:
                        showAd();
                        break;
                }
            } else {
                showAd();
            }
        } else {
            showAd();
        }
    }

    /**
     * Releases the auto-managed Google client and drops the download receiver, both set up once in
     * onCreate. Auto-management itself connects and disconnects the client as the activity starts
     * and stops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.stopAutoManage(this);
        mGoogleApiClient.disconnect();
        if (audioDownloadStatusReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(audioDownloadStatusReceiver);
    }

    @Override
    public void onBackPressed() {
        // super is never called here. With no listener and an empty back stack, back does nothing
        // and the activity stays open.
        if (onBackPressedListener != null)
            onBackPressedListener.onBackPressed();
        else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Implemented by fragments that take over the back button through setOnBackPressedListener.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Goes on only for OK with a non-null list, and each premium purchase in it is consumed
        // before the server is told. A cancel is only logged, and other codes are ignored.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {

            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals("com.lorleria.purchase.premium")) {
                    LogX.E("PurchaseID: " + purchase.getOrderId());
                    LogX.E("PurchaseTime: " + purchase.getPurchaseTime());
                    // Packs the order id, the raw purchase JSON, the token and the purchase time
                    // (milliseconds, as a string) for the server call.
                    PurchasePremiumParams params = new PurchasePremiumParams();
                    params.setPurchaseId(purchase.getOrderId());
                    params.setPurchaseJson(purchase.getOriginalJson());
                    params.setPurchaseToken(purchase.getPurchaseToken());
                    params.setPurchaseTime(String.valueOf(purchase.getPurchaseTime()));
                    consumeProduct(params);
                }
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            LogX.E("onPurchasesUpdated: -> Cancel");
        }
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // Runs checkPurchase whatever the response code.
        LogX.E("onBillingSetupFinished " + responseCode);
        checkPurchase();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs. Nothing here restarts the connection.
        LogX.E("onBillingServiceDisconnected");
    }

    /**
     * Consumes the purchase with Play first. Only after an OK consume is it sent to the server
     * through manager.purchasePremium, which is passed this activity as the purchase callbacks.
     */
    private void consumeProduct(PurchasePremiumParams params) {
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // When the consume fails, nothing is reported to the server from here.
                    manager.purchasePremium(MainActivity.this, params);
                }
            }
        };
        mBillingClient.consumeAsync(params.getPurchaseToken(), listener);
    }

    /**
     * Reads the client's cached in-app purchases without waiting and consumes each premium one
     * found. Unlike consumeProduct, it only logs success and does not notify the server. A null
     * list means nothing is done.
     */
    private void checkPurchase() {
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getPurchasesList() != null) {
            for (Purchase purchase : result.getPurchasesList()) {
                if (purchase.getSku().equals("com.lorleria.purchase.premium")) {
                    ConsumeResponseListener listener = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                            if (responseCode == BillingClient.BillingResponse.OK) {
                                LogX.E("checkPurchase -> Purchase Checked");
                            }

                        }
                    };
                    mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
                }
            }
        }
    }

    @Override
    public void onItemPurchaseSuccessful(CommonResponse response) {
        // Shows the server's message from the response as a toast.
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemPurchaseFailed(Throwable e) {
        // Error display is handed to LorleRiaApp.
        LorleRiaApp.getInstance().showError(e);
    }

    /**
     * Chains two tutorials. The first circles the floating button; when it is dismissed by a touch
     * outside or by txt_next, the second circles the view whose id is fabRecord. showOnce keys
     * each tutorial by its title string.
     */
    public void startShowCase(int fabRecord) {

        TutoShowcase.from(this).setContentView()
                .setTitle(getString(R.string.motivations))
                .setContent(getString(R.string.motivations_showcase_details))
                .setImage(R.drawable.ic_audio_wave)
                .withDismissOnTouchOutside()
                .withDismissView(R.id.txt_next)
                .setListener(new TutoShowcase.Listener() {
                    @Override
                    public void onDismissed() {
                        TutoShowcase.from(MainActivity.this).setContentView()
                                .setTitle(getString(R.string.record))
                                .setContent(getString(R.string.record_showcase_details))
                                .setImage(R.drawable.ic_mic_512dp)
                                .setNextText(getString(R.string.got_it))
                                .withDismissOnTouchOutside()
                                .withDismissView(R.id.txt_next)
                                .setListener(new TutoShowcase.Listener() {
                                    @Override
                                    public void onDismissed() {

                                    }
                                })
                                .on(fabRecord).addCircle()
                                .showOnce(getString(R.string.record));
                    }
                })
                .on(R.id.fab).addCircle()
                .showOnce(getString(R.string.motivations));

    }

    /**
     * Implemented by fragments that react to taps on the title-bar icon.
     */
    public interface OnSortListener {
        void onSort();
    }
}

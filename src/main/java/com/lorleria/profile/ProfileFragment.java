/*
 * Builds the signed-in user's profile screen: header values cached in the app credential are shown
 * at once, then the server's profile reply replaces them, fills the talk feed and is written back
 * into that credential. The feed pages through the scroll listener, which inserts a null loading
 * row and asks profileManager for the next page at the current offset. Favourite and karma taps
 * remember the row they came from in fields, so the reply callbacks can confirm or roll that row
 * back. Header buttons open other screens or confirm logout through audioManager, and a two-press
 * back rule closes the activity.
 */
package com.lorleria.profile;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.shapeofview.shapes.DiagonalView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.alert.AlertFragment;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.categories.CategoriesFragment;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dragger.component.AppComponent;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.edit_profile.EditProfileFragment;
import com.lorleria.followers.FollowersFragment;
import com.lorleria.karma_users.KarmaUsersFragment;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.manager.profile.ProfileManager;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.profile.adapter.FeedsAdapter;
import com.lorleria.server.AppApi;
import com.lorleria.server.CREDENTIAL;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetProfileResponse;
import com.lorleria.server.UpdateFavStatusParams;
import com.lorleria.server.UpdateKarmaStatusParams;
import com.lorleria.users.UsersFragment;
import com.lorleria.utils.EndlessRecyclerViewScrollListener;

/**
 * The adapter, both managers and MainActivity call back into this fragment, and every reply
 * handler runs against the same bound views and adapter.
 */
public class ProfileFragment extends BaseFragment implements FeedsAdapter.OnViewClickedListener,
        GoogleApiClient.OnConnectionFailedListener, ProfileManager.GetUserProfileCallbacks,
        AudioManager.UpdateFavStatusCallbacks, AudioManager.UpdateKarmaStatusCallbacks,
        AudioManager.LogoutCallbacks, MainActivity.OnBackPressedListener, ProfileManager.GetMusicListCallbacks {

    /**
     * The first back press only sets this and shows a hint; any press while it is true finishes
     * the activity.
     */
    private boolean isBackPressed ;

    @BindView(R.id.img_cover)
    ImageView imgCover;

    @BindView(R.id.cover_progress)
    View coverProgress;

    @BindView(R.id.img_user_pic)
    ImageView imgUserPic;

    @BindView(R.id.user_progress)
    View userProgress;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.diagonal_view)
    DiagonalView diagonalView;

    @BindView(R.id.fab_record)
    FloatingActionButton fabRecord;

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @BindView(R.id.txt_error)
    TextView txtError;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_address)
    TextView txtAddress;

    @BindView(R.id.txt_followers)
    TextView txtFollowers;

    @BindView(R.id.txt_karma)
    TextView txtKarma;

    @BindView(R.id.txt_notification_count)
    TextView txtNotificationCount;

    @BindView(R.id.img_error)
    ImageView imgError;

    @BindView(R.id.img_verified)
    ImageView imgVerified;

    @BindView(R.id.txt_user_unique_name)
    TextView txtUserUniqueName;

    private FeedsAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    private ProfileManager profileManager;
    private AudioManager audioManager;

    /**
     * Only the latest favourite tap and the latest karma tap are held, each as a row position and
     * the checked state the adapter reported, so the reply handlers know which row to restore.
     */
    private int favPosition, karmaPosition;
    private boolean favChecked, karmaChecked;

    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((MainActivity) getActivity()).setTitle(getString(R.string.profile));
        ((MainActivity) getActivity()).setMenu(false, 0);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);

        // The managers are obtained here, before getProfile() at the end of this method, because
        // that call uses profileManager.
        AppComponent component = DaggerAppComponent.builder().appModule(new AppModule()).build();
        profileManager = component.provideProfileManager();
        audioManager = component.provideAudioManager();

        // Tablets get a shallower cut of 10 against 13 on phones, read from the isTablet boolean
        // resource.
        if (getResources().getBoolean(R.bool.isTablet)) {
            diagonalView.setDiagonalAngle(10);
        } else
            diagonalView.setDiagonalAngle(13);

        // View.setElevation exists only from Lollipop (API 21), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fabRecord.setElevation(5);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, the loading row and the page that replaces it appear and vanish
        // without animation.
        recyclerView.setItemAnimator(null);

        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onScrolledToEnd() {

                // A feed of fewer than 10 rows never asks for more pages, and a null adapter means
                // the profile reply had no talks.
                if (adapter != null && adapter.getItemCount() >= 10) {

                    // null item acts as the loading row until the next page arrives
                    recyclerView.post(new Runnable() {
                        public void run() {
                            adapter.addSingleItemWithNotifyItemInserted(null);
                        }
                    });

                    // This fires 200 ms later, after the posted placeholder insert. getItemCount()
                    // then includes the null row, which is not a talk, so with 10 loaded talks the
                    // offset passed is 10.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            recyclerView.post(new Runnable() {
                                public void run() {
                                    profileManager.getMusicList(ProfileFragment.this, adapter.getItemCount() - 1);
                                }
                            });
                        }
                    }, 200);

                }

            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        // The cached credential fills the header before the network reply, so the screen is not
        // blank while getProfile runs; with no credential or no result, the header stays empty
        // until the reply.
        CREDENTIAL credential = LorleRiaApp.getInstance().getCredential();
        if (credential != null) {
            CREDENTIAL.ResultBean resultBean = credential.getResult();
            if (resultBean != null) {
                // Both image URLs are built by prefixing the stored file name with a size-specific
                // base URL: medium for the round avatar, original for the cover.
                LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + resultBean.getUser_profileImage(), imgUserPic, userProgress);
                LorleRiaApp.getInstance().loadImage(AppApi.ORIGINAL_IMAGE_URL + resultBean.getUser_coverImage(), imgCover, coverProgress);

                txtName.setText(resultBean.getUser_fullname());
                txtAddress.setText(resultBean.getUserProfile_country());
                txtFollowers.setText(String.valueOf(resultBean.getFollowers()));
                txtKarma.setText(String.valueOf(resultBean.getKarma()));
                txtUserUniqueName.setText(String.valueOf(resultBean.getUser_unique_name()));
            }
        }

        // This starts the first load; its reply arrives in onUserProfileLoadSuccessful or
        // onUserProfileLoadFailure.
        getProfile();
    }

    @OnClick({R.id.fab_record, R.id.rl_alert, R.id.img_about, R.id.img_search, R.id.img_logout, R.id.ll_followers})
    public void onViewClicked(View view) {

        // The six clickable views all route here, and the view id picks the action.
        switch (view.getId()) {

            case R.id.rl_alert:

                if (getActivity() != null)
                    ((MainActivity) getActivity()).replaceFragment(new AlertFragment());

                break;

            case R.id.fab_record:

                // A user status of 2 shows a dialog that cannot be dismissed by tapping outside,
                // and recording is not opened; any other status opens the categories screen.
                if (LorleRiaApp.getInstance().getUserStatus() == 2) {

                    AlertViewDialog mAlert = new AlertViewDialog(getActivity(), R.style.DialogThme);
                    mAlert.setIsCancelable(false);
                    mAlert.setIcon(R.drawable.ic_alert_512dp);
                    mAlert.setTitle(getString(R.string.account_freezed));
                    mAlert.setMessage(getString(R.string.account_freezed_msg));

                    mAlert.setSingleBtn(true);
                    mAlert.setPositiveBtnTxt(getString(R.string.ok));

                    mAlert.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlert.dismiss();
                        }
                    });

                    mAlert.show();

                } else {

                    CategoriesFragment fragment = new CategoriesFragment();
                    Bundle bundle = new Bundle();
                    // The recording flag tells CategoriesFragment it was reached from the record
                    // button.
                    bundle.putBoolean("recording", true);
                    fragment.setArguments(bundle);

                    if (getActivity() != null)
                        ((MainActivity) getActivity()).replaceFragment(fragment);

                }

                break;

            case R.id.img_about:

                if (getActivity() != null)
                    ((MainActivity) getActivity()).replaceFragment(new EditProfileFragment());

                break;

            case R.id.img_search:

                if (getActivity() != null)
                    ((MainActivity) getActivity()).replaceFragment(new UsersFragment());

                break;

            case R.id.img_logout:

                // Logout is sent only after the user confirms; the reply lands in
                // onLogoutSuccessful or onLogoutFailure.
                final AlertViewDialog message = new AlertViewDialog(getActivity(), R.style.DialogThme);

                message.setIcon(R.drawable.ic_logout);
                message.setTitle(getString(R.string.logout));
                message.setMessage(getString(R.string.sure_to_logout));
                message.setPositiveBtnTxt(getString(R.string.yes));
                message.setNegativeBtnTxt(getString(R.string.no));
                message.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        message.dismiss();
                        audioManager.logout(ProfileFragment.this);
                    }
                });

                message.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        message.dismiss();
                    }
                });

                message.show();

                break;

            case R.id.ll_followers:

                if (getActivity() != null)
                    ((MainActivity) getActivity()).replaceFragment(new FollowersFragment());

                break;

        }

    }

    private void getProfile() {
        // Offset 0 asks for the first page, which comes back inside the profile reply, not through
        // getMusicList.
        profileManager.getUserProfile(this, 0);
    }

    @Override
    public void onUserProfileLoadSuccessful(GetProfileResponse response) {

        if (response.isSuccess()) {

            GetProfileResponse.ResultBean result = response.getResult();
            // A successful reply with no result shows the empty state and returns early, so the
            // credential, counters, notification badge and showcase are all left untouched.
            if (result == null){
                viewAnimator.setDisplayedChild(2);
                return;
            }

            // A fresh adapter is created only when the first page has talks; with an empty list it
            // stays null, which also keeps the scroll listener from paging.
            if (result.getMusic_list() != null && result.getMusic_list().size() > 0) {

                viewAnimator.setDisplayedChild(1);

                adapter = new FeedsAdapter(getActivity());
                recyclerView.setAdapter(adapter);
                adapter.setOnViewClickedListener(this);
                adapter.addItems(response.getResult().getMusic_list());

            } else {

                viewAnimator.setDisplayedChild(2);
                imgError.setImageResource(R.drawable.ic_audio_wave);
            }

            // The verified badge shows only when is_purchase equals 1; any other value hides it.
            imgVerified.setVisibility(result.getIs_purchase()==1?View.VISIBLE:View.GONE);

            // The server values are copied into the cached credential, so the next visit shows
            // them before the reply comes in.
            CREDENTIAL credential = LorleRiaApp.getInstance().getCredential();
            if (credential != null) {
                CREDENTIAL.ResultBean resultBean = credential.getResult();

                if (resultBean != null) {

                    resultBean.setUser_profileImage(result.getUser_profileImage());
                    resultBean.setUser_coverImage(result.getUser_coverImage());
                    resultBean.setKarma(result.getKarma());
                    resultBean.setFollowers(result.getFollowers());
                    resultBean.setUser_status(result.getUser_status());

                }
            }

            LorleRiaApp.getInstance().saveCredential(credential);

            txtFollowers.setText(String.valueOf(result.getFollowers()));
            txtKarma.setText(String.valueOf(result.getKarma()));

            // A count of 0 hides the badge, 5 shows "5", 99 shows "99", and 150 shows "99+".
            if (result.getNotifications() != 0) {
                txtNotificationCount.setVisibility(View.VISIBLE);
                txtNotificationCount.setText(result.getNotifications() <= 99 ? String.valueOf(result.getNotifications()) : "99+");
            } else txtNotificationCount.setVisibility(View.GONE);

            // A user status of 0 shows a dialog that cannot be dismissed by tapping outside, and
            // its only button logs the user out.
            if (result.getUser_status() == 0) {

                final AlertViewDialog alert = new AlertViewDialog(getActivity(), R.style.DialogThme);
                alert.setIsCancelable(false);
                alert.setIcon(R.drawable.ic_alert_512dp);
                alert.setTitle(getString(R.string.account_suspended));
                alert.setMessage(getString(R.string.account_suspended_msg));

                alert.setSingleBtn(true);
                alert.setPositiveBtnTxt(getString(R.string.ok));

                alert.setOkListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alert.dismiss();
                        audioManager.logout(ProfileFragment.this);
                    }

                });

                alert.show();

            }

        } else {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_audio_wave);
        }

        // The record button showcase runs after any reply that carries a response, whether or not
        // it succeeded, but not after a null result or a network failure.
        if (getActivity() != null)
            ((MainActivity) getActivity()).startShowCase( R.id.fab_record);


    }

    @Override
    public void onUserProfileLoadFailure(Throwable error) {
        // Child 2 of the animator is the shared error or empty view, also used by the empty list
        // and server failure paths.
        viewAnimator.setDisplayedChild(2);

        String message = LorleRiaApp.getInstance().getError(error);
        // An empty error text falls back to the no_data string, so the error view never shows a
        // blank message.
        txtError.setText(message.isEmpty() ? getString(R.string.no_data) : message);
        imgError.setImageResource(R.drawable.ic_no_internet);

    }

    @Override
    public void onMusicListLoadSuccessful(final GetProfileResponse response) {

        // The loading row is always removed first; both changes are posted to the same queue, so
        // the removal runs before any insert of the new page.
        recyclerView.post(new Runnable() {
            public void run() {
                adapter.removeSingleItemWithNotifyItemRemoved();
            }
        });

        // An empty page or a failed reply only drops the loading row; setLoaded is then not
        // called, as in the failure path.
        if (response.isSuccess() && response.getResult() != null &&
                response.getResult().getMusic_list() != null &&
                response.getResult().getMusic_list().size() > 0) {

            recyclerView.post(new Runnable() {
                public void run() {
                    adapter.addItemsWithNotifyItemInserted(response.getResult().getMusic_list());
                }
            });
            // setLoaded runs only when a page actually arrived, letting the listener ask for the
            // next one.
            scrollListener.setLoaded();
        }

    }

    /**
     * The error is shown and the placeholder removed. setLoaded is not called: the listener would
     * ask again at once, as the layout after the removal still shows the end of the list.
     */
    @Override
    public void onMusicListLoadFailure(Throwable error) {
        LorleRiaApp.getInstance().showError(error);
        recyclerView.post(new Runnable() {
            public void run() {
                adapter.removeSingleItemWithNotifyItemRemoved();
            }
        });
    }

    @Override
    public void onFavStatusUpdateSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // On success the adapter's own toggle is kept; a refused or failed update calls rollBack
        // with type 0 (favourite) and the checked state saved at tap time.
        if (!response.isSuccess()) adapter.rollBack(favPosition, 0, favChecked);
    }

    @Override
    public void onFavStatusUpdateFailure(Throwable error) {
        LorleRiaApp.getInstance().showError(error);
        adapter.rollBack(favPosition, 0, favChecked);
    }

    @Override
    public void onKarmaStatusUpdateSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // Karma differs from favourite: on success updateItem is called for the row, and failures
        // roll back with type 1.
        if (response.isSuccess()) adapter.updateItem(karmaPosition, karmaChecked);
        else adapter.rollBack(karmaPosition, 1, karmaChecked);
    }

    @Override
    public void onKarmaStatusUpdateFailure(Throwable error) {
        LorleRiaApp.getInstance().showError(error);
        adapter.rollBack(karmaPosition, 1, karmaChecked);
    }

    @Override
    public void onLogoutSuccessful(CommonResponse response) {

        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // The activity logout runs only on a successful reply while attached; a refused reply
        // shows only its message.
        if (response.isSuccess() && getActivity() != null) {
            ((MainActivity) getActivity()).logout();
        }

    }

    @Override
    public void onLogoutFailure(Throwable error) {
        LorleRiaApp.getInstance().showError(error);
    }

    @Override
    public void onItemClicked(int position) {

        // The player gets the whole loaded list plus the tapped position, so it can move between
        // talks without another request.
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        bundle.putBoolean("is_fav", false);
        bundle.putBoolean("is_my_talks", false);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("object", adapter.getTalksList());
        fragment.setArguments(bundle);

        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);

    }

    @Override
    public void onProfileClicked(int userId) {

        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("object", userId);
        fragment.setArguments(bundle);

        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);

    }

    @Override
    public void onFavouriteClicked(int audioId, int position, boolean checked) {

        // The tapped row is stored before the request, so the reply handlers can find it.
        favPosition = position;
        favChecked = checked;

        UpdateFavStatusParams params = new UpdateFavStatusParams();
        params.setAudioId(audioId);
        // The status sent is the inverse of checked: a tap reported as checked sends 0, unchecked
        // sends 1.
        params.setStatus(checked ? 0 : 1);
        audioManager.updateFavStatus(this, params);

    }

    @Override
    public void onKarmaClicked(int audioId, int position, boolean checked) {
        karmaPosition = position;
        karmaChecked = checked;

        UpdateKarmaStatusParams params = new UpdateKarmaStatusParams();
        params.setAudioId(audioId);
        // Same inversion as favourites: checked sends 0, unchecked sends 1.
        params.setStatus(checked ? 0 : 1);
        audioManager.updateKarmaStatus(this, params);
    }

    @Override
    public void onSharedClicked(String audioId, String userName, String categoryName,
                                String subCategoryName, boolean isMyRecording) {

        if (getActivity() != null)
            ((MainActivity) getActivity()).downloadAndShareAudio(audioId, userName, categoryName, subCategoryName, isMyRecording);

    }

    @Override
    public void onKarmaUsersClicked(int id) {

        KarmaUsersFragment fragment = new KarmaUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("object", id);
        fragment.setArguments(bundle);

        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Detaching the back listener means back presses after stop no longer reach onBackPressed.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null)
            ((MainActivity) getActivity()).setOnBackPressedListener(null);
    }

    /**
     * Both managers clear their observables with the view their answers write to. A stop alone
     * (the app in the background) lets them finish, so the profile is filled when the user returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        profileManager.clearObservable();
        audioManager.clearObservable();
    }

    @Override
    public void onBackPressed() {
        // Example: the first press shows press_back and sets the flag; the second press, while
        // still attached, finishes the activity.
        if (isBackPressed){
            if (getActivity()!=null)
                getActivity().finish();
        }else{
            Toast.makeText(getActivity(), getString(R.string.press_back), Toast.LENGTH_SHORT).show();
            isBackPressed = true;
        }
    }
}

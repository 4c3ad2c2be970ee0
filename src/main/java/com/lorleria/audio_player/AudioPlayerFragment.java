/*
 * Runs a player screen for one talk at a time. The arguments supply a talk list, a category or a
 * notification id, and the talk at the current position fills the views and prepares
 * MediaPlayerManager with its local file. When the file is not on disk, storage permission is
 * checked and a download service is started; a local "download_status" broadcast then
 * re-initializes the player. The player callbacks set the seek bar range and can start playback by
 * clicking the play area. While playing, a Handler runnable refreshes the seek bar once a second,
 * and follow, favourite, karma and report taps go to AudioManager, whose callbacks update or roll
 * back the views.
 */
package com.lorleria.audio_player;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.ReportTalkDialog;
import com.lorleria.dragger.component.AppComponent;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.manager.file.FileManager;
import com.lorleria.manager.media_player.MediaPlayerManager;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.server.AddReportTalkParams;
import com.lorleria.server.AppApi;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetCategoriesListResponse;
import com.lorleria.server.GetTalkDetailsByIdResponse;
import com.lorleria.server.GetTalksList;
import com.lorleria.server.GetTalksListByCatParams;
import com.lorleria.server.GetTalksListByCatResponse;
import com.lorleria.server.UpdateFavStatusParams;
import com.lorleria.server.UpdateFollowStatusParams;
import com.lorleria.server.UpdateKarmaStatusParams;
import com.lorleria.service.ServiceHelper;
import com.lorleria.utils.log.LogX;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Acts as the callback target for MediaPlayerManager and for the AudioManager requests: talk list
 * by category, talk detail by id, follow, favourite, karma and report.
 */
public class AudioPlayerFragment extends BaseFragment implements MediaPlayerManager.MediaPlayerManagerCallbacks,
        AudioManager.GetTalksListByCatCallbacks, AudioManager.UpdateFollowStatusCallbacks,
        AudioManager.UpdateFavStatusCallbacks, AudioManager.UpdateKarmaStatusCallbacks,
        AudioManager.AddReportTalkCallbacks, AudioManager.GetTalkDetailsByIdCallbacks {

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.img_error)
    ImageView imgError;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.user_progress)
    View progressView;
    @BindView(R.id.txt_cat)
    TextView txtCat;
    @BindView(R.id.txt_sub_cat)
    TextView txtSubCat;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_unique_name)
    TextView txtUserUniqueName;
    @BindView(R.id.img_verified)
    ImageView imgVerified;
    @BindView(R.id.txt_user_country)
    TextView txtUserCountry;
    @BindView(R.id.img_user_pic)
    ImageView imgUserPic;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.btn_follow)
    TextView btnFollow;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_report)
    ImageView imgReport;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.chk_karma)
    CheckBox chkKarma;
    @BindView(R.id.rl_karma)
    RelativeLayout rlKarma;
    @BindView(R.id.chk_fav)
    CheckBox chkFav;
    @BindView(R.id.rl_fav)
    RelativeLayout rlFav;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.seek_bar)
    CircularSeekBar seekBar;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.rl_previous)
    RelativeLayout rlPrevious;
    @BindView(R.id.chk_play)
    CheckBox chkPlay;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;

    /**
     * The three managers come from a Dagger component built in onActivityCreated and stay null
     * until then.
     */
    private MediaPlayerManager mediaPlayerManager;
    private FileManager fileManager;
    private AudioManager audioManager;

    /**
     * Copied from the talk shown by setViews; the click handlers, downloadAudio and the download
     * receiver read these rather than the list, so they always describe the talk currently on
     * screen.
     */
    private boolean isMyRecording;
    private String fileName;
    private int userId, audioId;
    private String catName, subCatName, userUniqueName;

    /**
     * position indexes talksLists and is moved by the next and previous buttons; catId and
     * subCatId stay 0 unless the category arguments supply them.
     */
    private int position, catId, subCatId;
    ArrayList<GetTalksList> talksLists;

    /**
     * Created on the thread that builds the fragment, so the runnable and its seek bar updates run
     * on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Reposts itself every 1000 ms until stopUpdatingSeekbar removes it, so the seek bar and
     * elapsed time tick once a second while playback is on.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_audio_player, container, false);

        // Binds the annotated view fields and the @OnClick handler to this inflated layout.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // All manager setup and argument handling is done here rather than in onCreateView,
        // because setViews needs both the bound views and an attached activity.
        super.onActivityCreated(savedInstanceState);

        ((MainActivity) getActivity()).setMenu(false,0);

        // A new component is built for each fragment, so the managers obtained below belong to
        // this screen's lifecycle as far as the component provides them.
        AppComponent appComponent = DaggerAppComponent.builder().appModule(new AppModule()).build();

        mediaPlayerManager = appComponent.provideMediaPlayerManager();

        fileManager = appComponent.provideFileManager();

        audioManager = appComponent.provideAudioManager();

        // Registered before the arguments are handled, because setViews calls initializePlayer and
        // the initialization callbacks must reach this fragment.
        mediaPlayerManager.setMediaPlayerCallbacks(this);

        // Only the touch start and stop matter here; progress changes during a drag are not acted
        // on.
        seekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                // The progress is in milliseconds, because onMediaPlayerInitialized sets the max
                // to the total duration; the play box state is passed along with the seek
                // position.
                mediaPlayerManager.seekAudio((int) seekBar.getProgress(), chkPlay.isChecked());
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {
                // Playback is paused as soon as the user grabs the seek bar, so the runnable and
                // the drag do not fight over the progress.
                mediaPlayerManager.pauseAudio();
            }
        });

        Bundle bundle = getArguments();

        if (bundle != null) {
            // from selects the data source: 0 is a list passed in the arguments, 1 is a category
            // to load from the server, and 2 is a single talk named by a notification id.
            int from = bundle.getInt("from");
            // bundle.getInt returns 0 when no position key is present, so sources 1 and 2 start at
            // the first talk unless a position is given.
            position = bundle.getInt("position");

            if (from == 0) {
                // The list passed in is used as is, and position must be a valid index into it
                // when it is not empty.
                talksLists = bundle.getParcelableArrayList("object");

                boolean isFav = bundle.getBoolean("is_fav");
                boolean isMyTalks = bundle.getBoolean("is_my_talks");

                // The title follows the list's origin: favourites first, then my talks, else the
                // app name.
                if (isFav) {
                    ((MainActivity) getActivity()).setTitle(getString(R.string.fav));
                } else if (isMyTalks) {
                    ((MainActivity) getActivity()).setTitle(getString(R.string.my_talks));
                } else {
                    ((MainActivity) getActivity()).setTitle(getString(R.string.app_name));
                }

                // An empty or absent list leaves the views unfilled, yet the content child is
                // still shown below.
                if (talksLists != null && talksLists.size() > 0) {
                    GetTalksList getTalksList = talksLists.get(position);
                    setViews(getTalksList);
                }

                // Child 1 of the ViewAnimator is the player content and child 2 is the error view;
                // the detail and list callbacks switch between them.
                viewAnimator.setDisplayedChild(1);
            } else if (from == 1) {
                ((MainActivity) getActivity()).setTitle(getString(R.string.app_name));

                GetCategoriesListResponse.ResultBean catObject = bundle.getParcelable("cat_object");
                GetCategoriesListResponse.ResultBean.SubCategoryBean subCatObject = bundle.getParcelable("sub_cat_object");

                // A missing category or sub-category object leaves its id at 0 in the request.
                if (catObject != null) {
                    catId = catObject.getCategory_id();
                }

                if (subCatObject != null) {
                    subCatId = subCatObject.getSub_category_id();
                }

                GetTalksListByCatParams params = new GetTalksListByCatParams();

                params.setCategoryId(catId);
                params.setSubCategoryId(subCatId);

                // The result arrives in onTalkListLoadSuccessful or onTalkListLoadFailure; until
                // then the animator keeps its initial child.
                audioManager.getTalksListByCat(this, params);
            } else if (from == 2) {
                // The default "0" is sent when the notification id is absent.
                String notificationId = bundle.getString("notification_id", "0");

                // Handled by onTalkDetailLoadSuccessful or onTalkDetailLoadFailure.
                audioManager.getTalkDetailsById(this, notificationId);
            }
        }
    }

    /**
     * One handler serves every tappable control, dispatched by view id; rl_play is also clicked
     * from code in the player callbacks to start playback.
     */
    @OnClick({R.id.rl_user_profile, R.id.img_share, R.id.img_report, R.id.rl_play, R.id.rl_previous, R.id.rl_next, R.id.chk_fav, R.id.chk_karma, R.id.btn_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_profile: {
                // Tapping the author's area opens their profile only when the author is not the
                // logged-in user.
                if (userId != LorleRiaApp.getInstance().getLoggedUserID()) {
                    OtherUserProfileFragment otherUserProfileFragment = new OtherUserProfileFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt("object", userId);

                    otherUserProfileFragment.setArguments(bundle);

                    if (getActivity() != null)
                        ((MainActivity) getActivity()).replaceFragment(otherUserProfileFragment);
                }
                break;
            }
            case R.id.img_share: {
                // Sharing is handed to the activity with the current talk's audio id, names and
                // ownership flag; the activity's own download is told apart by the receiver's
                // is_share extra.
                if (getActivity() != null)
                    ((MainActivity) getActivity()).downloadAndShareAudio(String.valueOf(audioId), userUniqueName, catName, subCatName, isMyRecording);
                break;
            }
            case R.id.img_report: {
                // A user status of 3 gets an account-disabled notice instead of the report form.
                if (LorleRiaApp.getInstance().getUserStatus() == 3) {
                    AlertViewDialog mAlert = new AlertViewDialog(getActivity(), R.style.DialogThme);

                    mAlert.setIsCancelable(false);
                    mAlert.setIcon(R.drawable.ic_alert_512dp);
                    mAlert.setTitle(getString(R.string.account_disabled));
                    mAlert.setMessage(getString(R.string.account_disabled_msg));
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
                    ReportTalkDialog mAlert = new ReportTalkDialog(getActivity(), R.style.DialogThme);

                    mAlert.setIcon(R.drawable.ic_report);
                    mAlert.setTitle(getString(R.string.report_talk));
                    mAlert.setPositiveBtnTxt(getString(R.string.submit));
                    mAlert.setNegativeBtnTxt(getString(R.string.cancel));
                    mAlert.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty description keeps the dialog open and only shows a toast;
                            // the dialog is dismissed just before the request is sent.
                            if (mAlert.getDescription().isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.enter_desc), Toast.LENGTH_SHORT).show();
                            } else {
                                mAlert.dismiss();

                                AddReportTalkParams params = new AddReportTalkParams();

                                params.setAudioId(audioId);
                                // The report is sent with type "music" and the current audioId,
                                // and the result arrives in onReportAddSuccessful or
                                // onReportAdditionFailure.
                                params.setType("music");
                                params.setDescription(mAlert.getDescription());

                                audioManager.reportTalk(AudioPlayerFragment.this, params);
                            }
                        }
                    });
                    mAlert.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlert.dismiss();
                        }
                    });

                    mAlert.show();
                }
                break;
            }
            case R.id.rl_play: {
                // Own recordings are looked up among uploads and other talks among downloads; both
                // branches follow the same steps.
                if (isMyRecording) {
                    if (fileManager.existsInUpload(fileName)) {
                        // The play box is toggled by hand here, and its new state decides between
                        // starting and pausing.
                        chkPlay.setChecked(!chkPlay.isChecked());

                        if (chkPlay.isChecked()) {
                            // When the manager reports isAudioPlaying, resumeAudio continues from
                            // the current point; otherwise the bar is reset to 0 and playAudio
                            // starts fresh.
                            if (mediaPlayerManager.isAudioPlaying()) {
                                mediaPlayerManager.resumeAudio();
                            } else {
                                seekBar.setProgress(0);
                                mediaPlayerManager.playAudio();
                            }

                            // A delay of 0 makes the first seek bar update run on the next pass of
                            // the main loop, then the runnable keeps a one-second cadence.
                            handler.postDelayed(runnable, 0);
                        } else {
                            mediaPlayerManager.pauseAudio();

                            // Also unchecks the play box, which matches the paused state.
                            stopUpdatingSeekbar();
                        }
                    } else {
                        // Controls stay disabled until the download broadcast arrives, permission
                        // is refused, or the download service is found already running.
                        enableActionBtns(false);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            // Both read and write storage are required; if either is denied, both
                            // are requested under code 5, which onRequestPermissionsResult
                            // matches.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                            } else {
                                downloadAudio();
                            }
                        } else {
                            downloadAudio();
                        }
                    }
                } else {
                    // Same flow as the own-recording branch above, using the download folder.
                    if (fileManager.existsInDownload(fileName)) {
                        chkPlay.setChecked(!chkPlay.isChecked());

                        if (chkPlay.isChecked()) {
                            if (mediaPlayerManager.isAudioPlaying()) {
                                mediaPlayerManager.resumeAudio();
                            } else {
                                seekBar.setProgress(0);
                                mediaPlayerManager.playAudio();
                            }

                            handler.postDelayed(runnable, 0);
                        } else {
                            mediaPlayerManager.pauseAudio();

                            stopUpdatingSeekbar();
                        }
                    } else {
                        enableActionBtns(false);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                            } else {
                                downloadAudio();
                            }
                        } else {
                            downloadAudio();
                        }
                    }
                }
                break;
            }
            case R.id.rl_next: {
                // Next and previous need a non-empty list; with none, the click just returns.
                if (talksLists == null)
                    return;

                if (talksLists.size() == 0)
                    return;

                // Steps forward and clamps at the end; for example, with 3 talks at position 2,
                // next makes it 3, fails the size check, resets it to 2 and shows the last-talk
                // toast.
                position += 1;
                if (position < talksLists.size()) {
                    GetTalksList getTalksList = talksLists.get(position);
                    setViews(getTalksList);
                } else {
                    position = talksLists.size() - 1;

                    Toast.makeText(getActivity(), getString(R.string.last_talk), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.rl_previous: {
                if (talksLists == null)
                    return;

                if (talksLists.size() == 0)
                    return;

                // Steps back and clamps at 0; from position 0, previous makes it -1, which is
                // reset to 0 with the first-talk toast.
                position -= 1;
                if (position >= 0) {
                    GetTalksList getTalksList = talksLists.get(position);
                    setViews(getTalksList);
                } else {
                    position = 0;

                    Toast.makeText(getActivity(), getString(R.string.first_talk), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.chk_fav: {
                UpdateFavStatusParams params = new UpdateFavStatusParams();

                params.setAudioId(audioId);
                // The status is read from the box as it stands when the handler runs: unchecked
                // sends 1 and checked sends 0.
                params.setStatus(!chkFav.isChecked() ? 1 : 0);

                audioManager.updateFavStatus(AudioPlayerFragment.this, params);
                break;
            }
            case R.id.chk_karma: {
                UpdateKarmaStatusParams params = new UpdateKarmaStatusParams();

                params.setAudioId(audioId);
                // Same rule as favourite: unchecked sends 1 and checked sends 0.
                params.setStatus(!chkKarma.isChecked() ? 1 : 0);

                audioManager.updateKarmaStatus(AudioPlayerFragment.this, params);
                break;
            }
            case R.id.btn_follow: {
                UpdateFollowStatusParams params = new UpdateFollowStatusParams();

                params.setUserId(userId);
                // Sends 1 while the button text is anything other than the follow string, that is
                // while it reads following, and 0 while it reads follow.
                params.setStatus(!btnFollow.getText().toString().equalsIgnoreCase(getString(R.string.follow)) ? 1 : 0);

                audioManager.updateFollowStatus(AudioPlayerFragment.this, params);
                break;
            }
        }
    }

    /**
     * Rebuilds talksLists from the category response, mapping each result bean field by field into
     * GetTalksList.
     */
    @Override
    public void onTalkListLoadSuccessful(GetTalksListByCatResponse response) {
        if (response.isSuccess()) {
            talksLists = new ArrayList<>();

            GetTalksList getTalksList;

            for (GetTalksListByCatResponse.ResultBean resultBean : response.getResult()) {
                getTalksList = new GetTalksList();

                getTalksList.setUserId(resultBean.getUser_id());
                getTalksList.setUserName(resultBean.getUser_fullname());
                getTalksList.setUserCountry(resultBean.getUserProfile_country());
                getTalksList.setUserProfilePic(resultBean.getUser_profileImage());
                getTalksList.setUserCoverPic(resultBean.getUser_coverImage());
                getTalksList.setCatName(resultBean.getCategory_name());
                getTalksList.setSubCatName(resultBean.getSub_category_name());
                getTalksList.setFileName(resultBean.getMusic_file());
                getTalksList.setIsFollowing(resultBean.getIs_following());
                getTalksList.setIsFavourite(resultBean.getIs_favourite());
                getTalksList.setIsKarmaGiven(resultBean.getIs_karma());
                getTalksList.setAudioId(resultBean.getMusic_id());
                // A talk counts as the user's own recording when its user id equals the logged-in
                // id; this picks the upload folder over the download folder and hides the social
                // actions.
                getTalksList.setMyRecording(resultBean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID());
                getTalksList.setUserUniqueName(resultBean.getUser_unique_name());
                getTalksList.setIsPurchase(resultBean.getIs_purchase());

                talksLists.add(getTalksList);
            }

            // The list is rebuilt from the response, and position still comes from the arguments.
            // A list without a talk at that position is shown the same way as no data.
            if (position < talksLists.size()) {
                setViews(talksLists.get(position));

                viewAnimator.setDisplayedChild(1);
            } else {
                viewAnimator.setDisplayedChild(2);

                txtError.setText(getString(R.string.no_data));

                imgError.setImageResource(R.drawable.ic_audio_wave);
            }
        } else {
            // An unsuccessful response shows the server message on the error child.
            viewAnimator.setDisplayedChild(2);

            txtError.setText(response.getMessage());

            imgError.setImageResource(R.drawable.ic_audio_wave);
        }
    }

    /**
     * Network or parsing failures use the no-internet icon, while empty results use the audio-wave
     * icon.
     */
    @Override
    public void onTalkListLoadFailure(Throwable t) {
        viewAnimator.setDisplayedChild(2);

        String strError = LorleRiaApp.getInstance().getError(t);
        // Falls back to the no-data text when getError returns an empty string.
        txtError.setText(strError.isEmpty() ? getString(R.string.no_data) : strError);

        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    /**
     * Turns the single talk from a notification into a one-item talksLists, so next and previous
     * work against that list.
     */
    @Override
    public void onTalkDetailLoadSuccessful(GetTalkDetailsByIdResponse response) {
        if (response.isSuccess()) {
            talksLists = new ArrayList<>();

            GetTalkDetailsByIdResponse.ResultBean resultBean = response.getResult();

            // A successful response without a result is shown as no data.
            if (resultBean == null) {
                viewAnimator.setDisplayedChild(2);

                txtError.setText(getString(R.string.no_data));

                imgError.setImageResource(R.drawable.ic_audio_wave);
            } else {
                GetTalksList getTalksList = new GetTalksList();

                getTalksList.setUserId(resultBean.getUser_id());
                getTalksList.setUserName(resultBean.getUser_fullname());
                getTalksList.setUserCountry(resultBean.getUserProfile_country());
                getTalksList.setUserProfilePic(resultBean.getUser_profileImage());
                getTalksList.setUserCoverPic(resultBean.getUser_coverImage());
                getTalksList.setCatName(resultBean.getCategory_name());
                getTalksList.setSubCatName(resultBean.getSub_category_name());
                getTalksList.setFileName(resultBean.getMusic_file());
                getTalksList.setIsFollowing(resultBean.getIs_following());
                getTalksList.setIsFavourite(resultBean.getIs_favourite());
                getTalksList.setIsKarmaGiven(resultBean.getIs_karma());
                getTalksList.setAudioId(resultBean.getMusic_id());
                getTalksList.setMyRecording(resultBean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID());
                getTalksList.setUserUniqueName(resultBean.getUser_unique_name());
                getTalksList.setIsPurchase(resultBean.getIs_purchase());

                talksLists.add(getTalksList);

                // The list holds one talk here, so this reads index position, which is 0 unless
                // the arguments carried a position.
                setViews(talksLists.get(position));

                viewAnimator.setDisplayedChild(1);
            }
        } else {
            viewAnimator.setDisplayedChild(2);

            txtError.setText(response.getMessage());

            imgError.setImageResource(R.drawable.ic_audio_wave);
        }
    }

    @Override
    public void onTalkDetailLoadFailure(Throwable t) {
        viewAnimator.setDisplayedChild(2);

        String strError = LorleRiaApp.getInstance().getError(t);
        txtError.setText(strError.isEmpty() ? getString(R.string.no_data) : strError);

        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    /**
     * Flips the follow button between its two texts and backgrounds only on success; an
     * unsuccessful response leaves it as it was.
     */
    @Override
    public void onFollowStatusUpdateSuccessful(CommonResponse response) {
        if (response.isSuccess()) {
            // The current text decides the new state, matching how onViewClicked chose the status
            // to send.
            if (btnFollow.getText().toString().equalsIgnoreCase(getString(R.string.follow))) {
                btnFollow.setText(getString(R.string.following));
                btnFollow.setBackgroundResource(R.drawable.unfollow_button_back);
            } else {
                btnFollow.setText(getString(R.string.follow));
                btnFollow.setBackgroundResource(R.drawable.follow_button_back);
            }
        }
    }

    @Override
    public void onFollowStatusUpdateFailure(Throwable t) {
        LorleRiaApp.getInstance().showError(t);
    }

    /**
     * Shows the server message in every case; on an unsuccessful response the box is unchecked
     * whatever state was requested.
     */
    @Override
    public void onFavStatusUpdateSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();

        if (!response.isSuccess()) {
            chkFav.setChecked(false);
        }
    }

    /**
     * A failed request also unchecks the box before the error is shown.
     */
    @Override
    public void onFavStatusUpdateFailure(Throwable t) {
        chkFav.setChecked(false);

        LorleRiaApp.getInstance().showError(t);
    }

    /**
     * Mirrors the favourite handling: the message is shown and the box unchecked when the server
     * reports failure.
     */
    @Override
    public void onKarmaStatusUpdateSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();

        if (!response.isSuccess()) {
            chkKarma.setChecked(false);
        }
    }

    /**
     * Unchecks the karma box and shows the error for a failed request.
     */
    @Override
    public void onKarmaStatusUpdateFailure(Throwable t) {
        chkKarma.setChecked(false);

        LorleRiaApp.getInstance().showError(t);
    }

    /**
     * Only the server message is shown; no view state depends on a report.
     */
    @Override
    public void onReportAddSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReportAdditionFailure(Throwable t) {
        LorleRiaApp.getInstance().showError(t);
    }

    /**
     * Makes the given talk current: it copies its ids into the fields, fills every view, stops and
     * resets playback, then loads the talk's file or starts its download.
     */
    private void setViews(GetTalksList getTalksList) {
        // When the fragment is not visible or has no activity, the error child is shown and
        // nothing is stored, so the fields keep the previous talk.
        if (!isVisible()) {
            viewAnimator.setDisplayedChild(2);

            return;
        }

        if (getActivity() == null) {
            viewAnimator.setDisplayedChild(2);

            return;
        }

        // A null talk leaves both the views and the player untouched.
        if (getTalksList != null) {
            // These fields are what the click handlers, downloadAudio and the receiver read, so
            // they are set before any player or download work starts.
            userId = getTalksList.getUserId();
            audioId = getTalksList.getAudioId();
            isMyRecording = getTalksList.isMyRecording();
            catName = getTalksList.getCatName();
            subCatName = getTalksList.getSubCatName();
            userUniqueName = getTalksList.getUserUniqueName();

            // Follow, karma, favourite and report are hidden for the user's own recordings.
            btnFollow.setVisibility(getTalksList.isMyRecording() ? View.GONE : View.VISIBLE);
            rlKarma.setVisibility(getTalksList.isMyRecording() ? View.GONE : View.VISIBLE);
            rlFav.setVisibility(getTalksList.isMyRecording() ? View.GONE : View.VISIBLE);
            rlReport.setVisibility(getTalksList.isMyRecording() ? View.GONE : View.VISIBLE);

            // An isFollowing value of 1 means following; any other value shows the follow text and
            // style.
            if (getTalksList.getIsFollowing() == 1) {
                btnFollow.setText(getString(R.string.following));
                btnFollow.setBackgroundResource(R.drawable.unfollow_button_back);
            } else {
                btnFollow.setText(getString(R.string.follow));
                btnFollow.setBackgroundResource(R.drawable.follow_button_back);
            }

            txtCat.setText(getTalksList.getCatName());
            txtSubCat.setText(getTalksList.getSubCatName());
            txtUserName.setText(getTalksList.getUserName());
            txtUserUniqueName.setText(getTalksList.getUserUniqueName());
            // The verified badge shows only when isPurchase is 1.
            imgVerified.setVisibility(getTalksList.getIsPurchase() == 1 ? View.VISIBLE : View.GONE);
            txtUserCountry.setText(getTalksList.getUserCountry());

            // Both image paths are relative and are prefixed with the medium image base URL.
            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + getTalksList.getUserProfilePic(),
                    imgUserPic, progressView);

            LorleRiaApp.getInstance().loadBlurImage(AppApi.MEDIUM_IMAGE_URL + getTalksList.getUserCoverPic(),
                    imgBack);

            // Server flags of 1 check the boxes; any other value leaves them unchecked.
            chkKarma.setChecked(getTalksList.getIsKarmaGiven() == 1);

            chkFav.setChecked(getTalksList.getIsFavourite() == 1);

            // fileName is the key used for the existence checks, the path lookups and the download
            // service.
            fileName = getTalksList.getFileName();

            // Elapsed time and progress are reset before the new file is loaded; the end time is
            // set later by the player callback.
            seekBar.setProgress(0);
            txtStartTime.setText("00:00");

            // Stops the ticking runnable and unchecks play, so the previous talk's timer cannot
            // update the new one.
            stopUpdatingSeekbar();

            // The player is reset before every initialize, so switching talks never keeps the old
            // source.
            mediaPlayerManager.resetPlayer();

            // Same upload-or-download and permission logic as rl_play, except that a file already
            // on disk is only initialized here and not played.
            if (getTalksList.isMyRecording()) {
                if (fileManager.existsInUpload(fileName)) {
                    // The flags passed here differ from the ones in the download receiver only in
                    // the third argument.
                    mediaPlayerManager.initializePlayer(fileManager.getUploadPathFromFileName(fileName),
                            true, false, true);
                } else {
                    // A missing file disables the controls and goes through the permission check
                    // before downloading.
                    enableActionBtns(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            downloadAudio();
                        }
                    } else {
                        downloadAudio();
                    }
                }
            } else {
                // For other users' talks, the download folder is checked.
                if (fileManager.existsInDownload(fileName)) {
                    mediaPlayerManager.initializePlayer(fileManager.getDownloadPathFromFileName(fileName),
                            true, false, true);
                } else {
                    enableActionBtns(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            downloadAudio();
                        }
                    } else {
                        downloadAudio();
                    }
                }
            }
        }
    }

    /**
     * Called by the runnable each second; it moves the seek bar to the player position and writes
     * it as mm:ss.
     */
    private void updateSeekBar() {
        int currentPosition = mediaPlayerManager.getCurrentPosition();

        seekBar.setProgress(currentPosition);

        // Splits milliseconds into whole minutes and leftover seconds; for example, 125000 ms
        // gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(currentPosition);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition));

        // Minutes are not wrapped at 60, so 3725000 ms shows as "62:05"; Locale.US keeps the
        // digits ASCII.
        String audioTime = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        txtStartTime.setText(audioTime);
    }

    /**
     * Ends the once-a-second updates and unchecks the play box; every pause, finish, switch or
     * teardown path goes through here.
     */
    private void stopUpdatingSeekbar() {
        // removeCallbacks has no effect if the runnable is not queued, so calling this repeatedly
        // is harmless.
        if (handler != null)
            handler.removeCallbacks(runnable);

        chkPlay.setChecked(false);
    }

    /**
     * Called once the player has loaded a file; it sets the seek bar range and the end-time text
     * from the total duration.
     */
    @Override
    public void onMediaPlayerInitialized(boolean shouldPlayAudio) {
        LogX.E("onMediaPlayerInitialized");

        // The duration is in milliseconds, so the bar max, getCurrentPosition and seekAudio all
        // use the same unit.
        int duration = mediaPlayerManager.getTotalDuration();

        seekBar.setProgress(0);
        seekBar.setMax(duration);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));

        String audioTime = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        txtEndTime.setText(audioTime);

        // Starting goes through the play area's click, so the play box, the playback and the
        // runnable change together through the rl_play branch.
        if (shouldPlayAudio) {
            rlPlay.performClick();
        }
    }

    /**
     * Runs after a freshly downloaded file is loaded; it repeats the range setup, hides the
     * download spinner and starts playback.
     */
    @Override
    public void onMediaPlayerInitializedAfterAudioDownloaded() {
        LogX.E("onMediaPlayerInitializedAfterAudioDownloaded");

        int duration = mediaPlayerManager.getTotalDuration();

        seekBar.setProgress(0);
        seekBar.setMax(duration);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));

        String audioTime = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        txtEndTime.setText(audioTime);

        // The fade-out runs while the bar is set to GONE right after it.
        ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1f, 0f).setDuration(500).start();

        progressBar.setVisibility(View.GONE);

        // Triggers the rl_play branch, which now finds the file on disk and starts playing.
        rlPlay.performClick();
    }

    /**
     * On completion the timer stops, play is unchecked, and the bar and elapsed time return to
     * zero.
     */
    @Override
    public void onAudioPlayingFinished() {
        LogX.E("onAudioPlayingFinished");

        stopUpdatingSeekbar();

        seekBar.setProgress(0);
        txtStartTime.setText("00:00");

    }

    /**
     * Starts the download service for the current fileName unless one is already running, and uses
     * isMyRecording to tell it which folder to use.
     */
    private void downloadAudio() {
        LogX.E("downloadAudio -> startService running -> " + ServiceHelper.isDownloadAudioServiceRunning(getActivity()));

        // Only one download service runs at a time; a request made while one is active is dropped.
        if (!ServiceHelper.isDownloadAudioServiceRunning(getActivity())) {
            // The spinner is made visible before fading in from alpha 0, so the animation is seen.
            progressBar.setVisibility(View.VISIBLE);

            ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0f, 1f).setDuration(500).start();

            // The result comes back as a "download_status" local broadcast, handled by
            // audioDownloadStatusReceiver.
            ServiceHelper.startService(getActivity(), fileName, isMyRecording, false);
        } else {
            // With no new download, no broadcast is awaited for this request, so the controls are
            // re-enabled at once.
            enableActionBtns(true);
        }
    }

    /**
     * Toggles only playback and navigation; the social actions stay usable during a download.
     */
    private void enableActionBtns(boolean enable) {
        rlPlay.setEnabled(enable);
        rlNext.setEnabled(enable);
        rlPrevious.setEnabled(enable);
        seekBar.setEnabled(enable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 5 is the one used by every storage request in this fragment.
        if (requestCode == 5) {
            // Results come in the order requested, read then write, and both must be granted
            // before the download starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                downloadAudio();
            } else {
                // On refusal the controls are re-enabled, so the user can tap play again to retry.
                Toast.makeText(getActivity(), getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
                enableActionBtns(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            // Registered on start and unregistered in onStop, so a pause and resume without a stop
            // (a permission dialog) does not register it twice.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(audioDownloadStatusReceiver,
                    new IntentFilter("download_status"));
        }
    }

    /**
     * Leaving the screen stops the ticks and pauses playback; the player is only stopped in
     * onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();

        stopUpdatingSeekbar();

        // Pausing in onPause means playback never continues while the fragment is in the
        // background.
        mediaPlayerManager.pauseAudio();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the registration in onStart.
        if (getActivity() != null && audioDownloadStatusReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(audioDownloadStatusReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The runnable is removed first so it cannot query a player that is being stopped.
        stopUpdatingSeekbar();

        mediaPlayerManager.stopAudio();

        // Unregisters again at teardown; the receiver field is never null.
        if (getActivity() != null && audioDownloadStatusReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(audioDownloadStatusReceiver);
    }

    /**
     * Handles "download_status" broadcasts from the download service while the fragment is
     * started.
     */
    private BroadcastReceiver audioDownloadStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to false, so a broadcast without them counts as a failed,
            // non-share download.
            boolean isDownloaded = intent.getBooleanExtra("download_success", false);
            boolean isShare = intent.getBooleanExtra("is_share", false);

            LogX.E("onReceive isDownloaded -> " + isDownloaded);
            LogX.E("onReceive isShare -> " + isShare);

            // A successful download is loaded into the player only when it was not a share.
            if (isDownloaded) {
                if (!isShare) {
                    // The player is reset and then initialized from the folder that matches
                    // isMyRecording, which leads to onMediaPlayerInitializedAfterAudioDownloaded.
                    mediaPlayerManager.resetPlayer();

                    if (isMyRecording) {
                        mediaPlayerManager.initializePlayer(fileManager.getUploadPathFromFileName(fileName),
                                true, true, true);
                    } else {
                        mediaPlayerManager.initializePlayer(fileManager.getDownloadPathFromFileName(fileName),
                                true, true, true);
                    }
                }
            } else {
                // A failed download only hides the spinner; the file stays absent, so the next
                // play tap tries again.
                ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1f, 0f).setDuration(500).start();

                progressBar.setVisibility(View.GONE);
            }

            // The controls are re-enabled after every broadcast, whether it reports success,
            // failure or a share.
            enableActionBtns(true);
        }
    };
}

/*
 * Runs a record, review and upload screen for one audio clip inside a category and subcategory
 * taken from the fragment arguments. Button clicks move the screen through its states: record
 * slides the pause and stop buttons outward and then starts the recorder. Stop slides them back
 * and stops it, and the prepared callback then reveals the player row and loads the recorded file.
 * Upload renames and uploads the file, and on success adds the audio record, resets the screen and
 * opens the recordings list. The managers are created and given their callbacks in
 * onActivityCreated, so every click and callback depends on that having run first. catId,
 * subCatId, audioTitle and screenWidth carry state between those steps.
 */
package com.lorleria.record;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.AppConstants;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dialogs.EditProfileDialog;
import com.lorleria.dragger.component.AppComponent;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.manager.media_player.MediaPlayerManager;
import com.lorleria.manager.media_record.MediaRecorderManager;
import com.lorleria.my_recordings.MyRecordingsFragment;
import com.lorleria.server.AddAudioParams;
import com.lorleria.server.AudioUploadResponse;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetCategoriesListResponse;
import com.lorleria.utils.SiriWaveView;
import com.lorleria.utils.log.LogX;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RecordFragment extends BaseFragment implements MediaPlayerManager.MediaPlayerManagerCallbacks, MediaRecorderManager.MediaRecorderManagerCallbacks, CommonManager.UploadAudioCallbacks, AudioManager.AddAudioCallbacks {

    @BindView(R.id.siriWaveView)
    SiriWaveView siriWaveView;
    @BindView(R.id.cm_timer)
    Chronometer timer;
    @BindView(R.id.fab_pause)
    FloatingActionButton fabPause;
    @BindView(R.id.fab_stop)
    FloatingActionButton fabStop;
    @BindView(R.id.fab_record)
    FloatingActionButton fabRecord;
    @BindView(R.id.fab_reset)
    FloatingActionButton fabReset;
    @BindView(R.id.fab_upload)
    FloatingActionButton fabUpload;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.chk_play)
    CheckBox chkPlay;
    @BindView(R.id.txt_preparing_audio)
    TextView txtPreparingAudio;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.ll_player_action)
    LinearLayout llPlayerAction;
    @BindView(R.id.rl_action)
    RelativeLayout rlAction;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txt_cat)
    TextView txtCat;
    @BindView(R.id.txt_sub_cat)
    TextView txtSubCat;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;


    /**
     * Set in onActivityCreated from a component built there; the click handlers and callbacks
     * assume they are not null.
     */
    private MediaRecorderManager mediaRecorderManager;
    private MediaPlayerManager mediaPlayerManager;
    private CommonManager commonManager;

    /**
     * Width in pixels that all slide animations use as their offset; it stays 0 if the activity
     * was null, and the buttons then do not move.
     */
    private int screenWidth;

    /**
     * Queue that runs the seek-bar refresh runnable; stopUpdatingSeekbar removes that runnable
     * from it.
     */
    private Handler handler = new Handler();

    /**
     * Both ids stay 0 when the matching argument is missing, and 0 is then what onAudioUploaded
     * sends.
     */
    private int catId;
    private int subCatId;
    private AudioManager audioManager;
    /**
     * Holds the name typed in the upload dialog until onAudioUploaded puts it into the add-audio
     * request.
     */
    private String audioTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here so that onActivityCreated can already use txtCat, timer and
        // siriWaveView.
        View view = inflater.inflate(R.layout.activity_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTitle(getString(R.string.record));
        ((MainActivity) getActivity()).setMenu(false, 0);

        Bundle args = getArguments();
        if (args != null) {
            // The caller must store the parcelables under these exact keys, or the labels stay
            // empty and the ids stay 0.
            GetCategoriesListResponse.ResultBean catObject = args.getParcelable("cat_object");
            GetCategoriesListResponse.ResultBean.SubCategoryBean subCatObject = args.getParcelable("sub_cat_object");

            if (catObject != null) {
                txtCat.setText(catObject.getCategory_name());
                catId = catObject.getCategory_id();
            }

            if (subCatObject != null) {
                txtSubCat.setText(subCatObject.getSub_category_name());
                subCatId = subCatObject.getSub_category_id();
            }
        }


        // The display width is read once, here; a later rotation does not update screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }


        // Keeps the wave still until the recorder manager, which is given this view in init,
        // starts recording.
        siriWaveView.stopAnimation();
        AppComponent appComponent = DaggerAppComponent.builder().appModule(new AppModule()).build();
        mediaRecorderManager = appComponent.provideMediaRecorderManager();
        mediaPlayerManager = appComponent.provideMediaPlayerManager();
        commonManager = appComponent.provideCommonManager();
        audioManager = appComponent.provideAudioManager();
        // Callbacks are set before init and before any playback so that no event fires with no
        // listener.
        mediaRecorderManager.setMediaRecorderCallbacks(this);
        mediaPlayerManager.setMediaPlayerCallbacks(this);
        // Below API 23 the check returns true, so the request branch runs only on API 23+ with a
        // permission missing; in that case init is deferred to onRequestPermissionsResult.
        if (hasStorageNRecordPermission()) {
            mediaRecorderManager.init(getActivity(), timer, siriWaveView);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // REQUEST_CODE_PERMISSION must match the check in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, AppConstants.REQUEST_CODE_PERMISSION);
        }

        // Progress is in milliseconds, because onMediaPlayerInitialized sets max to the total
        // duration.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is dragged, so the player does not fight the
                // user's position.
                mediaPlayerManager.pauseAudio();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the released position, and the second argument passes whether the play
                // box is checked, so playback carries on only if it was playing.
                mediaPlayerManager.seekAudio(seekBar.getProgress(), chkPlay.isChecked());
            }
        });


    }


    @OnClick({R.id.fab_pause, R.id.fab_stop, R.id.fab_record, R.id.fab_reset, R.id.fab_upload, R.id.rl_play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_pause:
                // The pause/resume state lives in the content description: while it reads "pause"
                // the recorder is running, so a tap pauses it and shows the mic icon.
                if (fabPause.getContentDescription().equals(getString(R.string.pause))) {
                    fabPause.setImageResource(R.drawable.ic_mic);
                    fabPause.setContentDescription(getString(R.string.record));
                    mediaRecorderManager.pauseRecording();

                } else {
                    fabPause.setImageResource(R.drawable.ic_pause_24dp);
                    fabPause.setContentDescription(getString(R.string.pause));
                    mediaRecorderManager.resumeRecording();
                }
                break;
            case R.id.fab_stop:
                // Slides both buttons back from their open offsets to the centre; with a 1080 px
                // width the offset is 1080/2 - 250 = 290, so pause moves from -290 to 0 and stop
                // from 290 to 0.
                ObjectAnimator pauseAnim = ObjectAnimator.ofFloat(fabPause, View.TRANSLATION_X, -(screenWidth / 2 - 250), 0);
                pauseAnim.setDuration(500);
                ObjectAnimator stopAnim = ObjectAnimator.ofFloat(fabStop, View.TRANSLATION_X, screenWidth / 2 - 250, 0);
                stopAnim.setDuration(500);
                AnimatorSet animSet = new AnimatorSet();
                animSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The recorder stops only after the 500 ms closing slide ends, and the
                        // recording controls are then hidden.
                        mediaRecorderManager.stopRecording();
                        rlAction.setVisibility(View.INVISIBLE);
                        fabRecord.setVisibility(View.INVISIBLE);
                        txtPreparingAudio.setVisibility(View.VISIBLE);
                        ObjectAnimator prepAnim = ObjectAnimator.ofFloat(txtPreparingAudio, View.ALPHA, 0, 1);
                        // A repeat count of 2 plays the fade three times, so the preparing text
                        // pulses for about 4.5 seconds.
                        prepAnim.setRepeatCount(2);
                        prepAnim.setDuration(1500);
                        prepAnim.start();
                    }
                });
                animSet.playTogether(pauseAnim, stopAnim);
                animSet.start();

                break;
            case R.id.fab_record:
                // The record button is hidden and the pause button is reset to its running state
                // before the buttons open.
                fabRecord.setVisibility(View.INVISIBLE);
                rlAction.setVisibility(View.VISIBLE);
                fabPause.setImageResource(R.drawable.ic_pause_24dp);
                fabPause.setContentDescription(getString(R.string.pause));
                // Opens the pause button to the left and the stop button to the right by the same
                // screenWidth/2 - 250 offset that the stop branch reverses.
                ObjectAnimator openPauseAnim = ObjectAnimator.ofFloat(fabPause, View.TRANSLATION_X, 0, -(screenWidth / 2 - 250));
                openPauseAnim.setDuration(500);
                ObjectAnimator openStopAnim = ObjectAnimator.ofFloat(fabStop, View.TRANSLATION_X, 0, screenWidth / 2 - 250);
                openStopAnim.setDuration(500);
                AnimatorSet openAnimSet = new AnimatorSet();
                openAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Recording starts only when the opening slide has finished, 500 ms after
                        // the tap.
                        mediaRecorderManager.recordAudio();
                    }
                });
                openAnimSet.playTogether(openPauseAnim, openStopAnim);
                openAnimSet.start();
                break;
            case R.id.fab_reset:
                resetRecorder();
                break;
            case R.id.fab_upload:
                // The file is copied as soon as upload is tapped, before the dialog opens, so
                // cancelling the dialog does not undo the copy.
                mediaRecorderManager.copyFileToMainFolder();
                final EditProfileDialog mAlert = new EditProfileDialog(getActivity(), R.style.DialogThme);
                mAlert.setIcon(R.drawable.ic_edit_profile);
                mAlert.setTitle(getString(R.string.assign_audio_title));
                mAlert.setMessage("");
                mAlert.setPositiveBtnTxt(getString(R.string.submit));
                mAlert.setNegativeBtnTxt(getString(R.string.cancel));
                mAlert.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                        // The title is saved before the upload starts, because the upload callback
                        // reads it later.
                        audioTitle = mAlert.getTxt();
                        // The file is renamed before getFinalOutputPath is read, so the upload
                        // uses the path after renaming.
                        mediaRecorderManager.renameFile(mAlert.getTxt());
                        commonManager.uploadAudio(mediaRecorderManager.getFinalOutputPath(), RecordFragment.this);
                    }
                });
                mAlert.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });
                mAlert.show();

                break;
            case R.id.rl_play:
                // The box is toggled first, and the branch then acts on its new state: checked
                // means play, unchecked means pause.
                chkPlay.setChecked(!chkPlay.isChecked());
                if (chkPlay.isChecked()) {
                    // A player already playing is resumed; otherwise the bar is set back to 0 and
                    // playback starts from the beginning.
                    if (mediaPlayerManager.isAudioPlaying()) {
                        mediaPlayerManager.resumeAudio();
                    } else {
                        seekBar.setProgress(0);
                        mediaPlayerManager.playAudio();
                    }

                    // A 0 ms delay runs the first seek-bar refresh at once; the runnable then
                    // repeats every second.
                    handler.postDelayed(runnable, 0);
                } else {
                    mediaPlayerManager.pauseAudio();
                    stopUpdatingSeekbar();
                }
                break;
        }
    }


    @Override
    public void onAudioPrepared() {
        LogX.E("onAudioPrepared");
        // Hides the recording controls so that the player row replaces them.
        rlAction.setVisibility(View.INVISIBLE);
        fabRecord.setVisibility(View.INVISIBLE);
        // Hiding the preparing text is posted to the view's queue, so it runs on a later pass of
        // the UI loop rather than right away.
        txtPreparingAudio.post(new Runnable() {
            @Override
            public void run() {
                txtPreparingAudio.setVisibility(View.INVISIBLE);
            }
        });
        llPlayerAction.setVisibility(View.VISIBLE);
        ObjectAnimator playAnim = ObjectAnimator.ofFloat(rlPlay, View.ALPHA, 0f, 1f);
        playAnim.setDuration(500);
        // Reset and the start time slide in from one full screen width to the left, while upload
        // and the end time come in from the right.
        ObjectAnimator resetAnim = ObjectAnimator.ofFloat(fabReset, View.TRANSLATION_X, -screenWidth, 0);
        resetAnim.setDuration(500);
        ObjectAnimator startTimeAnim = ObjectAnimator.ofFloat(txtStartTime, View.TRANSLATION_X, -screenWidth, 0);
        startTimeAnim.setDuration(500);
        ObjectAnimator uploadAnim = ObjectAnimator.ofFloat(fabUpload, View.TRANSLATION_X, screenWidth, 0);
        uploadAnim.setDuration(500);
        ObjectAnimator endTimeAnim = ObjectAnimator.ofFloat(txtEndTime, View.TRANSLATION_X, screenWidth, 0);
        endTimeAnim.setDuration(500);
        ObjectAnimator seekAnim = ObjectAnimator.ofFloat(seekBar, View.ALPHA, 0f, 1f);
        seekAnim.setDuration(500);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The recorded file's path is handed to the player only after the 500 ms reveal
                // animation ends.
                mediaPlayerManager.initializePlayer(mediaRecorderManager.getFinalOutputPath(), true, false, true);
            }
        });
        animationSet.playTogether(playAnim, resetAnim, uploadAnim, startTimeAnim, endTimeAnim, seekAnim);
        animationSet.start();
    }

    @Override
    public void onMediaPlayerInitialized(boolean autoPlayAudio) {
        LogX.E("onMediaPlayerInitialized");
        // Duration is in milliseconds and also becomes the seek-bar maximum; for example 125000 ms
        // gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
        int totalDuration = mediaPlayerManager.getTotalDuration();
        seekBar.setMax(totalDuration);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(totalDuration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(totalDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration));
        String duration = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        txtEndTime.setText(duration);
    }

    @Override
    public void onAudioPlayingFinished() {
        LogX.E("onAudioPlayingFinished");
        // Stops the one-second refresh, unchecks play, and puts the bar and the start label back
        // to zero.
        stopUpdatingSeekbar();
        seekBar.setProgress(0);
        txtStartTime.setText("00:00");
    }


    @Override
    public void onAudioUploaded(AudioUploadResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // The add-audio request is sent only after a successful upload, and it uses the file name
        // the server returned.
        if (response.isSuccess()) {
            AddAudioParams addAudioParams = new AddAudioParams();
            addAudioParams.setCategoryId(catId);
            addAudioParams.setSubcategoryId(subCatId);
            addAudioParams.setFileName(response.getFile_name());
            // Duration comes from the recorder manager, not from the player.
            addAudioParams.setMusicDuration(mediaRecorderManager.getDuration());
            addAudioParams.setMusicTitle(audioTitle);
            audioManager.addAudio(this, addAudioParams);
        }
    }

    @Override
    public void onAudioUploadFailed(Throwable e) {
        LorleRiaApp.getInstance().showError(e);
    }

    @Override
    public void onAudioAddSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        if (response.isSuccess()) {
            // The screen is reset first, and 1500 ms later the recordings list replaces this
            // fragment with "from" set to 0; the activity check skips the switch if the fragment
            // is detached by then.
            resetRecorder();
            //auto proceed to my recordings screen
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyRecordingsFragment myRecordingsFragment = new MyRecordingsFragment();
                    Bundle args = new Bundle();
                    args.putInt("from", 0);
                    myRecordingsFragment.setArguments(args);
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).replaceFragment(myRecordingsFragment);
                }
            }, 1500);

        }
    }

    @Override
    public void onAudioAddFailure(Throwable e) {
        LorleRiaApp.getInstance().showError(e);
    }

    @Override
    public void onMediaPlayerInitializedAfterAudioDownloaded() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION) {
            // The indices follow the order of the request array in onActivityCreated: read
            // storage, write storage, record audio, and all three must be granted before init
            // runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                mediaRecorderManager.init(getActivity(), timer, siriWaveView);
            } else {
                Toast.makeText(getActivity(), "Please grant storage and record audio permission for this feature to work!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void resetRecorder() {
        // Reverses the reveal in onAudioPrepared: the player row fades out and its buttons and
        // labels slide off both edges.
        ObjectAnimator playAnim = ObjectAnimator.ofFloat(rlPlay, View.ALPHA, 1f, 0f);
        playAnim.setDuration(500);
        ObjectAnimator resetAnim = ObjectAnimator.ofFloat(fabReset, View.TRANSLATION_X, 0, -screenWidth);
        resetAnim.setDuration(500);
        ObjectAnimator startTimeAnim = ObjectAnimator.ofFloat(txtStartTime, View.TRANSLATION_X, 0, -screenWidth);
        startTimeAnim.setDuration(500);
        ObjectAnimator uploadAnim = ObjectAnimator.ofFloat(fabUpload, View.TRANSLATION_X, 0, screenWidth);
        uploadAnim.setDuration(500);
        ObjectAnimator endTimeAnim = ObjectAnimator.ofFloat(txtEndTime, View.TRANSLATION_X, 0, screenWidth);
        endTimeAnim.setDuration(500);
        ObjectAnimator seekAnim = ObjectAnimator.ofFloat(seekBar, View.ALPHA, 1f, 0f);
        seekAnim.setDuration(500);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility, labels and state are restored only after the slide ends, and then
                // both managers are reset and the record button fades in.
                llPlayerAction.setVisibility(View.INVISIBLE);
                txtPreparingAudio.setVisibility(View.INVISIBLE);
                fabRecord.setVisibility(View.VISIBLE);
                chkPlay.setChecked(false);
                seekBar.setProgress(0);
                txtStartTime.setText("00:00");
                txtEndTime.setText("00:00");
                mediaRecorderManager.reset();
                mediaPlayerManager.resetPlayer();
                ObjectAnimator recAnim = ObjectAnimator.ofFloat(fabRecord, View.ALPHA, 0f, 1f);
                recAnim.setDuration(500);
                recAnim.start();
            }
        });
        animationSet.playTogether(playAnim, resetAnim, uploadAnim, startTimeAnim, endTimeAnim, seekAnim);
        animationSet.start();
    }


    /**
     * Shows the player position in milliseconds on the bar and formats it as mm:ss in the same way
     * as onMediaPlayerInitialized.
     */
    private void updateSeekBar() {
        int currentPosition = mediaPlayerManager.getCurrentPosition();
        seekBar.setProgress(currentPosition);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(currentPosition);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition));
        String duration = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        txtStartTime.setText(duration);
    }

    /**
     * Posts itself again one second after each run, so refreshes continue until
     * stopUpdatingSeekbar removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
            handler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Removes every pending refresh and also unchecks play, so the play toggle and the refresh
     * loop stop together.
     */
    private void stopUpdatingSeekbar() {
        if (handler != null)
            handler.removeCallbacks(runnable);
        chkPlay.setChecked(false);
    }


    private boolean hasStorageNRecordPermission() {
        // Runtime permissions exist only from API 23, so older versions return true; otherwise
        // read storage, write storage and record audio must all be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done when the view goes, every time the screen is left for another; a stop alone (the app
        // in the background) lets an upload finish.
        audioManager.clearObservable();
        // Both managers drop their pending callbacks here, so neither upload nor add-audio reports
        // back to a view that is gone.
        commonManager.clearObservable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recorded files are deleted when the fragment is destroyed unless the recorder manager
        // reports them saved.
        if (!mediaRecorderManager.isSaved()) {
            mediaRecorderManager.deleteAllFiles();
        }
        stopUpdatingSeekbar();
        // Playback is stopped after the refresh loop, so no refresh runs against a stopped player.
        mediaPlayerManager.stopAudio();
    }
}

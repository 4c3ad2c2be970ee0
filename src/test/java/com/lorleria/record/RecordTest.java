/*
 * Drives the recording screen end to end under Robolectric. openRecorder taps from the profile
 * through the category list to a subcategory, and each test then records, pauses, stops, previews,
 * resets or publishes by clicking the screen's buttons. Time moves only when advance runs the main
 * looper, so every check on the chronometer, the wave view or the preview follows an advance of a
 * fixed number of milliseconds. Results are checked in three places: the screen's views, the
 * folders under external storage named by FileManager's paths, and the backend's stored talks and
 * served files. Saved recordings are compared with the microphone.m4a resource beside
 * ShadowMicrophone, either byte for byte or by the track length that lengthMs reads with
 * mp4parser.
 */
package com.lorleria.record;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;
import com.lorleria.categories.CategoriesFragment;
import com.lorleria.dialogs.EditProfileDialog;
import com.lorleria.manager.file.FileManager;
import com.lorleria.my_recordings.MyRecordingsFragment;
import com.lorleria.shadows.ShadowMicrophone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Jobs 31 (record, pause/resume, stop, preview, reset) and 32 (publish), with the microphone stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Both fields are set afresh in setUp for each test: the MainActivity of a newly registered,
     * logged-in user, and that user's backend record.
     */
    private MainActivity main;
    private Backend.User user;

    @Before
    public void setUp() {
        // Permissions are granted and the media-info provider is installed before newLoggedInUser
        // creates the activity. The provider calls saved() only when a player is given a data
        // source. saved() fails unless exactly one recording sits in the hidden data folder, so
        // playback may be prepared only after stop has saved that recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // the player learns the length of what it is given from the saved recording itself
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) lengthMs(saved()), 0));
        String email = email();
        main = newLoggedInUser(email);
        user = backend().user(email);
    }

    @Test
    public void recordPauseResumeStopPreviewAndReset() throws Exception {
        // The arguments are list positions, not ids; the publish test shows that positions 1 and 2
        // are stored as category 2 and subcategory 6.
        View screen = openRecorder(1, 2).getView();
        assertEquals("Fitness", text(screen, R.id.txt_cat));
        assertEquals("Yoga", text(screen, R.id.txt_sub_cat));

        click(screen.findViewById(R.id.fab_record));
        // After 2600 ms of looper time the chronometer reads 00:02 and the wave view is animating.
        advance(600 + 2000);
        assertEquals("00:02", text(screen, R.id.cm_timer));
        assertTrue(waving(screen));

        click(screen.findViewById(R.id.fab_pause));
        // While paused, 3000 ms pass without the chronometer moving. After resuming, 1000 ms more
        // gives 00:03: 2 s before the pause plus 1 s after it, with the paused time left out.
        advance(3000);
        assertEquals("00:02", text(screen, R.id.cm_timer));
        assertFalse(waving(screen));
        click(screen.findViewById(R.id.fab_pause));
        advance(1000);
        assertEquals("00:03", text(screen, R.id.cm_timer));
        assertTrue(waving(screen));

        click(screen.findViewById(R.id.fab_stop));
        // The preview's end time comes from the media-info provider, which reports the saved
        // file's own length. 00:02 therefore reflects a file holding both takes.
        advance(1200);
        waitFor("the preview", () -> "00:02".equals(text(screen, R.id.txt_end_time)));
        // the two segments became one file holding both takes; the segments are gone
        assertEquals(2 * lengthMs(fixture()), lengthMs(saved()), 5);
        assertEquals(0, folder(FileManager.HIDDEN_TEMP_FOLDER).listFiles().length);

        CheckBox play = screen.findViewById(R.id.chk_play);
        // Tapping rl_play and then running one second of looper time must leave the play box
        // checked and the start time at 00:01.
        click(screen.findViewById(R.id.rl_play));
        advance(1000);
        assertTrue(play.isChecked());
        assertEquals("00:01", text(screen, R.id.txt_start_time));
        SeekBar seek = screen.findViewById(R.id.seek_bar);
        // setProgress called from code is not a user drag and fires no tracking callbacks. The
        // drag is therefore replayed through the bar's own listener: start tracking, move to 100
        // short of the maximum, stop tracking.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(seek.getMax() - 100);
        drag.onStopTrackingTouch(seek);
        // 300 ms later the play box must be unchecked and the start time back at 00:00, as at the
        // end of playback.
        advance(300);
        assertFalse(play.isChecked());
        assertEquals("00:00", text(screen, R.id.txt_start_time));

        // Reset must bring back the starting layout, with the record button shown and the player
        // controls hidden.
        click(screen.findViewById(R.id.fab_reset));
        advance(1200);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab_record).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_player_action).getVisibility());
        // nothing is left to upload, and nothing went to the server
        assertEquals(0, folder(FileManager.HIDDEN_DATA_FOLDER).listFiles().length);
        // listFiles(File::isFile) counts only files, so subfolders of the upload folder do not
        // fail the check.
        assertEquals(0, folder(FileManager.UPLOAD_FOLDER).listFiles(File::isFile).length);
        assertTrue(backend().talksOf(user.id).isEmpty());
    }

    @Test
    public void recordingStopsByItselfAt120sAndOneTakeIsKeptAsRecorded() throws Exception {
        View screen = openRecorder(0, 0).getView();
        click(screen.findViewById(R.id.fab_record));
        // At 110 600 ms, still under two minutes, the wave still moves and the rl_action controls
        // are visible. The next 15 000 ms pass the limit with no button pressed.
        advance(600 + 110_000);
        assertTrue(waving(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_action).getVisibility());
        advance(15_000);
        // One take gives a preview of 00:01, the length the provider reports for the saved file.
        waitFor("the preview", () -> "00:01".equals(text(screen, R.id.txt_end_time)));
        assertFalse(waving(screen));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rl_action).getVisibility());
        // the chronometer stopped at the two-minute mark (its last tick may fall just before it)
        String stoppedAt = text(screen, R.id.cm_timer);
        assertTrue(stoppedAt, stoppedAt.equals("01:59") || stoppedAt.equals("02:00"));
        // A single take must be saved byte for byte as the microphone resource, with no merge
        // applied.
        assertArrayEquals(Files.readAllBytes(fixture().toPath()), Files.readAllBytes(saved().toPath()));
        assertEquals(0, folder(FileManager.HIDDEN_TEMP_FOLDER).listFiles().length);
    }

    @Test
    public void publishARecording() throws Exception {
        View screen = recordOneSecond(openRecorder(1, 2));
        // The chronometer text at stop is what the talk's duration must equal on the server.
        String length = text(screen, R.id.cm_timer);
        // nanoTime makes the title unique. The uploaded name, title plus .m4a, is then free, so
        // storeFile keeps it unchanged, which the file assertion below relies on.
        String title = "Morning stretch " + System.nanoTime();
        submitTitle(screen, title);
        // The expected text is the success message of the backend's add_music reply.
        waitFor("the talk to be published", () -> "Your talk has been published".equals(lastToast()));
        // The 1600 ms let the app move on to MyRecordingsFragment before shown looks it up.
        advance(1600);
        MyRecordingsFragment talks = shown(main, MyRecordingsFragment.class);
        RecyclerView list = talks.getView().findViewById(R.id.recyclerView);
        waitFor("my talks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(title, text(row, R.id.txt_audio_title));
        assertEquals("Fitness", text(row, R.id.txt_cat));
        assertEquals("Yoga", text(row, R.id.txt_sub_cat));

        List<Backend.Talk> held = backend().talksOf(user.id);
        assertEquals(1, held.size());
        Backend.Talk talk = held.get(0);
        assertEquals(2, talk.categoryId);
        assertEquals(6, talk.subcategoryId);
        assertEquals(title + ".m4a", talk.file);
        assertEquals(length, talk.duration);
        assertEquals(title, talk.title);
        // The copy the app kept in its upload folder must match byte for byte what the backend
        // serves under uploads/music/. Spaces in the title are written as %20 so that the URL is
        // valid.
        File local = new File(folder(FileManager.UPLOAD_FOLDER), talk.file);
        try (InputStream served = new URL(backend().rootUrl() + "uploads/music/" + talk.file.replace(" ", "%20")).openStream()) {
            assertArrayEquals(Files.readAllBytes(local.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void anEmptyTitleIsRefused() {
        View screen = recordOneSecond(openRecorder(0, 1));
        submitTitle(screen, "");
        // The expected text is the refusal the backend's add_music gives for a blank title.
        waitFor("the refusal", () -> "Please give your talk a title".equals(lastToast()));
        advance(2000);
        // After 2000 ms the frame must still hold the RecordFragment, not the screen a publish
        // leads to.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof RecordFragment);
        assertTrue(backend().talksOf(user.id).isEmpty());
    }

    /** Profile fab_record -> categories (record mode) -> expand a category -> tap one of its subcategories. */
    private RecordFragment openRecorder(int category, int subcategory) {
        click(main.findViewById(R.id.fab_record));
        CategoriesFragment categories = shown(main, CategoriesFragment.class);
        RecyclerView list = categories.getView().findViewById(R.id.recyclerView);
        // Waits until the list has more items than the requested position, so a row exists at that
        // position.
        waitFor("the categories", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > category);
        View header = laidOut(list).findViewHolderForAdapterPosition(category).itemView;
        // Tapping the header expands the category. The nested subcategory list is then laid out by
        // hand so that its view holders exist.
        click(header);
        RecyclerView subs = laidOut(header.findViewById(R.id.recyclerView));
        // The fab_volume button inside the chosen subcategory row is what opens the recorder.
        click(subs.findViewHolderForAdapterPosition(subcategory).itemView.findViewById(R.id.fab_volume));
        RecordFragment recorder = shown(main, RecordFragment.class);
        // Robolectric's windows are never visible (nothing is drawn); the chronometer ticks only
        // in a visible window, so the screen is told its window is shown, as on a device
        recorder.getView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return recorder;
    }

    /**
     * Records one take over 1600 ms of looper time, stops it, waits until the preview shows 00:01
     * and returns the recorder's view.
     */
    private View recordOneSecond(RecordFragment recorder) {
        View screen = recorder.getView();
        click(screen.findViewById(R.id.fab_record));
        advance(600 + 1000);
        click(screen.findViewById(R.id.fab_stop));
        advance(1200);
        waitFor("the preview", () -> "00:01".equals(text(screen, R.id.txt_end_time)));
        return screen;
    }

    /** fab_upload, then the title dialog's OK. */
    private void submitTitle(View screen, String title) {
        // The latest dialog must be the EditProfileDialog that asks for the title. The text, even
        // an empty string, goes into et_txt, and txt_ok submits it.
        click(screen.findViewById(R.id.fab_upload));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditProfileDialog);
        ((EditText) dialog.findViewById(R.id.et_txt)).setText(title);
        click(dialog.findViewById(R.id.txt_ok));
    }

    /**
     * Robolectric draws nothing, so the list is measured at 480 px wide and at most 2000 px tall
     * and then laid out by hand. Only rows that fit in that height get view holders, so
     * findViewHolderForAdapterPosition gives null for rows beyond it.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private static void advance(long ms) {
        // Runs the main looper's scheduled work for ms of simulated time, so timers posted to it
        // fire as they would after that much real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean waving(View screen) {
        // Reads the wave view's private animating field by reflection.
        return ReflectionHelpers.getField(screen.findViewById(R.id.siriWaveView), "animating");
    }

    private static File folder(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** The one recording saved after stop. */
    private static File saved() {
        // Fails the test unless exactly one file is in the hidden data folder, so a leftover or
        // missing recording shows up here.
        File[] files = folder(FileManager.HIDDEN_DATA_FOLDER).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    private static File fixture() throws Exception {
        // microphone.m4a is looked up as a resource relative to ShadowMicrophone's package.
        return new File(ShadowMicrophone.class.getResource("microphone.m4a").toURI());
    }

    /** The length of the audio track, read with mp4parser. */
    private static long lengthMs(File file) {
        try {
            Track track = MovieCreator.build(file.getPath()).getTracks().get(0);
            // Track duration is counted in timescale units, so it is scaled to milliseconds,
            // multiplying before dividing to keep precision. For example, 88 200 units at a
            // timescale of 44 100 give 88 200 000 / 44 100 = 2000 ms.
            return track.getDuration() * 1000 / track.getTrackMetaData().getTimescale();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

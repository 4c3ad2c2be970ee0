/*
 * Tests the audio player screen against the Backend. It covers a talk reached through the
 * categories being downloaded by DownloadAudioService and played, a talk opened by id as a "music"
 * push does, and karma, follow, favourite, report and share reaching the server. ShadowMediaPlayer
 * is given a 60 second duration for any source, and every MediaPlayer created is recorded so the
 * tests can check that one is playing. Robolectric only records started services, so runDownload
 * passes the recorded intent to a real service instance and waits for the file to appear in
 * external storage.
 */
package com.lorleria.audio_player;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.nextStarted;
import static com.lorleria.TestSupport.mainController;
import static com.lorleria.TestSupport.post;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;
import com.lorleria.categories.CategoriesFragment;
import com.lorleria.dialogs.ReportTalkDialog;
import com.lorleria.manager.file.FileManager;
import com.lorleria.service.DownloadAudioService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 21 to 26: listening (download and play), play by id, karma (and follow), favourite, report, share. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerFragmentTest {

    /**
     * Filled by the create listener; JUnit builds a new test instance for each test, so the list
     * starts empty each time.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void mediaInfo() throws Exception {
        // Without media info for a data source, ShadowMediaPlayer throws on setDataSource; here
        // every source gets a 60000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Broadcasts as in a new process: no receiver left registered by an earlier test's screens.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // The field is private and static, so it is opened by reflection and set on a null target.
        broadcasts.setAccessible(true);
        // With the singleton cleared, the next getInstance builds a new manager with no receivers.
        broadcasts.set(null, null);
    }

    @Test
    public void subcategoryTalkIsDownloadedAndPlaysThenNextMovesOn() throws Exception {
        // Both talks share category 6 and subcategory 15; the second one created is the newer, and
        // it is the one the player opens first.
        Backend.Talk older = talk(user("Olive Older").id, 6, 15);
        Backend.Talk newer = talk(user("Nina Newer").id, 6, 15);
        MainActivity main = newLoggedInUser(email());
        // Storage permissions are granted before the download writes to external storage.
        grantStorage();
        click(main.findViewById(R.id.fab));
        RecyclerView list = shown(main, CategoriesFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("categories", () -> list.getAdapter() != null);
        // Row 5 of the categories expands its own subcategory list, and that list's row 1 leads to
        // subcategory 15, as the Weekends check confirms.
        View bed = row(list, 5);
        click(bed);
        click(row(bed.findViewById(R.id.recyclerView), 1));

        View player = shown(main, AudioPlayerFragment.class).getView();
        waitFor("the newest talk", () -> text(player, R.id.txt_user_name).equals("Nina Newer"));
        assertEquals("Weekends", text(player, R.id.txt_sub_cat));
        // The service start was only recorded; this runs it and checks that the file lands in the
        // download folder.
        runDownload(newer.file, local(FileManager.DOWNLOAD_FOLDER, newer.file));
        CheckBox play = player.findViewById(R.id.chk_play);
        waitFor("playing", play::isChecked);
        assertTrue(players.stream().anyMatch(MediaPlayer::isPlaying));
        // 01:00 is the 60000 ms duration given to every source in the setup.
        assertEquals("01:00", text(player, R.id.txt_end_time));
        // The local file must hold exactly the bytes the server stored for the talk.
        assertArrayEquals(bytes(newer.file), Files.readAllBytes(local(FileManager.DOWNLOAD_FOLDER, newer.file).toPath()));

        // Next moves to the older talk, stops playback and asks for that talk's download, which is
        // checked but not run.
        click(player.findViewById(R.id.rl_next));
        assertEquals("Olive Older", text(player, R.id.txt_user_name));
        assertFalse(play.isChecked());
        assertEquals(older.file, startedDownload().getStringExtra("fileName"));
    }

    @Test
    public void ownTalkByIdGoesToTheUploadFolderAndTheEndsAreToasted() throws Exception {
        Backend.User me = user("Owen Own");
        Backend.Talk mine = talk(me.id, 2, 4);
        grantStorage();
        ActivityController<MainActivity> controller = open(me, mine);
        MainActivity main = controller.get();
        View player = shown(main, AudioPlayerFragment.class).getView();
        // Follow and karma are hidden when the talk belongs to the user who opened it.
        assertEquals(View.GONE, player.findViewById(R.id.btn_follow).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.rl_karma).getVisibility());

        // The pause and resume happen before the download finishes, so the check below shows they
        // did not build and release an extra player.
        controller.pause().resume();
        runDownload(mine.file, local(FileManager.UPLOAD_FOLDER, mine.file));
        waitFor("playing", () -> ((CheckBox) player.findViewById(R.id.chk_play)).isChecked());
        assertTrue(players.stream().anyMatch(MediaPlayer::isPlaying));
        // A released MediaPlayer ends in the END state, so no recorded player may be in it.
        assertTrue("the download's player is built once, after a pause and resume",
                players.stream().noneMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.END));
        // The user's own talk is saved in the upload folder and not in the download folder.
        assertTrue(local(FileManager.UPLOAD_FOLDER, mine.file).exists());
        assertFalse(local(FileManager.DOWNLOAD_FOLDER, mine.file).exists());

        // The list holds only this one talk, so both next and previous hit an end and show a
        // toast.
        click(player.findViewById(R.id.rl_next));
        assertEquals(main.getString(R.string.last_talk), lastToast());
        click(player.findViewById(R.id.rl_previous));
        assertEquals(main.getString(R.string.first_talk), lastToast());
    }

    @Test
    public void karmaAndFollowFromThePlayerReachTheServerAndKarmaAlertsTheOwner() throws Exception {
        Backend.User owner = user("Karl Owner");
        Backend.Talk talk = talk(owner.id, 1, 1);
        Backend.User me = user("Kim Giver");
        View player = shown(open(me, talk).get(), AudioPlayerFragment.class).getView();
        // Giving karma must show a toast, leave the box checked, record the karma on the server
        // and send the owner a karma alert from this user.
        click(player.findViewById(R.id.chk_karma));
        waitFor("karma", () -> "Karma given".equals(lastToast()));
        assertTrue(((CheckBox) player.findViewById(R.id.chk_karma)).isChecked());
        assertEquals(List.of(talk.id), backend().karmaGivenBy(me.id));
        Backend.Alert alert = backend().alertsOf(owner.id).get(0);
        assertEquals("karma", alert.type);
        assertEquals(me.id, alert.fromUserId);

        // After follow, the button reads Following and the owner's followers are exactly this
        // user.
        click(player.findViewById(R.id.btn_follow));
        waitFor("following", () -> text(player, R.id.btn_follow).equals("Following"));
        assertEquals(List.of(me.id), backend().followersOf(owner.id));
    }

    @Test
    public void aRefusedFavouriteUnchecksTheBoxAndAnAcceptedOneIsHeldByTheServer() throws Exception {
        Backend.Talk talk = talk(user("Fay Owner").id, 1, 2);
        Backend.User me = user("Finn Fan");
        View player = shown(open(me, talk).get(), AudioPlayerFragment.class).getView();
        CheckBox fav = player.findViewById(R.id.chk_fav);
        // The talk is made a favourite from outside the app first, so the app's own request is
        // refused and the box must go back to unchecked.
        post(me, "favourite_music_manage", "music_id=" + talk.id + "&type=Favourite");
        click(fav);
        waitFor("the refusal", () -> "This talk is already in your favourites".equals(lastToast()));
        assertFalse(fav.isChecked());

        // Once the server holds no favourite, the same click is accepted and the box stays
        // checked.
        post(me, "favourite_music_manage", "music_id=" + talk.id + "&type=UnFavourite");
        click(fav);
        waitFor("favourite", () -> "Added to favourites".equals(lastToast()));
        assertTrue(fav.isChecked());
        assertEquals(List.of(talk.id), backend().favouritesOf(me.id));
    }

    @Test
    public void reportNeedsADescriptionThenReachesTheServer() throws Exception {
        Backend.Talk talk = talk(user("Rita Owner").id, 3, 8);
        Backend.User me = user("Rex Reporter");
        MainActivity main = open(me, talk).get();
        click(shown(main, AudioPlayerFragment.class).getView().findViewById(R.id.img_report));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReportTalkDialog);
        // OK with an empty description only shows a toast and leaves the dialog open.
        click(dialog.findViewById(R.id.txt_ok));
        assertEquals(main.getString(R.string.enter_desc), lastToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_desc)).setText("Not a talk");
        click(dialog.findViewById(R.id.txt_ok));
        waitFor("the report", () -> "Thank you, the talk has been reported".equals(lastToast()));
        // Other tests add reports to the same server, so this one is picked out by the reporting
        // user's id.
        Backend.Report report = backend().reports().stream().filter(r -> r.userId == me.id).findFirst().get();
        assertEquals(talk.id, report.musicId);
        assertEquals("music", report.type);
        assertEquals("Not a talk", report.description);
    }

    @Test
    public void shareSendsTheTextLink() throws Exception {
        Backend.Talk talk = talk(user("Sam Owner").id, 4, 9);
        MainActivity main = open(user("Sue Sharer"), talk).get();
        click(shown(main, AudioPlayerFragment.class).getView().findViewById(R.id.img_share));
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share opens a chooser that wraps an ACTION_SEND whose text ends with the server's link
        // to the talk.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(backend().rootUrl() + "admin/audio/" + talk.id));
    }

    private static Backend.User user(String name) {
        return backend().addUser(email(), "secret1", name);
    }

    /** A talk whose audio file the server holds. */
    private static Backend.Talk talk(int userId, int cat, int sub) throws IOException {
        // nanoTime in both the file name and the content gives each talk its own file and bytes,
        // so a byte comparison cannot match another talk's file.
        String file = backend().storeFile("music", "talk" + System.nanoTime() + ".m4a", ("audio " + System.nanoTime()).getBytes());
        return backend().addTalk(userId, cat, sub, file, "01:00", "Talk " + file);
    }

    /** Logs the user in and opens the talk as a "music" push does. */
    private static ActivityController<MainActivity> open(Backend.User user, Backend.Talk talk) {
        // These extras make Main route to the player for this talk, as a music push would.
        Intent push = logIn(user.email, "secret1").putExtra("type", "music").putExtra("notification_id", String.valueOf(talk.id));
        ActivityController<MainActivity> controller = mainController(push);
        View player = shown(controller.get(), AudioPlayerFragment.class).getView();
        // The owner's name appears once the talk's details have loaded from the server.
        waitFor("the talk", () -> text(player, R.id.txt_user_name).length() > 0);
        return controller;
    }

    /**
     * Runs the download service's recorded start through the real service, as the system would.
     * The service stops itself only once the file is written, without the main thread's help.
     */
    private static void runDownload(String file, File local) throws InterruptedException {
        Intent intent = startedDownload();
        assertEquals(file, intent.getStringExtra("fileName"));
        // startCommand(0, 1) passes no flags and start id 1, as a first start from the system
        // would.
        DownloadAudioService service = Robolectric.buildService(DownloadAudioService.class, intent).create().startCommand(0, 1).get();
        // Waits up to 1500 rounds of 10 ms, about 15 seconds, for the service to stop itself.
        for (int i = 0; i < 1500 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        assertTrue("the file is written when the service stops", shadowOf(service).isStoppedBySelf() && local.exists());
    }

    private static Intent startedDownload() {
        // The peek leaves the start recorded, and getNextStartedService then takes it off, so a
        // later call sees only newer starts.
        waitFor("the download", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static byte[] bytes(String file) throws IOException {
        // The server keeps its copy of each music file under uploadDir/music, which is what the
        // local download is compared against.
        return Files.readAllBytes(backend().uploadDir().resolve("music").resolve(file));
    }

    private static File local(String folder, String file) {
        return new File(Environment.getExternalStorageDirectory(), folder + "/" + file);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out on a 20000 pixel tall area binds many rows at once, because a row
     * that is not laid out has no view holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Tests editing the profile's text fields and pictures against the test backend. Text fields go
 * through edit(), which taps an edit icon, types into the latest dialog and waits until both the
 * backend user and the screen show the value. The profile picture comes from a gallery pick,
 * answered by the Media provider registered under MediaStore's authority. The cover comes from a
 * camera capture whose output file the test writes itself. Each image must reach the backend's
 * upload folder and the stored credential, and the profile header must then request both.
 */
package com.lorleria.edit_profile;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.backend.Backend;
import com.lorleria.profile.ProfileFragment;
import com.lorleria.server.CREDENTIAL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** Jobs 13 and 14: editing the profile's texts and pictures. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    /** The system's MediaStore: a query answers the picked file's path. */
    public static class Media extends ContentProvider {
        /**
         * The absolute path of the picked file, set by the test before the pick result is
         * delivered. Every query returns it as the single value of a one-row cursor, whatever URI,
         * selection or order is asked. A projection with more than one column would therefore not
         * match the row.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no state besides path.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, which matches the files that writeImage produces.
            return "image/png";
        }

        /**
         * insert, delete and update change nothing and report no rows. Only query and getType
         * matter to the pick flow.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static EditProfileFragment open(MainActivity main) {
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.img_about));
        return shown(main, EditProfileFragment.class);
    }

    /**
     * Creates the parent folders, then writes an 8×8 ARGB bitmap as a PNG at quality 100. This
     * gives the app a real, decodable image to upload.
     */
    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The result part of the credential that LorleRiaApp holds. The tests compare it with the
     * backend after each edit's answer.
     */
    private static CREDENTIAL.ResultBean stored() {
        return LorleRiaApp.getInstance().getCredential().getResult();
    }

    /** Edits one field through its dialog; the server and the screen then hold the value. */
    private static void edit(EditProfileFragment screen, int button, int shownIn, String value, Supplier<String> onServer) {
        // button is the field's edit icon. shownIn is the TextView that must show the saved value.
        click(screen.getView().findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_txt)).setText(value);
        click(dialog.findViewById(R.id.txt_ok));
        // The server value is awaited first, then the screen text. onServer is evaluated on each
        // poll, so a field set later on the backend user is seen.
        waitFor(value + " on the server", () -> value.equals(onServer.get()));
        waitFor(value + " shown", () -> value.equals(((TextView) screen.getView().findViewById(shownIn)).getText().toString()));
    }

    @Test
    public void eachTextFieldIsSavedOnServerScreenAndCredential() {
        // Two fresh addresses: the first is the login, and the second becomes the new email during
        // the edits.
        String email = email(), newEmail = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email);
        EditProfileFragment screen = open(main);
        edit(screen, R.id.img_edit_user_name, R.id.txt_user_name, "Nora Newname", () -> me.fullname);
        // The unique name is built from the user's id, so it differs for each new user.
        edit(screen, R.id.img_edit_user_unique_name, R.id.txt_user_unique_name, "nora" + me.id, () -> me.uniqueName);
        edit(screen, R.id.img_edit_bio, R.id.txt_bio, "Talks about tea.\nAnd rain.", () -> me.bio);
        edit(screen, R.id.img_edit_country, R.id.txt_country, "Iceland", () -> me.country);
        // The email is edited last, and the credential check below waits on it. By then the
        // earlier fields' answers are expected to be stored as well.
        edit(screen, R.id.img_edit_email, R.id.txt_email, newEmail, () -> me.email);
        waitFor("the last answer stored", () -> newEmail.equals(stored().getUser_email()));
        CREDENTIAL.ResultBean stored = stored();
        assertEquals(List.of("Nora Newname", "nora" + me.id, "Talks about tea.\nAnd rain.", "Iceland"), List.of(stored.getUser_fullname(),
                stored.getUser_unique_name(), stored.getUserProfile_bio(), stored.getUserProfile_country()));
        // offset 0 asks for the profile's first page. The name here is read back through the API
        // from the server, not from the screen.
        HashMap<String, String> page = new HashMap<>();
        page.put("offset", "0");
        assertEquals("Nora Newname", LorleRiaApp.getInstance().getApi().getProfile(page).blockingGet().getResult().getUser_fullname());
    }

    @Test
    public void profilePictureFromGalleryAndCoverFromCamera() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email);
        // Camera and storage permissions are granted before the screen opens, so the gallery and
        // camera choices go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With Media under MediaStore's authority, the content URI returned by the pick resolves
        // to Media.path.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        EditProfileFragment screen = open(main);

        click(screen.getView().findViewById(R.id.img_edit_profile));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writeImage(picked);
        Media.path = picked.getAbsolutePath();
        // The result carries a media content URI. The app resolves it through Media to picked.png.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        waitFor("profile picture on the server", () -> !me.profileImage.isEmpty());
        // The uploaded file must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(picked.toPath()),
                Files.readAllBytes(backend().uploadDir().resolve("images").resolve(me.profileImage)));
        waitFor("profile picture stored", () -> me.profileImage.equals(stored().getUser_profileImage()));

        // Storage as on a device, DCIM inside external storage, and the provider's roots read afresh
        // as in a new process.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // sCache is FileProvider's static cache of path strategies, reached by reflection.
        // Clearing it makes the provider read its roots again against the new external storage
        // directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        click(screen.getView().findViewById(R.id.img_edit_profile_cover));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera));
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent must carry a content URI. Its last segment names the file that the
        // test writes into DCIM, where the app expects the camera's picture.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        writeImage(new File(dcim, output.getLastPathSegment()));
        // The camera result has no data intent, so the app must take the picture from the output
        // file it asked for.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The name stored on the backend must begin with photo_, and a regular file of that name
        // must exist in the images upload folder.
        waitFor("cover on the server", () -> me.coverImage.startsWith("photo_"));
        assertTrue(Files.isRegularFile(backend().uploadDir().resolve("images").resolve(me.coverImage)));
        waitFor("cover stored", () -> me.coverImage.equals(stored().getUser_coverImage()));

        // Going back must return to ProfileFragment. Its header then requests the profile picture
        // at medium size and the cover at original size.
        main.onBackPressed();
        shown(main, ProfileFragment.class);
        waitFor("the header's pictures from the server", () -> backend().served().containsAll(
                List.of("/uploads/medium/" + me.profileImage, "/uploads/original/" + me.coverImage)));
    }
}

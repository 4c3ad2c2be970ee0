/*
 * Shows the signed-in user's profile from the stored credential and lets the user edit text
 * fields, replace the profile or cover image, and delete the account. Text edits go from
 * onViewClicked through getEditProfileDialog to profileManager.editUserProfile with a numeric
 * type. Image changes go from getImagePickerDialog through a permission check to cameraIntent or
 * galleryIntent. onActivityResult then previews the file and passes its path to
 * commonManager.uploadImage, and onImageUploaded sends the returned image name through the same
 * editUserProfile call. The fields type and picturePath carry the choice across these asynchronous
 * steps, so the picker must run before its activity result arrives.
 */
package com.lorleria.edit_profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.AppConstants;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.change_password.ChangePasswordFragment;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.EditProfileDialog;
import com.lorleria.dialogs.ImagePickerDialog;
import com.lorleria.dragger.component.AppComponent;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.manager.profile.ProfileManager;
import com.lorleria.server.AppApi;
import com.lorleria.server.CREDENTIAL;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.ImageUploadResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own callback for three server operations: profile edit, image upload and account
 * delete. Each success or failure method below answers a manager call that passes this fragment.
 */
public class EditProfileFragment extends BaseFragment implements ProfileManager.EditUserProfileCallbacks,
        CommonManager.UploadImageCallbacks, ProfileManager.DeleteUserProfileCallbacks {

    /**
     * TYPE_COVER and TYPE_PROFILE share one number space with the text edit types 1, 2, 3, 4 and 7
     * used in onViewClicked, because onImageUploaded passes the stored type straight to
     * editUserProfile. A new value equal to one of these would be sent as that field.
     */
    private static final int TYPE_COVER = 5;
    private static final int TYPE_PROFILE = 6;
    private ProfileManager profileManager;
    private CommonManager commonManager;
    /**
     * Target file of the latest camera capture, set in cameraIntent and read in the camera branch
     * of onActivityResult. The gallery branch declares a local of the same name, so this field
     * always holds the camera file.
     */
    private File picturePath;
    /**
     * Set to TYPE_COVER or TYPE_PROFILE by getImagePickerDialog. onActivityResult reads it to pick
     * the preview view, and onImageUploaded reads it again when the upload answers, so the value
     * at that moment decides which field is saved.
     */
    private int type;

    /**
     * Filled by ButterKnife.bind in onCreateView. Each progress view is handed to the image loader
     * together with its image view.
     */
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.cover_progress)
    View coverProgress;
    @BindView(R.id.img_user_pic)
    ImageView imgUserPic;
    @BindView(R.id.user_progress)
    View userProgress;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_country)
    TextView txtCountry;
    @BindView(R.id.txt_bio)
    TextView txtBio;
    /**
     * Bound both as a field, for the elevation set in onActivityCreated, and as a click target of
     * onViewClicked.
     */
    @BindView(R.id.img_edit_profile_cover)
    FloatingActionButton imgEditProfileCover;
    @BindView(R.id.txt_user_unique_name)
    TextView txtUserUniqueName;
    @BindView(R.id.txt_change_password)
    TextView txtChangePassword;
    /**
     * Has no click handler of its own; the clickable span set in onActivityCreated carries the
     * delete action.
     */
    @BindView(R.id.txt_delete_account)
    TextView txtDeleteAccount;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Binding here, before onActivityCreated, is what lets onActivityCreated and the click
        // handlers use the view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTitle(getString(R.string.edit_profile));
        ((MainActivity) getActivity()).setMenu(false, 0);

        // Builds a component with a new AppModule and takes both managers from it. They must be
        // set before any click handler or callback runs, since each uses them without a null
        // check.
        AppComponent appComponent = DaggerAppComponent.builder().appModule(new AppModule()).build();
        profileManager = appComponent.provideProfileManager();
        commonManager = appComponent.provideCommonManager();

        // setElevation exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgEditProfileCover.setElevation(5f);
        }

        // The delete label is made clickable through spans over the whole text: first the
        // underline, then the ClickableSpan. LinkMovementMethod is set on the view because without
        // it the span never receives touches.
        SpannableString ss = new SpannableString(getString(R.string.delete_account));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Yes dismisses the dialog and then calls deleteUser with this fragment as
                // callback; the outcome arrives in onUserProfileDeletedSuccessful or
                // onUserProfileDeleteFailure. No only dismisses.
                AlertViewDialog mAlert = new AlertViewDialog(getActivity(), R.style.DialogThme);
                mAlert.setIsCancelable(false);
                mAlert.setIcon(R.drawable.ic_delete_user);
                mAlert.setTitle(getString(R.string.delete_account));
                mAlert.setMessage(getString(R.string.delete_account_msg));
                mAlert.setPositiveBtnTxt(getString(R.string.yes));
                mAlert.setNegativeBtnTxt(getString(R.string.no));
                mAlert.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlert.dismiss();
                        profileManager.deleteUser(EditProfileFragment.this);
                    }
                });
                mAlert.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlert.dismiss();
                    }
                });
                mAlert.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            }
        };
        ss.setSpan(clickableSpan, 0, ss.length(), 0);
        txtDeleteAccount.setMovementMethod(LinkMovementMethod.getInstance());
        txtDeleteAccount.setText(ss);

        // With no credential or no result, the views keep their layout defaults and no image
        // loads.
        CREDENTIAL credential = LorleRiaApp.getInstance().getCredential();
        if (credential != null) {
            CREDENTIAL.ResultBean result = credential.getResult();
            if (result != null) {
                // Image names from the credential are appended to AppApi.ORIGINAL_IMAGE_URL to
                // form the address each loader fetches.
                LorleRiaApp.getInstance().loadCircularImage(AppApi.ORIGINAL_IMAGE_URL + result.getUser_profileImage(), imgUserPic, userProgress);
                LorleRiaApp.getInstance().loadImage(AppApi.ORIGINAL_IMAGE_URL + result.getUser_coverImage(), imgCover, coverProgress);
                txtUserName.setText(result.getUser_fullname());
                txtCountry.setText(result.getUserProfile_country());
                txtEmail.setText(result.getUser_email());
                txtBio.setText(result.getUserProfile_bio());
                txtUserUniqueName.setText(result.getUser_unique_name());

                // Change password stays visible only when the login type equals "USER". equals is
                // called on the returned value, so getLoginType must not return null here.
                if (!LorleRiaApp.getInstance().getLoginType().equals("USER")) {
                    txtChangePassword.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * method called when any view is clicked
     *
     * @param view provides clicked view
     */
    @OnClick({R.id.img_edit_user_name, R.id.img_edit_user_unique_name, R.id.img_edit_bio,
            R.id.img_edit_country, R.id.img_edit_email, R.id.img_edit_profile,
            R.id.img_edit_profile_cover, R.id.txt_change_password})
    public void onViewClicked(View view) {
        // Each text field maps to an edit type that travels to editUserProfile: 1 user name, 7
        // unique name, 2 bio, 4 country, 3 email. The two image buttons open the picker with
        // TYPE_COVER or TYPE_PROFILE instead.
        switch (view.getId()) {
            case R.id.img_edit_user_name:
                getEditProfileDialog(txtUserName, txtUserName.getText().toString(), 1);
                break;
            case R.id.img_edit_user_unique_name:
                getEditProfileDialog(txtUserUniqueName, txtUserUniqueName.getText().toString(), 7);
                break;
            case R.id.img_edit_bio:
                getEditProfileDialog(txtBio, txtBio.getText().toString(), 2);
                break;
            case R.id.img_edit_country:
                getEditProfileDialog(txtCountry, txtCountry.getText().toString(), 4);
                break;
            case R.id.img_edit_email:
                getEditProfileDialog(txtEmail, txtEmail.getText().toString(), 3);
                break;
            case R.id.img_edit_profile_cover:
                getImagePickerDialog(TYPE_COVER);
                break;
            case R.id.img_edit_profile:
                getImagePickerDialog(TYPE_PROFILE);
                break;
            case R.id.txt_change_password:
                // Guarded because a click can arrive when the fragment is detached, when
                // getActivity returns null.
                if (getActivity() != null)
                    ((MainActivity) getActivity()).replaceFragment(new ChangePasswordFragment());
                break;
        }
    }

    /**
     * method to open dialog for picking image
     */
    private void getImagePickerDialog(int type) {
        // Stored in the field before the dialog opens, because the activity result and the later
        // upload answer both read the field rather than a parameter.
        this.type = type;
        final ImagePickerDialog dialog = new ImagePickerDialog(getActivity(), R.style.DialogThme);
        dialog.setIcon(R.drawable.ic_select_image);
        dialog.setTitle(getString(R.string.select_image));
        dialog.setCameraClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Runtime permissions exist only from Android 6 (M); below it the intent starts at
                // once. If any check fails, all three permissions are requested, and
                // onRequestPermissionsResult starts the camera when every one is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Each check passes only when the permission is granted. The camera path needs
                    // all three permissions; the gallery path below needs both storage permissions.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                        //On success
                        cameraIntent();
                    } else {
                        //Ask for the missing permissions
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                AppConstants.CAMERA_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    //Android version earlier M
                    cameraIntent();
                }
            }
        });
        dialog.setGalleryClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same pattern as the camera path, using the two storage permissions and
                    // GALLERY_PERMISSION_REQUEST_CODE.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                        //On success
                        galleryIntent();
                    } else {
                        //Ask for the missing permissions
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                AppConstants.GALLERY_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    //Android version earlier M
                    galleryIntent();
                }
            }
        });
        dialog.show();
    }

    /**
     * method to open camera and capture image
     */
    private void cameraIntent() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Stored in a field because ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT writes to this file and
        // returns no path; the CAMERA_INTENT_REQUEST_CODE branch of onActivityResult reads it
        // back. The file name is "photo_" plus 8 date digits, an underscore and 6 time digits, so
        // two captures in the same second share a name.
        picturePath = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/photo_" + timeStamp + ".jpg");
        // The camera app gets a content URI from the app's FileProvider: a file URI handed to
        // another app throws from Android 7 on.
        Uri outputFileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", picturePath);
        Intent pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // Calling startActivityForResult on the fragment routes the answer to this fragment's
        // onActivityResult.
        startActivityForResult(pickIntent, AppConstants.CAMERA_INTENT_REQUEST_CODE);
    }

    /**
     * method to open gallery and select image
     */
    private void galleryIntent() {
        // ACTION_PICK on the external images table returns the chosen row's content URI as the
        // result intent's data. onActivityResult resolves that URI to a file path.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, AppConstants.GALLERY_INTENT_REQUEST_CODE);
    }

    /**
     * method to update profile data
     *
     * @param textView view which is to be updated with new data
     * @param txt      contents of view
     * @param type     type of profile data to be updated
     */
    private void getEditProfileDialog(final TextView textView, String txt, final int type) {
        // Titles are set only for the five text types 1, 2, 3, 4 and 7; any other type shows the
        // dialog without a set title.
        final EditProfileDialog dialog = new EditProfileDialog(getActivity(), R.style.DialogThme);
        dialog.setIcon(R.drawable.ic_edit_profile);
        if (type == 1) {
            dialog.setTitle(getString(R.string.user_name));
        } else if (type == 2) {
            dialog.setTitle(getString(R.string.bio));
        } else if (type == 3) {
            dialog.setTitle(getString(R.string.email));
        } else if (type == 4) {
            dialog.setTitle(getString(R.string.country));
        } else if (type == 7) {
            dialog.setTitle(getString(R.string.user_id));
        }
        dialog.setMessage(txt);
        // Only the bio, type 2, gets a multi-line field.
        dialog.setMultiLine(type == 2);
        dialog.setPositiveBtnTxt(getString(R.string.save));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The unique name, type 7, is not written here. onUserProfileEditSuccessful sets
                // it from the returned credential. The other fields show the typed text at once,
                // before the server has answered.
                if (type != 7) {
                    textView.setText(dialog.getTxt());
                }
                // The typed text is sent even if unchanged; onImageUploaded uses the same call to
                // save image names.
                profileManager.editUserProfile(EditProfileFragment.this, dialog.getTxt(), type);
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onUserProfileEditSuccessful(CREDENTIAL credential) {
        // The server message shows whether or not the edit succeeded. Only a success overwrites
        // the stored credential, so the next onActivityCreated fills the fields from the new
        // values.
        Toast.makeText(getActivity(), credential.getMessage(), Toast.LENGTH_SHORT).show();
        if (credential.isSuccess()) {
            txtUserUniqueName.setText(credential.getResult().getUser_unique_name());
            LorleRiaApp.getInstance().saveCredential(credential);
        }
    }

    @Override
    public void onUserProfileEditFailure(Throwable t) {
        LorleRiaApp.getInstance().showError(t);
    }

    @Override
    public void onImageUploaded(ImageUploadResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // The upload only stores the file. This second call records the returned image name on the
        // profile under the stored type, TYPE_COVER or TYPE_PROFILE, and its answer arrives in
        // onUserProfileEditSuccessful.
        profileManager.editUserProfile(this, response.getImage_name(), type);
    }

    @Override
    public void onImageUploadFailed(Throwable t) {
        LorleRiaApp.getInstance().showError(t);
    }

    @Override
    public void onUserProfileDeletedSuccessful(CommonResponse commonResponse) {
        Toast.makeText(getActivity(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
        // On success the host activity's logout runs; on failure only the message appears.
        if (commonResponse.isSuccess()) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).logout();
        }
    }

    @Override
    public void onUserProfileDeleteFailure(Throwable t) {
        LorleRiaApp.getInstance().showError(t);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes: the camera capture and the gallery pick, matching cameraIntent and
        // galleryIntent. Only RESULT_OK is handled, so a cancelled pick does nothing.
        if (requestCode == AppConstants.CAMERA_INTENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The preview loads from the local file before the upload, so the new image
                    // appears at once, and the same path then goes to uploadImage. Any exception
                    // while reading the path or starting either call is caught and reported with
                    // the image_not_read toast.
                    String filePath = picturePath.getAbsolutePath();
                    if (type == TYPE_PROFILE) {
                        LorleRiaApp.getInstance().loadCircularImageFromStorage(filePath, imgUserPic, userProgress);
                    } else {
                        LorleRiaApp.getInstance().loadImageFromStorage(filePath, imgCover, coverProgress);
                    }
                    commonManager.uploadImage(filePath, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.image_not_read), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == AppConstants.GALLERY_INTENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The content URI is turned into a file path through the MediaStore DATA
                    // column, because uploadImage and the storage loaders take a path string. A
                    // null cursor or a failed read ends in the outer catch and shows the
                    // image_not_read toast.
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                            filePath, null, null, null);
                    String picturePath;
                    // The cursor is closed once the path is read, also when reading it throws.
                    try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        picturePath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                    if (type == TYPE_PROFILE) {
                        LorleRiaApp.getInstance().loadCircularImageFromStorage(picturePath, imgUserPic, userProgress);
                    } else {
                        LorleRiaApp.getInstance().loadImageFromStorage(picturePath, imgCover, coverProgress);
                    }
                    commonManager.uploadImage(picturePath, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.image_not_read), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match the requestPermissions calls in getImagePickerDialog. The
        // grantResults indexes follow the order of the permissions in those arrays.
        if (requestCode == AppConstants.CAMERA_PERMISSION_REQUEST_CODE) {
            // For the camera request, index 0 is CAMERA, 1 is WRITE_EXTERNAL_STORAGE and 2 is
            // READ_EXTERNAL_STORAGE. All three must be granted, or only a toast appears.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_allow_camera_permission), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == AppConstants.GALLERY_PERMISSION_REQUEST_CODE) {
            // For the gallery request, index 0 is READ_EXTERNAL_STORAGE and 1 is
            // WRITE_EXTERNAL_STORAGE.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                galleryIntent();
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only profileManager, with the view its answers write to; commonManager is left
        // as it is.
        profileManager.clearObservable();
    }
}

/*
 * Shows a full-screen, title-less dialog with a title, an icon and two tappable rows for picking a
 * camera or a gallery source. The title, the icon and the two row listeners are stored by setters
 * and applied once in onCreate, so they must be set before the dialog is first shown. Each row
 * click is passed straight to the caller's listener.
 */
package com.lorleria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

public class ImagePickerDialog extends Dialog {

    private TextView txtTitle;
    private ImageView imgIcon;
    private int icon;
    private String title;

    private String negativeBtnTxt;
    private String positiveBtnTxt;
    private String message;
    /**
     * Passed unchanged to the camera and gallery rows. A null listener leaves its row inert, and
     * the dialog itself does not close when a row is tapped.
     */
    private View.OnClickListener cameraClickedListener = null, galleryClickedListener = null;

    private Context context;

    public ImagePickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ImagePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ImagePickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is removed before setContentView, as the platform requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.image_picker_dialog);


        txtTitle = findViewById(R.id.txt_title);
        imgIcon = findViewById(R.id.img_icon);
        LinearLayout llCamera = findViewById(R.id.ll_camera);
        LinearLayout llGallery = findViewById(R.id.ll_gallery);

        txtTitle.setText(title);
        imgIcon.setImageResource(icon);

        // Listeners are attached only here, so later changes to these fields do not reach the rows
        // of a dialog that is already created.
        llCamera.setOnClickListener(cameraClickedListener);
        llGallery.setOnClickListener(galleryClickedListener);

    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Dismisses the dialog if it is showing, then stores the listener for onCreate to attach.
     */
    public void setCameraClickedListener(View.OnClickListener cameraClickedListener) {
        this.dismiss();
        this.cameraClickedListener = cameraClickedListener;
    }

    /**
     * Same order as the camera setter: dismiss first, then store the listener for onCreate to
     * attach.
     */
    public void setGalleryClickedListener(View.OnClickListener galleryClickedListener) {
        this.dismiss();
        this.galleryClickedListener = galleryClickedListener;
    }

}

/*
 * Shows a full-screen, title-less input dialog with a title, an icon, one editable text field and
 * two text buttons. Setters only store values in fields, and onCreate reads them once when the
 * dialog is first shown, so every setter must be called before show for its value to appear. The
 * isMultiLine flag switches the field between a five-line, 120-character free-text box and a
 * one-line, 50-character field with an email hint. Button taps go straight to the caller's
 * listeners, and getTxt reads the typed text back.
 */
package com.lorleria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

public class ForgotPasswordDialog extends Dialog {

    private EditText etTxt;
    private TextView txtTitle;
    private ImageView imgIcon;
    private String message;
    private int icon;
    private String title;

    private String negativeBtnTxt;
    private boolean isMultiLine;
    private String positiveBtnTxt;
    /**
     * Handed to the two buttons unchanged. A null listener leaves that button with no click
     * action, and the dialog does not close itself when a button is tapped.
     */
    private View.OnClickListener okListener = null, cancelListener = null;

    private Context context;

    public ForgotPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ForgotPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ForgotPasswordDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, because the
        // platform rejects the request after that.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With a transparent window background over a full-screen window, only the layout's own
        // views are visible.
        this.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.forgot_password_dialog);


        etTxt = findViewById(R.id.et_txt);
        txtTitle = findViewById(R.id.txt_title);
        imgIcon = findViewById(R.id.img_icon);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        etTxt.setText(message);
        // Puts the cursor after the prefilled message, so a 12-character message gives selection
        // 12.
        etTxt.setSelection(etTxt.getText().toString().length());
        txtTitle.setText(title);
        imgIcon.setImageResource(icon);

        // An empty or null label is skipped, leaving the label defined in the layout.
        if(positiveBtnTxt != null && !positiveBtnTxt.isEmpty()){
            txtOk.setText(positiveBtnTxt);
        }

        if(negativeBtnTxt != null && !negativeBtnTxt.isEmpty()){
            txtCancel.setText(negativeBtnTxt);
        }

        // With isMultiLine true, the field shows 5 lines, accepts newlines with sentence
        // capitalisation, caps input at 120 characters and anchors text at the top. With false, it
        // is one line capped at 50 characters, centred vertically, with the email hint.
        etTxt.setLines(isMultiLine?5:1);
        etTxt.setMaxLines(isMultiLine?5:1);
        etTxt.setInputType(isMultiLine? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES : InputType.TYPE_CLASS_TEXT);
        etTxt.setHint(isMultiLine ? context.getString(R.string.write_here_max_120_char) : context.getString(R.string.enter_email_here));
        etTxt.setFilters(isMultiLine ? (new InputFilter[] {new InputFilter.LengthFilter(120)}) : (new InputFilter[] {new InputFilter.LengthFilter(50)}));
        etTxt.setGravity(isMultiLine? Gravity.TOP : Gravity.CENTER_VERTICAL);
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);


    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    /**
     * Works only after onCreate has run, because etTxt is assigned there and is null before that.
     */
    public String getTxt() {
        return etTxt.getText().toString();
    }

    public void setMultiLine(boolean isMultiLine) {
        this.isMultiLine = isMultiLine;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    /**
     * Dismisses the dialog if it is showing, then stores the listener. onCreate copies the
     * listener to the button, so call this before the dialog is first shown.
     */
    public void setOkListener(View.OnClickListener okListener) {
        this.dismiss();
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.dismiss();
        this.cancelListener = cancelListener;
    }

}

/*
 * Full-screen cancellable dialog with an icon, title and one text field prefilled from setMessage,
 * for entering or editing a single value. The setters store configuration that onCreate applies,
 * with the multi-line flag choosing between a short single-line field and a longer multi-line one.
 * The caller reads the result with getTxt.
 */
package com.lorleria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

public class EditProfileDialog extends Dialog {

    private View.OnClickListener okListener = null, cancelListener = null;
    private TextView txtTitle;
    private ImageView imgIcon;
    private Context context;
    private String title, message, positiveBtnTxt, negativeBtnTxt;
    private int icon;
    private EditText etTxt;
    private boolean isMultiLine;

    public EditProfileDialog(Context context) {
        super(context);
        this.context = context;
    }

    public EditProfileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected EditProfileDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.edit_profile_dialog);
        etTxt = findViewById(R.id.et_txt);
        txtTitle = findViewById(R.id.txt_title);
        imgIcon = findViewById(R.id.img_icon);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        etTxt.setText(message);
        // Places the cursor after the prefilled text, e.g. a 12-character message puts it at 12,
        // so typing appends.
        etTxt.setSelection(etTxt.getText().toString().length());
        txtTitle.setText(title);
        imgIcon.setImageResource(icon);
        if (positiveBtnTxt != null && !positiveBtnTxt.isEmpty()) {
            txtOk.setText(positiveBtnTxt);
        }
        if (negativeBtnTxt != null && !negativeBtnTxt.isEmpty()) {
            txtCancel.setText(negativeBtnTxt);
        }
        // Multi-line mode gives a five-line field with sentence capitalisation, a 120-character
        // limit, its matching hint and top gravity; otherwise the field is one line of plain text
        // capped at 50 characters and centred vertically.
        etTxt.setLines(isMultiLine ? 5 : 1);
        etTxt.setMaxLines(isMultiLine ? 5 : 1);
        etTxt.setInputType(isMultiLine ? InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        etTxt.setHint(isMultiLine ? context.getString(R.string.write_here_max_120_char) : context.getString(R.string
                .write_here));
        // The filter is set after setText, so getTxt can exceed the limit only when setMessage
        // supplied longer text; new typing or pasting is cut at 120 or 50 characters.
        etTxt.setFilters(isMultiLine ? new InputFilter[]{new InputFilter.LengthFilter(120)} : new InputFilter[]{new
                InputFilter.LengthFilter(50)});
        etTxt.setGravity(isMultiLine ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * etTxt is assigned in onCreate, so this throws a NullPointerException before the dialog has
     * been shown.
     */
    public String getTxt() {
        return etTxt.getText().toString();
    }

    /**
     * Read only in onCreate, so it must be set before the first show.
     */
    public void setMultiLine(boolean multiLine) {
        isMultiLine = multiLine;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setOkListener(View.OnClickListener okListener) {
        dismiss();
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        dismiss();
        this.cancelListener = cancelListener;
    }
}

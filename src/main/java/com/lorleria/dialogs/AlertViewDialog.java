/*
 * Configurable full-screen alert with an icon, title, message and one or two buttons. Callers set
 * the text, icon, button labels, cancel behaviour and listeners through the setters, then show it.
 * onCreate copies those fields onto the views, so changes made after the first show do not reach
 * the views already built.
 */
package com.lorleria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

public class AlertViewDialog extends Dialog {

    private View.OnClickListener okListener = null, cancelListener = null;
    private TextView txtMsg, txtTitle;
    private ImageView imgIcon;
    private Context context;
    /**
     * Defaults to true; applied in onCreate, so setIsCancelable(false) must run before the first
     * show to make back and outside touches ignored.
     */
    private boolean isCancelable = true;
    private String title, message, positiveBtnTxt, negativeBtnTxt;
    private int icon;
    private boolean isSingleBtn;

    public AlertViewDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AlertViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AlertViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isCancelable);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.alert_view_dialog);
        txtMsg = findViewById(R.id.txt_msg);
        txtTitle = findViewById(R.id.txt_title);
        imgIcon = findViewById(R.id.img_icon);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        View viewLine = findViewById(R.id.view);
        txtMsg.setText(message);
        txtTitle.setText(title);
        imgIcon.setImageResource(icon);
        // Labels replace the layout's own text only when non-null and non-empty, so unset button
        // text keeps the layout default.
        if (positiveBtnTxt != null && !positiveBtnTxt.isEmpty()) {
            txtOk.setText(positiveBtnTxt);
        }
        if (negativeBtnTxt != null && !negativeBtnTxt.isEmpty()) {
            txtCancel.setText(negativeBtnTxt);
        }
        // Single-button mode hides both the cancel text and the divider view, leaving only the OK
        // button.
        if (isSingleBtn) {
            txtCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        // A listener left null means that button does nothing when tapped, since no click handler
        // is attached.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument resolves here, so the text is
     * stored for the custom title view rather than set as the window title, which onCreate removes
     * anyway.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSingleBtn(boolean singleBtn) {
        isSingleBtn = singleBtn;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setIsCancelable(boolean cancelable) {
        isCancelable = cancelable;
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

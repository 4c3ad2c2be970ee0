/*
 * Shows a full-screen, title-less dialog with a title, an icon, a description field and two text
 * buttons. Setters store the title, icon, button labels and listeners in fields that onCreate
 * applies once, so they must be set before the dialog is first shown. A blank or null label keeps
 * the layout's default button text. getDescription reads the typed text back once onCreate has
 * run.
 */
package com.lorleria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

public class ReportTalkDialog extends Dialog {

    private EditText etDesc;
    private TextView txtTitle;
    private ImageView imgIcon;
    private int icon;
    private String title;

    private String negativeBtnTxt;
    private String positiveBtnTxt;
    /**
     * Given unchanged to the OK and cancel buttons. A null listener leaves that button without a
     * click action.
     */
    private View.OnClickListener okListener = null, cancelListener = null;

    private Context context;

    public ReportTalkDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ReportTalkDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ReportTalkDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform accepts window features only
        // before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.report_talk_dialog);


        etDesc = findViewById(R.id.et_desc);
        txtTitle = findViewById(R.id.txt_title);
        imgIcon = findViewById(R.id.img_icon);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        txtTitle.setText(title);
        imgIcon.setImageResource(icon);

        // An empty or null label is skipped, so the layout's own text stays on the button.
        if(positiveBtnTxt != null && !positiveBtnTxt.isEmpty()){
            txtOk.setText(positiveBtnTxt);
        }

        if(negativeBtnTxt != null && !negativeBtnTxt.isEmpty()){
            txtCancel.setText(negativeBtnTxt);
        }

        // The buttons call only the caller's listeners, so closing the dialog on a tap is left to
        // those listeners.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);

    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Throws NullPointerException if called before onCreate, since etDesc is assigned there.
     */
    public String getDescription() {
        return etDesc.getText().toString();
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    /**
     * Dismisses the dialog if it is showing, then stores the listener, which reaches the button
     * only through onCreate.
     */
    public void setOkListener(View.OnClickListener okListener) {
        this.dismiss();
        this.okListener = okListener;
    }

    /**
     * Same as setOkListener, but for the cancel button.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.dismiss();
        this.cancelListener = cancelListener;
    }

}

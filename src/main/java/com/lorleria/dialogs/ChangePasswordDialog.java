/*
 * Full-screen cancellable dialog with fields for the old, new and confirmed password plus OK and
 * cancel buttons. It does no validation of its own; the caller sets listeners before showing it
 * and reads the three entries through the getters.
 */
package com.lorleria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

public class ChangePasswordDialog extends Dialog {
    private EditText etOldPassword, etNewPassword, etCnfNewPassword;
    private View.OnClickListener okListener = null, cancelListener = null;
    private Context context;

    public ChangePasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ChangePasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ChangePasswordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches close the dialog without calling cancelListener, which is tied
        // only to the cancel text.
        setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.change_password_dialog);
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etCnfNewPassword = findViewById(R.id.et_cnf_new_password);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        // Listeners are read only here, so setOkListener and setCancelListener must be called
        // before the dialog is first shown.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    /**
     * The fields are assigned in onCreate, so these getters throw a NullPointerException if called
     * before the dialog has been shown; each returns the raw, untrimmed text.
     */
    public String getOldPassword() {
        return etOldPassword.getText().toString();
    }

    public String getNewPassword() {
        return etNewPassword.getText().toString();
    }

    public String getCnfNewPassword() {
        return etCnfNewPassword.getText().toString();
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

/*
 * Connects a ResetPasswordActivity to its layout. The constructor finds both password fields and
 * sends reset-button clicks through a debounced listener to onViewClicked. unbind, allowed once,
 * nulls the fields and removes that listener.
 */
package com.lorleria.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Retained only so unbind can detach the click listener from it.
     */
    private View btnResetPasswordView;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the decor view as the search root, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etCnfPassword = Utils.findRequiredViewAsType(source, R.id.et_cnf_password, "field 'etCnfPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'onViewClicked'");
        btnResetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // target is cleared before the fields, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etCnfPassword = null;

        // The listener captures the activity, so removing it lets the button release that
        // reference.
        btnResetPasswordView.setOnClickListener(null);
        btnResetPasswordView = null;
    }
}

/*
 * Connects a RegisterActivity to its layout. The constructor looks up each required view under the
 * given root, stores it in the activity's matching field, and routes sign-up button clicks to the
 * activity's onViewClicked. unbind reverses this by nulling those fields and detaching the
 * listener, and it is allowed only once per binding.
 */
package com.lorleria.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View btnSignUpView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this binding is created.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the description string names the field in that message. A layout change therefore
        // fails at bind time instead of leaving a null field.
        target.txtSignIn = Utils.findRequiredViewAsType(source, R.id.txt_sign_in, "field 'txtSignIn'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
        target.etUniqueID = Utils.findRequiredViewAsType(source, R.id.et_unique_ID, "field 'etUniqueID'", EditText.class);
        target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", TextView.class);
        target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chk_terms, "field 'chkTerms'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
        // Kept only so unbind can remove the listener later, since the activity has no field for
        // this button.
        btnSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSignIn = null;
        target.txtTitle = null;
        target.etEmail = null;
        target.etPassword = null;
        target.etName = null;
        target.etCountry = null;
        target.etUniqueID = null;
        target.txtTerms = null;
        target.chkTerms = null;

        // The anonymous listener captures the activity, so detaching it releases that reference
        // along with the view.
        btnSignUpView.setOnClickListener(null);
        btnSignUpView = null;
    }
}

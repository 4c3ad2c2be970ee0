/*
 * Collects email, password, name, user id and country, requires the terms box to be checked, and
 * sends a registration request through LogUserManager. Validation stops at the first empty field
 * and shows a toast for it. On a successful reply the credential is saved, the login type is set
 * to USER and MainActivity replaces this screen; on failure the error goes to the app's showError.
 * One link in the hint text returns to the previous screen and another opens the terms screen.
 */
package com.lorleria.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.BaseActivity;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.loguser.LogUserManager;
import com.lorleria.server.CREDENTIAL;
import com.lorleria.server.RegistrationParams;
import com.lorleria.terms.TermsActivity;

public class RegisterActivity extends BaseActivity implements LogUserManager.RegisterCallbacks {

    @BindView(R.id.txt_sign_in)
    TextView txtSignIn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.chk_terms)
    CheckBox chkTerms;
    @BindView(R.id.txt_terms)
    TextView txtTerms;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Built from a new Dagger component in onCreate; register results return to this activity's
     * callbacks.
     */
    private LogUserManager manager;
    @BindView(R.id.et_unique_ID)
    EditText etUniqueID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Fields are null until bound, so binding comes before the drawables and spans below.
        ButterKnife.bind(this);

        LorleRiaApp.getInstance().setDrawableInEditText(etEmail, R.drawable.ic_email, "left");
        LorleRiaApp.getInstance().setDrawableInEditText(etPassword, R.drawable.ic_lock, "left");
        LorleRiaApp.getInstance().setDrawableInEditText(etName, R.drawable.ic_user, "left");
        LorleRiaApp.getInstance().setDrawableInEditText(etCountry, R.drawable.ic_country, "left");
        LorleRiaApp.getInstance().setDrawableInEditText(etUniqueID, R.drawable.ic_user_id, "left");

        manager = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideLogUserManager();

        SpannableString s = new SpannableString(getString(R.string.app_name));
        // Same accent coloring as the login screen: indexes 4 and 5 of the app name.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 4, 6, 0);
        txtTitle.setText(s);

        SpannableString ss = new SpannableString(getString(R.string.sign_in_hint));

        // The last seven characters of the sign-in hint are underlined and clickable; the hint
        // needs at least seven characters.
        ss.setSpan(new UnderlineSpan(), ss.length() - 7, ss.length(), 0);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Goes back instead of starting LoginActivity, so the screen beneath this one is
                // shown again.
                onBackPressed();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorAccent));
            }
        }, ss.length() - 7, ss.length(), 0);

        txtSignIn.setMovementMethod(LinkMovementMethod.getInstance());
        txtSignIn.setText(ss);


        SpannableString spannableString = new SpannableString(getString(R.string.term));
        // Characters 24 through 37 of the terms text form the link; the string must be at least 38
        // characters long or setSpan throws.
        spannableString.setSpan(new UnderlineSpan(), 24, 38, 0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(RegisterActivity.this, TermsActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.leave);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorAccent));
            }
        }, 24, 38, 0);

        // LinkMovementMethod lets the terms span receive taps.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        txtTerms.setText(spannableString);

    }

    @OnClick(R.id.btn_sign_up)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up:
                // Checks run in this order: email, password, name, user id, country, then terms.
                // Only the first failure is reported.
                if (etEmail.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();

                } else if (etPassword.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();

                } else if (etName.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.enter_name), Toast.LENGTH_SHORT).show();

                } else if (etUniqueID.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.enter_user_id), Toast.LENGTH_SHORT).show();

                } else if (etCountry.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.enter_country), Toast.LENGTH_SHORT).show();

                } else if (!chkTerms.isChecked()) {
                    Toast.makeText(this, getString(R.string.accept_terms), Toast.LENGTH_SHORT).show();

                } else {
                    RegisterUser();
                }
                break;
        }
    }


    /**
     * Builds a plain user registration with empty Facebook and Google ids and the Firebase token
     * held by the app; the reply arrives in onUserRegisterSuccessful or onUserRegisterFailure.
     */
    private void RegisterUser() {
        RegistrationParams params = new RegistrationParams();
        params.setEmail(etEmail.getText().toString());
        params.setPassword(etPassword.getText().toString());
        params.setLoginType("user");
        params.setDevice("android");
        params.setToken(LorleRiaApp.getInstance().getFirebaseToken());
        params.setFullName(etName.getText().toString());
        params.setCountry(etCountry.getText().toString());
        params.setFacebookId("");
        params.setGoogleId("");
        // The unique ID field is sent as the user id.
        params.setUserId(etUniqueID.getText().toString());
        manager.register(this, params);
    }


    @Override
    public void onUserRegisterSuccessful(CREDENTIAL credential) {
        // The server message is shown whether or not registration succeeded.
        Toast.makeText(this, credential.getMessage(), Toast.LENGTH_SHORT).show();
        if (credential.isSuccess()) {
            LorleRiaApp.getInstance().saveCredential(credential);
            // This method stores only the credential and login type, and passes no notification
            // extras to MainActivity.
            LorleRiaApp.getInstance().setLoginType("USER");
            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
            // Finishing removes the registration screen from the back stack.
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    @Override
    public void onUserRegisterFailure(Throwable e) {
        LorleRiaApp.getInstance().showError(e);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation applies both to the system back button and to the sign-in link,
        // which calls this method.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

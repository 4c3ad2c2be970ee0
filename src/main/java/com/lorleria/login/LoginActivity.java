/*
 * Signs a user in with email and password, through Facebook or through Google, and on success
 * stores the returned credential and opens MainActivity. Email sign-in goes through manager.logIn
 * and returns in onUserLoggedInSuccessful. Both social routes first get the name, email and id
 * from the provider, then call manager.register and return in onUserRegisterSuccessful. The
 * loginType field is written by the social helpers just before registering and read back in that
 * callback, so it has to be set before each register call. Facebook and Google results arrive
 * through onActivityResult, which has to forward them to the Facebook CallbackManager. A
 * forgot-password dialog sends a reset request whose outcome returns in onEmailSentSuccessful or
 * onEmailSentFailure.
 */
package com.lorleria.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.AppConstants;
import com.lorleria.app.BaseActivity;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.ForgotPasswordDialog;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.loguser.LogUserManager;
import com.lorleria.server.CREDENTIAL;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.FacebookModel;
import com.lorleria.server.LogInParams;
import com.lorleria.server.RegistrationParams;
import com.lorleria.utils.log.LogX;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the manager's callback interfaces so manager calls can pass this activity and get
 * their results back here; GoogleApiClient connection failures also land here.
 */
public class LoginActivity extends BaseActivity implements LogUserManager.LogInCallbacks, GoogleApiClient.OnConnectionFailedListener, LogUserManager.RegisterCallbacks, LogUserManager.ForgotPasswordCallbacks {

    @BindView(R.id.txt_sign_up)
    TextView txtSignUp;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Sends log-in, registration and password-reset requests; results come back through the
     * callback methods this class implements.
     */
    private LogUserManager manager;
    /**
     * Holds the last profile parsed from the Facebook Graph response.
     */
    private FacebookModel facebookModel;
    /**
     * Set to GOOGLE or FACEBOOK by the social helpers right before manager.register, then stored
     * as the login type in onUserRegisterSuccessful; null until a social sign-in starts.
     */
    private String loginType;
    /**
     * Receives Facebook login results, but only because onActivityResult forwards every result to
     * it.
     */
    private CallbackManager callbackManager;

    /**
     * Created in google(); the Google button builds its sign-in intent from it.
     */
    private GoogleApiClient mGoogleApiClient;

    @BindView(R.id.login_button)
    LoginButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The @BindView fields are null until this call, so binding must come before any of them
        // is used below.
        ButterKnife.bind(this);

        LorleRiaApp.getInstance().setDrawableInEditText(etEmail, R.drawable.ic_email, "left");
        LorleRiaApp.getInstance().setDrawableInEditText(etPassword, R.drawable.ic_lock, "left");

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both setup calls need the bound views; facebook() registers its callback on loginButton.
        google();
        facebook();
        // A new component and AppModule are built here to obtain the manager.
        manager = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideLogUserManager();

        SpannableString s = new SpannableString(getString(R.string.app_name));
        // Colors the characters at indexes 4 and 5 of the app name; the name must be at least six
        // characters long or setSpan throws.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 4, 6, 0);
        txtTitle.setText(s);

        SpannableString ss = new SpannableString(getString(R.string.sign_up_hint));

        // The last seven characters of the hint get both the underline and the click handler; for
        // a hint of length 30 both spans cover indexes 23 to 29. A hint shorter than seven
        // characters would give a negative start and setSpan would throw.
        ss.setSpan(new UnderlineSpan(), ss.length() - 7, ss.length(), 0);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens registration on top of this screen; this activity is not finished.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.leave);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorAccent));
            }
        }, ss.length() - 7, ss.length(), 0);

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        txtSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        txtSignUp.setText(ss);

    }

    private void google() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();


        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }


    private void facebook() {

        callbackManager = CallbackManager.Factory.create();
        loginButton.setReadPermissions("email,public_profile");
        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The login result itself is not read; updateUI uses the current access token
                // instead.
                updateUI();
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, getString(R.string.login_canceled), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(FacebookException exception) {
                // Only authorization errors show a message; other Facebook errors show nothing.
                if (exception instanceof FacebookAuthorizationException) {
                    Toast.makeText(LoginActivity.this, getString(R.string.login_canceled), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @OnClick({R.id.btn_google, R.id.txt_forgot_password, R.id.btn_login, R.id.btn_facebook})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_facebook:
                // The visible Facebook button forwards to the SDK's LoginButton, whose registered
                // callback receives the result.
                loginButton.performClick();
                break;
            case R.id.btn_google:
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                // The result returns in onActivityResult under RC_SIGN_IN.
                startActivityForResult(signInIntent, AppConstants.RC_SIGN_IN);
                break;
            case R.id.btn_login:
                // Email is checked before password, so when both are empty only the email message
                // appears.
                if (etEmail.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();

                } else if (etPassword.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();

                } else {
                    LogInUser();
                }
                break;
            case R.id.txt_forgot_password:
                final ForgotPasswordDialog dialog = new ForgotPasswordDialog(this, R.style.DialogThme);
                dialog.setIcon(R.drawable.ic_lock_512dp);
                dialog.setTitle(getString(R.string.forgot_password));
                dialog.setMultiLine(false);
                dialog.setPositiveBtnTxt(getString(R.string.reset_password));
                dialog.setNegativeBtnTxt(getString(R.string.cancel));
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With empty text the dialog stays open so the user can still type an
                        // address.
                        if (dialog.getTxt().isEmpty()) {
                            Toast.makeText(LoginActivity.this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            // The reset outcome returns in onEmailSentSuccessful or
                            // onEmailSentFailure.
                            manager.forgotPassword(LoginActivity.this, dialog.getTxt());
                        }

                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;
        }
    }

    private void updateUI() {
        // Does nothing when no Facebook token is current.
        boolean isLoggedIn = AccessToken.getCurrentAccessToken() != null;

        if (isLoggedIn) {
            // The Graph request asks only for the fields id, name and email, which are the ones
            // FacebookModel is filled from.
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {

                            LogX.E("facebook -> " + object.toString());
                            // Maps the JSON keys onto FacebookModel with Gson, then registers
                            // through the Facebook route.
                            facebookModel = new Gson().fromJson(object.toString(), FacebookModel.class);
                            LoginUserWithFacebook(facebookModel.getName(), facebookModel.getEmail(), facebookModel.getId());

                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email");
            request.setParameters(parameters);
            // The request runs asynchronously, so registration starts only once onCompleted fires.
            request.executeAsync();

        }
    }

    /**
     * Sends an email-and-password login of type user from an android device, with the Firebase
     * token held by the app; the answer arrives in onUserLoggedInSuccessful or
     * onUserLoggedInFailure.
     */
    private void LogInUser() {
        LogInParams params = new LogInParams();
        params.setEmail(etEmail.getText().toString());
        params.setPassword(etPassword.getText().toString());
        params.setDevice("android");
        params.setLoginType("user");
        params.setToken(LorleRiaApp.getInstance().getFirebaseToken());
        manager.logIn(this, params);
    }


    @Override
    public void onUserLoggedInSuccessful(CREDENTIAL object) {
        // isSuccess false means the server answered but refused the login; its message is shown
        // and nothing is stored.
        if (object.isSuccess()) {

            // A user status of 0 is treated as a suspended account: the dialog is shown and no
            // credential is saved.
            if (object.getResult().getUser_status() == 0) {
                final AlertViewDialog mAlert = new AlertViewDialog(this, R.style.DialogThme);
                mAlert.setIcon(R.drawable.ic_alert_512dp);
                mAlert.setTitle(getString(R.string.account_suspended));
                mAlert.setMessage(getString(R.string.account_suspended_msg));
                mAlert.setSingleBtn(true);
                mAlert.setPositiveBtnTxt(getString(R.string.ok));
                mAlert.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();

                    }
                });
                mAlert.show();

            } else {
                Toast.makeText(this, object.getMessage(), Toast.LENGTH_SHORT).show();
                LorleRiaApp.getInstance().saveCredential(object);
                // is_purchase of 1 marks a premium user; any other value clears the flag.
                LorleRiaApp.getInstance().setPremiumUser(object.getResult().getIs_purchase() == 1);
                LorleRiaApp.getInstance().setLoginType("USER");
                // Passes on the notification_id and type extras this activity was started with;
                // each is null when absent.
                startActivity(new Intent(this, MainActivity.class).putExtra("notification_id", getIntent().getStringExtra("notification_id")).putExtra("type", getIntent().getStringExtra("type")));
                // Finishing removes the login screen from the back stack.
                finish();
                overridePendingTransition(R.anim.enter, R.anim.leave);
            }
        } else {
            Toast.makeText(this, object.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserLoggedInFailure(Throwable e) {
        LorleRiaApp.getInstance().showError(e);
    }


    /*
     * Social login.
     * */
    private void LoginUserWithGoogle(String name, String email, String googleId) {
        // Read back in onUserRegisterSuccessful to record how the user signed in.
        loginType = "GOOGLE";
        RegistrationParams params = new RegistrationParams();
        params.setEmail(email);
        // Social sign-in goes through registration with an empty password, Facebook id and user
        // id.
        params.setPassword("");
        params.setLoginType("google");
        params.setDevice("android");
        params.setToken(LorleRiaApp.getInstance().getFirebaseToken());
        params.setFullName(name);
        // Country is the device locale's country name, shown in the default locale.
        params.setCountry(getResources().getConfiguration().locale.getDisplayCountry(Locale.getDefault()));
        params.setFacebookId("");
        params.setGoogleId(googleId);
        params.setUserId("");
        manager.register(this, params);

    }


    /*
     * Social login.
     * */
    private void LoginUserWithFacebook(String name, String email, String id) {
        loginType = "FACEBOOK";
        RegistrationParams params = new RegistrationParams();
        params.setEmail(email);
        params.setPassword("");
        params.setLoginType("facebook");
        params.setDevice("android");
        // Unlike the Google route, this reads the token from FirebaseInstanceId directly; when it
        // is null the app name string is sent instead, so the token is never null.
        String token=FirebaseInstanceId.getInstance().getToken();
        if (token==null){
            token=getString(R.string.app_name);
        }

        params.setToken(token);
        params.setFullName(name);
        params.setCountry(getResources().getConfiguration().locale.getDisplayCountry(Locale.getDefault()));
        params.setFacebookId(id);
        params.setGoogleId("");
        params.setUserId("");
        manager.register(this, params);

    }

    @Override
    public void onUserRegisterSuccessful(CREDENTIAL object) {
        // The server message is shown on success and on refusal alike.
        Toast.makeText(this, object.getMessage(), Toast.LENGTH_SHORT).show();
        if (object.isSuccess()) {
            LorleRiaApp.getInstance().saveCredential(object);
            LorleRiaApp.getInstance().setPremiumUser(object.getResult().getIs_purchase() == 1);
            // Uses the value set by the social helper that started this request.
            LorleRiaApp.getInstance().setLoginType(loginType);

            startActivity(new Intent(this, MainActivity.class).putExtra("notification_id", getIntent().getStringExtra("notification_id")).putExtra("type", getIntent().getStringExtra("type")));
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    @Override
    public void onUserRegisterFailure(Throwable e) {
        LorleRiaApp.getInstance().showError(e);
    }

    @Override
    public void onEmailSentSuccessful(CommonResponse response) {
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onEmailSentFailure(Throwable e) {
        LorleRiaApp.getInstance().showError(e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook CallbackManager first; without this call the Facebook
        // callback never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Any result other than a successful Google sign-in reaches the else branch and is only
        // logged here.
        if (requestCode == AppConstants.RC_SIGN_IN && resultCode == RESULT_OK) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (null != result) {
                // Sends the Google given name, not the full display name, as the user's name.
                LoginUserWithGoogle(result.getSignInAccount().getGivenName(), result.getSignInAccount().getEmail(), result.getSignInAccount().getId());
            }
        } else {
            LogX.E("Login Canceled");
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}

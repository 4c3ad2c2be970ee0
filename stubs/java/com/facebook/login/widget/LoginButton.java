// Stand-in for the Facebook Android SDK (com.facebook.login.widget.LoginButton).
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

/**
 * A click starts the login screen (action "com.facebook.LOGIN", which nothing here resolves) for
 * result LOGIN_REQUEST_CODE. The result given back to the CallbackManager decides: RESULT_OK with
 * extras "id", "name", "email" logs in with that profile, RESULT_CANCELED cancels.
 */
public class LoginButton extends Button {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 64206;

    private String[] readPermissions = new String[0];

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (getText().length() == 0) {
            setText("Log in with Facebook");
        }
        // Every click starts the login screen, even while a token is current; the SDK's button
        // offers to log out then.
        setOnClickListener(v -> {
            Intent intent = new Intent(ACTION_LOGIN);
            intent.putExtra("permissions", readPermissions);
            findActivity(getContext()).startActivityForResult(intent, LOGIN_REQUEST_CODE);
        });
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("id") != null) {
                // The token is made from the result Intent's extras, not from a login server's
                // answer as in the SDK.
                AccessToken accessToken = new AccessToken(data.getExtras());
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            } else {
                callback.onError(new FacebookAuthorizationException("The login result has no profile"));
            }
            return true;
        });
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

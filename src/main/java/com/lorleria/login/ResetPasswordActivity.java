/*
 * Lets the user choose a new password, on a screen opened from a data URI whose id query parameter
 * identifies the user. onCreate binds the views, adds lock icons to both fields, obtains a
 * LogUserManager and reads that id. The reset button validates the two fields and then sends the
 * id and both passwords through the manager, which reports back through the ResetPasswordCallbacks
 * methods here. A successful response is saved as the login credential, and the user is sent to
 * MainActivity.
 */
package com.lorleria.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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
import com.lorleria.server.ResetPasswordParams;

public class ResetPasswordActivity extends BaseActivity implements LogUserManager.ResetPasswordCallbacks {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_cnf_password)
    EditText etCnfPassword;

    private LogUserManager manager;
    /**
     * Stays null when the intent has no data URI or the URI has no id parameter, and is sent as is
     * either way.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must follow setContentView, because binding searches the window's view hierarchy for the
        // annotated ids.
        ButterKnife.bind(this);

        LorleRiaApp.getInstance().setDrawableInEditText(etPassword,R.drawable.ic_lock,"left");
        LorleRiaApp.getInstance().setDrawableInEditText(etCnfPassword,R.drawable.ic_lock,"left");

        manager=DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideLogUserManager();

        Uri deepLinkData=getIntent().getData();
        if(deepLinkData!=null){
            userId=deepLinkData.getQueryParameter("id");
        }
    }

    @OnClick(R.id.btn_reset_password)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_reset_password:
                // Checks run in order and stop at the first failure: empty password, then empty
                // confirmation, then mismatch. For example, "abc" and "abd" pass the first two and
                // show password_not_match. The comparison is exact, so a trailing space makes the
                // fields differ.
                if(etPassword.getText().toString().isEmpty()){
                    Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
                }else if(etCnfPassword.getText().toString().isEmpty()){
                    Toast.makeText(this, getString(R.string.enter_cnf_password), Toast.LENGTH_SHORT).show();
                }else if(!etPassword.getText().toString().equals(etCnfPassword.getText().toString())){
                    Toast.makeText(this, getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
                }else {
                    resetPassword();
                }
                break;
        }
    }

    private void resetPassword() {
        ResetPasswordParams params=new ResetPasswordParams();
        params.setUserId(userId);
        params.setPassword(etPassword.getText().toString());
        params.setConfirmPassword(etCnfPassword.getText().toString());
        manager.resetPassword(this,params);
    }

    @Override
    public void onPasswordResetSuccessful(CREDENTIAL response) {
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        // The server message is shown either way. Only a success flag saves the credential, sets
        // the login type and leaves the screen; otherwise the user stays here to try again.
        if(response.isSuccess()){
            LorleRiaApp.getInstance().saveCredential(response);
            LorleRiaApp.getInstance().setLoginType("USER");

            startActivity(new Intent(this, MainActivity.class));
            // finish drops this screen so Back does not return to the reset form. The transition
            // is overridden right after so that it applies to this switch.
            finish();
            overridePendingTransition(R.anim.enter,R.anim.leave);
        }
    }

    @Override
    public void onPasswordResetFailed(Throwable e) {
        // Network and parsing errors come here instead of onPasswordResetSuccessful, and the
        // fields keep their contents for another try.
        LorleRiaApp.getInstance().showError(e);
    }
}

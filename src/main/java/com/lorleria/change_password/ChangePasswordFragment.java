/*
 * Screen that lets a signed-in user change their password or request a reset email. ButterKnife
 * binds the three password fields and both clickable views in onCreateView; onActivityCreated then
 * sets the title, builds the LogUserManager through Dagger and adds a lock icon to each field.
 * Clicks go to onViewClicked, which either opens a reset dialog or validates the fields and sends
 * a change request. The manager reports back through the four callback methods this fragment
 * implements.
 */
package com.lorleria.change_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dialogs.ForgotPasswordDialog;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.loguser.LogUserManager;
import com.lorleria.server.ChangePasswordParams;
import com.lorleria.server.CommonResponse;

/**
 * Passes itself as the callback object to both manager calls, so results for either flow arrive on
 * this instance.
 */
public class ChangePasswordFragment extends BaseFragment implements LogUserManager.ForgotPasswordCallbacks
        , LogUserManager.ChangePasswordCallbacks {

    @BindView(R.id.et_current_password)
    EditText etCurrentPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_cnf_new_password)
    EditText etCnfNewPassword;
    /**
     * Created in onActivityCreated, which runs after onCreateView, so it is set before any bound
     * click can reach onViewClicked.
     */
    private LogUserManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTitle(getString(R.string.change_password));
        manager = DaggerAppComponent.builder().appModule(new AppModule())
                .build().provideLogUserManager();
        LorleRiaApp.getInstance().setDrawableInEditText(etCurrentPassword, R.drawable.ic_lock, "left");
        LorleRiaApp.getInstance().setDrawableInEditText(etNewPassword, R.drawable.ic_lock, "left");
        LorleRiaApp.getInstance().setDrawableInEditText(etCnfNewPassword, R.drawable.ic_lock, "left");
    }

    @OnClick({R.id.txt_forgot_password, R.id.btn_change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_forgot_password:
                final ForgotPasswordDialog dialog = new ForgotPasswordDialog(getActivity(), R.style.DialogThme);
                dialog.setIcon(R.drawable.ic_lock_512dp);
                dialog.setTitle(getString(R.string.forgot_password));
                dialog.setMultiLine(false);
                dialog.setPositiveBtnTxt(getString(R.string.reset_password));
                dialog.setNegativeBtnTxt(getString(R.string.cancel));
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry keeps the dialog open and shows a prompt; only a
                        // non-empty value dismisses it and is sent to the manager.
                        if (dialog.getTxt().isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        dialog.dismiss();
                        manager.forgotPassword(ChangePasswordFragment.this, dialog.getTxt());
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
            case R.id.btn_change_password:
                // Checks run in order: current, new, confirm, then match. The first failure shows
                // its message and stops, so at most one toast appears per tap; for example, new
                // "abc" and confirm "abd" pass the empty checks and stop at the mismatch.
                if (etCurrentPassword.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.enter_current_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etNewPassword.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.enter_new_password), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (etCnfNewPassword.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.enter_confirm_new_password), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!etNewPassword.getText().toString().equals(etCnfNewPassword.getText().toString())) {
                    Toast.makeText(getActivity(), getString(R.string.new_password_not_match), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the current and new passwords go into the request; the confirmation serves
                // just the local match check above.
                ChangePasswordParams params = new ChangePasswordParams();
                params.setCurrentPassword(etCurrentPassword.getText().toString());
                params.setNewPassword(etNewPassword.getText().toString());
                manager.changePassword(ChangePasswordFragment.this, params);
                break;
        }
    }

    /**
     * Result of the reset request: the server message is always shown, and the three password
     * fields are cleared only when the response reports success.
     */
    @Override
    public void onEmailSentSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        if (response.isSuccess()) {
            etCurrentPassword.getText().clear();
            etNewPassword.getText().clear();
            etCnfNewPassword.getText().clear();
        }
    }

    /**
     * Failures of the reset request are passed to the app-wide showError.
     */
    @Override
    public void onEmailSentFailure(Throwable throwable) {
        LorleRiaApp.getInstance().showError(throwable);
    }

    /**
     * Shows the server message whether or not the change succeeded; unlike the reset callback, the
     * fields are left as entered.
     */
    @Override
    public void onChangePasswordSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChangePasswordFailure(Throwable throwable) {
        LorleRiaApp.getInstance().showError(throwable);
    }
}

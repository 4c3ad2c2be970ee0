/*
 * Connects LoginActivity's annotated fields to views in its layout and wires the four button views
 * to its single onViewClicked handler, which tells them apart by view id. Each lookup fails with
 * an exception naming the field or method when the view is missing from the layout. unbind clears
 * the fields and listeners and may run only once per binding.
 */
package com.lorleria.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.lorleria.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View btnLoginView;
  private View btnGoogleView;
  private View txtForgotPasswordView;
  private View btnFacebookView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txt_sign_up, "field 'txtSignUp'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'onViewClicked'");
    btnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "method 'onViewClicked'");
    txtForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'onViewClicked'");
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above.
    this.target = null;

    target.txtSignUp = null;
    target.txtTitle = null;
    target.etEmail = null;
    target.etPassword = null;
    target.loginButton = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
  }
}

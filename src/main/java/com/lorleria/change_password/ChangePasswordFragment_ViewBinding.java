/*
 * Wires the fragment's annotated fields and click handler to views from its inflated layout, and
 * undoes that wiring in unbind. The constructor looks up every view by id, failing at once if one
 * is absent, and routes both clickable views to the same onViewClicked method, which tells them
 * apart by id.
 */
package com.lorleria.change_password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View btnChangePassword;
  private View txtForgotPassword;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etCnfNewPassword = Utils.findRequiredViewAsType(source, R.id.et_cnf_new_password, "field 'etCnfNewPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onViewClicked'");
    btnChangePassword = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "method 'onViewClicked'");
    txtForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etCnfNewPassword = null;

    // Removing the listeners drops their reference to the fragment from views that may outlive it.
    btnChangePassword.setOnClickListener(null);
    btnChangePassword = null;
    txtForgotPassword.setOnClickListener(null);
    txtForgotPassword = null;
  }
}

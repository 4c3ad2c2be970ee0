/*
 * Connects EditProfileFragment's view fields and click handling to an inflated layout. The
 * constructor looks up each required view in source, casts it to the field's type and assigns it
 * to target. It also attaches a listener to each of the eight clickable views that forwards the
 * click to onViewClicked. The clickable views are kept in fields so that unbind can remove their
 * listeners; unbind then clears every reference and can succeed once per binding.
 */
package com.lorleria.edit_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null the fragment's fields. It becomes null after unbind, which marks
   * the binding as cleared.
   */
  private EditProfileFragment target;

  /**
   * These eight fields keep the clickable views only for unbind, which removes their listeners.
   * The views for the cover button and the change-password text are also fields of the target.
   */
  private View view7f0800e8;

  private View view7f0801d9;

  private View view7f0800ea;

  private View view7f0800eb;

  private View view7f0800e4;

  private View view7f0800e5;

  private View view7f0800e6;

  private View view7f0800e7;

  /**
   * Must run on the main thread, since it touches views. Each findRequired call throws if the id
   * is missing from source, and the quoted text names the field or method in that error.
   */
  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.coverProgress = Utils.findRequiredView(source, R.id.cover_progress, "field 'coverProgress'");
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txtCountry'", TextView.class);
    target.txtBio = Utils.findRequiredViewAsType(source, R.id.txt_bio, "field 'txtBio'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast with castView and
    // then given the listener. DebouncingOnClickListener ignores clicks that follow one another
    // too quickly, so a rapid double tap calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.img_edit_profile_cover, "field 'imgEditProfileCover' and method 'onViewClicked'");
    target.imgEditProfileCover = Utils.castView(view, R.id.img_edit_profile_cover, "field 'imgEditProfileCover'", FloatingActionButton.class);
    view7f0800e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_change_password, "field 'txtChangePassword' and method 'onViewClicked'");
    target.txtChangePassword = Utils.castView(view, R.id.txt_change_password, "field 'txtChangePassword'", TextView.class);
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDeleteAccount = Utils.findRequiredViewAsType(source, R.id.txt_delete_account, "field 'txtDeleteAccount'", TextView.class);
    // Views that have no field are looked up only to receive the listener; onViewClicked tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_edit_user_name, "method 'onViewClicked'");
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_user_unique_name, "method 'onViewClicked'");
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_bio, "method 'onViewClicked'");
    view7f0800e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_country, "method 'onViewClicked'");
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_email, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_profile, "method 'onViewClicked'");
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. A second unbind finds
    // target null and throws IllegalStateException.
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old view tree.
    target.imgCover = null;
    target.coverProgress = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.txtUserName = null;
    target.txtEmail = null;
    target.txtCountry = null;
    target.txtBio = null;
    target.imgEditProfileCover = null;
    target.txtUserUniqueName = null;
    target.txtChangePassword = null;
    target.txtDeleteAccount = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
  }
}

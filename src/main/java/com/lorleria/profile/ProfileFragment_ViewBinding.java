/*
 * Connects ProfileFragment to its inflated layout: the constructor looks up every annotated view
 * by id, casts it into the fragment's field and attaches a click handler to the six clickable
 * views that forwards to onViewClicked. Lookups are required, so a layout without one of these ids
 * fails at bind time with the field or method name in the message. unbind reverses all of it:
 * fields are nulled and listeners detached, and a second call throws.
 */
package com.lorleria.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.DiagonalView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ProfileFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View fabRecordView;
  private View rlAlertView;
  private View imgAboutView;
  private View imgSearchView;
  private View imgLogoutView;
  private View llFollowersView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.coverProgress = Utils.findRequiredView(source, R.id.cover_progress, "field 'coverProgress'");
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.diagonalView = Utils.findRequiredViewAsType(source, R.id.diagonal_view, "field 'diagonalView'", DiagonalView.class);
    // fab_record is both a field and a click target, so it is looked up once as a plain View, then
    // cast to FloatingActionButton for the field.
    view = Utils.findRequiredView(source, R.id.fab_record, "field 'fabRecord' and method 'onViewClicked'");
    target.fabRecord = Utils.castView(view, R.id.fab_record, "field 'fabRecord'", FloatingActionButton.class);
    fabRecordView = view;
    // DebouncingOnClickListener drops a further click that comes before the current one has been
    // handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtFollowers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'txtFollowers'", TextView.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.txtNotificationCount = Utils.findRequiredViewAsType(source, R.id.txt_notification_count, "field 'txtNotificationCount'", TextView.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    // The remaining click targets have no field in the fragment; only their listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_alert, "method 'onViewClicked'");
    rlAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_about, "method 'onViewClicked'");
    imgAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logout, "method 'onViewClicked'");
    imgLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_followers, "method 'onViewClicked'");
    llFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.coverProgress = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.recyclerView = null;
    target.diagonalView = null;
    target.fabRecord = null;
    target.viewAnimator = null;
    target.txtError = null;
    target.txtName = null;
    target.txtAddress = null;
    target.txtFollowers = null;
    target.txtKarma = null;
    target.txtNotificationCount = null;
    target.imgError = null;
    target.imgVerified = null;
    target.txtUserUniqueName = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    fabRecordView.setOnClickListener(null);
    fabRecordView = null;
    rlAlertView.setOnClickListener(null);
    rlAlertView = null;
    imgAboutView.setOnClickListener(null);
    imgAboutView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgLogoutView.setOnClickListener(null);
    imgLogoutView = null;
    llFollowersView.setOnClickListener(null);
    llFollowersView = null;
  }
}

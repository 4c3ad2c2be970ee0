/*
 * Connects OtherUserProfileFragment's view fields to the inflated layout through ButterKnife and
 * wires the follow button's click to its onViewClicked. The constructor fills every field from the
 * source view; unbind later clears them all and detaches the click listener, and it may run only
 * once per binding.
 */
package com.lorleria.other_user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.R;

public class OtherUserProfileFragment_ViewBinding implements Unbinder {
  private OtherUserProfileFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's btnFollow field has
   * been cleared.
   */
  private View btnFollowView;

  public OtherUserProfileFragment_ViewBinding(final OtherUserProfileFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, naming
    // the field in the message.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.coverProgress = Utils.findRequiredView(source, R.id.cover_progress, "field 'coverProgress'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtFollowers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'txtFollowers'", TextView.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.imgChildError = Utils.findRequiredViewAsType(source, R.id.img_child_error, "field 'imgChildError'", ImageView.class);
    target.txtChildError = Utils.findRequiredViewAsType(source, R.id.txt_child_error, "field 'txtChildError'", TextView.class);
    target.childViewAnimator = Utils.findRequiredViewAsType(source, R.id.child_viewAnimator, "field 'childViewAnimator'", ViewAnimator.class);
    // The follow button is looked up once and used both as the btnFollow field and as the click
    // source, so the two are the same view.
    View view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    btnFollowView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one is handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtBio = Utils.findRequiredViewAsType(source, R.id.txt_bio, "field 'txtBio'", TextView.class);
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherUserProfileFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.coverProgress = null;
    target.recyclerView = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.txtName = null;
    target.txtAddress = null;
    target.txtFollowers = null;
    target.txtKarma = null;
    target.imgError = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.imgChildError = null;
    target.txtChildError = null;
    target.childViewAnimator = null;
    target.btnFollow = null;
    target.txtBio = null;
    target.imgVerified = null;
    target.txtUserUniqueName = null;

    // Removing the listener also drops the anonymous listener's hold on the fragment it captured.
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
  }
}

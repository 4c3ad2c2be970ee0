/*
 * Connects the header row's view fields to the views inside its inflated layout, and later
 * releases them. The constructor finds each view by resource id under the given root and stores it
 * in the matching holder field. unbind clears those same fields and forgets the holder, so it can
 * run only once for each binding.
 */
package com.lorleria.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;
import com.lorleria.utils.AspectImageView;

public class WeeklyLeaderboardAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, and that null is what marks the binding as
   * cleared.
   */
  private WeeklyLeaderboardAdapter.HeaderViewHolder target;

  /**
   * Every lookup is required: a missing id, or a view of another class than the one named, makes
   * the lookup throw, and the quoted field name is used in that error. The header layout must
   * therefore contain all ten ids.
   */
  public WeeklyLeaderboardAdapter$HeaderViewHolder_ViewBinding(WeeklyLeaderboardAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    // userProgress is looked up without a type check because the holder declares it as a plain
    // View.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
  }

  @Override
  public void unbind() {
    WeeklyLeaderboardAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, so the binding no longer keeps the row's views
    // reachable once its fields are cleared.
    this.target = null;

    target.imgVerified = null;
    target.imgUserPic = null;
    target.txtName = null;
    target.txtAddress = null;
    target.btnFollow = null;
    target.userProgress = null;
    target.rlUserProfile = null;
    target.txtKarma = null;
    target.txtUserUniqueName = null;
    target.imgCover = null;
  }
}

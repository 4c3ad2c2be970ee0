/*
 * Wires the leaderboard header holder's fields to the views inside its inflated row, and later
 * clears them again. The constructor looks up each id under the given source view and assigns the
 * result to the matching holder field. unbind reverses this by setting every field back to null.
 * Binding has to happen before the adapter reads any of these fields in onBindViewHolder.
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

public class AllLeaderboardAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private AllLeaderboardAdapter.HeaderViewHolder target;

  public AllLeaderboardAdapter$HeaderViewHolder_ViewBinding(AllLeaderboardAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException, quoting the field description, if the id is
    // missing under source or the view is not of the requested type.
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    // Fetched as a plain View with no type check, which matches the field's declared View type.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
  }

  @Override
  public void unbind() {
    AllLeaderboardAdapter.HeaderViewHolder target = this.target;
    // Clearing this.target before the fields marks the binding as spent, so a repeated call ends
    // here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserPic = null;
    target.imgVerified = null;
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

/*
 * Attaches the leaderboard header row's view fields to the child views found by id in the inflated
 * row, and detaches them again on unbind. The constructor looks up each id under source and casts
 * it to the field's declared type; ButterKnife's required lookups throw if a view is absent or has
 * another type. unbind nulls every field it set and marks the binding as cleared.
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

public class TodayLeaderboardAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, and that null is what makes a
   * second unbind fail.
   */
  private TodayLeaderboardAdapter.HeaderViewHolder target;

  public TodayLeaderboardAdapter$HeaderViewHolder_ViewBinding(TodayLeaderboardAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    // userProgress is declared as a plain View, so the untyped lookup is used and no cast check
    // applies.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
  }

  @Override
  public void unbind() {
    TodayLeaderboardAdapter.HeaderViewHolder target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer points at
    // the holder once unbind returns.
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

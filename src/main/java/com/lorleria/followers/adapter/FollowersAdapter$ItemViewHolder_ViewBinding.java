/*
 * Fills the eight view fields of a follower row holder from the row's layout and clears them on
 * unbind. Every lookup is by id and throws an exception naming the field when the view is missing;
 * seven of them also check the view's type.
 */
package com.lorleria.followers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

public class FollowersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FollowersAdapter.ItemViewHolder target;

  public FollowersAdapter$ItemViewHolder_ViewBinding(FollowersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // userProgress is declared as a plain View, so only its presence is checked, not its type.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserCountry = Utils.findRequiredViewAsType(source, R.id.txt_user_country, "field 'txtUserCountry'", TextView.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowersAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than
    // touching a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views referenced.
    target.imgVerified = null;
    target.txtUserUniqueName = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.txtUserName = null;
    target.txtUserCountry = null;
    target.txtKarma = null;
    target.rlUserProfile = null;
  }
}

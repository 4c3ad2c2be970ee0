/*
 * Butter Knife binding for OtherUserFeedsAdapter.ItemViewHolder: the constructor looks up each
 * view of one inflated feed row by its id and stores it in the matching holder field, and unbind
 * later drops every one of those references. The constructor must run before any holder field is
 * read, and ButterKnife.bind in the holder's constructor is what runs it. The holder reference
 * kept in target is the only state; it records whether the bindings are still live, so unbind can
 * succeed once per binding.
 */
package com.lorleria.other_user_profile.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;

public class OtherUserFeedsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set from construction until unbind, then null, which
   * is how a second unbind is detected.
   */
  private OtherUserFeedsAdapter.ItemViewHolder target;

  /**
   * Lookups run in order against source, the row's root view; if any id is absent the whole
   * construction fails, and the holder fields already assigned before it stay set.
   */
  public OtherUserFeedsAdapter$ItemViewHolder_ViewBinding(OtherUserFeedsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the found view is not of the given
    // class; the quoted field name is only used in that error message.
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // The progress views are kept as plain View, so only their presence is checked, not their
    // type.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.fabVolume = Utils.findRequiredViewAsType(source, R.id.fab_volume, "field 'fabVolume'", FloatingActionButton.class);
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtCat = Utils.findRequiredViewAsType(source, R.id.txt_cat, "field 'txtCat'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.txtSubCat = Utils.findRequiredViewAsType(source, R.id.txt_sub_cat, "field 'txtSubCat'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.chkKarma = Utils.findRequiredViewAsType(source, R.id.chk_karma, "field 'chkKarma'", CheckBox.class);
    target.chkFav = Utils.findRequiredViewAsType(source, R.id.chk_fav, "field 'chkFav'", CheckBox.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.txtMoreUsers = Utils.findRequiredViewAsType(source, R.id.txt_more_users, "field 'txtMoreUsers'", TextView.class);
    target.rlKarmaUserMore = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_more, "field 'rlKarmaUserMore'", RelativeLayout.class);
    target.rlKarmaUserOne = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_one, "field 'rlKarmaUserOne'", RelativeLayout.class);
    target.rlKarmaUserTwo = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_two, "field 'rlKarmaUserTwo'", RelativeLayout.class);
    target.rlKarmaUserThree = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_three, "field 'rlKarmaUserThree'", RelativeLayout.class);
    target.rlKarmaUserFour = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_four, "field 'rlKarmaUserFour'", RelativeLayout.class);
    target.rlKarmaUserFive = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_five, "field 'rlKarmaUserFive'", RelativeLayout.class);
    target.imgKarmaUserOne = Utils.findRequiredViewAsType(source, R.id.img_karma_user_one, "field 'imgKarmaUserOne'", ImageView.class);
    target.imgKarmaUserTwo = Utils.findRequiredViewAsType(source, R.id.img_karma_user_two, "field 'imgKarmaUserTwo'", ImageView.class);
    target.imgKarmaUserThree = Utils.findRequiredViewAsType(source, R.id.img_karma_user_three, "field 'imgKarmaUserThree'", ImageView.class);
    target.imgKarmaUserFour = Utils.findRequiredViewAsType(source, R.id.img_karma_user_four, "field 'imgKarmaUserFour'", ImageView.class);
    target.imgKarmaUserFive = Utils.findRequiredViewAsType(source, R.id.img_karma_user_five, "field 'imgKarmaUserFive'", ImageView.class);
    target.progressKarmaUserOne = Utils.findRequiredView(source, R.id.progress_karma_user_one, "field 'progressKarmaUserOne'");
    target.progressKarmaUserTwo = Utils.findRequiredView(source, R.id.progress_karma_user_two, "field 'progressKarmaUserTwo'");
    target.progressKarmaUserThree = Utils.findRequiredView(source, R.id.progress_karma_user_three, "field 'progressKarmaUserThree'");
    target.progressKarmaUserFour = Utils.findRequiredView(source, R.id.progress_karma_user_four, "field 'progressKarmaUserFour'");
    target.progressKarmaUserFive = Utils.findRequiredView(source, R.id.progress_karma_user_five, "field 'progressKarmaUserFive'");
    // karmaUsers is the container the adapter switches between visible and invisible for the whole
    // strip of karma avatars.
    target.karmaUsers = Utils.findRequiredView(source, R.id.karma_users, "field 'karmaUsers'");
  }

  /**
   * Clears every field the constructor set, so the holder no longer pins the row's views; a second
   * call throws rather than doing nothing.
   */
  @Override
  public void unbind() {
    OtherUserFeedsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state check above fails for any later call even
    // though the holder object itself lives on.
    this.target = null;

    target.imgVerified = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.fabVolume = null;
    target.rlUserProfile = null;
    target.txtCat = null;
    target.txtDuration = null;
    target.txtSubCat = null;
    target.txtUserName = null;
    target.chkKarma = null;
    target.chkFav = null;
    target.imgShare = null;
    target.txtMoreUsers = null;
    target.rlKarmaUserMore = null;
    target.rlKarmaUserOne = null;
    target.rlKarmaUserTwo = null;
    target.rlKarmaUserThree = null;
    target.rlKarmaUserFour = null;
    target.rlKarmaUserFive = null;
    target.imgKarmaUserOne = null;
    target.imgKarmaUserTwo = null;
    target.imgKarmaUserThree = null;
    target.imgKarmaUserFour = null;
    target.imgKarmaUserFive = null;
    target.progressKarmaUserOne = null;
    target.progressKarmaUserTwo = null;
    target.progressKarmaUserThree = null;
    target.progressKarmaUserFour = null;
    target.progressKarmaUserFive = null;
    target.karmaUsers = null;
  }
}

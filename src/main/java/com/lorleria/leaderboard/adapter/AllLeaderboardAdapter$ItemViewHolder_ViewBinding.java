/*
 * Binds the eleven fields of a ranked leaderboard row holder to views in the row layout, and
 * clears them again on request. The constructor resolves each id under the source view into its
 * field. unbind nulls the same fields and refuses to run a second time. The adapter relies on all
 * these fields being non-null whenever it binds a row, so every id has to exist in the row layout.
 */
package com.lorleria.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

public class AllLeaderboardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private AllLeaderboardAdapter.ItemViewHolder target;

  public AllLeaderboardAdapter$ItemViewHolder_ViewBinding(AllLeaderboardAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // Only this lookup returns an untyped View, matching the holder's View field.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserCountry = Utils.findRequiredViewAsType(source, R.id.txt_user_country, "field 'txtUserCountry'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    // llKarma exists only in the ranked row; the adapter replaces its layout params on each bind
    // to change its right margin.
    target.llKarma = Utils.findRequiredViewAsType(source, R.id.ll_karma, "field 'llKarma'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllLeaderboardAdapter.ItemViewHolder target = this.target;
    // Throws if bindings were already cleared; nulling the reference first makes any later call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVerified = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.rlUserProfile = null;
    target.txtCount = null;
    target.txtUserName = null;
    target.txtUserCountry = null;
    target.btnFollow = null;
    target.txtKarma = null;
    target.txtUserUniqueName = null;
    target.llKarma = null;
  }
}

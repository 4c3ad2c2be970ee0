/*
 * Connects the ranked row's view fields to the views inside its inflated layout, and later
 * releases them. The constructor finds each view by resource id under the given root and stores it
 * in the matching holder field. unbind clears the same eleven fields and forgets the holder, so it
 * can run only once for each binding.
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

public class WeeklyLeaderboardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; a null here means unbind has already run.
   */
  private WeeklyLeaderboardAdapter.ItemViewHolder target;

  /**
   * Each lookup is required, so the row layout must hold all eleven ids, each with the named view
   * class. A missing or mistyped view throws an error that names the quoted field.
   */
  public WeeklyLeaderboardAdapter$ItemViewHolder_ViewBinding(WeeklyLeaderboardAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // Looked up untyped because the holder field is declared as a plain View.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserCountry = Utils.findRequiredViewAsType(source, R.id.txt_user_country, "field 'txtUserCountry'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    // llKarma is bound as a LinearLayout; the adapter later swaps its layout params to change its
    // end margin.
    target.llKarma = Utils.findRequiredViewAsType(source, R.id.ll_karma, "field 'llKarma'", LinearLayout.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
  }

  @Override
  public void unbind() {
    WeeklyLeaderboardAdapter.ItemViewHolder target = this.target;
    // Guards against a double unbind by failing loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forgetting the holder before nulling its fields leaves nothing in this binding that points
    // at the row.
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
    target.llKarma = null;
    target.txtUserUniqueName = null;
  }
}

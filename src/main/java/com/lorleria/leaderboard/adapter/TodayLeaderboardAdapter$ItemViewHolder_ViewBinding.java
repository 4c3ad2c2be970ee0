/*
 * Attaches the view fields of an ordinary leaderboard row (every position after the header) to the
 * child views found by id in that row, and detaches them on unbind. The constructor resolves each
 * id under source and casts it to the field type; a missing or mistyped view makes the lookup
 * throw. Unlike the header binding, it also fills the rank label (txtCount) and the karma
 * container (llKarma), and it has no cover image.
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

public class TodayLeaderboardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private TodayLeaderboardAdapter.ItemViewHolder target;

  public TodayLeaderboardAdapter$ItemViewHolder_ViewBinding(TodayLeaderboardAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // The progress view is typed as View, so no cast check is made here.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserCountry = Utils.findRequiredViewAsType(source, R.id.txt_user_country, "field 'txtUserCountry'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    // llKarma is the container whose layout params the adapter replaces on every bind to change
    // its right margin.
    target.llKarma = Utils.findRequiredViewAsType(source, R.id.ll_karma, "field 'llKarma'", LinearLayout.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayLeaderboardAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder with no references to the row's views.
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

/*
 * Fills the views of one ordinary leaderboard row into an ItemViewHolder and clears them again, as
 * a ButterKnife Unbinder. The constructor finds each view by id below the row root and assigns it
 * to the matching holder field. unbind nulls those same fields so the holder stops holding the
 * views. A binding can be unbound only once.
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

public class MonthlyLeaderboardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MonthlyLeaderboardAdapter.ItemViewHolder target;

  public MonthlyLeaderboardAdapter$ItemViewHolder_ViewBinding(
      MonthlyLeaderboardAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the quoted field. The row layout must hold all eleven ids, including ll_karma and
    // txt_count, which the header binding does not look up.
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // Only userProgress is found without a type, since its field is a plain View.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserCountry = Utils.findRequiredViewAsType(source, R.id.txt_user_country, "field 'txtUserCountry'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.llKarma = Utils.findRequiredViewAsType(source, R.id.ll_karma, "field 'llKarma'", LinearLayout.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthlyLeaderboardAdapter.ItemViewHolder target = this.target;
    // Throws on a second call, because the first call already nulled target.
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
    target.llKarma = null;
    target.txtUserUniqueName = null;
  }
}

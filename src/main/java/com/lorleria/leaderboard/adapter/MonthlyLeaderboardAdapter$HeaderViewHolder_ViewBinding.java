/*
 * Wires the leaderboard header row's views into a HeaderViewHolder and releases them again, as a
 * ButterKnife Unbinder. The constructor looks up each view by id under the given root view and
 * stores it in the matching holder field. unbind later nulls those same fields. Each binding
 * object serves one holder and can be unbound only once.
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

public class MonthlyLeaderboardAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MonthlyLeaderboardAdapter.HeaderViewHolder target;

  public MonthlyLeaderboardAdapter$HeaderViewHolder_ViewBinding(
      MonthlyLeaderboardAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the layout lacks the id, or the view has another type,
    // ButterKnife throws, and the quoted field name appears in its message.
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    // userProgress is a plain View field, so it is found without a type cast.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", TextView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
  }

  @Override
  public void unbind() {
    MonthlyLeaderboardAdapter.HeaderViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

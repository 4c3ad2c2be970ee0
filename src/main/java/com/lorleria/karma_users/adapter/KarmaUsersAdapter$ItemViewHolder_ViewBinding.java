/*
 * Fills the seven view fields of a KarmaUsersAdapter row holder from the inflated row layout, and
 * nulls them on unbind. The holder's constructor triggers it through ButterKnife.bind, so every
 * holder has its views before onBindViewHolder uses them.
 */
package com.lorleria.karma_users.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

public class KarmaUsersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private KarmaUsersAdapter.ItemViewHolder target;

  @UiThread
  public KarmaUsersAdapter$ItemViewHolder_ViewBinding(KarmaUsersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw at bind time if the row layout lacks an id or the view has another type. A
    // layout change therefore fails when the first row is created, not later during binding.
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // Uses the untyped lookup because the field is declared as a plain View.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserCountry = Utils.findRequiredViewAsType(source, R.id.txt_user_country, "field 'txtUserCountry'", TextView.class);
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KarmaUsersAdapter.ItemViewHolder target = this.target;
    // The target is released only once, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.imgVerified = null;
    target.txtUserUniqueName = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.txtUserName = null;
    target.txtUserCountry = null;
    target.rlUserProfile = null;
  }
}

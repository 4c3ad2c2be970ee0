/*
 * Looks up every widget of a FavoriteAdapter.ItemViewHolder by resource id inside one row's root
 * view and stores it in the holder's fields, then clears those fields again on request. The
 * constructor does all the lookups at once against the given source view. It also keeps the holder
 * in target so that unbind can later set every field and the target itself to null. The lookups
 * depend on the row layout containing each id with a compatible widget type. Each binding can be
 * unbound only once.
 */
package com.lorleria.fav.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;

public class FavoriteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, and that null is also what marks
   * the binding as already cleared.
   */
  private FavoriteAdapter.ItemViewHolder target;

  /**
   * Each required lookup searches the source hierarchy for the id and fails with an exception if
   * the id is absent or, for typed lookups, if the view has a different class. The quoted field
   * text is only used to name the field in that error, so the layout inflated for the row must
   * provide all thirty ids.
   */
  public FavoriteAdapter$ItemViewHolder_ViewBinding(FavoriteAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    // Looked up without a class argument, so any view type is accepted and it is stored as a plain
    // View, as are the five karma progress views and karmaUsers below.
    target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
    target.fabVolume = Utils.findRequiredViewAsType(source, R.id.fab_volume, "field 'fabVolume'", FloatingActionButton.class);
    target.fabRemove = Utils.findRequiredViewAsType(source, R.id.fab_remove, "field 'fabRemove'", FloatingActionButton.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtCat = Utils.findRequiredViewAsType(source, R.id.txt_cat, "field 'txtCat'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.txtSubCat = Utils.findRequiredViewAsType(source, R.id.txt_sub_cat, "field 'txtSubCat'", TextView.class);
    target.chkKarma = Utils.findRequiredViewAsType(source, R.id.chk_karma, "field 'chkKarma'", CheckBox.class);
    target.rlUserProfile = Utils.findRequiredViewAsType(source, R.id.rl_user_profile, "field 'rlUserProfile'", RelativeLayout.class);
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
    // These progress views pair one-to-one with the five karma avatar images above; the adapter
    // passes each pair together to its image loader.
    target.progressKarmaUserOne = Utils.findRequiredView(source, R.id.progress_karma_user_one, "field 'progressKarmaUserOne'");
    target.progressKarmaUserTwo = Utils.findRequiredView(source, R.id.progress_karma_user_two, "field 'progressKarmaUserTwo'");
    target.progressKarmaUserThree = Utils.findRequiredView(source, R.id.progress_karma_user_three, "field 'progressKarmaUserThree'");
    target.progressKarmaUserFour = Utils.findRequiredView(source, R.id.progress_karma_user_four, "field 'progressKarmaUserFour'");
    target.progressKarmaUserFive = Utils.findRequiredView(source, R.id.progress_karma_user_five, "field 'progressKarmaUserFive'");
    // The container for the whole karma avatar strip, which the adapter hides as a unit when an
    // item has no karma users.
    target.karmaUsers = Utils.findRequiredView(source, R.id.karma_users, "field 'karmaUsers'");
  }

  /**
   * Releases the holder's view references; after this the holder's fields are null, so it must not
   * be bound to data again through this binding.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the instance reference is
    // dropped.
    FavoriteAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the guard above.
    this.target = null;

    // Every field set in the constructor is reset here in the same order, so adding a bound view
    // means adding a line in both places.
    target.imgVerified = null;
    target.imgUserPic = null;
    target.userProgress = null;
    target.fabVolume = null;
    target.fabRemove = null;
    target.txtUserName = null;
    target.txtCat = null;
    target.txtDuration = null;
    target.txtSubCat = null;
    target.chkKarma = null;
    target.rlUserProfile = null;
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

/*
 * Attaches the two view fields of a KarmaGiversAdapter.ItemViewHolder to views looked up by id in
 * the source view, and clears them on unbind. Unbind can succeed only once.
 */
package com.lorleria.profile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

public class KarmaGiversAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private KarmaGiversAdapter.ItemViewHolder target;

  @UiThread
  public KarmaGiversAdapter$ItemViewHolder_ViewBinding(KarmaGiversAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, and uses
    // the quoted field name in its error message.
    target.rlKarmaUserOne = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_one, "field 'rlKarmaUserOne'", RelativeLayout.class);
    target.imgKarmaUserOne = Utils.findRequiredViewAsType(source, R.id.img_karma_user_one, "field 'imgKarmaUserOne'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KarmaGiversAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.rlKarmaUserOne = null;
    target.imgKarmaUserOne = null;
  }
}

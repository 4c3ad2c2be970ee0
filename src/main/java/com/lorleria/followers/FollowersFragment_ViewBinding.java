/*
 * Fills FollowersFragment's five view fields from its inflated layout and clears them again on
 * unbind. Each lookup is by id and fails with an exception naming the field if the view is missing
 * or of another type, so the layout must contain all five views.
 */
package com.lorleria.followers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

public class FollowersFragment_ViewBinding implements Unbinder {
  private FollowersFragment target;

  public FollowersFragment_ViewBinding(FollowersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowersFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.recyclerView = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.imgError = null;
  }
}

/*
 * Looks up the five views of KarmaUsersFragment's layout by id and stores them in the fragment's
 * fields, then nulls them on unbind. The ButterKnife.bind call in KarmaUsersFragment.onCreateView
 * is what creates it, so the fields are set before onActivityCreated reads them.
 */
package com.lorleria.karma_users;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

public class KarmaUsersFragment_ViewBinding implements Unbinder {
  private KarmaUsersFragment target;

  @UiThread
  public KarmaUsersFragment_ViewBinding(KarmaUsersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KarmaUsersFragment target = this.target;
    // A second unbind fails here instead of clearing a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.imgError = null;
  }
}

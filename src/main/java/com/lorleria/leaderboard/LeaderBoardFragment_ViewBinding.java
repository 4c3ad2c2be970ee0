/*
 * Looks up the ten views of LeaderBoardFragment's layout, including the four segment radio buttons
 * and the SegmentedGroup that holds them. It stores them in the fragment's fields and nulls them
 * again on unbind. The ButterKnife.bind call in LeaderBoardFragment.onCreateView creates it, so
 * every field is set before onActivityCreated adds listeners and starts the first load.
 */
package com.lorleria.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class LeaderBoardFragment_ViewBinding implements Unbinder {
  private LeaderBoardFragment target;

  @UiThread
  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field name in the message, so
    // layout changes show up as soon as the view is created.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbWeekly = Utils.findRequiredViewAsType(source, R.id.rb_weekly, "field 'rbWeekly'", RadioButton.class);
    target.rbMonthly = Utils.findRequiredViewAsType(source, R.id.rb_monthly, "field 'rbMonthly'", RadioButton.class);
    // The segment group is stored as a SegmentedGroup. LeaderBoardFragment uses it as a RadioGroup
    // for its checked-change listener and for reading the checked id.
    target.sgType = Utils.findRequiredViewAsType(source, R.id.sgType, "field 'sgType'", SegmentedGroup.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFragment target = this.target;
    // Unbinding twice throws instead of clearing a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that touches them after unbind
    // would throw.
    target.recyclerView = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.rbAll = null;
    target.rbToday = null;
    target.rbWeekly = null;
    target.rbMonthly = null;
    target.sgType = null;
    target.imgError = null;
  }
}

/*
 * Wires the views of AudioPlayerFragment's layout into the fragment's fields and sends their
 * clicks to the fragment. The constructor looks up each view by ID in the given root. Nine of
 * those views get a debouncing click listener that forwards to target.onViewClicked, and each of
 * these views is also kept in a field of this class. unbind later reverses both steps: it nulls
 * the fragment's fields and removes the listeners. The fragment's layout must be inflated before
 * construction, and unbind should run before that layout is discarded.
 */
package com.lorleria.audio_player;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class AudioPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null and uses that to
   * detect a second call.
   */
  private AudioPlayerFragment target;

  /**
   * This field and the eight after it each hold one clickable view, kept only so unbind can remove
   * its listener.
   */
  private View view7f08005a;

  private View view7f080070;

  private View view7f08006f;

  private View view7f0800f6;

  private View view7f0800f4;

  private View view7f080176;

  private View view7f080175;

  private View view7f080177;

  private View view7f08017d;

  /**
   * source must contain every ID listed below with a compatible type; a missing view or wrong type
   * makes the Butter Knife lookup throw, with the quoted description naming the field in the
   * message.
   */
  public AudioPlayerFragment_ViewBinding(final AudioPlayerFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", CircularSeekBar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Bound as a plain View with no type check, so any view type under this ID is accepted.
    target.progressView = Utils.findRequiredView(source, R.id.user_progress, "field 'progressView'");
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserCountry = Utils.findRequiredViewAsType(source, R.id.txt_user_country, "field 'txtUserCountry'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast, so the same instance serves
    // the fragment field, the listener and the field kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    view7f08005a = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onViewClicked, so the fragment has to branch on v's ID to
        // tell follow, karma, favourite, share, report, play, next, previous and profile apart.
        target.onViewClicked(v);
      }
    });
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_karma, "field 'chkKarma' and method 'onViewClicked'");
    target.chkKarma = Utils.castView(view, R.id.chk_karma, "field 'chkKarma'", CheckBox.class);
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_fav, "field 'chkFav' and method 'onViewClicked'");
    target.chkFav = Utils.castView(view, R.id.chk_fav, "field 'chkFav'", CheckBox.class);
    view7f08006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_report, "field 'imgReport' and method 'onViewClicked'");
    target.imgReport = Utils.castView(view, R.id.img_report, "field 'imgReport'", ImageView.class);
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtCat = Utils.findRequiredViewAsType(source, R.id.txt_cat, "field 'txtCat'", TextView.class);
    target.txtSubCat = Utils.findRequiredViewAsType(source, R.id.txt_sub_cat, "field 'txtSubCat'", TextView.class);
    // chkPlay gets no listener here; of the play controls, only rlPlay, bound next, forwards
    // clicks.
    target.chkPlay = Utils.findRequiredViewAsType(source, R.id.chk_play, "field 'chkPlay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    view7f080176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onViewClicked'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    view7f080175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_previous, "field 'rlPrevious' and method 'onViewClicked'");
    target.rlPrevious = Utils.castView(view, R.id.rl_previous, "field 'rlPrevious'", RelativeLayout.class);
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.rlFav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rlFav'", RelativeLayout.class);
    target.rlKarma = Utils.findRequiredViewAsType(source, R.id.rl_karma, "field 'rlKarma'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.txtUserUniqueName = Utils.findRequiredViewAsType(source, R.id.txt_user_unique_name, "field 'txtUserUniqueName'", TextView.class);
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.img_verified, "field 'imgVerified'", ImageView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This view is bound only for its click and has no field on the fragment, so view7f08017d is
    // the only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.rl_user_profile, "method 'onViewClicked'");
    view7f08017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then the listeners; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AudioPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails at the null check above.
    this.target = null;

    target.seekBar = null;
    target.imgBack = null;
    target.progressView = null;
    target.llAction = null;
    target.imgUserPic = null;
    target.txtUserName = null;
    target.txtUserCountry = null;
    target.btnFollow = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.chkKarma = null;
    target.chkFav = null;
    target.imgShare = null;
    target.imgReport = null;
    target.txtCat = null;
    target.txtSubCat = null;
    target.chkPlay = null;
    target.rlPlay = null;
    target.rlNext = null;
    target.rlPrevious = null;
    target.rlImg = null;
    target.rlFav = null;
    target.rlKarma = null;
    target.rlShare = null;
    target.rlReport = null;
    target.imgError = null;
    target.txtError = null;
    target.txtUserUniqueName = null;
    target.imgVerified = null;
    target.viewAnimator = null;
    target.progressBar = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from holding a
    // reference to the fragment after unbinding.
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f080176.setOnClickListener(null);
    view7f080176 = null;
    view7f080175.setOnClickListener(null);
    view7f080175 = null;
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f08017d.setOnClickListener(null);
    view7f08017d = null;
  }
}

/*
 * Connects a RecordFragment's view fields to views in an inflated layout and sends clicks on six
 * of them to the fragment's onClick. The constructor looks up each view by resource id, casts it
 * to the field's type and stores it on the target. For each clickable view it also keeps the view
 * in a private field, so unbind can later detach the listener. unbind must run at most once: it
 * clears the target's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.lorleria.record;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;
import com.lorleria.utils.SiriWaveView;

/**
 * Holds the fragment it wired plus each clickable view, so unbind can undo both the field
 * assignments and the listeners; target is set to null by unbind, which marks this instance as
 * spent.
 */
public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  /**
   * Kept only so unbind can detach the listener set on the record button; the other *Click fields
   * serve the same purpose for their own views.
   */
  private View fabRecordClick;

  private View fabStopClick;

  private View fabResetClick;

  private View fabUploadClick;

  private View fabPauseClick;

  private View rlPlayClick;

  /**
   * Runs the lookups in a fixed order against source, the inflated root; the first id missing from
   * the layout ends construction with an exception that names the field, and fields assigned
   * before it stay set on target.
   */
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.fab_record, "field 'fabRecord' and method 'onClick'");
    target.fabRecord = Utils.castView(view, R.id.fab_record, "field 'fabRecord'", FloatingActionButton.class);
    fabRecordClick = view;
    // Each listener passes the tapped view itself to target.onClick, so onClick must tell the six
    // views apart by the view it receives; the debouncing base class ignores further debounced
    // clicks until a re-enable step, posted after the first click, has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_stop, "field 'fabStop' and method 'onClick'");
    target.fabStop = Utils.castView(view, R.id.fab_stop, "field 'fabStop'", FloatingActionButton.class);
    fabStopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_reset, "field 'fabReset' and method 'onClick'");
    target.fabReset = Utils.castView(view, R.id.fab_reset, "field 'fabReset'", FloatingActionButton.class);
    fabResetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_upload, "field 'fabUpload' and method 'onClick'");
    target.fabUpload = Utils.castView(view, R.id.fab_upload, "field 'fabUpload'", FloatingActionButton.class);
    fabUploadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_pause, "field 'fabPause' and method 'onClick'");
    target.fabPause = Utils.castView(view, R.id.fab_pause, "field 'fabPause'", FloatingActionButton.class);
    fabPauseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listener, so each is found and cast in one call and needs no saved
    // reference for unbind.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.siriWaveView = Utils.findRequiredViewAsType(source, R.id.siriWaveView, "field 'siriWaveView'", SiriWaveView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.cm_timer, "field 'timer'", Chronometer.class);
    target.llPlayerAction = Utils.findRequiredViewAsType(source, R.id.ll_player_action, "field 'llPlayerAction'", LinearLayout.class);
    // rlPlay is a layout rather than a button but is bound like the buttons: field, saved view,
    // and a listener that forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onClick'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    rlPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.chkPlay = Utils.findRequiredViewAsType(source, R.id.chk_play, "field 'chkPlay'", CheckBox.class);
    target.txtPreparingAudio = Utils.findRequiredViewAsType(source, R.id.txt_preparing_audio, "field 'txtPreparingAudio'", TextView.class);
    target.txtCat = Utils.findRequiredViewAsType(source, R.id.txt_cat, "field 'txtCat'", TextView.class);
    target.txtSubCat = Utils.findRequiredViewAsType(source, R.id.txt_sub_cat, "field 'txtSubCat'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // Reading and clearing target first makes a second call fail at once with
    // IllegalStateException instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds its views, and fragment code that runs after unbind
    // will find these fields null.
    target.fabRecord = null;
    target.fabStop = null;
    target.fabReset = null;
    target.fabUpload = null;
    target.fabPause = null;
    target.rootLayout = null;
    target.rlAction = null;
    target.rlBack = null;
    target.siriWaveView = null;
    target.timer = null;
    target.llPlayerAction = null;
    target.rlPlay = null;
    target.txtStartTime = null;
    target.seekBar = null;
    target.txtEndTime = null;
    target.chkPlay = null;
    target.txtPreparingAudio = null;
    target.txtCat = null;
    target.txtSubCat = null;

    // Listeners are removed through the saved views, not through target's fields, because those
    // fields were just cleared.
    fabRecordClick.setOnClickListener(null);
    fabRecordClick = null;
    fabStopClick.setOnClickListener(null);
    fabStopClick = null;
    fabResetClick.setOnClickListener(null);
    fabResetClick = null;
    fabUploadClick.setOnClickListener(null);
    fabUploadClick = null;
    fabPauseClick.setOnClickListener(null);
    fabPauseClick = null;
    rlPlayClick.setOnClickListener(null);
    rlPlayClick = null;
  }
}

/*
 * Wires up and releases the three views of an alert row. The constructor finds each required id
 * under the row's root view, casts it, and stores it in the holder's fields; ButterKnife throws
 * naming the field if the id is missing. unbind clears those fields, and a second call throws.
 */
package com.lorleria.alert.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;

public class AlertAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AlertAdapter.ItemViewHolder target;

  public AlertAdapter$ItemViewHolder_ViewBinding(AlertAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.fabAlert = Utils.findRequiredViewAsType(source, R.id.fab_alert, "field 'fabAlert'", FloatingActionButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabAlert = null;
    target.txtTitle = null;
    target.txtDesc = null;
  }
}

/*
 * Connects the icon, title and floating action button fields of a
 * SubCategoriesAdapter.ItemViewHolder to the views in one subcategory row by id, then nulls them
 * on unbind.
 */
package com.lorleria.categories.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;

public class SubCategoriesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private SubCategoriesAdapter.ItemViewHolder target;

  public SubCategoriesAdapter$ItemViewHolder_ViewBinding(SubCategoriesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if a view is missing or of another type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.fabVolume = Utils.findRequiredViewAsType(source, R.id.fab_volume, "field 'fabVolume'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SubCategoriesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder first makes a second unbind fail at the check above.
    this.target = null;

    target.imgIcon = null;
    target.txtTitle = null;
    target.fabVolume = null;
  }
}

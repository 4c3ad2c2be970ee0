/*
 * Connects the six view fields of a CategoriesAdapter.ItemViewHolder to the views in one category
 * row and releases them again. The constructor looks up each view by id under source and casts it
 * to the field's type. Calling unbind afterwards sets every field to null, and a second call
 * fails.
 */
package com.lorleria.categories.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CategoriesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null means the bindings are already cleared.
   */
  private CategoriesAdapter.ItemViewHolder target;

  public CategoriesAdapter$ItemViewHolder_ViewBinding(CategoriesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, and the quoted field name appears
    // in the error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtCat = Utils.findRequiredViewAsType(source, R.id.txt_cat, "field 'txtCat'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is cleared before its fields, so a repeated unbind throws at the check above
    // instead of nulling the fields twice.
    this.target = null;

    target.img = null;
    target.txtCat = null;
    target.rlBack = null;
    target.imgArrow = null;
    target.recyclerView = null;
    target.expandableLayout = null;
  }
}

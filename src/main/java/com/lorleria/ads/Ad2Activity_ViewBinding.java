/*
 * Connects an Ad2Activity to its two buttons. The constructor finds btn_aceess and btn_purchase
 * under a root view and gives each a listener that passes the clicked view to onViewClicked. It
 * keeps both views so unbind can detach the listeners again.
 */
package com.lorleria.ads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.R;

public class Ad2Activity_ViewBinding implements Unbinder {
  private Ad2Activity target;

  private View view2131230807;

  private View view2131230813;

  public Ad2Activity_ViewBinding(Ad2Activity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Ad2Activity_ViewBinding(final Ad2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_aceess, "method 'onViewClicked'");
    view2131230807 = view;
    // doClick passes the clicked view on, which lets the shared handler switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purchase, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Ad2Activity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}

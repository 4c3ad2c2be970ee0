/*
 * Connects MyRecordingsFragment's view fields to the views in an inflated layout, and clears them
 * again on unbind.
 */
package com.lorleria.my_recordings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.R;

public class MyRecordingsFragment_ViewBinding implements Unbinder {
    private MyRecordingsFragment target;

    /**
     * Looks up each id in source and assigns it with a type check; findRequiredViewAsType throws
     * if a view is missing or of another type, naming the field in the message.
     */
    public MyRecordingsFragment_ViewBinding(MyRecordingsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyRecordingsFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed views.
        target.recyclerView = null;
        target.txtError = null;
        target.viewAnimator = null;
        target.imgError = null;
        target.swipe = null;
    }
}

// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), on material 1.0.0's public API.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * The item views are the children of the BottomNavigationMenuView, which is this view's first
 * child. The settings act on the items that exist when they are called.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sizes every item's icon, in dp.
     */
    public void setIconSize(float width, float height) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getItemCount(); i++) {
            View icon = getBottomNavigationItemView(i).findViewById(com.google.android.material.R.id.icon);
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = Math.round(width * density);
            params.height = Math.round(height * density);
            icon.setLayoutParams(params);
        }
    }

    /**
     * Whether the items slide sideways when the selection changes.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Shifting shows only the selected item's label; otherwise every label shows.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * Material 1.0.0 has no switch for its selection transition. false gives the selected label
     * the unselected label's text size, so the label no longer grows when selected; true leaves
     * the sizes as they are.
     */
    public void enableAnimation(boolean enable) {
        if (enable) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            TextView smallLabel = item.findViewById(com.google.android.material.R.id.smallLabel);
            getLargeLabelAt(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallLabel.getTextSize());
        }
    }

    public int getItemCount() {
        return getBottomNavigationMenuView().getChildCount();
    }

    public TextView getLargeLabelAt(int position) {
        return getBottomNavigationItemView(position).findViewById(com.google.android.material.R.id.largeLabel);
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) getBottomNavigationMenuView().getChildAt(position);
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        return (BottomNavigationMenuView) getChildAt(0);
    }
}

/*
 * An image view that measures as usual, then replaces the height with 9/16 of the measured width,
 * whatever height the parent offered.
 */
package com.lorleria.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height follows its width at a 16:9 ratio, for cover pictures.
 */
public class AspectImageView extends AppCompatImageView {

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer division truncates, so width 1080 gives 9720 / 16 = 607; width 0 gives height 0.
        setMeasuredDimension(width, width * 9 / 16);
    }
}

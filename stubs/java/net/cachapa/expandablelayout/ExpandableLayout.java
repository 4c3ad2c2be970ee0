// Stand-in for ExpandableLayout (net.cachapa.expandablelayout): expands and collapses without animation.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Starts collapsed (GONE); expanded it is VISIBLE.
 */
public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Expands or collapses; animate is not honoured here, the change is immediate.
     */
    public void setExpanded(boolean expand, boolean animate) {
        setVisibility(expand ? VISIBLE : GONE);
    }

    /**
     * Switches between expanded and collapsed; animate is not honoured here, the change is
     * immediate.
     */
    public void toggle(boolean animate) {
        setVisibility(isExpanded() ? GONE : VISIBLE);
    }
}

// Stand-in for TutoShowcase (com.github.florent37.tutoshowcase), in the form the app calls: a built-in content overlay.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen overlay added to the activity's decor view: a dark translucent layer with a clear
 * circle around each target view, and in the middle an image, a title, a content text and a "next"
 * text whose id is the app's R.id.txt_next. showOnce shows it once per key, remembered in the
 * SharedPreferences file "tuto_showcase".
 */
public final class TutoShowcase {

    private static final String PREFS_NAME = "tuto_showcase";

    public interface Listener {
        void onDismissed();
    }

    private final Activity activity;
    private final ShowcaseLayout container;
    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;
    private TextView nextView;
    private Listener listener;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        this.container = new ShowcaseLayout(activity);
        container.setClickable(true);
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    /**
     * Builds the built-in content: image, title, content and the "next" text.
     */
    public TutoShowcase setContentView() {
        // Unlike the library's setContentView, which inflates the layout resource it is given,
        // this takes none and always builds these fixed views.
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setClickable(true);
        int padding = dp(24);
        content.setPadding(padding, padding, padding, padding);

        imageView = new ImageView(activity);
        content.addView(imageView, new LinearLayout.LayoutParams(dp(96), dp(96)));

        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(16), 0, dp(8));
        content.addView(titleView);

        contentView = new TextView(activity);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setGravity(Gravity.CENTER);
        content.addView(contentView);

        nextView = new TextView(activity);
        nextView.setId(com.lorleria.R.id.txt_next);
        nextView.setText("Next");
        nextView.setTextColor(Color.WHITE);
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nextView.setTypeface(nextView.getTypeface(), Typeface.BOLD);
        nextView.setPadding(dp(16), dp(16), dp(16), dp(8));
        content.addView(nextView);

        container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return this;
    }

    public TutoShowcase setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TutoShowcase setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public TutoShowcase setImage(int drawableRes) {
        imageView.setImageResource(drawableRes);
        return this;
    }

    public TutoShowcase setNextText(String text) {
        nextView.setText(text);
        return this;
    }

    /**
     * A touch on the dark layer, outside the content, dismisses.
     */
    public TutoShowcase withDismissOnTouchOutside() {
        container.setOnClickListener(v -> dismiss());
        return this;
    }

    /**
     * A click on the overlay's view with that id dismisses.
     */
    public TutoShowcase withDismissView(int viewId) {
        View view = container.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> dismiss());
        }
        return this;
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public ViewActions on(int viewId) {
        return new ViewActions(activity.findViewById(viewId));
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(container);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    public final class ViewActions {
        private final View target;

        private ViewActions(View target) {
            this.target = target;
        }

        public ViewActionsEditor addCircle() {
            if (target != null) {
                container.circleTargets.add(target);
            }
            return new ViewActionsEditor();
        }
    }

    public final class ViewActionsEditor {
        private ViewActionsEditor() {
        }

        /**
         * Shows the overlay unless one with this key was shown before; then nothing is shown and
         * no listener is called.
         */
        public TutoShowcase showOnce(String key) {
            SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (!preferences.getBoolean(key, false)) {
                preferences.edit().putBoolean(key, true).apply();
                ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return TutoShowcase.this;
        }
    }

    /**
     * Draws the dark layer with a clear circle around each target, placed where the target is at
     * drawing time.
     */
    private static final class ShowcaseLayout extends FrameLayout {
        private final List<View> circleTargets = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int[] targetLocation = new int[2];
        private final int[] ownLocation = new int[2];

        ShowcaseLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(0xCC000000);
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(ownLocation);
            for (View target : circleTargets) {
                target.getLocationInWindow(targetLocation);
                float cx = targetLocation[0] - ownLocation[0] + target.getWidth() / 2f;
                float cy = targetLocation[1] - ownLocation[1] + target.getHeight() / 2f;
                float radius = Math.max(target.getWidth(), target.getHeight()) / 2f
                        + 8 * getResources().getDisplayMetrics().density;
                path.addCircle(cx, cy, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}

package com.lorleria.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

/**
 * Wave shown on the record screen: three moving sine curves while recording, a flat line when
 * idle. It is not fed the sound level; the curves move with time only.
 */
public class SiriWaveView extends View {

    private static final int WAVES = 3;
    private static final long CYCLE_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean animating;

    public SiriWaveView(Context context) {
        super(context);
        init();
    }

    public SiriWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SiriWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    public void startAnimation() {
        animating = true;
        postInvalidateOnAnimation();
    }

    public void stopAnimation() {
        animating = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float middle = getHeight() / 2f;
        if (!animating) {
            paint.setAlpha(255);
            canvas.drawLine(0, middle, width, middle, paint);
            return;
        }
        double phase = 2 * Math.PI * (SystemClock.uptimeMillis() % CYCLE_MS) / CYCLE_MS;
        for (int i = 0; i < WAVES; i++) {
            float amplitude = middle * 0.8f * (1f - i * 0.3f);
            double frequency = 1.5 + i * 0.5;
            path.reset();
            for (float x = 0; x <= width; x += 4) {
                double t = x / width;
                // The ends stay on the middle line, the wave is highest in the centre.
                double y = middle + amplitude * Math.sin(Math.PI * t) * Math.sin(2 * Math.PI * frequency * t + phase * (i + 1));
                if (x == 0)
                    path.moveTo(x, (float) y);
                else
                    path.lineTo(x, (float) y);
            }
            paint.setAlpha(255 - i * 80);
            canvas.drawPath(path, paint);
        }
        // Draws again on the next frame while recording.
        postInvalidateOnAnimation();
    }
}

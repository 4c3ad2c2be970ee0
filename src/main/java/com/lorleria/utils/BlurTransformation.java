/*
 * Glide calls transform with a source bitmap. It draws a shrunk copy into a pooled bitmap and
 * blurs its pixels with two boxBlur passes, rows into temp and then columns back. equals, hashCode
 * and updateDiskCacheKey depend only on radius and sampling, so instances with equal values share
 * cached results.
 */
package com.lorleria.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image: it is scaled down by sampling, then box-blurred
 * with the given radius (horizontal and vertical passes).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.lorleria.utils.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Shrunk size: 1000×600 with sampling 4 gives 250×150. Math.max keeps at least one pixel,
        // so a 3-pixel-wide source becomes 1 wide. outWidth and outHeight play no part.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the whole source at 1/sampling size; FILTER_BITMAP_FLAG filters
        // the pixels while shrinking.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Row pass: each line is a row of width pixels that starts at l × width, with neighbours 1
        // apart.
        boxBlur(pixels, temp, width, height, width, 1);
        // Column pass: each line is a column of height pixels that starts at l, with neighbours
        // width apart; the result lands back in pixels.
        boxBlur(temp, pixels, height, width, 1, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: count lines of
     * length pixels each; lineStep moves to the next line, step to the next pixel of a line.
     */
    private void boxBlur(int[] in, int[] out, int length, int count, int lineStep, int step) {
        for (int l = 0; l < count; l++) {
            int start = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            int n = 0;
            // The first window, clipped to the line: radius 2 on a line of 5 sums indices 0 to 2,
            // so n = 3.
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int c = in[start + i * step];
                    // >>> keeps alpha unsigned. Each channel is summed on its own, and the later
                    // division truncates.
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    n++;
                }
            }
            for (int i = 0; i < length; i++) {
                // Writes the average, then slides the window: pixel i − radius leaves and pixel i
                // + radius + 1 enters. With radius 2 and length 5, out[0] averages 0–2, out[1]
                // 0–3, out[2] 0–4, out[3] 1–4 and out[4] 2–4.
                out[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                int leave = i - radius;
                if (leave >= 0) {
                    int c = in[start + leave * step];
                    a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    n--;
                }
                int enter = i + radius + 1;
                if (enter < length) {
                    int c = in[start + enter * step];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    n++;
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Equal radius and sampling give equal hashes, as equals requires.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key text is ID followed by the radius digits and then the sampling
        // digits.
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}

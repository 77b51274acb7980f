/*
 * Blurs a bitmap on the CPU. It runs a horizontal and then a vertical box blur three times over an
 * int pixel array, passing the data back and forth between two arrays of the same size, and writes
 * the result into a mutable bitmap. The object keeps no state, so the context is not used and
 * destroy has nothing to release.
 */
package com.selsalin.caidaocloud.ui.view.blurView;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blur in plain Java: three box-blur passes each way over the pixels (close to a Gaussian blur), done in
 * place on a mutable bitmap.
 */
public class FallbackBlurStrategy implements BlurStrategy {

    public FallbackBlurStrategy(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        // Three box passes, each 2r+1 pixels wide, stand in for the requested radius, so r is
        // about a third of it and never below 1. Radius 25 gives round(8.33) = 8, a window of 17
        // pixels. Radius 1 gives round(0.33) = 0, which is raised to 1.
        int r = Math.max(1, Math.round(radius / 3f));
        // An immutable input is copied, so the caller must use the returned bitmap, which may not
        // be the one passed in.
        Bitmap target = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = target.getWidth();
        int h = target.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        target.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal pass writes into buffer and the vertical pass reads it back into
            // pixels, so after each round pixels holds the newest result.
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        target.setPixels(pixels, 0, w, 0, 0, w, h);
        return target;
    }

    /** Averages each pixel with the r pixels on either side along a row (or a column). */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            // running sums over the window [i - r, i + r], clamped at the edges
            for (int k = -r; k <= r; k++) {
                // The first window is centred on position 0, so positions -r..-1 all read the edge
                // pixel. With r = 2 the sums start from in[0] three times, plus in[1] and in[2].
                int c = in[index(line, clamp(k, length), w, horizontal)];
                // The unsigned shift makes an alpha of 0xFF count as 255 rather than as a negative
                // number.
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            int size = 2 * r + 1;
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = ((a / size) << 24) | ((red / size) << 16)
                        | ((green / size) << 8) | (blue / size);
                // After position i is written, the window slides to [i-r+1, i+r+1]: the pixel at
                // i-r leaves and the one at i+r+1 enters. Each output therefore costs the same
                // whatever r is.
                int outgoing = in[index(line, clamp(i - r, length), w, horizontal)];
                int incoming = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                a += (incoming >>> 24) - (outgoing >>> 24);
                red += ((incoming >> 16) & 0xFF) - ((outgoing >> 16) & 0xFF);
                green += ((incoming >> 8) & 0xFF) - ((outgoing >> 8) & 0xFF);
                blue += (incoming & 0xFF) - (outgoing & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /**
     * Turns (line, position) into a row-major index: along a row in the horizontal pass, down a
     * column otherwise.
     */
    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public void destroy() {
    }
}

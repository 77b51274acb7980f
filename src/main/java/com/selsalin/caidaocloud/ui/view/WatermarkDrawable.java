/*
 * Drawable that tiles a multi-line text watermark across its bounds in translucent gray, rotated
 * by -30 degrees. Each tile draws every string in the list one below another, 50 px apart. Tiles
 * in a row are two text widths apart, and alternate rows are offset by one width. Calls to
 * setAlpha and setColorFilter have no effect.
 */
package com.selsalin.caidaocloud.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class WatermarkDrawable extends Drawable {

    /**
     * Must hold at least one string, because the first string's width sets the tile spacing.
     */
    private List<String> texts;
    private int rotation;
    private Paint paint = new Paint();
    private Context context;
    private int textSize;

    /**
     * 通过默认的构造方法来实现水印图片
     * @param text 水印文本
     */
    public WatermarkDrawable(Context context, List<String> text) {
        super();
        this.texts = text;
        this.context = context;
        rotation = -30;
        textSize = 25;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Right and bottom equal the width and height only when the bounds start at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(Color.parseColor("#50AEAEAE"));
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // Converts 25 sp to pixels with rounding; for example, a scaledDensity of 2.0 gives
        // (int)(50 + 0.5) = 50 px.
        paint.setTextSize((int) (textSize * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        canvas.save();
        // Save and restore keep the rotation from affecting anything drawn on the canvas
        // afterwards.
        canvas.rotate(rotation);
        // 需要注意这里的compute，如果真实的文字没有显示，请首先检查这里
        float textWidth = paint.measureText(texts.get(0));
        float textHeight = 50;
        int rowCount = 0;

        // The first row sits one tenth of the height down, and each later row is 80 px plus that
        // tenth lower. With a height of 1000, rows fall at 100, 280, 460, 640, 820 and 1000.
        int rowSpacing = height / 10;
        int k = rowSpacing;
        while (k <= height) {
            // odd rows are shifted right by one text width
            float x = -width + textWidth * (rowCount % 2);
            while (x < width) {
                int textLines = 0;
                for (String text : texts) {
                    // Each further line of a tile is 50 px lower, so a three-string list spans k,
                    // k + 50 and k + 100.
                    canvas.drawText(text, x, k + textLines * textHeight, paint);
                    textLines++;
                }
                // With textWidth 200, tiles start at x = -width, -width + 400 and so on, until x
                // reaches width.
                x = x + textWidth * 2;
            }
            rowCount++;
            k += 80 + rowSpacing;
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 透明度
        return PixelFormat.UNKNOWN;
    }
}

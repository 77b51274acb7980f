package com.selsalin.caidaocloud.widget.dragmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The background of a {@link LeftDrawerLayout} menu: a white sheet whose right edge bulges out at the
 * finger while the menu is pulled, and is straight once it is open.
 */
public class FlowingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float offset;
    private float touchY;
    private final float maxBulge;

    public FlowingView(Context context) {
        this(context, null);
    }

    public FlowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        maxBulge = 48 * getResources().getDisplayMetrics().density;
    }

    /** How far the menu is open (0 to 1) and where it is being pulled. */
    public void update(float offset, float touchY) {
        this.offset = offset;
        this.touchY = touchY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float bulge = offset > 0f && offset < 1f ? maxBulge * (1f - offset) : 0f;
        float edge = w - bulge;
        path.rewind();
        path.moveTo(0, 0);
        path.lineTo(edge, 0);
        if (bulge > 0f) {
            float y = Math.max(0, Math.min(h, touchY));
            path.lineTo(edge, Math.max(0, y - h / 4f));
            path.quadTo(w + bulge, y, edge, Math.min(h, y + h / 4f));
        }
        path.lineTo(edge, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}

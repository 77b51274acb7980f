// Stand-in for the Baidu map SDK's MapView. No map tiles can be had here: the view draws a plain background
// and, around the map status's centre at its scale, the circles, the markers and the user's position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, whereas the Baidu SDK's MapView resumes its map here as part of the
     * activity lifecycle.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, whereas the Baidu SDK's MapView pauses its map here as part of the
     * activity lifecycle.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#EDE9E1"));
        MapStatus status = map.getMapStatus();
        if (status == null) {
            return;
        }
        double metresPerPixel = status.metresPerPixel();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.getOptions() instanceof CircleOptions) {
                CircleOptions circle = (CircleOptions) overlay.getOptions();
                PointF centre = toScreen(status, circle.getCenter());
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(centre.x, centre.y, (float) (circle.getRadius() / metresPerPixel), paint);
            }
        }
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.getOptions() instanceof MarkerOptions) {
                MarkerOptions marker = (MarkerOptions) overlay.getOptions();
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
                if (icon != null && marker.getPosition() != null) {
                    PointF point = toScreen(status, marker.getPosition());
                    canvas.drawBitmap(icon, point.x - icon.getWidth() * marker.getAnchorX(),
                            point.y - icon.getHeight() * marker.getAnchorY(), null);
                }
            }
        }
        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            PointF point = toScreen(status, new LatLng(me.latitude, me.longitude));
            MyLocationConfiguration configuration = map.getLocationConfiguration();
            if (configuration != null && configuration.accuracyCircleFillColor != 0) {
                paint.setColor(configuration.accuracyCircleFillColor);
                canvas.drawCircle(point.x, point.y, (float) (me.accuracy / metresPerPixel), paint);
            }
            paint.setColor(Color.parseColor("#2F7CF6"));
            canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private PointF toScreen(MapStatus status, LatLng point) {
        double metresPerPixel = status.metresPerPixel();
        double dx = Math.toRadians(point.longitude - status.target.longitude) * EARTH_RADIUS_METRES
                * Math.cos(Math.toRadians(status.target.latitude));
        double dy = Math.toRadians(point.latitude - status.target.latitude) * EARTH_RADIUS_METRES;
        return new PointF((float) (getWidth() / 2.0 + dx / metresPerPixel), (float) (getHeight() / 2.0 - dy / metresPerPixel));
    }
}

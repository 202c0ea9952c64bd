// Stand-in for AMap's MapView. The map renderer (tiles, vector data) does not exist here: this
// is a plain View, usable from XML, that draws a neutral background, the camera centre and the
// markers as dots relative to it. Lifecycle calls the activity forwards are accepted.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private AMap map;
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

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xF2, 0xE6));
        if (map == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        LatLng centre = map.getCameraTarget();
        // Pixels per degree grow with the zoom level (2^zoom * 256 / 360 per degree).
        double scale = Math.pow(2, map.getZoom()) * 256 / 360.0;
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        for (Marker marker : map.getMapScreenMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            float x = (float) (cx + (p.longitude - centre.longitude) * scale);
            float y = (float) (cy - (p.latitude - centre.latitude) * scale);
            canvas.drawCircle(x, y, 12f, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(28f);
        canvas.drawText(String.format(java.util.Locale.US, "%.5f, %.5f", centre.latitude,
                centre.longitude), 16f, getHeight() - 16f, paint);
    }
}

package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import com.camera.mi9.main.ui.CanvasView;

/**
 * Drawn over the older camera screen's preview, as its settings ask: the 3x3 grid lines, and a
 * level line through the middle that turns against the device's tilt (the screen's azimuth), so
 * it stays with the horizon.
 */
public class PreviewOverlayView extends CanvasView {
    private final MainMixActivity activity;
    private final Paint gridPaint = new Paint();
    private final Paint levelPaint = new Paint();

    public PreviewOverlayView(MainMixActivity activity) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(density);
        levelPaint.setColor(Color.YELLOW);
        levelPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        float width = getWidth();
        float height = getHeight();
        if (preferences.getString("preference_grid", "preference_grid_none").equals("preference_grid_3x3")) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(width * i / 3, 0, width * i / 3, height, gridPaint);
                canvas.drawLine(0, height * i / 3, width, height * i / 3, gridPaint);
            }
        }
        if (preferences.getBoolean("preference_straighten", false)) {
            canvas.save();
            canvas.rotate((float) -activity.azimuth, width / 2, height / 2);
            canvas.drawLine(width / 4, height / 2, width * 3 / 4, height / 2, levelPaint);
            canvas.restore();
        }
    }
}

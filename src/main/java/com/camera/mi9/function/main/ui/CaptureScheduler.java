package com.camera.mi9.function.main.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Continuous shooting into a collage: each preview frame taken fills the next cell of the layout
 * ("1x2", "2x1", "2x2", "1x3", "3x1", "3x3" are modes 1 to 6: columns x rows; mode 0 is the
 * plain two-shot "1x2"). Frames come by hand (submit) or every few milliseconds (schedule). When
 * the last cell is filled the cells are drawn into one picture the size of the first frame and
 * saved by the render, and a new collage starts. collageFlag counts the cells filled so far, and
 * collageView shows it.
 */
public class CaptureScheduler {
    private static final int[] COLUMNS = {1, 1, 2, 2, 1, 3, 3};
    private static final int[] ROWS = {2, 2, 1, 2, 3, 1, 3};
    final MainMixActivity activity;
    public final CollageIndicatorView collageView;
    public int collageFlag;
    private int collageMode;
    private final List<Bitmap> shots = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable captureRunnable = new Runnable() {
        @Override
        public void run() {
            final GLRender render = CaptureScheduler.this.activity.glRender;
            render.queueRenderTask(new Runnable() {
                @Override
                public void run() {
                    render.prepareSnapshot();
                    submit(render.flipBitmap(render.readFrameBitmap()));
                }
            });
        }
    };
    private long delay;

    public CaptureScheduler(MainMixActivity activity, CollageIndicatorView collageView) {
        this.activity = activity;
        this.collageView = collageView;
    }

    public void setCollageMode(int mode) {
        this.collageMode = mode >= 0 && mode < COLUMNS.length ? mode : 0;
        refresh();
        this.collageView.setCollageFlag(this.collageFlag);
    }

    /** Drops the cells filled so far and any timed shot still to come. */
    public synchronized void refresh() {
        this.handler.removeCallbacks(this.captureRunnable);
        this.delay = 0;
        this.shots.clear();
        this.collageFlag = 0;
    }

    /** Takes the collage's shots one after another, delayMs apart. */
    public synchronized void schedule(long delayMs) {
        refresh();
        this.delay = delayMs;
        this.handler.postDelayed(this.captureRunnable, delayMs);
    }

    /** Puts a frame into the next cell; the last cell saves the collage. */
    public void submit(Bitmap frame) {
        if (frame == null) {
            return;
        }
        Bitmap collage = null;
        synchronized (this) {
            this.shots.add(frame);
            this.collageFlag = this.shots.size();
            if (this.collageFlag >= COLUMNS[this.collageMode] * ROWS[this.collageMode]) {
                collage = compose();
                this.handler.removeCallbacks(this.captureRunnable);
                this.delay = 0;
                this.shots.clear();
                this.collageFlag = 0;
            } else if (this.delay > 0) {
                this.handler.postDelayed(this.captureRunnable, this.delay);
            }
        }
        final int flag = this.collageFlag;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                CaptureScheduler.this.collageView.setCollageFlag(flag);
            }
        });
        if (collage != null) {
            this.activity.glRender.savePicture(null, collage);
        }
    }

    private Bitmap compose() {
        int columns = COLUMNS[this.collageMode];
        int rows = ROWS[this.collageMode];
        Bitmap first = this.shots.get(0);
        Bitmap collage = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        int cellWidth = first.getWidth() / columns;
        int cellHeight = first.getHeight() / rows;
        for (int i = 0; i < this.shots.size(); i++) {
            int left = i % columns * cellWidth;
            int top = i / columns * cellHeight;
            canvas.drawBitmap(this.shots.get(i), null, new Rect(left, top, left + cellWidth, top + cellHeight), null);
        }
        return collage;
    }
}

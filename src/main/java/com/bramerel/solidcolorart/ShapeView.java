/*
 * Shows an image with a movable, zoomable and rotatable shape mask: outside the mask the view
 * shows one bitmap, and inside the mask the other is multiplied into it. fitImage places the mask
 * in image coordinates and builds imageMatrix. redraw renders the mask times the image into
 * resultBitmap through offscreenCanvas. onDraw stretches the backdrop and resultBitmap into
 * clipRect, which onLayout sizes to fit the view. One-finger drags and two-finger pinches edit
 * imageMatrix and imageBounds directly, then redraw. Callers fill the public bitmaps, sizes,
 * paint, drawFilter, imageBounds, imageMatrix and clipRect before fitImage and redraw are of use.
 */
package com.bramerel.solidcolorart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class ShapeView extends View {
    /**
     * Chooses which bitmap is multiplied inside the mask (true: coverBitmap, false: sourceBitmap);
     * onDraw draws the other one as the backdrop.
     */
    public boolean showCover = false;

    public Paint paint = new Paint();
    public Bitmap sourceBitmap;

    /**
     * Holds the masked result at image size. redraw creates it lazily and binds it to
     * offscreenCanvas; setting it to null forces a fresh bitmap on the next redraw.
     */
    public Bitmap resultBitmap;
    public Bitmap maskBitmap;
    public Bitmap coverBitmap;
    public Canvas offscreenCanvas = new Canvas();
    /**
     * The mask's axis-aligned box in image pixels. Touches move and resize it but never rotate it,
     * and its centre is the pivot for pinch scaling and rotation.
     */
    public RectF imageBounds;
    public int boundsLeft;
    public int boundsTop;
    public int boundsRight;
    public int boundsBottom;
    public Matrix imageMatrix;
    public int imageWidth;
    public int imageHeight;
    /**
     * The destination rectangle in view pixels for every bitmap onDraw draws; onLayout updates it
     * only when it is not null.
     */
    public Rect clipRect;
    public int maskWidth;
    public int maskHeight;
    /**
     * A value of 0 leaves the mask as it is, -1 mirrors it, and any other value is a rotation in
     * degrees applied by fitImage.
     */
    public float rotation;
    public float lastX;
    public float lastY;
    public boolean scaling = false;
    /**
     * Counts how many whole mask widths imageBounds spans; it is recomputed on each pinch move to
     * cap enlargement.
     */
    public int zoomStep = 0;
    /**
     * Holds the finger spread and angle at the previous two-finger event. They are updated on each
     * move, so each move applies only the change since the last event.
     */
    public float startSpread;
    public float startRotation;
    /**
     * MULTIPLY multiplies source and destination alpha, so image pixels survive only where the
     * mask is opaque.
     */
    public PorterDuffXfermode blendMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    /**
     * Holds the view pixels per image pixel, set by onLayout; touch coordinates are divided by it.
     */
    public float fitScale;
    public PaintFlagsDrawFilter drawFilter;

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the distance between the first two pointers; fingers at (0,0) and (3,4) give 5.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns the angle in degrees of the line from pointer 1 to pointer 0, computed with atan2,
     * so it lies between -180 and 180; callers use only the difference between two calls.
     */
    public final float rotationAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    // Builds an opaque grayscale copy of the source bitmap
    private void getCoverBitmap() {
        if (sourceBitmap == null) return;

        if (coverBitmap != null) {
            coverBitmap.recycle();
        }

        Bitmap bitmap = sourceBitmap;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] pix1 = new int[size];
        bitmap.getPixels(pix1, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int R = (pix1[index] & 0x00ff0000) >> 16;
                int G = (pix1[index] & 0x0000ff00) >> 8;
                int B = (pix1[index] & 0x000000ff) >> 0;
                int new_R = (int) (R * 0.3 + G * 0.59 + B * 0.11);
                int new_G = new_R;
                int new_B = new_R;
                pix1[index] = 0xff000000 | new_R << 16 | new_G << 8 | new_B;
            }
        }
        Bitmap bitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap1.setPixels(pix1, 0, width, 0, 0, width, height);

        this.coverBitmap = ThumbnailUtils.extractThumbnail(bitmap1, width, height);
    }

    public void toggleCover() {
        // showCover flips only when both bitmaps exist, but the view is redrawn and invalidated
        // either way.
        if (sourceBitmap != null && coverBitmap != null) {
            if (!showCover) {
                showCover = true;
            } else {
                showCover = false;
            }
        }
        redraw();
        invalidate();
    }

    // Draws the transformed mask and multiplies the image into it
    public final void redraw() {
        // Nothing is drawn until imageWidth and imageHeight are set, because they size
        // resultBitmap.
        if (imageWidth > 0 && imageHeight > 0) {
            if (resultBitmap == null) {
                try {
                    resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    offscreenCanvas.setBitmap(resultBitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            } else {
                // A reused result is cleared so that the previous mask position does not remain.
                resultBitmap.eraseColor(Color.TRANSPARENT);
            }

            // The mask is drawn first as the destination. The image, drawn over the whole canvas
            // at 0,0 with MULTIPLY, keeps colour only where the mask has alpha. Both the mask and
            // coverBitmap must exist, even when sourceBitmap is the one drawn.
            if (maskBitmap != null && coverBitmap != null) {
                offscreenCanvas.setDrawFilter(drawFilter);

                offscreenCanvas.drawBitmap(maskBitmap, imageMatrix, paint);
                paint.setXfermode(blendMode);
                if (!showCover) {
                    offscreenCanvas.drawBitmap(sourceBitmap, 0, 0, paint);
                } else {
                    offscreenCanvas.drawBitmap(coverBitmap, 0, 0, paint);
                }
                // The mode is cleared because onDraw uses the same paint and must draw normally.
                paint.setXfermode(null);
            }
        }
    }

    /**
     * Fits the mask inside the image with margins of 250 by 450 pixels for images taller than
     * 1000, or 50 by 100 otherwise. It centres the mask and rebuilds imageMatrix from scratch,
     * discarding any drag, pinch or twist. Example: for an image of 1080x1920 and a mask of
     * 500x500, the scales are 830/500 = 1.66 and 1470/500 = 2.94, so 1.66 is used. The mask
     * becomes 830x830 at (125,545)-(955,1375), because translating and then scaling about that
     * corner maps mask point (0,0) to (125,545) and (500,500) to (955,1375).
     */
    public final void fitImage() {
        try {
            float scale; // Scale factor for the mask to fit the image
            if (imageHeight > 1000) {
                float widthScale = (float) (imageWidth - 250) / maskWidth;
                float heightScale = (float) (imageHeight - 450) / maskHeight;
                scale = (widthScale < heightScale) ? widthScale : heightScale;
            } else {
                float widthScale = (float) (imageWidth - 50) / maskWidth;
                float heightScale = (float) (imageHeight - 100) / maskHeight;
                scale = (widthScale < heightScale) ? widthScale : heightScale;
            }

            int newWidth = (int) (maskWidth * scale);
            int newHeight = (int) (maskHeight * scale);

            boundsLeft = (imageWidth - newWidth) / 2;
            boundsTop = (imageHeight - newHeight) / 2;
            boundsRight = newWidth + boundsLeft;
            boundsBottom = newHeight + boundsTop;
            imageBounds.set(boundsLeft, boundsTop, boundsRight, boundsBottom);

            imageMatrix.reset();
            imageMatrix.postTranslate(imageBounds.left, imageBounds.top);
            imageMatrix.postScale(scale, scale, imageBounds.left, imageBounds.top);

            // -1 mirrors the mask horizontally, any other value rotates it
            if (rotation != 0) {
                if (rotation == -1) {
                    imageMatrix.postScale(-1, 1, imageBounds.centerX(), imageBounds.centerY());
                } else {
                    // A rotated mask is shrunk to 80% about its centre before it turns, while a
                    // mirrored mask keeps its full size.
                    imageMatrix.postScale(0.8f, 0.8f, imageBounds.centerX(), imageBounds.centerY());
                    imageMatrix.postRotate(rotation, imageBounds.centerX(), imageBounds.centerY());
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            canvas.setDrawFilter(drawFilter);
            // The backdrop is the bitmap not used inside the mask: coverBitmap while showCover is
            // false, sourceBitmap when it is true. Both are stretched into clipRect, and
            // resultBitmap is drawn on top into the same rectangle, so the image and the result
            // stay aligned.
            if (sourceBitmap != null && coverBitmap != null) {
                if (!showCover) {
                    canvas.drawBitmap(coverBitmap, null, clipRect, paint);
                } else {
                    canvas.drawBitmap(sourceBitmap, null, clipRect, paint);
                }
            }
            if (resultBitmap != null) {
                canvas.drawBitmap(resultBitmap, null, clipRect, paint);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Letterboxes the image in the view. Example: for a view of 1080x1500 and an image of
        // 2000x3000, the scales are 0.54 and 0.5, so fitScale is 0.5, the fitted size is 1000x1500
        // and clipRect becomes (40,0)-(1040,1500).
        if (imageWidth > 0 && imageHeight > 0) {
            int viewWidth = right - left;
            int viewHeight = bottom - top;
            float widthScale = (float) viewWidth / imageWidth;
            float heightScale = (float) viewHeight / imageHeight;
            fitScale = widthScale < heightScale ? widthScale : heightScale;
            int fittedWidth = (int) (imageWidth * fitScale);
            int fittedHeight = (int) (imageHeight * fitScale);
            int startCol = (viewWidth - fittedWidth) / 2;
            int startRow = (viewHeight - fittedHeight) / 2;
            int endCol = fittedWidth + startCol;
            int endRow = fittedHeight + startRow;
            if (clipRect != null) {
                clipRect.set(startCol, startRow, endCol, endRow);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Map view coordinates back to image coordinates
        event.setLocation(event.getX() / fitScale, event.getY() / fitScale);
        // Because of the division by fitScale, drag deltas are in image pixels: a 10-pixel drag at
        // a fitScale of 0.5 moves the mask 20 image pixels.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // One finger pans: the box and the matrix move by the same delta, so imageBounds
                // stays centred on the mask for later pivots.
                if (!scaling) {
                    if (imageBounds != null) {
                        imageBounds.offset(event.getX() - lastX, event.getY() - lastY);
                    }
                    if (imageMatrix != null) {
                        imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    if (imageBounds != null && event.getPointerCount() >= 2) {
                        float spreadDistance = spacing(event);
                        // The cast applies to the width before the integer division. Example:
                        // bounds 1600 wide with a 500-wide mask give 3, so growth stops; a pinch
                        // inward (scale below 1) resets the count to 0 and is applied.
                        zoomStep = (int) imageBounds.width() / maskBitmap.getWidth();
                        float scale = spreadDistance / startSpread;
                        if (scale < 1 && zoomStep > 2) {
                            zoomStep = 0;
                        }
                        if (zoomStep <= 2) {
                            float w = imageBounds.width();
                            float h = imageBounds.height();
                            // The box grows or shrinks equally on each side, so its centre, the
                            // scale pivot, stays in place; a width of 400 at scale 1.5 adds 100 on
                            // each side.
                            float dw = (w * scale - w) / 2.0f;
                            float dh = (h * scale - h) / 2.0f;
                            imageBounds.left -= dw;
                            imageBounds.top -= dh;
                            imageBounds.right += dw;
                            imageBounds.bottom += dh;
                            imageMatrix.postScale(scale, scale, imageBounds.centerX(), imageBounds.centerY());
                        }
                        startSpread = spreadDistance;
                    }

                    // Rotation follows the change in finger angle since the last event, turning
                    // about the same centre as the scaling.
                    if (imageBounds != null && event.getPointerCount() >= 2) {
                        float angle = rotationAngle(event);
                        float deltaAngle = angle - startRotation;
                        imageMatrix.postRotate(deltaAngle, imageBounds.centerX(), imageBounds.centerY());
                        startRotation = angle;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the last finger up or a cancel ends scaling. Lifting one of two fingers keeps it on.
                scaling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts the gesture, and the spread and angle recorded here are
                // the baselines for the first move.
                scaling = true;
                startSpread = spacing(event);
                startRotation = rotationAngle(event);
                float x = (event.getX(0) + event.getX(1)) / 2.0f;
                float y = (event.getY(0) + event.getY(1)) / 2.0f;
                new PointF(x, y);
                break;
        }

        // Every event, ACTION_DOWN included, re-renders the mask into resultBitmap.
        redraw();
        invalidate();

        return true;
    }
}

/*
 * Lets the user wipe a colour overlay off a photo and paint it back on. Most setters (setBitmap,
 * setColor, setGradient, setLight, setLightGallery, and setTransparency above zero) fill
 * maskBitmap, blend it over sourceBitmap with OVERLAY, pass the blend through an asset LUT, scale
 * it to bounds, and place it at the bounds offset in scaledBitmap. onTouchEvent turns one-finger
 * drags into smoothed erase or restore paths drawn above the finger, and gives two-finger gestures
 * to the GestureFrameLayout for pan and zoom. On lift, applyAction bakes the path into
 * resultBitmap. A popup loupe shows a crop of the view around the brush, and history paths let
 * strokes be replayed after the overlay is rebuilt.
 */
package com.bramerel.solidcolorart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.display.metrics.util.DensityUtils;
import lib.image.base.util.bitmap.BitmapUtils;
import lib.lut.filter.core.LutBitmapFilter;
import lib.lut.filter.core.LutMapping;
import app.resid.ColorResIds;
import app.resid.DrawableRes;
import app.resid.IdRes;
import app.resid.LayoutRes;

import com.base.common.UI.MagnifierView;
import com.base.common.easylut.CoordinateToColor;
import com.base.common.loading.RotateLoading;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import java.io.InputStream;

/**
 * Before the first touch, setPaintGestureView must have supplied the gesture layout, because
 * ACTION_DOWN reads its settings. setActivity must have supplied the host whose back button
 * anchors the loupe popup. setBitmapRectF must run before setBitmap or any other setter that
 * rebuilds the overlay.
 */
public class SolidColorArtView extends View {

    /**
     * Cast in showMagnifier to the host activity type to reach its back button. With any other
     * Activity the cast fails, the exception is swallowed, and no loupe appears.
     */
    public Activity hostActivity;
    public RotateLoading loadingView;

    /**
     * Same pixel size as sourceBitmap, in ARGB_4444. setColor refills it in place; the gradient
     * and light setters replace it. Each setter then rebuilds resultBitmap from it.
     */
    public Bitmap maskBitmap;     // lớp màu phủ lên ảnh
    /**
     * Full-strength mask saved by setColor, setGradient, setLight and setLightGallery.
     * setTransparency always fades from this copy rather than from maskBitmap, so lowering and
     * then raising the alpha does not compound.
     */
    public Bitmap maskBackup;
    /**
     * Its size fixes the size of maskBitmap and of the blended composite before that composite is
     * scaled to bounds.
     */
    public Bitmap sourceBitmap;  // mặt bitmap gốc
    /**
     * After each rebuild it has the rounded size of bounds, and applyAction replaces it with a
     * crop of the same size that carries the baked stroke. While it is null, touches do nothing
     * and onDraw draws nothing.
     */
    public Bitmap resultBitmap;  // Bitmap kết quả hiển thị lên màn hình

    /**
     * Drawn under the overlay in onDraw, so cleared strokes reveal it. While pickColor is set it
     * is drawn alone on top. setTransparency(0) also uses it as the whole result.
     */
    public Bitmap originalBitmap;  // bitmap gốc truyền vào

    public Paint bitmapPaint;

    public Path erasePath;
    public Path restorePath;
    public Paint erasePaint;
    public Paint restorePaint;

    /**
     * Where the image sits, in view coordinates. onDraw, the crop in applyAction and the offset
     * inside scaledBitmap all use it, rounded to whole pixels when bitmaps are sized or placed.
     */
    public RectF bounds;

    /**
     * Screen-wide bitmap, screen height minus 195 dp tall, that holds resultBitmap drawn at the
     * bounds offset. It serves as the restore brush shader, so its pixels line up with the image
     * on screen without any shader matrix. applyAction does not update it, so it keeps the overlay
     * from the last rebuild.
     */
    public Bitmap scaledBitmap;

    /**
     * Set once the finger has travelled more than 10 px from the down point. Until then, moves
     * neither extend the path nor move the loupe. Cleared on up, cancel and pointer up.
     */
    public boolean isMoved;
    /**
     * Raw finger position at ACTION_DOWN, used only for the 10 px move threshold.
     */
    public float downX, downY;
    /**
     * Last point added to the path, already lifted by fingerOffset. The next quad segment uses it
     * as its control point.
     */
    public float lastX, lastY;
    /**
     * Vertical gap in pixels between the finger and where the brush paints, so the stroke is not
     * hidden under the fingertip. When it is 0, the paint point is the finger itself and onDraw
     * leaves out the finger dot.
     */
    public int fingerOffset = DensityUtils.dpToPx(65);
    /**
     * ARGB value that setBitmap and setColor fill into maskBitmap, and that getColor returns.
     */
    public int color = 0xB0FF1C00;
    public GestureFrameLayout gestureLayout;
    /**
     * 1 while one finger draws and 2 once a second pointer goes down. Only mode 1 extends paths
     * and bakes them on lift. Every ACTION_DOWN sets it back to 1.
     */
    public int touchMode = 1;
    /**
     * Brush radius in pixels. Stroke widths are kept at twice this value so the painted line is as
     * wide as the circle onDraw shows. The default of 35 matches the width of 70 set in the
     * constructor.
     */
    public int paintSize = 35;
    /**
     * Picks which path a touch extends, which branch onDraw takes, and what applyAction bakes.
     */
    public ViewAction currentAction = ViewAction.ERASE_ACTION;
    public Paint dotPaint;
    public Paint circlePaint;
    public boolean showCircle = true;


    /**
     * Loupe image: a loupeSize square cut from magnifierSnapshot. It is recycled and replaced on
     * every crop, and is null after a failed crop.
     */
    public Bitmap cropBitmap;


    /**
     * ERASE clears the overlay along the stroke to show the original. RESTORE paints the overlay
     * back as it was at the last rebuild, taken from scaledBitmap.
     */
    public enum ViewAction {
        ERASE_ACTION,
        RESTORE_ACTION
    }

    /**
     * Raw finger position for the brush circle. setBitmap starts it at the centre of the drawing
     * area, so the circle shows before any touch.
     */
    public float touchX, touchY;
    /**
     * View-sized capture that is drawn only inside a square around the brush. It is recycled
     * before each new capture.
     */
    public Bitmap magnifierSnapshot;
    public PopupWindow magnifierPopup;
    public int screenWidth;
    /**
     * Drawing-area size used to clamp the loupe crop: screen width by screen height minus 195 dp.
     * setBitmap sets it, and it stays zero until then.
     */
    public int canvasWidth;
    public int canvasHeight;
    public int loupeUnit;//Đơn vị đo chiều dài chiều cao kích thước của kính lúp
    public int loupeSize ;//Đơn vị đo chiều dài chiều cao hiển thị trong kính lúp
    /**
     * Shows cropBitmap inside the popup; magnifierLayout is the popup's content view.
     */
    public MagnifierView magnifierView;
    public View magnifierLayout;
    /**
     * When false, touches still draw but nothing is captured or shown in the loupe.
     */
    public boolean magnifierEnabled = true;
    /**
     * One-shot flags, so the popup is dismissed only once each time the loupe switches corners.
     * dismissMagnifier sets both back to true.
     */
    public boolean leftPopupReady = true;
    public boolean rightPopupReady = true;
    /**
     * When false, touches are swallowed and the brush circle is hidden. The bitmaps are left as
     * they are.
     */
    public boolean canDraw = true;

    /**
     * Sets up the paints and the loupe layout. Both brush paints start with a round 70 px stroke
     * and a 5 px normal blur, which gives their edges a soft falloff.
     */
    public SolidColorArtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);

        erasePath = new Path();
        restorePath = new Path();

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setDither(true);
        erasePaint.setColor(0xFF000000);
        // CLEAR makes covered pixels transparent whatever the paint colour, so only the stroke
        // shape and its blurred coverage matter.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(70);
        erasePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

        restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        restorePaint.setDither(true);
        // After a BitmapShader is set, the shader supplies the colour and only this colour's full
        // alpha still counts. The paint keeps the default SRC_OVER mode.
        restorePaint.setColor(0xFF000000);
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeJoin(Paint.Join.ROUND);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setStrokeWidth(70);
        restorePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(this.getResources().getColor(ColorResIds.accent_color));
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(this.getResources().getColor(ColorResIds.accent_color));
        // One dp outline, so the brush circle stays thin at any density.
        circlePaint.setStrokeWidth(DensityUtils.dpToPx(1));
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);


        screenWidth = BitmapUtils.getScreenWidth();
        // loupeUnit is the shorter screen side and loupeSize is one eighth of it; a 1080 px short
        // side gives a 135 px loupe. The popup edge and the capture half-width use the same
        // eighth.
        loupeUnit = BitmapUtils.getScreenShortSide();
        loupeSize = loupeUnit / 8;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated once with no parent. showMagnifier wraps this layout in the popup the first
        // time it is needed.
        magnifierLayout = inflater.inflate(LayoutRes.pop_magnifier, null);
        magnifierView = magnifierLayout.findViewById(IdRes.magnifier_view);

        // These paths record every stroke alongside the live paths, so reapplyHistory can replay
        // the strokes after the overlay is rebuilt.
        eraseHistoryPath = new Path();
        restoreHistoryPath = new Path();

        alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // A software layer is used because hardware-accelerated canvases do not draw
        // BlurMaskFilter, which the brush paints rely on.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Builds the first composite from a new input. It keeps two copies of the input, fills the
     * mask with the current colour, blends and filters, then fits the result to bounds. Any
     * exception or OutOfMemoryError is swallowed, which leaves the fields as far as the steps got.
     * With bounds still null, resultBitmap stays filtered but unscaled.
     */
    public void setBitmap(Bitmap bitmap) {
        try {
            this.originalBitmap = bitmap.copy(bitmap.getConfig(), true);

            sourceBitmap = bitmap.copy(bitmap.getConfig(), true);

            sourceBitmap = BitmapUtils.normalizeBitmap(sourceBitmap);

            // ARGB_4444 keeps the mask small at the cost of 4 bits per channel.
            maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            maskBitmap.eraseColor(color);

            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            Canvas resultCanvas = new Canvas(resultBitmap);
            // The layer gives the OVERLAY draw a backdrop holding only sourceBitmap.
            // restoreToCount then composites the blend into resultBitmap.
            int layerId = resultCanvas.saveLayer(srcRect, bitmapPaint, Canvas.ALL_SAVE_FLAG);
            resultCanvas.drawBitmap(sourceBitmap, null, srcRect, bitmapPaint);

            // The xfermode is set only around the mask draw and cleared straight after, because
            // applyAction and the other setters reuse bitmapPaint and need the default mode.
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            resultCanvas.drawBitmap(maskBitmap, null, srcRect, bitmapPaint);
            bitmapPaint.setXfermode(null);

            resultCanvas.restoreToCount(layerId);

            canvasWidth = BitmapUtils.getScreenWidth();
            // The drawing area is the screen minus a 195 dp band. The same expression sizes
            // scaledBitmap here and in applyAction.
            canvasHeight = BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195);

            touchX = BitmapUtils.getScreenWidth() / 2;
            touchY = (BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)) / 2;

            // Decoded from assets again on every rebuild. LutBitmapFilter maps the blended colours
            // through it.
            Bitmap bmLut = loadAssetBitmap("Lut/solid_color_lut.png");

            resultBitmap = new LutBitmapFilter(bmLut, new LutMapping(),
                    CoordinateToColor.Type.RGB_TO_XYZ, null).apply(resultBitmap);

            scaledBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                    , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                    , Bitmap.Config.ARGB_4444);
            Canvas scaledCanvas = new Canvas(scaledBitmap);
            // Scaled to the rounded size of bounds so onDraw draws it 1:1 and the crop in
            // applyAction returns the same size. For example, a bounds width of 1079.6 gives 1080
            // px.
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap
                    , Math.round(bounds.width())
                    , Math.round(bounds.height())
                    , true);

            // Translating by the rounded offset puts the image in scaledBitmap exactly where
            // onDraw places it, so restore shading lines up.
            scaledCanvas.translate(Math.round(bounds.left)
                    , Math.round(bounds.top));
            scaledCanvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);

        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Keeps the caller's RectF reference itself, so later edits to that object by the caller move
     * where the image is drawn.
     */
    public void setBitmapRectF(RectF rectF) {
        this.bounds = rectF;
    }

    /**
     * While set, onDraw covers the overlay with the original. Touches still record strokes.
     */
    public void setIsPickColor(boolean isPickColor) {
        pickColor = isPickColor;
        invalidate();
    }

    public boolean pickColor;

    /**
     * Draws nothing until both resultBitmap and bounds exist. In both modes the original goes
     * underneath, so transparent parts of the result show it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap != null && bounds != null) {
            if (currentAction == ViewAction.ERASE_ACTION) {
                canvas.drawBitmap(originalBitmap, null, bounds, null);
                // The layer holds only the result, so the CLEAR stroke punches through it to the
                // original below instead of also clearing the original.
                final int eraseLayerId = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(resultBitmap, null, bounds, null);
                canvas.drawPath(erasePath, erasePaint);
                canvas.restoreToCount(eraseLayerId);
            }

            if (currentAction == ViewAction.RESTORE_ACTION) {
                canvas.drawBitmap(originalBitmap, null, bounds, null);
                canvas.drawBitmap(resultBitmap, null, bounds, null);
                canvas.save();
                // The clip keeps the soft-edged restore stroke inside the image. The shader
                // samples scaledBitmap at view coordinates, which match because scaledBitmap holds
                // the result at the bounds offset.
                canvas.clipRect(bounds);
                restorePaint.setShader(new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawPath(restorePath, restorePaint);
                canvas.restore();
            }

            if (pickColor) {
                // Drawn over both modes, so only the untouched photo is visible while picking.
                canvas.drawBitmap(originalBitmap, null, bounds, null);
            }
            if (canDraw) {
                // The circle marks where the brush paints, fingerOffset above the finger. The dot
                // marks the finger itself and is left out when the two coincide.
                if (showCircle) {
                    if (fingerOffset == 0) {
                        canvas.drawCircle(touchX, touchY - fingerOffset, paintSize, circlePaint);
                    } else {
                        canvas.drawCircle(touchX, touchY - fingerOffset, paintSize, circlePaint);
                        canvas.drawCircle(touchX, touchY, DensityUtils.dpToPx(5), dotPaint);
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent item) {
        if (resultBitmap == null) {
            return true;
        }
        if (!canDraw) return true;
        switch (item.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                // A single touch turns off pan, zoom and rotation on the gesture layout so the
                // drag paints instead of moving the image.
                Settings settings = gestureLayout.getController().getSettings();
                settings.setPanEnabled(false);
                settings.setZoomEnabled(false);
                settings.setRotationEnabled(false);
                downX = item.getX();
                downY = item.getY();
                touchX = item.getX();
                touchY = item.getY();
                // for erase and restore
                float eventX = item.getX();
                // Path points are lifted by fingerOffset. The brush circle in onDraw uses the same
                // offset, so it sits on the stroke.
                float eventY = item.getY() - fingerOffset;
                lastX = eventX;
                lastY = eventY;
                if (currentAction == ViewAction.ERASE_ACTION) {
                    // Each new stroke starts a new contour in both the live path and its history.
                    erasePath.moveTo(eventX, eventY);
                    eraseHistoryPath.moveTo( eventX,  eventY);
                } else if (currentAction == ViewAction.RESTORE_ACTION) {
                    restorePath.moveTo(eventX, eventY);
                    restoreHistoryPath.moveTo( eventX,  eventY);
                }
                int x = (int) item.getX();
                int y = (int) item.getY() - fingerOffset;
                if(magnifierEnabled){
                    // Captures the area around the brush point, then clamps the loupeSize crop to
                    // the drawing area. With a 135 px loupe, x 50 gives startX -17, which is
                    // clamped to 0. With canvasWidth 1080, x 1050 gives 983; because 1080 - 983 =
                    // 97 is at most 135, startX becomes 945.
                    captureMagnifierArea(x, y);
                    // Tính toán vị trí bắt đầu của vùng cắt cho ảnh khi x hoặc y quá gần cạnh
                    int startX = x - loupeSize / 2;
                    if (startX <= 0) {
                        startX = 0;
                    } else if (canvasWidth - startX <= loupeSize) {
                        startX = canvasWidth - loupeSize;
                    }
                    int startY = y - loupeSize / 2;
                    if (startY <= 0) {
                        startY = 0;
                    } else if (canvasHeight - startY <= loupeSize) {
                        startY = canvasHeight - loupeSize;
                    }
                    cropMagnifierBitmap(magnifierSnapshot, startX, startY, loupeSize, loupeSize);
                    // On touch-down both cases show the popup at x 0; only the move handler swaps
                    // corners.
                    if (x < loupeUnit / 8 && y < loupeUnit / 8) {
                        showMagnifier(0);
                    } else {
                        showMagnifier(0);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The gesture goes to the layout: pan and zoom up to 4x, double-tap zoom off, no
                // overscroll, and no rotation. touchMode 2 stops painting until the next
                // ACTION_DOWN.
                touchMode = 2;
                settings = gestureLayout.getController().getSettings();
                settings.setMaxZoom(4.0F);
                settings.setDoubleTapZoom(-1.0F);
                settings.setPanEnabled(true);
                settings.setZoomEnabled(true);
                settings.setRotationEnabled(false);
                settings.setOverscrollDistance(0, 0);
                settings.setOverzoomFactor(2);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Because && binds tighter than ||, a horizontal move over 10 px always sets
                    // the flag, and a vertical one sets it while it is still clear. Either way the
                    // flag stays set until the gesture ends.
                    if (Math.abs(item.getX() - downX) > 10 || Math.abs(item.getY() - downY) > 10 && !isMoved) {
                        isMoved = true;
                    }
                    if (isMoved) {
                        touchX = item.getX();
                        touchY = item.getY();
                        // for erase and restore
                        float eventX2 = item.getX();
                        float eventY2 = item.getY() - fingerOffset;
                        if (currentAction == ViewAction.ERASE_ACTION) {
                            float dx = Math.abs(eventX2 - lastX);
                            float dy = Math.abs(eventY2 - lastY);
                            // Moves under 4 px on both axes are skipped and lastX/lastY stay put,
                            // so slow drags build up until one axis reaches 4 px. Each segment
                            // curves through the previous point and ends halfway to the new one.
                            // For example, last (100,200) and new (110,203) add a quad with
                            // control (100,200) ending at (105,201.5).
                            if (dx >= 4 || dy >= 4) {
                                erasePath.quadTo(lastX, lastY, (eventX2 + lastX) / 2, (eventY2 + lastY) / 2);
                                eraseHistoryPath.quadTo(lastX, lastY, (eventX2 + lastX) / 2, (eventY2 + lastY) / 2);
                                lastX = eventX2;
                                lastY = eventY2;
                            }
                        } else if (currentAction == ViewAction.RESTORE_ACTION) {
                            float dx = Math.abs(eventX2 - lastX);
                            float dy = Math.abs(eventY2 - lastY);
                            if (dx >= 4 || dy >= 4) {
                                restorePath.quadTo(lastX, lastY, (eventX2 + lastX) / 2, (eventY2 + lastY) / 2);
                                restoreHistoryPath.quadTo( lastX,  lastY,  (eventX2 + lastX) / 2,  (eventY2 + lastY) / 2);
                                lastX = eventX2;
                                lastY = eventY2;
                            }
                        }
                        int moveX = (int) item.getX();
                        int moveY = (int) item.getY() - fingerOffset;
                        if(magnifierEnabled){
                            // Same capture and clamp as on touch-down, repeated for each move that
                            // passes the threshold.
                            captureMagnifierArea(moveX, moveY);

                            // Tính toán vị trí bắt đầu của vùng cắt cho ảnh khi x hoặc y quá gần cạnh
                            int startX = moveX - loupeSize / 2;
                            if (startX <= 0) {
                                startX = 0;
                            } else if (canvasWidth - startX <= loupeSize) {
                                startX = canvasWidth - loupeSize;
                            }
                            int startY = moveY - loupeSize / 2;
                            if (startY <= 0) {
                                startY = 0;
                            } else if (canvasHeight - startY <= loupeSize) {
                                startY = canvasHeight - loupeSize;
                            }
                            cropMagnifierBitmap(magnifierSnapshot, startX, startY, loupeSize, loupeSize);

                            // A brush in the top-left corner would sit under a popup at x 0, so
                            // the loupe moves to the right. The top-right case moves it back.
                            // showAtLocation leaves an already showing popup where it is, which is
                            // why the popup is dismissed once before each switch.
                            if (moveX < loupeUnit / 8 && moveY < loupeUnit / 8) {
                                if (leftPopupReady) {
                                    leftPopupReady = false;
                                    rightPopupReady = true;
                                    if (magnifierPopup != null && magnifierPopup.isShowing())
                                        magnifierPopup.dismiss();
                                }
                                // The popup is loupeUnit/8 wide, so this x puts it flush with the
                                // right edge of the screen.
                                showMagnifier(screenWidth - loupeUnit / 8);
                            }
                            if (moveX > canvasWidth - loupeUnit / 8 && moveY < loupeUnit / 8) {
                                if (rightPopupReady) {
                                    rightPopupReady = false;
                                    leftPopupReady = true;
                                    if (magnifierPopup != null && magnifierPopup.isShowing())
                                        magnifierPopup.dismiss();
                                }
                                showMagnifier(0);
                            }
                            // Refreshes the image for every move, including when the popup was
                            // neither moved nor shown again.
                            if (cropBitmap != null) {
                                magnifierView.setImageBitmap(cropBitmap);
                            }
                        }
                        invalidate();
                    }
                } else if (touchMode == 2) {
                    // Once two fingers are down the loupe is hidden while the layout pans or
                    // zooms.
                    dismissMagnifier();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The stroke is baked only when no second finger joined. Pan and zoom stay off
                // until another pointer goes down.
                isMoved = false;
                if (touchMode == 1) {
                    applyAction();
                    invalidate();
                    dismissMagnifier();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // No stroke is baked here; the live path keeps its points until the next
                // applyAction.
                isMoved = false;
                dismissMagnifier();
                // falls through
            case MotionEvent.ACTION_POINTER_UP:
                isMoved = false;
                dismissMagnifier();
                break;
            default:
                break;
        }
        return true;
    }
    /**
     * Renders the view through draw(), which includes the brush circle, into a view-sized bitmap
     * clipped to a square reaching one eighth of the short screen side on each side of the point.
     * The capture is stored and returned, or null after two OutOfMemoryErrors.
     */
    public final Bitmap captureMagnifierArea(int startX, int startY) {
        if (magnifierSnapshot != null) {
            magnifierSnapshot.recycle();
        }
        invalidate();
        int unit = BitmapUtils.getScreenShortSide() / 8;

        // Tạo một Bitmap để lưu trữ ảnh chụp màn hình
        Bitmap screenshot;
        try {
            screenshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(screenshot);

            // Vẽ vị trí cần chụp trên canvas
            canvas.clipRect(startX - unit, startY - unit, startX + unit, startY + unit);

            // Vẽ nội dung của Canvas lên Bitmap
            this.draw(canvas);
        } catch (OutOfMemoryError e) {
            // A second attempt after OutOfMemoryError. If it fails again the snapshot is null, so
            // the next crop fails and cropBitmap is left null.
            try {
                screenshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(screenshot);

                // Vẽ vị trí cần chụp trên canvas
                canvas.clipRect(startX - unit, startY - unit, startX + unit, startY + unit);

                // Vẽ nội dung của Canvas lên Bitmap
                this.draw(canvas);
            } catch (OutOfMemoryError e1) {
                screenshot = null;
            }
        }
        magnifierSnapshot = screenshot;
        return magnifierSnapshot;
    }
    /**
     * Returns null, and leaves cropBitmap null, when bmp is null or the square runs outside it.
     * The previous cropBitmap has already been recycled by then.
     */
    public final Bitmap cropMagnifierBitmap(Bitmap bmp, int startX, int startY, int width, int height) {
        try {
            if (cropBitmap != null && !cropBitmap.isRecycled()) {
                cropBitmap.recycle();
                cropBitmap = null;
            }
            cropBitmap = Bitmap.createBitmap(bmp, startX, startY, width, height);
        } catch (Exception e) {
            return null;
        }
        return cropBitmap;
    }
    /**
     * Creates the non-focusable popup once as a loupeUnit/8 square, loads the latest crop into it,
     * and shows it x pixels from the left and 55 dp from the top of the window. Failures are
     * swallowed.
     */
    public final void showMagnifier(int x) {
        try {
            if (magnifierPopup == null) {
                magnifierPopup = new PopupWindow(magnifierLayout, loupeUnit / 8, loupeUnit / 8, false);
                // Passing 0 to measure means UNSPECIFIED with no size, so the content is measured
                // at its wanted size before the first show.
                magnifierLayout.measure(0, 0);
            }
            if (cropBitmap != null) {
                magnifierView.setImageBitmap(cropBitmap);
            }
            // Hiển thị kính lúp
            View anchorView = ((CameraMi14UltraSolidColorArtActivity) hostActivity).backButton;
            magnifierPopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, DensityUtils.dpToPx(55));
        } catch (Exception | OutOfMemoryError e) {
        }
    }
    /**
     * Bakes the live path into resultBitmap: it redraws into a drawing-area bitmap and crops the
     * bounds rectangle back out, so the result keeps the bounds size. It then resets the path so
     * onDraw stops drawing it on top.
     */
    public final void applyAction() {
        if (currentAction == ViewAction.ERASE_ACTION) {
            try {
                Bitmap preBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                        , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                        , Bitmap.Config.ARGB_4444);
                Canvas preCanvas = new Canvas(preBitmap);

                // Unlike onDraw, no original is drawn under the layer, so erased pixels become
                // transparent in resultBitmap and onDraw shows the original through them.
                final int eraseLayerId = preCanvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
                preCanvas.drawBitmap(resultBitmap, null, bounds, bitmapPaint);
                preCanvas.drawPath(erasePath, erasePaint);
                preCanvas.restoreToCount(eraseLayerId);
                try {
                    resultBitmap = BitmapUtils.cropBitmap(preBitmap
                            , Math.round(bounds.left)
                            , Math.round(bounds.top)
                            , Math.round(bounds.width())
                            , Math.round(bounds.height())
                            ,true);
                } catch (Exception e) {
                }
                // The history paths still hold this stroke after the reset, so reapplyHistory can
                // replay it.
                erasePath.reset();
            }catch (Exception ignored){}
        } else if (currentAction == ViewAction.RESTORE_ACTION) {
            try {
                Bitmap preBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195), Bitmap.Config.ARGB_4444);
                Canvas preCanvas = new Canvas(preBitmap);
                // The original goes under the result here, so earlier erased holes are filled with
                // original pixels in the baked bitmap. The stroke then paints the overlay from
                // scaledBitmap on top.
                preCanvas.drawBitmap(originalBitmap, null, bounds, null);
                preCanvas.drawBitmap(resultBitmap, null, bounds, null);
                preCanvas.save();
                preCanvas.clipRect(bounds);

                restorePaint.setShader(new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

                preCanvas.drawPath(restorePath, restorePaint);
                preCanvas.restore();
                try {
                    resultBitmap = BitmapUtils.cropBitmap(preBitmap
                            , Math.round(bounds.left)
                            , Math.round(bounds.top)
                            , Math.round(bounds.width())
                            , Math.round(bounds.height())
                            ,true);
                } catch (Exception e) {
                }
                // As with erasing, only the live path is cleared; the history keeps the stroke.
                restorePath.reset();
            }catch (Exception ignored){}
        }
    }
    /**
     * Returns null when the asset cannot be opened or decoded; any error is swallowed.
     */
    public final Bitmap loadAssetBitmap(String path) {
        AssetManager assets = getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = assets.open(path);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception | OutOfMemoryError e) {
        }
        return bitmap;
    }
    /**
     * Acts only on a showing popup. It sets both corner flags back to true so the next corner swap
     * dismisses again.
     */
    public void dismissMagnifier() {
        if (magnifierPopup != null && magnifierPopup.isShowing()) {
            leftPopupReady = true;
            rightPopupReady = true;
            magnifierPopup.dismiss();
            invalidate();
        }
    }
    /**
     * Replaces the mask with one of twenty built-in light textures, cropped from the top-left to
     * the mask's aspect ratio and stretched to fit, then rebuilds the composite as setBitmap does.
     * An index outside 0–19 leaves lightId at 0, which names no drawable, so the first block fails
     * and the old mask is recomposited.
     */
    public void setLight(int resID) {
        Paint paint = null;
        try {
            int width = maskBitmap.getWidth();
            int height = maskBitmap.getHeight();
            Bitmap lightBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas maskCanvas = new Canvas(lightBitmap);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap intensity = null;
            int lightId = 0;
            switch (resID) {
                case 0:
                    lightId = DrawableRes.ic_light_1;
                    break;
                case 1:
                    lightId = DrawableRes.ic_light_2;
                    break;
                case 2:
                    lightId = DrawableRes.ic_light_3;
                    break;
                case 3:
                    lightId = DrawableRes.ic_light_4;
                    break;
                case 4:
                    lightId = DrawableRes.ic_light_5;
                    break;
                case 5:
                    lightId = DrawableRes.ic_light_6;
                    break;
                case 6:
                    lightId = DrawableRes.ic_light_7;
                    break;
                case 7:
                    lightId = DrawableRes.ic_light_8;
                    break;
                case 8:
                    lightId = DrawableRes.ic_light_9;
                    break;
                case 9:
                    lightId = DrawableRes.ic_light_10;
                    break;
                case 10:
                    lightId = DrawableRes.ic_light_11;
                    break;
                case 11:
                    lightId = DrawableRes.ic_light_12;
                    break;
                case 12:
                    lightId = DrawableRes.ic_light_13;
                    break;
                case 13:
                    lightId = DrawableRes.ic_light_14;
                    break;
                case 14:
                    lightId = DrawableRes.ic_light_15;
                    break;
                case 15:
                    lightId = DrawableRes.ic_light_16;
                    break;
                case 16:
                    lightId = DrawableRes.ic_light_17;
                    break;
                case 17:
                    lightId = DrawableRes.ic_light_18;
                    break;
                case 18:
                    lightId = DrawableRes.ic_light_19;
                    break;
                case 19:
                    lightId = DrawableRes.ic_light_20;
                    break;
            }
            intensity = BitmapFactory.decodeResource(getResources(), lightId);
            // For a landscape or square mask, the crop keeps the full texture width and cuts its
            // height to match. A 1200×800 mask gives scale 1.5, so a 1000×1000 texture is cut to
            // 1000×667 and then stretched to 1200×800.
            if(width >= height){
                float scale =  ((float) width * 1.0f / (float) height * 1.0f);
                intensity = BitmapUtils.cropBitmap(intensity, 0, 0
                        , intensity.getWidth(), Math.round(intensity.getWidth() / scale));
                intensity = Bitmap.createScaledBitmap(intensity, width, height, true);
            }else {
                // For a portrait mask the crop keeps the full height and cuts the width. If that
                // crop throws, a region a quarter of the height is tried instead: for scale 1.5
                // and an 800 px tall texture that is round(200 / 1.5) = 133 wide by 200 tall.
                float scale =  ((float) height * 1.0f / (float) width * 1.0f);
                try {
                    intensity = BitmapUtils.cropBitmap(intensity, 0, 0
                            , Math.round(intensity.getHeight() / scale)
                            , intensity.getHeight());
                    intensity = Bitmap.createScaledBitmap(intensity, width, height, true);
                }catch (Exception e) {
                    intensity = BitmapUtils.cropBitmap(intensity, 0, 0
                            , Math.round(intensity.getHeight() / 4 / scale)
                            , intensity.getHeight() / 4);
                    intensity = Bitmap.createScaledBitmap(intensity, width, height, true);
                }
            }

            maskCanvas.drawBitmap(intensity, 0, 0, paint);
            maskBitmap = lightBitmap;

            // The faded-to-nothing state is never saved; setTransparency fades this full-strength
            // mask.
            maskBackup = Bitmap.createBitmap(lightBitmap);
        }catch (Exception e) {
        }
        try {
            // The rebuild uses the local paint rather than bitmapPaint, so its xfermode is set and
            // cleared on that paint.
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            Canvas resultCanvas = new Canvas(resultBitmap);
            int layerId = resultCanvas.saveLayer(srcRect, paint, Canvas.ALL_SAVE_FLAG);
            resultCanvas.drawBitmap(sourceBitmap, null, srcRect, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            resultCanvas.drawBitmap(maskBitmap, null, srcRect, paint);
            paint.setXfermode(null);

            resultCanvas.restoreToCount(layerId);

            Bitmap bmLut = loadAssetBitmap("Lut/solid_color_lut.png");

            resultBitmap = new LutBitmapFilter(bmLut, new LutMapping(),
                    CoordinateToColor.Type.RGB_TO_XYZ, null).apply(resultBitmap);

            scaledBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                    , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                    , Bitmap.Config.ARGB_4444);
            Canvas scaledCanvas = new Canvas(scaledBitmap);
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap
                    , Math.round(bounds.width())
                    , Math.round(bounds.height())
                    , true);

            scaledCanvas.translate(Math.round(bounds.left)
                    , Math.round(bounds.top));
            scaledCanvas.drawBitmap(resultBitmap, 0, 0, paint);
        } catch (Exception | OutOfMemoryError e) {
        }
    }
    /**
     * Does what setLight does with a caller's bitmap, which is reassigned locally as it is cropped
     * and scaled. Both orientations fall back to a quarter-size crop when the first crop throws.
     * For a 1200×800 mask and a 1000 px wide album image, the fallback crop is 250 wide and
     * round(250 / 1.5) = 167 tall.
     */
    public void setLightGallery(Bitmap bmAlbum) {
        Paint paint = null;
        try {
            int width = maskBitmap.getWidth();
            int height = maskBitmap.getHeight();
            Bitmap lightBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas maskCanvas = new Canvas(lightBitmap);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            if(width >= height){
                float scale =  ((float) width * 1.0f / (float) height * 1.0f);
                try {
                    bmAlbum = BitmapUtils.cropBitmap(bmAlbum, 0, 0
                            , bmAlbum.getWidth(), Math.round(bmAlbum.getWidth() / scale));
                    bmAlbum = Bitmap.createScaledBitmap(bmAlbum, width, height, true);
                }catch (Exception e) {
                    bmAlbum = BitmapUtils.cropBitmap(bmAlbum, 0, 0
                            , bmAlbum.getWidth() / 4
                            , Math.round(bmAlbum.getWidth() / 4 / scale));
                    bmAlbum = Bitmap.createScaledBitmap(bmAlbum, width, height, true);
                }
            }else {
                float scale =  ((float) height * 1.0f / (float) width * 1.0f);
                try {
                    bmAlbum = BitmapUtils.cropBitmap(bmAlbum, 0, 0
                            , Math.round(bmAlbum.getHeight() / scale)
                            , bmAlbum.getHeight());
                    bmAlbum = Bitmap.createScaledBitmap(bmAlbum, width, height, true);
                }catch (Exception e) {
                    bmAlbum = BitmapUtils.cropBitmap(bmAlbum, 0, 0
                            , Math.round(bmAlbum.getHeight() / 4 / scale)
                            , bmAlbum.getHeight() / 4);
                    bmAlbum = Bitmap.createScaledBitmap(bmAlbum, width, height, true);
                }
            }

            maskCanvas.drawBitmap(bmAlbum, 0, 0, paint);
            maskBitmap = lightBitmap;

            // Saved so later transparency changes start from this full-strength mask.
            maskBackup = Bitmap.createBitmap(lightBitmap);
        } catch (Exception ignored) {
        }
        try {
            // Same blend, LUT and fit to bounds as setBitmap, drawn with the local paint.
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            Canvas resultCanvas = new Canvas(resultBitmap);
            int layerId = resultCanvas.saveLayer(srcRect, paint, Canvas.ALL_SAVE_FLAG);
            resultCanvas.drawBitmap(sourceBitmap, null, srcRect, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            resultCanvas.drawBitmap(maskBitmap, null, srcRect, paint);
            paint.setXfermode(null);

            resultCanvas.restoreToCount(layerId);

            Bitmap bmLut = loadAssetBitmap("Lut/solid_color_lut.png");

            resultBitmap = new LutBitmapFilter(bmLut, new LutMapping(),
                    CoordinateToColor.Type.RGB_TO_XYZ, null).apply(resultBitmap);

            scaledBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                    , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                    , Bitmap.Config.ARGB_4444);
            Canvas scaledCanvas = new Canvas(scaledBitmap);
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap
                    , Math.round(bounds.width())
                    , Math.round(bounds.height())
                    , true);

            scaledCanvas.translate(Math.round(bounds.left)
                    , Math.round(bounds.top));
            scaledCanvas.drawBitmap(resultBitmap, 0, 0, paint);
        } catch (Exception | OutOfMemoryError e) {
        }

    }

    /**
     * Fills a new mask, the size of the old one, with a linear gradient spanning its full width or
     * height. Only 2 or 4 colours are handled; any other count keeps the current mask, which is
     * still saved as maskBackup and recomposited.
     */
    public void setGradient(int downToup, int... colors) {

        try {
            if (colors.length == 2) {
                Bitmap gradientBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas maskCanvas = new Canvas(gradientBitmap);
                @SuppressLint("DrawAllocation")
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // A direction outside 0–3 leaves the paint without a shader, so drawRect fills the
                // mask with the paint's default opaque black.
                if (downToup == 0) {
                    // top to bottom
                    paint.setShader(new LinearGradient(
                            maskCanvas.getWidth() / 2, 0, maskCanvas.getWidth() / 2, maskCanvas.getHeight(),
                            colors[0], colors[1], Shader.TileMode.CLAMP));
                } else if (downToup == 1) {
                    // left to right
                    paint.setShader(new LinearGradient(
                            0, maskCanvas.getHeight() / 2, maskCanvas.getWidth(), maskCanvas.getHeight() / 2,
                            colors[0], colors[1], Shader.TileMode.CLAMP));
                } else if (downToup == 2) {
                    // bottom to top
                    paint.setShader(new LinearGradient(
                            maskCanvas.getWidth() / 2, maskCanvas.getHeight(), maskCanvas.getWidth() / 2, 0,
                            colors[0], colors[1], Shader.TileMode.CLAMP));
                } else if (downToup == 3) {
                    // right to left
                    paint.setShader(new LinearGradient(
                            maskCanvas.getWidth(), maskCanvas.getHeight() / 2, 0, maskCanvas.getHeight() / 2,
                            colors[0], colors[1], Shader.TileMode.CLAMP));
                }

                maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), paint);
                maskBitmap = gradientBitmap;
            } else if (colors.length == 4) {
                // four color stops
                Bitmap gradientBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas maskCanvas = new Canvas(gradientBitmap);
                @SuppressLint("DrawAllocation")
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                if (downToup == 0) {
                    // top to bottom
                    paint.setShader(new LinearGradient(
                            maskCanvas.getWidth() / 2, 0, maskCanvas.getWidth() / 2, maskCanvas.getHeight(),
                            new int[]{colors[0], colors[1], colors[2], colors[3]}, null, Shader.TileMode.CLAMP));
                } else if (downToup == 1) {
                    // left to right
                    paint.setShader(new LinearGradient(
                            0, maskCanvas.getHeight() / 2, maskCanvas.getWidth(), maskCanvas.getHeight() / 2,
                            new int[]{colors[0], colors[1], colors[2], colors[3]}, null, Shader.TileMode.CLAMP));
                } else if (downToup == 2) {
                    // bottom to top
                    paint.setShader(new LinearGradient(
                            maskCanvas.getWidth() / 2, maskCanvas.getHeight(), maskCanvas.getWidth() / 2, 0,
                            new int[]{colors[0], colors[1], colors[2], colors[3]}, null, Shader.TileMode.CLAMP));
                } else if (downToup == 3) {
                    // right to left
                    paint.setShader(new LinearGradient(
                            maskCanvas.getWidth(), maskCanvas.getHeight() / 2, 0, maskCanvas.getHeight() / 2,
                            new int[]{colors[0], colors[1], colors[2], colors[3]}, null, Shader.TileMode.CLAMP));
                }
                maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), paint);
                maskBitmap = gradientBitmap;
            }

            // Reached on both branches and on an unhandled colour count, so maskBackup always
            // matches the mask that is about to be blended.
            maskBackup = Bitmap.createBitmap(maskBitmap);
        } catch (Exception ignored) {
        }
        try {
            // Same blend, LUT and fit to bounds as setBitmap, using the shared bitmapPaint.
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            Canvas resultCanvas = new Canvas(resultBitmap);
            int layerId = resultCanvas.saveLayer(srcRect, bitmapPaint, Canvas.ALL_SAVE_FLAG);
            resultCanvas.drawBitmap(sourceBitmap, null, srcRect, bitmapPaint);

            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            resultCanvas.drawBitmap(maskBitmap, null, srcRect, bitmapPaint);
            bitmapPaint.setXfermode(null);

            resultCanvas.restoreToCount(layerId);

            Bitmap bmLut = loadAssetBitmap("Lut/solid_color_lut.png");

            resultBitmap = new LutBitmapFilter(bmLut, new LutMapping(),
                    CoordinateToColor.Type.RGB_TO_XYZ, null).apply(resultBitmap);


            scaledBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                    , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                    , Bitmap.Config.ARGB_4444);
            Canvas scaledCanvas = new Canvas(scaledBitmap);
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap
                    , Math.round(bounds.width())
                    , Math.round(bounds.height())
                    , true);

            scaledCanvas.translate(Math.round(bounds.left)
                    , Math.round(bounds.top));
            scaledCanvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    public void setTwoColorGradient(int type, int startColor, int endColor) {
        // Two-colour form of setGradient; type is the direction, 0 to 3.
        setGradient(type, startColor, endColor);
    }

    public void setFourColorGradient(int type, int color1, int color2, int color3, int color4) {
        // Four-colour form of setGradient; the colours become evenly spaced stops.
        setGradient(type, color1, color2, color3, color4);
    }

    /**
     * Puts the new colour layer at full strength, as the transparency bar is set back to 255,
     * and replays the brush strokes on it.
     */
    public void resetTransparency() {
        // 255 redraws maskBackup at full alpha, which also rebuilds resultBitmap without any baked
        // strokes; the replay below puts them back.
        setTransparency(255);
        restorePaths();
    }

    /**
     * Replays the recorded strokes on the rebuilt layer and keeps the brush the user had.
     */
    public void restorePaths() {
        // reapplyHistory leaves currentAction on RESTORE, so the mode the user had is saved and
        // put back.
        ViewAction action = currentAction;
        reapplyHistory();
        currentAction = action;
    }

    /**
     * Within this class nothing clears these, so they hold every stroke since the view was built,
     * across colour and texture changes.
     */
    public Path eraseHistoryPath;
    public Path restoreHistoryPath;
    /**
     * Only its alpha is used, to fade maskBackup in setTransparency.
     */
    public Paint alphaPaint;

    // Replays every recorded erase stroke, then every recorded restore stroke
    public void reapplyHistory() {
        // applyAction reads currentAction, so the mode is set before each pass. Because all erase
        // strokes run before all restore strokes, an area that was both erased and restored ends
        // up restored, whatever order the user drew them in.
        currentAction = ViewAction.ERASE_ACTION;
        // set copies the history into the live path. applyAction then resets only the live path,
        // so the history survives the replay.
        erasePath.set(eraseHistoryPath);
        applyAction();
        currentAction = ViewAction.RESTORE_ACTION;
        restorePath.set(restoreHistoryPath);
        applyAction();
    }

    /**
     * 0 shows the original with no overlay or LUT. Values 1 to 255 fade the saved full-strength
     * mask to that alpha and rebuild. Either way strokes baked into resultBitmap are discarded
     * until restorePaths replays them.
     */
    public void setTransparency(int transparency) {
        try {
            if (transparency == 0) {
                resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                Canvas resultCanvas = new Canvas(resultBitmap);
                // The original is stretched into a source-sized bitmap, then scaled to bounds like
                // any other rebuild.
                resultCanvas.drawBitmap(originalBitmap, null, srcRect, bitmapPaint);

                scaledBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                        , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                        , Bitmap.Config.ARGB_4444);
                Canvas scaledCanvas = new Canvas(scaledBitmap);
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap
                        , Math.round(bounds.width())
                        , Math.round(bounds.height())
                        , true);

                scaledCanvas.translate(Math.round(bounds.left)
                        , Math.round(bounds.top));
                scaledCanvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);
            } else {
                // Drawing with this alpha scales each mask pixel's alpha by transparency/255. A
                // mask alpha of 176 at transparency 128 becomes about 88.
                alphaPaint.setAlpha(transparency);
                Bitmap alphaBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(alphaBitmap);
                canvas.drawBitmap(maskBackup, 0, 0, alphaPaint);
                maskBitmap = alphaBitmap;

                resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                Canvas resultCanvas = new Canvas(resultBitmap);
                int layerId = resultCanvas.saveLayer(srcRect, bitmapPaint, Canvas.ALL_SAVE_FLAG);
                resultCanvas.drawBitmap(sourceBitmap, null, srcRect, bitmapPaint);

                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                resultCanvas.drawBitmap(maskBitmap, null, srcRect, bitmapPaint);
                bitmapPaint.setXfermode(null);

                resultCanvas.restoreToCount(layerId);

                Bitmap bmLut = loadAssetBitmap("Lut/solid_color_lut.png");

                resultBitmap = new LutBitmapFilter(bmLut, new LutMapping(),
                        CoordinateToColor.Type.RGB_TO_XYZ, null).apply(resultBitmap);

                scaledBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                        , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                        , Bitmap.Config.ARGB_4444);
                Canvas scaledCanvas = new Canvas(scaledBitmap);
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap
                        , Math.round(bounds.width())
                        , Math.round(bounds.height())
                        , true);

                scaledCanvas.translate(Math.round(bounds.left)
                        , Math.round(bounds.top));
                scaledCanvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Input 0 gives the default radius of 35. For example, size 15 gives radius 50 and stroke
     * width 100, so the painted line exactly fills the brush circle.
     */
    public void setPaintSize(int size) {
        this.paintSize = size + 35;
        erasePaint.setStrokeWidth(paintSize * 2);
        restorePaint.setStrokeWidth(paintSize * 2);
        invalidate();
    }

    /**
     * Fills the existing mask in place, discarding any gradient or light texture, and saves it as
     * maskBackup before the rebuild.
     */
    public void setColor(int color) {
        try {
            this.color = color;
            maskBitmap.eraseColor(color);
            maskBackup = Bitmap.createBitmap(maskBitmap);
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            Canvas resultCanvas = new Canvas(resultBitmap);
            int layerId = resultCanvas.saveLayer(srcRect, bitmapPaint, Canvas.ALL_SAVE_FLAG);
            resultCanvas.drawBitmap(sourceBitmap, null, srcRect, bitmapPaint);

            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            resultCanvas.drawBitmap(maskBitmap, null, srcRect, bitmapPaint);
            bitmapPaint.setXfermode(null);

            resultCanvas.restoreToCount(layerId);

            Bitmap bmLut = loadAssetBitmap("Lut/solid_color_lut.png");

            resultBitmap = new LutBitmapFilter(bmLut, new LutMapping(),
                    CoordinateToColor.Type.RGB_TO_XYZ, null).apply(resultBitmap);

            scaledBitmap = Bitmap.createBitmap(BitmapUtils.getScreenWidth()
                    , BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195)
                    , Bitmap.Config.ARGB_4444);
            Canvas scaledCanvas = new Canvas(scaledBitmap);
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap
                    , Math.round(bounds.width())
                    , Math.round(bounds.height())
                    , true);

            scaledCanvas.translate(Math.round(bounds.left)
                    , Math.round(bounds.top));
            scaledCanvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    public void setFingerOffset(int i) {
        // Value is in pixels; invalidate moves the brush circle at once.
        this.fingerOffset = i;
        invalidate();
    }

    /**
     * Returns the bounds-sized composite with strokes baked in, not an image at sourceBitmap's
     * resolution.
     */
    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void setPaintGestureView(GestureFrameLayout gestureLayout) {
        // ACTION_DOWN and ACTION_POINTER_DOWN read this layout's settings, so it must be set
        // before the first touch.
        this.gestureLayout = gestureLayout;
    }

    public void setCurrentAction(ViewAction currentAction) {
        // Does not invalidate; onDraw picks up the new mode on the next redraw.
        this.currentAction = currentAction;
    }

    public void setIsShowCircle(boolean showCircle) {
        // Takes effect at once through invalidate; the finger dot follows the same flag.
        this.showCircle = showCircle;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setLoadingImageView(RotateLoading loadingView) {
        this.loadingView = loadingView;
    }

    public void setIsCanDraw(boolean canDraw) {
        // Redraws so the brush circle appears or disappears at once.
        this.canDraw = canDraw;
        invalidate();
    }
    public void setActivity(Activity activity) {
        // Must be of the activity type showMagnifier casts to, or the loupe never shows.
        this.hostActivity = activity;
    }
}

/*
 * Runs on the UI thread after a shape tap. It hides the loader, clears the colour, gradient and
 * light selections, hides the transparency panel and shows the shape view. It then loads the
 * activity's original image into the shape view, with the art view's result as coverBitmap and a
 * default mask. That mask is then replaced with the one for the tapped shape and its rotation, and
 * the view is refitted and redrawn. If the cover was swapped by the anti button, it is swapped
 * back and the button icon is reset.
 */
package com.bramerel.solidcolorart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.resid.DrawableRes;
import core.art.res.ShapeMasks;

public class ReloadImageRunnable implements Runnable {

    public final PostToUiRunnable postRunnable;

    public ReloadImageRunnable(PostToUiRunnable postRunnable) {
        this.postRunnable = postRunnable;
    }

    @Override
    public void run() {
        postRunnable.itemListener.adapter.activity.loadingView.stopLoading();
        postRunnable.itemListener.adapter.activity.loadingView.setVisibility(View.GONE);

        // Setting -1 clears each list's selection index before that list is refreshed.
        postRunnable.itemListener.adapter.activity.selectedColorIndex = -1;
        postRunnable.itemListener.adapter.activity.colorAdapter.notifyDataSetChanged();

        postRunnable.itemListener.adapter.activity.gradientMode = 1;
        postRunnable.itemListener.adapter.activity.gradientType = 0;
        postRunnable.itemListener.adapter.activity.selectedGradientIndex = -1;
        postRunnable.itemListener.adapter.activity.gradientAdapter.notifyDataSetChanged();
        postRunnable.itemListener.adapter.activity.selectedLightIndex = -1;
        postRunnable.itemListener.adapter.activity.lightAdapter.notifyDataSetChanged();

        postRunnable.itemListener.adapter.activity.transparencyLayout.setVisibility(View.GONE);
        postRunnable.itemListener.adapter.activity.shapeView.setVisibility(View.VISIBLE);

        // Load the source image and the colored result into the shape view
        ShapeView shapeView = postRunnable.itemListener.adapter.activity.shapeView;
        Bitmap originalBitmap = postRunnable.itemListener.adapter.activity.originalBitmap;
        Bitmap resultBitmap = postRunnable.itemListener.adapter.activity.solidColorArtView.getResultBitmap();
        // An exception inside this block, such as a null originalBitmap, skips the rest of the
        // block, but the method carries on.
        try {
            shapeView.sourceBitmap = originalBitmap;
            shapeView.imageWidth = originalBitmap.getWidth();
            shapeView.imageHeight = shapeView.sourceBitmap.getHeight();
            shapeView.paint.setDither(true);
            shapeView.paint.setAntiAlias(true);
            shapeView.paint.setFilterBitmap(true);
            shapeView.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // The default mask is used for the first sizing and fit only; it is replaced below.
            shapeView.maskBitmap = BitmapFactory.decodeResource(shapeView.getResources(), DrawableRes.solidart_mask_1);
            shapeView.maskWidth = shapeView.maskBitmap.getWidth();
            shapeView.maskHeight = shapeView.maskBitmap.getHeight();
            shapeView.imageBounds = new RectF();
            shapeView.imageMatrix = new Matrix();
            shapeView.fitImage();
            // coverBitmap holds the art view's coloured result, so onDraw shows it as the backdrop
            // while showCover is false.
            shapeView.coverBitmap = resultBitmap;
            shapeView.redraw();
            // clipRect starts out empty; onLayout, reached through the requestLayout call below,
            // gives it its size.
            shapeView.clipRect = new Rect();
        } catch (Exception e) {
        }

        postRunnable.itemListener.adapter.activity.shapeView.requestLayout();
        postRunnable.itemListener.adapter.activity.shapeView.invalidate();

        // Apply the mask of the selected shape
        int index = postRunnable.itemListener.index;
        if (shapeView.maskBitmap != null) {
            // The default mask is recycled before the shape's mask takes its place.
            shapeView.maskBitmap.recycle();
        }
        shapeView.maskBitmap = BitmapFactory.decodeResource(shapeView.getResources(), ShapeMasks.maskIds[index]);
        // The rotation comes from the same index, so the mask and its mirroring or turn stay
        // paired.
        shapeView.rotation = ShapeMasks.rotations[index];
        shapeView.maskWidth = shapeView.maskBitmap.getWidth();
        shapeView.maskHeight = shapeView.maskBitmap.getHeight();
        // Recycling and nulling the result makes redraw allocate and bind a new bitmap instead of
        // erasing the old one.
        if (shapeView.resultBitmap != null) {
            shapeView.resultBitmap.recycle();
            shapeView.resultBitmap = null;
        }
        shapeView.fitImage();
        shapeView.redraw();
        shapeView.invalidate();

        // When the flag is set, toggleCover flips the view's showCover once and the flag is
        // cleared.
        if (postRunnable.itemListener.adapter.activity.isCustomGradientShown) {
            postRunnable.itemListener.adapter.activity.antiButton.setImageResource(DrawableRes.ic_solidart_anti);
            postRunnable.itemListener.adapter.activity.shapeView.toggleCover();
            postRunnable.itemListener.adapter.activity.isCustomGradientShown = false;
        }
        postRunnable.itemListener.adapter.activity.antiButton.setVisibility(View.VISIBLE);
    }
}

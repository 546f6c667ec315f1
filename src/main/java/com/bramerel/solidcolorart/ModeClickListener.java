/*
 * Handles taps on the colour list: the first two positions are modes and the rest are palette
 * colours. Position 0 opens a colour dialog seeded with the art view's current colour. Position 1
 * turns on the eyedropper, placing pickColorView's copy of the original image where the zoomed
 * work space shows it. Any other position shows the loader and applies that palette colour on a
 * worker thread through ApplyColorRunnable, which then hands ResetColorRunnable to the UI thread.
 * Every tap first records the position, refreshes the list, and hides the shape view and its
 * toggle button.
 */
package com.bramerel.solidcolorart;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import color.picker.widget.ViewController;
import app.display.metrics.util.DensityUtils;

public class ModeClickListener implements View.OnClickListener {

    public final int index;
    public final CameraMi14UltraSolidColorArtActivity.ColorAdapter2 adapter;

    public ModeClickListener(CameraMi14UltraSolidColorArtActivity.ColorAdapter2 adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is set before notifyDataSetChanged so that the rebind highlights the new
        // position.
        adapter.activity.selectedColorIndex = index;
        adapter.notifyDataSetChanged();

        adapter.activity.shapeView.setVisibility(View.GONE);
        adapter.activity.antiButton.setVisibility(View.GONE);

        if (index == 0) {
            adapter.activity.pickColorView.setVisibility(View.GONE);
            adapter.activity.pickColorLayout.setVisibility(View.GONE);
            adapter.activity.solidColorArtView.setIsPickColor(false);

            // A new dialog is built on each tap, and its colour changes reach the activity's
            // colorListener.
            adapter.activity.editorOverlay = new ViewController(adapter.activity, adapter.activity.solidColorArtView.getColor());

            adapter.activity.editorOverlay.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Looks up the platform title divider by name; when no such view is found, the null
            // check skips recolouring it.
            int resId = adapter.activity.getResources().getIdentifier("android:id/titleDivider", null, null);
            View v2 = adapter.activity.editorOverlay.findViewById(resId);
            if (v2 != null) {
                v2.setBackgroundColor(Color.TRANSPARENT);
            }
            adapter.activity.editorOverlay.setOnColorChangedListener(adapter.activity.colorListener);

            adapter.activity.editorOverlay.setSliderVisible(true);
            try {
                // The window attributes are changed after show so that they apply to the window
                // being shown: 305dp wide, content height, centred vertically. Back cancels the
                // dialog, but touches outside it do not. Any exception here is ignored, and the
                // two locks below are still cleared.
                adapter.activity.editorOverlay.show();
                WindowManager.LayoutParams layoutParams = adapter.activity.editorOverlay.getWindow().getAttributes();
                layoutParams.width = Math.round(DensityUtils.dpToPx(305f));
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                adapter.activity.editorOverlay.setCancelable(true);
                adapter.activity.editorOverlay.setCanceledOnTouchOutside(false);

                adapter.activity.editorOverlay.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
            }
            adapter.activity.isGradientLocked = false;
            adapter.activity.isShapeLocked = false;
        } else if (index == 1) {
            // Remembers whether the transparency panel was open just before it is hidden below.
            if (adapter.activity.transparencyLayout.getVisibility() == View.VISIBLE) {
                adapter.activity.isLightLocked = true;
            } else {
                adapter.activity.isLightLocked = false;
            }

            adapter.activity.transparencyLayout.setVisibility(View.GONE);

            adapter.activity.pickColorLayout.setVisibility(View.VISIBLE);
            adapter.activity.pickColorView.setAbsorbBitmap(adapter.activity.originalBitmap);
            // The picture shows where the work space's zoom and pan put it.
            RectF shown = new RectF(adapter.activity.solidColorArtView.bounds);
            // Example: bounds (0,0)-(1000,1500) under a zoom of 2 with a pan of (-200,-100) map to
            // (-200,-100)-(1800,2900), so the pixels PickColorView samples match what is on
            // screen.
            Matrix zoom = new Matrix();
            adapter.activity.gestureLayout.getController().getState().get(zoom);
            zoom.mapRect(shown);
            adapter.activity.pickColorView.setBitmapRectF(shown);
            adapter.activity.pickColorView.setVisibility(View.VISIBLE);

            adapter.activity.solidColorArtView.setIsPickColor(true);
        } else {
            adapter.activity.pickColorView.setVisibility(View.GONE);
            adapter.activity.pickColorLayout.setVisibility(View.GONE);

            // The loader is hidden again by ResetColorRunnable once the colour has been set.
            adapter.activity.loadingView.setVisibility(View.VISIBLE);
            adapter.activity.loadingView.startLoading();
            // Only positions from 2 upward reach this branch, so ApplyColorRunnable and
            // ResetColorRunnable read colorPalette at an index of 2 or more.
            new Thread(new ApplyColorRunnable(ModeClickListener.this)).start();
        }
    }
}

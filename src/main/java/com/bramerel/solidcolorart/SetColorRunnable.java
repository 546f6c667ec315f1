/*
 * Applies a solid colour to the art view on the thread started by ColorPickerListener. It then
 * posts ColorResetUiRunnable, which reads this runnable's color for colorPanel.
 */
package com.bramerel.solidcolorart;

public class SetColorRunnable implements Runnable {
    public final ColorPickerListener colorPickerListener;
    /**
     * Kept after run so the UI runnable can show the same colour that was applied.
     */
    public final int color;

    public SetColorRunnable(ColorPickerListener colorPickerListener, int color) {
        this.colorPickerListener = colorPickerListener;
        this.color = color;
    }

    @Override
    public void run() {
        this.colorPickerListener.activity.solidColorArtView.setColor(color);
        this.colorPickerListener.activity.runOnUiThread(new ColorResetUiRunnable(this));
    }
}

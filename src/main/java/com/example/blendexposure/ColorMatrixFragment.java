/*
 * Builds a colour matrix for the cut-out from two seek bars and passes it to the editor's
 * BlendView. The view and the cut-out are taken from the host activity when the fragment's view is
 * created, so the fragment works only inside the blend editor. A refresh task is also posted to
 * the BlendView's message queue.
 */
package com.example.blendexposure;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.blend.callbacks.ColorMatrixRefreshTask;

import com.camera.mi9.R;

/**
 * Saturation and brightness of the cut-out layer, applied through a colour matrix.
 */
public class ColorMatrixFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    public BlendView blendView;
    public Bitmap srcBitmap;
    private SeekBar saturationBar;
    private SeekBar brightnessBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_matrix, container, false);
        // In any other host activity this cast throws a ClassCastException.
        CameraMi14UltraExposureChangeActivity activity = (CameraMi14UltraExposureChangeActivity) getActivity();
        blendView = activity.blendView;
        srcBitmap = activity.srcBitmap;
        saturationBar = view.findViewById(R.id.seek_saturation);
        brightnessBar = view.findViewById(R.id.seek_brightness);
        saturationBar.setOnSeekBarChangeListener(this);
        brightnessBar.setOnSeekBarChangeListener(this);
        blendView.post(new ColorMatrixRefreshTask(this));
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars run 0..200 with 100 leaving the layer as it is.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturationBar.getProgress() / 100f);
        float brightness = brightnessBar.getProgress() / 100f;
        ColorMatrix scale = new ColorMatrix();
        scale.setScale(brightness, brightness, brightness, 1f);
        colorMatrix.postConcat(scale);
        blendView.setColorMatrix(colorMatrix);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

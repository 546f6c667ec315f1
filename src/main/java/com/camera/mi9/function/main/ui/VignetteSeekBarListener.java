/*
 * Maps the seek bar to vignette strength. Each change builds a new vignette filter with the scaled
 * value and stores that value on the renderer. The filter is then swapped into the filter chain at
 * the position of the vignette group.
 */
package com.camera.mi9.function.main.ui;

import android.widget.SeekBar;

import com.camera.mi9.function.main.filter.image.effect.VignetteFilter;
import com.camera.mi9.function.main.filter.helper.FilterFactory;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.GLRender;

final class VignetteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainMixActivity owner;

    VignetteSeekBarListener(MainMixActivity main) {
        this.owner = main;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is shifted by one and then divided by ten. For example, progress 0 gives 0.1
        // and progress 9 gives 1.0.
        int step = progress + 1;

        GLRender renderer = this.owner.glRender;
        float f = step;
        f = f / 10.0F; //scale the strength

        // A new filter is made on every change and replaces the one in the chain.
        VignetteFilter vignette = (VignetteFilter) FilterFactory.createFilter(FilterType.VIGNETTE_FILTER);
        vignette.strength = f;
        renderer.vignetteStrength = f;

        int index = renderer.groupNames.indexOf(renderer.vignetteGroup);
        // When the vignette group is not in groupNames, only vignetteStrength changes and the
        // chain is left as it is.
        if (index != -1) {
            renderer.filterChain.setFilter(vignette, index);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

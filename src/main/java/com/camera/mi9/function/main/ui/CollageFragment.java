/*
 * Turns each picker button into an action on the hosting MainMixActivity. onCreateView wires every
 * button in BUTTONS to onClick. onClick then switches the aspect ratio, leaves the collage mode,
 * or opens the button's tag, and finishes with clickCollageBg on every tap.
 */
package com.camera.mi9.function.main.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camera.mi9.R;

/**
 * The picker over the preview that openCollage shows: the ratios, or in the collage mode the
 * collage layouts beside 1x1, which then stands for no collage. A choice closes the picker.
 */
public class CollageFragment extends Fragment implements View.OnClickListener {

    private static final int[] BUTTONS = {R.id.ib_ratio_16x9, R.id.ib_ratio_4x3, R.id.ib_ratio_1x1,
            R.id.ib_collage_1x2, R.id.ib_collage_2x1, R.id.ib_collage_2x2, R.id.ib_collage_1x3,
            R.id.ib_collage_3x1, R.id.ib_collage_3x3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collage_picker, container, false);
        // Every id in BUTTONS must exist in collage_picker, or findViewById returns null and this
        // call throws.
        for (int id : BUTTONS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        MainMixActivity activity = (MainMixActivity) getActivity();
        int id = v.getId();
        if (id == R.id.ib_ratio_16x9) {
            MainMixActivity.switchAspectRatio(activity, "fs");
        } else if (id == R.id.ib_ratio_4x3) {
            MainMixActivity.switchAspectRatio(activity, "4x3");
        } else if (id == R.id.ib_ratio_1x1) {
            // A visible 1x2 button means the collage layouts are showing, so here 1x1 stands for
            // no collage.
            if (getView().findViewById(R.id.ib_collage_1x2).getVisibility() == View.VISIBLE) {
                activity.hideFoodMode();
            } else {
                MainMixActivity.switchAspectRatio(activity, "1x1");
            }
        } else {
            // Any other button is a collage layout, and its tag must be a String or the cast
            // throws.
            activity.openUrl((String) v.getTag());
        }
        activity.clickCollageBg(v);
    }
}

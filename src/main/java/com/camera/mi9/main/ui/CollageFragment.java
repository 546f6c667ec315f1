/*
 * Inflates the picker and sends every button in BUTTONS to onClick. onClick saves a ratio
 * preference, leaves collage mode, or applies a collage layout through the host activity. After
 * any choice it calls clickCollageBg.
 */
package com.camera.mi9.main.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camera.mi9.R;

/**
 * The picker over the preview that the ratio button shows: the ratios, or the collage layouts
 * beside 1x1, which then stands for no collage. A choice closes the picker.
 */
public class CollageFragment extends Fragment implements View.OnClickListener {

    private static final int[] BUTTONS = {R.id.ib_ratio_16x9, R.id.ib_ratio_4x3, R.id.ib_ratio_1x1,
            R.id.ib_collage_1x2, R.id.ib_collage_2x1, R.id.ib_collage_2x2, R.id.ib_collage_1x3,
            R.id.ib_collage_3x1, R.id.ib_collage_3x3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collage_picker, container, false);
        for (int id : BUTTONS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be hosted by MainCameraMi14UltraActivity, or this cast throws.
        MainCameraMi14UltraActivity activity = (MainCameraMi14UltraActivity) getActivity();
        int id = v.getId();
        // A visible 1x2 collage button means the picker is showing the collage layouts, so 1x1
        // then leaves collage mode instead of saving a ratio.
        if (id == R.id.ib_ratio_1x1 && getView().findViewById(R.id.ib_collage_1x2).getVisibility() == View.VISIBLE) {
            activity.exitCollageMode();
        } else if (id == R.id.ib_ratio_16x9 || id == R.id.ib_ratio_4x3 || id == R.id.ib_ratio_1x1) {
            // Stored values are "full" for 16x9, "4x3" and "1x1". refreshPreviewLayout is called
            // after the preference is saved.
            String ratio = id == R.id.ib_ratio_16x9 ? "full" : id == R.id.ib_ratio_4x3 ? "4x3" : "1x1";
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_ratio", ratio).apply();
            activity.refreshPreviewLayout();
        } else {
            // Each collage button's view tag is passed on as the layout name, so each one needs a
            // String tag.
            activity.applyCollageLayout((String) v.getTag());
        }
        activity.clickCollageBg(v);
    }
}

/*
 * Serves two panels from one class, chosen by the "background" argument: the scale layout or the
 * background layout. Both versions wire close and confirm to click the activity's matching tab
 * button. The background version also attaches the alpha seek listener and a button that flags the
 * background as the colour-picker target before opening the picker.
 */
package com.bramerel.clipboard;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.clipboard.listeners.ClipboardAlphaSeekListener;

import com.camera.mi9.R;

/**
 * The scale and background panels: a close and a confirm button that close the panel through its
 * tab; the background panel also holds the alpha seek bar and the pick-colour button.
 */
public class ClipboardPanelFragment extends Fragment {
    public View closeButton;
    public View confirmButton;
    /** True once the background was filled with a picked colour. */
    public boolean usePickedColor;

    /**
     * The flag goes into the arguments bundle because the framework restores arguments when it
     * recreates a fragment.
     */
    public static ClipboardPanelFragment newInstance(boolean background) {
        ClipboardPanelFragment fragment = new ClipboardPanelFragment();
        Bundle args = new Bundle();
        args.putBoolean("background", background);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments the fragment falls back to the scale panel.
        boolean background = getArguments() != null && getArguments().getBoolean("background");
        View view = inflater.inflate(background ? R.layout.fragment_clipboard_background : R.layout.fragment_clipboard_scale, container, false);
        final CameraMi14UltraClipboardActivity activity = (CameraMi14UltraClipboardActivity) getActivity();
        // The tab is chosen once and captured, so both buttons close the panel through the tab
        // that opened it.
        final View tab = background ? activity.backgroundPanelButton : activity.firstPanelButton;
        closeButton = view.findViewById(R.id.clipboard_panel_close);
        confirmButton = view.findViewById(R.id.clipboard_panel_confirm);
        View.OnClickListener close = v -> tab.performClick();
        closeButton.setOnClickListener(close);
        confirmButton.setOnClickListener(close);
        if (background) {
            ((SeekBar) view.findViewById(R.id.clipboard_alpha_seek)).setOnSeekBarChangeListener(new ClipboardAlphaSeekListener(activity));
            view.findViewById(R.id.clipboard_bg_pick_color).setOnClickListener(v -> {
                // These flags mirror the border panel's: background on, border off, so the picked
                // colour goes to the background.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("clipboard_bg_pick_color", true).putBoolean("clipboard_border_pick_color", false).apply();
                activity.showColorPicker();
            });
        }
        return view;
    }
}

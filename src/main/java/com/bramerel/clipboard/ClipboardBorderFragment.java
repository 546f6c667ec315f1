/*
 * Builds the border panel and keeps the border settings in static fields of the clipboard
 * activity. Whenever a control changes, it passes the full set to the activity's applyBorder. Seek
 * bars and the style and pattern buttons write their field first; colour swatches pass their
 * colour straight to applyBorder. The child after the swatches flags the border as the
 * colour-picker target and opens the picker. Three tab buttons switch among three
 * PanelVisibilityController objects, and onResume always goes back to the colour panel. Selection
 * marks come from comparing each child's tag with the current static value.
 */
package com.bramerel.clipboard;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.clipboard.listeners.BorderIconPanelToggle;
import app.clipboard.listeners.BorderPanelToggle;
import app.clipboard.listeners.BorderSidePanelToggle;
import app.clipboard.listeners.PanelVisibilityController;

import com.camera.mi9.R;

/**
 * The border panel of the current sticker: width and alpha seek bars, and three option tabs for
 * the colour, style and pattern of the border, each showing its own panel.
 */
public class ClipboardBorderFragment extends Fragment {
    /**
     * borderPanel must hold at least one child more than this array: one swatch per colour, then
     * the pick-colour button at index COLORS.length.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE};

    public SeekBar borderWidthSeekBar;
    public SeekBar borderAlphaSeekBar;
    public View closeButton;
    public View confirmButton;
    public View borderOptionLayout;
    public View borderAdjustLayout;
    public ViewGroup borderPanel;
    public ViewGroup borderIconPanel;
    public ViewGroup borderSidePanel;
    private PanelVisibilityController[] panels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clipboard_border, container, false);
        // The cast ties this fragment to the clipboard activity; hosting it anywhere else throws
        // ClassCastException.
        final CameraMi14UltraClipboardActivity activity = (CameraMi14UltraClipboardActivity) getActivity();
        borderWidthSeekBar = view.findViewById(R.id.clipboard_border_width);
        borderAlphaSeekBar = view.findViewById(R.id.clipboard_border_alpha);
        closeButton = view.findViewById(R.id.clipboard_panel_close);
        confirmButton = view.findViewById(R.id.clipboard_panel_confirm);
        borderOptionLayout = view.findViewById(R.id.clipboard_border_options);
        borderAdjustLayout = view.findViewById(R.id.clipboard_border_adjust);
        borderPanel = view.findViewById(R.id.clipboard_border_color_panel);
        borderIconPanel = view.findViewById(R.id.clipboard_border_style_panel);
        borderSidePanel = view.findViewById(R.id.clipboard_border_pattern_panel);
        // The bars start from the stored values, so a reopened panel shows the current border.
        borderWidthSeekBar.setProgress(CameraMi14UltraClipboardActivity.borderWidth);
        borderAlphaSeekBar.setProgress(CameraMi14UltraClipboardActivity.borderAlpha);

        // Close and confirm do the same thing: they click the activity's border tab button, so
        // leaving goes through the tab's own handling.
        View.OnClickListener close = v -> activity.borderPanelButton.performClick();
        closeButton.setOnClickListener(close);
        confirmButton.setOnClickListener(close);

        SeekBar.OnSeekBarChangeListener adjust = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls do not reapply the border.
                if (!fromUser) return;
                // Both bars are read whatever moved, so one listener serves the width and the
                // alpha bar alike.
                CameraMi14UltraClipboardActivity.borderWidth = borderWidthSeekBar.getProgress();
                CameraMi14UltraClipboardActivity.borderAlpha = borderAlphaSeekBar.getProgress();
                activity.applyBorder(CameraMi14UltraClipboardActivity.borderWidth, CameraMi14UltraClipboardActivity.borderAlpha, CameraMi14UltraClipboardActivity.borderStyle, CameraMi14UltraClipboardActivity.borderColor, CameraMi14UltraClipboardActivity.borderPattern);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        borderWidthSeekBar.setOnSeekBarChangeListener(adjust);
        borderAlphaSeekBar.setOnSeekBarChangeListener(adjust);

        for (int i = 0; i < COLORS.length; i++) {
            final int color = COLORS[i];
            View swatch = borderPanel.getChildAt(i);
            // The Integer tag lets markSelected match this swatch against borderColor.
            swatch.setTag(color);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                // The colour is not written to borderColor here, so refreshBorderPanel marks
                // whatever borderColor holds after applyBorder returns.
                activity.applyBorder(CameraMi14UltraClipboardActivity.borderWidth, CameraMi14UltraClipboardActivity.borderAlpha, CameraMi14UltraClipboardActivity.borderStyle, color, CameraMi14UltraClipboardActivity.borderPattern);
                // Inside a lambda, this is the fragment itself.
                refreshBorderPanel(this);
            });
        }
        borderPanel.getChildAt(COLORS.length).setOnClickListener(v -> {
            // The two flags name the picker's target: border on, background off. The background
            // panel sets the reverse pair. apply() writes to disk later, but readers of the same
            // preferences see the change at once.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("clipboard_border_pick_color", true).putBoolean("clipboard_bg_pick_color", false).apply();
            activity.showColorPicker();
        });
        for (int i = 0; i < borderIconPanel.getChildCount(); i++) {
            // A style is identified by its child's index, and that index is also stored as the tag
            // for marking.
            final int style = i;
            borderIconPanel.getChildAt(i).setTag(style);
            borderIconPanel.getChildAt(i).setOnClickListener(v -> {
                // The field is written before applyBorder and the refresh, so the mark follows the
                // new style.
                CameraMi14UltraClipboardActivity.borderStyle = style;
                activity.applyBorder(CameraMi14UltraClipboardActivity.borderWidth, CameraMi14UltraClipboardActivity.borderAlpha, style, CameraMi14UltraClipboardActivity.borderColor, CameraMi14UltraClipboardActivity.borderPattern);
                refreshBorderIconPanel(this);
            });
        }
        for (int i = 0; i < borderSidePanel.getChildCount(); i++) {
            final int pattern = i;
            borderSidePanel.getChildAt(i).setTag(pattern);
            borderSidePanel.getChildAt(i).setOnClickListener(v -> {
                CameraMi14UltraClipboardActivity.borderPattern = pattern;
                activity.applyBorder(CameraMi14UltraClipboardActivity.borderWidth, CameraMi14UltraClipboardActivity.borderAlpha, CameraMi14UltraClipboardActivity.borderStyle, CameraMi14UltraClipboardActivity.borderColor, pattern);
                refreshBorderSidePanel(this);
            });
        }

        // The order must match tabs below: index 0 is colour, 1 is style, 2 is pattern.
        panels = new PanelVisibilityController[]{new BorderPanelToggle(this), new BorderIconPanelToggle(this), new BorderSidePanelToggle(this)};
        int[] tabs = {R.id.clipboard_border_tab_color, R.id.clipboard_border_tab_style, R.id.clipboard_border_tab_pattern};
        for (int i = 0; i < tabs.length; i++) {
            final int shown = i;
            view.findViewById(tabs[i]).setOnClickListener(v -> showPanel(shown));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the panel to the colour tab.
        showPanel(0);
    }

    /**
     * Shows and refreshes only the chosen panel and hides the others; an index outside 0–2 hides
     * all three.
     */
    private void showPanel(int shown) {
        for (int i = 0; i < panels.length; i++) {
            if (i == shown) {
                panels[i].show();
                panels[i].refresh();
            } else {
                panels[i].hide();
            }
        }
    }

    /** Marks the swatch of the border's colour. */
    public static void refreshBorderPanel(ClipboardBorderFragment fragment) {
        markSelected(fragment.borderPanel, CameraMi14UltraClipboardActivity.borderColor);
    }

    /** Marks the border's style. */
    public static void refreshBorderIconPanel(ClipboardBorderFragment fragment) {
        markSelected(fragment.borderIconPanel, CameraMi14UltraClipboardActivity.borderStyle);
    }

    /** Marks the border's pattern. */
    public static void refreshBorderSidePanel(ClipboardBorderFragment fragment) {
        markSelected(fragment.borderSidePanel, CameraMi14UltraClipboardActivity.borderPattern);
    }

    /**
     * A child is marked only if its tag equals the boxed value. A child with a null or non-Integer
     * tag is never marked; with borderStyle 2, only the child tagged 2 is.
     */
    private static void markSelected(ViewGroup panel, int value) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            child.setSelected(Integer.valueOf(value).equals(child.getTag()));
        }
    }
}

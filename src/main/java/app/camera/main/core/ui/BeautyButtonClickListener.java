package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The beauty button opens the beauty panel on its selected tab, or closes it when it is open. */
public class BeautyButtonClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public BeautyButtonClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.beautyButton.isSelected()) {
            activity.closeBeautyPanel();
            return;
        }
        activity.closeEffectPanels();
        activity.beautyLayout.setVisibility(View.VISIBLE);
        activity.beautyButton.setSelected(true);
        activity.updateBeautyTabs();
    }
}

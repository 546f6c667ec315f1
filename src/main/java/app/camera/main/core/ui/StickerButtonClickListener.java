package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Opens the effect panel on its sticker and effect tabs (the filter grid and beauty panel hidden). */
public class StickerButtonClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public StickerButtonClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterList.setVisibility(View.INVISIBLE);
        activity.beautyLayout.setVisibility(View.INVISIBLE);
        activity.stickerTabList.setVisibility(View.VISIBLE);
        new StickerTabClickListener(activity).onTabClick(activity.stickerTabAdapter.tabIndex);
        activity.showEffectPanel();
    }
}

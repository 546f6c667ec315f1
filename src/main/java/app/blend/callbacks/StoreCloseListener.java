/*
 * Close-button handler that finishes the background store activity with
 * overridePendingTransition(0, 0), so it closes with no animation.
 */
package app.blend.callbacks;

import android.view.View;

import com.example.blendexposure.CameraMi14UltraBackgroundStoreActivity;

/**
 * 背景图商店关闭按钮点击后的监听器
 */
public class StoreCloseListener implements View.OnClickListener {

    public final CameraMi14UltraBackgroundStoreActivity activity;

    public StoreCloseListener(CameraMi14UltraBackgroundStoreActivity backgroundStoreActivity) {
        this.activity = backgroundStoreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}

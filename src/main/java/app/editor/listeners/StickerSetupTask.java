/*
 * Switches the owning activity to sticker editing once a cut-out exists: it fixes the zoom view to
 * fit the screen, shows the options with the first tab selected, and sets backupBitmap from
 * resultBitmap. After 300 ms it sets up the commit, scale and flip icons, adds one sticker built
 * from resultBitmap, refreshes the layout and places the sticker from the container's measured
 * height. It touches views, so it must run on the main thread.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.R;
import lib.image.base.util.bitmap.BitmapUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.funnyBg.CameraMi14UltraFunnyBgActivity;

import java.util.Arrays;

import app.sticker.FlipEvent;
import app.sticker.IconConfig;
import app.sticker.ScaleEvent;
import app.sticker.StickerIcon;
import app.sticker.StickerView2;

public class StickerSetupTask implements Runnable {
    private final CameraMi14UltraFunnyBgActivity.MaskTask owner;

    public StickerSetupTask(CameraMi14UltraFunnyBgActivity.MaskTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.zoomView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        owner.owner.zoomView.setScaleEnabled(false);
        owner.owner.optionsLayout.setVisibility(View.VISIBLE);
        // Only tabItem1 gets the selected background; tabs 2 to 8 are reset to the plain one.
        owner.owner.tabItem1.setBackgroundResource(R.drawable.item_tab_select_bg);
        owner.owner.tabItem2.setBackgroundResource(R.drawable.item_tab_bg);
        owner.owner.tabItem3.setBackgroundResource(R.drawable.item_tab_bg);
        owner.owner.tabItem4.setBackgroundResource(R.drawable.item_tab_bg);
        owner.owner.tabItem5.setBackgroundResource(R.drawable.item_tab_bg);
        owner.owner.tabItem6.setBackgroundResource(R.drawable.item_tab_bg);
        owner.owner.tabItem7.setBackgroundResource(R.drawable.item_tab_bg);
        owner.owner.tabItem8.setBackgroundResource(R.drawable.item_tab_bg);
        owner.owner.backupBitmap = Bitmap.createBitmap(owner.owner.resultBitmap);
        // Add the cut-out as a sticker once the layout has settled
        owner.owner.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after the delay and reads the owner's fields then; any
                // exception is swallowed, leaving the sticker view as far as setup got.
                try {
                    owner.owner.stickerView.setIsFunnySticker(true);
                    StickerIcon commitIcon = new StickerIcon(ContextCompat.getDrawable(owner.owner, R.drawable.sticker_ic_commit_white_18dp), 0);
                    IconConfig commitEvent = new IconConfig();
                    commitEvent.enabled = false;
                    commitIcon.action = commitEvent;
                    StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(owner.owner, R.drawable.sticker_ic_scale_white_18dp), 3);
                    scaleIcon.action = new ScaleEvent();
                    StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(owner.owner, R.drawable.sticker_ic_flip_white_18dp), 1);
                    flipIcon.action = new FlipEvent();
                    owner.owner.stickerView.setIcons(Arrays.asList(commitIcon, scaleIcon, flipIcon));
                    BitmapDrawable drawable = new BitmapDrawable(Bitmap.createBitmap(owner.owner.resultBitmap));
                    owner.owner.stickerView.removeAll();
                    StickerView2 sticker = new StickerView2(drawable);
                    owner.owner.stickerView.addSticker(sticker, 1);
                    CameraMi14UltraFunnyBgActivity.refreshLayout(owner.owner);
                    // Read after refreshLayout inside the delayed block so the container has been
                    // laid out; a height of 0 here would give a negative offset.
                    owner.owner.containerHeight = owner.owner.containerLayout.getHeight();
                    int st = BitmapUtils.getMaxSize();
                    // Half the height left over after the max size: height 1600 and max 1024 give
                    // (1600 - 1024) / 2 = 288, while a container of 800 gives -112.
                    int ss = (owner.owner.containerHeight - BitmapUtils.getMaxSize()) / 2;
                    owner.owner.placeSticker(st, ss);
                } catch (Exception ignored) {

                }
            }
        }, 300L);
    }
}

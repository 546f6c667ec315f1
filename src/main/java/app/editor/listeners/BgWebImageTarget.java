package app.editor.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.funnyBg.CameraMi14UltraBgWebDetailActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the downloaded web background through onResourceReady(); a null resource leaves the loading view
 * running and save/share hidden.
 */
public class BgWebImageTarget extends SimpleTarget<Bitmap> {
    private final CameraMi14UltraBgWebDetailActivity activity;

    public BgWebImageTarget(CameraMi14UltraBgWebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            activity.loadingView.stopLoading();
            activity.loadingView.setVisibility(View.GONE);
            // Must be assigned before scaling, because the height is read from activity.bitmap;
            // e.g. 500x300 becomes 1000x600.
            activity.bitmap = bitmap;
            // Show the downloaded background at twice its size
            activity.bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, activity.bitmap.getHeight() * 2, true);
            activity.imageView.setImageBitmap(activity.bitmap);
            activity.saveLayout.setVisibility(View.VISIBLE);
            activity.shareLayout.setVisibility(View.VISIBLE);
        }
    }
}

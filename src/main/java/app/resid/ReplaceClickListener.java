package app.resid;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Replace photo: asks the home page to pick another picture; it comes back through the solidcolorart_replace_photo_path preference.
 */
public class ReplaceClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public ReplaceClickListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("solidcolorart_replace_photo"));
    }
}

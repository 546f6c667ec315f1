package app.editor.listeners;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.funnyBg.CameraMi14UltraBgWebDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.R;
import app.base.common.helpers.StaticHelpers;

public class SaveAndCloseClickListener implements View.OnClickListener {
    private final CameraMi14UltraBgWebDetailActivity activity;

    public SaveAndCloseClickListener(CameraMi14UltraBgWebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any failure (no external dir, null bitmap, write error) shows an error and keeps this
        // activity open; the preference then keeps its previous path.
        try {
            File dir = activity.getExternalFilesDir(null);
            // Named temp_<millis>.jpg in the app's external files directory.
            String path = dir.getAbsolutePath() + File.separator + "temp_" + System.currentTimeMillis() + ".jpg";
            FileOutputStream out = new FileOutputStream(new File(path));
            try {
                Bitmap bitmap = activity.bitmap;
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                if (!bitmap.compress(format, 100, out)) {
                    throw new IOException("Bitmap compression failed");
                }
                out.flush();
            } finally {
                out.close();
            }
            // Remember the saved background so the editor can pick it up
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("web_bg_path", path).apply();
        } catch (Exception ex) {
            Toast.makeText(activity, "Could not save the background", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent only after a successful save, so listeners close before this activity
        // finishes.
        StaticHelpers.sendBroadcastAction("close_activity", LocalBroadcastManager.getInstance(activity));
        activity.finish();
        activity.overridePendingTransition(0, R.anim.activity_out);
    }
}

package com.image.singleselector;

import android.content.Intent;
import android.net.Uri;

/**
 * The older camera screen's gallery, opened when its own folder holds no photo: the app's image
 * grid, where a picked photo opens for viewing, whatever routing flags the main home page left set.
 */
public class ImgCameraProductionMixActivity extends CameraMi14UltraImageProductionActivity {

    @Override
    public void deliver(Uri uri, String path) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (getPackageManager().resolveActivity(view, 0) != null) {
            startActivity(view);
        }
    }
}

package lib.camera.kit.core.util;

import android.content.DialogInterface;

/** The microphone-denied notice's cancel: closes the notice. */
public class MicPermissionNegative implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

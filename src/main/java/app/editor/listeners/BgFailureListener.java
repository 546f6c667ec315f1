/*
 * When the mask request fails, the owning activity falls back to its untouched source bitmap as
 * the result, the shared static success flag is cleared, and the mask step is marked finished.
 */
package app.editor.listeners;

import androidx.annotation.NonNull;

import com.cutout.CameraMi14UltraCutOutEditActivity;
import com.funnyBg.CameraMi14UltraFunnyBgActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class BgFailureListener implements OnFailureListener {
    private final CameraMi14UltraFunnyBgActivity.MaskTask owner;

    public BgFailureListener(CameraMi14UltraFunnyBgActivity.MaskTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        CameraMi14UltraCutOutEditActivity.maskSuccess = false;
        owner.owner.resultBitmap = owner.owner.sourceBitmap;
        owner.owner.maskDone = true;
    }
}

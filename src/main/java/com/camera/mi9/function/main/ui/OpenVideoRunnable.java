/*
 * Opens the video result screen, passing the saved file path and the recording length in whole
 * seconds since the activity's recordStartTime.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;

import com.camera.mi9.R;

final class OpenVideoRunnable implements Runnable {

    final MainMixActivity mainActivity;
    final String savedPath;

    OpenVideoRunnable(MainMixActivity mainmixactivity, String s)
    {
        mainActivity = mainmixactivity;
        savedPath = s;
    }

    public final void run()
    {
        // Integer division truncates, so 65400 ms gives 65. Math.round on a long resolves to
        // round(float), so the extra is stored as an int.
        long l = (System.currentTimeMillis() - mainActivity.recordStartTime) / 1000L;
        Intent intent = new Intent(mainActivity, ShowVideoCamMixActivity.class);
        intent.putExtra("video_time", Math.round(l));
        intent.putExtra("saved_media_file", savedPath);
        intent.setFlags(0x4000000);
        mainActivity.startActivity(intent);
        mainActivity.overridePendingTransition(R.anim.activity_in, 0);
    }
}

/*
 * Checks which screen each launch screen opens and when: the ad splash, the prime splash and the
 * home screen. Each check seeds default or named shared preferences, builds the screen, and reads
 * the next started intent from its shadow, idling the looper where a delay is involved. The ad
 * splash is checked three ways: after a full wait, after a shorter wait when the stored ad time is
 * the current time, and at once for a user without ads.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.PrimeCamMixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MixSplashTest {

    /**
     * Only the target class name is compared, so extras and flags on the intent are not checked.
     */
    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void adSplashWithNoAdOpensTheCameraAfterItsWait() {
        SplashMixActivity splash = Robolectric.buildActivity(SplashMixActivity.class).setup().get();
        // With no ad stored, the camera opens only after the looper runs 7000 ms of delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertOpens(MainMixActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adSplashShortlyAfterAnAdSkipsTheAdWait() {
        Calendar now = Calendar.getInstance();
        // The current time of day in seconds since midnight. For example, 10:02:03 gives 36000 +
        // 120 + 3 = 36123.
        long seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // Storing the current time as the last interstitial time, with 90 under "fbltshow", makes
        // the splash open the camera within 3400 ms.
        RuntimeEnvironment.getApplication().getSharedPreferences("camera11newlastTime", 0).edit()
                .putLong("camera11newfbltsInterstitialApp", seconds).putLong("fbltshow", 90).commit();
        SplashMixActivity splash = Robolectric.buildActivity(SplashMixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertOpens(MainMixActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adSplashForAnAdFreeUserOpensTheCameraAtOnce() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_remove_ad", true).commit();
        SplashMixActivity splash = Robolectric.buildActivity(SplashMixActivity.class).setup().get();
        // No looper idling happens here, so the camera must be started during setup itself.
        assertOpens(MainMixActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void primeSplashFromGalleryTriesPrimeOrClosesToTheCamera() {
        Intent fromGallery = new Intent().putExtra("enter_from", "enter_from_gallery");
        SplashCamMixActivity splash = Robolectric.buildActivity(SplashCamMixActivity.class, fromGallery).setup().get();
        // Coming from the gallery stores "is_enter_from_startup" as false, and the default of true
        // would fail this check if nothing were written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("is_enter_from_startup", true));
        splash.findViewById(R.id.try_prime).performClick();
        assertOpens(PrimeCamMixActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("is_splashprime_to_prime", false));
        // The close button opens the camera and finishes the splash, after the try button has
        // already opened the prime screen.
        splash.findViewById(R.id.close).performClick();
        assertOpens(MainMixActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void primeSplashForAPrimeUserGoesStraightToTheCamera() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_prime_month", true).commit();
        SplashCamMixActivity splash = Robolectric.buildActivity(SplashCamMixActivity.class).setup().get();
        // A prime user skips the offer: the startup flag is written as true and the camera is
        // started during setup.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("is_enter_from_startup", false));
        assertOpens(MainMixActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeCameraButtonOpensTheCamera() {
        HomeCamMixActivity home = Robolectric.buildActivity(HomeCamMixActivity.class).setup().get();
        home.findViewById(R.id.home_mix_camera).performClick();
        assertOpens(MainMixActivity.class, shadowOf(home).getNextStartedActivity());
    }
}

/*
 * Drives the splash screen under Robolectric and checks where and when it sends the user on to the
 * language-selection screen. Each test builds the activity fresh, sometimes after seeding shared
 * preferences or network state. It then either advances the main looper's clock so delayed work
 * runs or taps the get-started button, and reads the next started intent from the activity's
 * shadow. The cases are the online wait, an ad time limit, an offline start, the remove-ad flag,
 * the button, and a stored counter value.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.camera.mi9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashCameraMi14UltraActivityTest {

    /**
     * Compares only the class name of the intent's component; a null intent or one without a
     * component throws a NullPointerException instead of giving an assertion failure.
     */
    private static void assertOpensLanguage(Intent started) {
        assertEquals(CameraMi14UltraSelectLanguageActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void onlineWithNoAdLoadedOpensLanguageAfterTheAdWait() {
        SplashCameraMi14UltraActivity splash = Robolectric.buildActivity(SplashCameraMi14UltraActivity.class).setup().get();
        // Advancing 6700 ms of looper time runs the delayed messages posted during setup; with no
        // ad loaded, the language screen must have been started within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6700));
        assertOpensLanguage(shadowOf(splash).getNextStartedActivity());
        // The flag is read with a default of true, so false shows the splash wrote it.
        assertEquals(false, RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsCameraMi14Ultraers2", 0).getBoolean("firstrun", true));
    }

    @Test
    public void anAdLimitReachedDuringTheAdWaitLeavesTheSplashRoutedOnce() throws Exception {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Seconds since local midnight, e.g. 10:00:05 gives 36005, so the limit stored below is
        // 36007, two seconds ahead.
        int secondOfDay = now.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + now.get(java.util.Calendar.MINUTE) * 60 + now.get(java.util.Calendar.SECOND);
        RuntimeEnvironment.getApplication().getSharedPreferences("CameraMi14UltralastTime", 0).edit()
                .putLong("CameraMi14UltrafbltsInterstitialApp", 0).putLong("timeAdsCameraMi14UltralimitTime", secondOfDay + 2).commit();
        SplashCameraMi14UltraActivity splash = Robolectric.buildActivity(SplashCameraMi14UltraActivity.class).setup().get();
        // With that limit stored, the language screen is already started during setup, before any
        // looper time passes.
        assertOpensLanguage(shadowOf(splash).getNextStartedActivity());
        // Real time, not looper time, has to move past the stored second of the day, so the test
        // sleeps 2.5 s before idling.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6700));
        // Nothing further is started, so the splash routes only once even when the limit falls
        // inside the wait.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineOpensLanguageAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both connection types are marked disconnected, so neither reports a network.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashCameraMi14UltraActivity splash = Robolectric.buildActivity(SplashCameraMi14UltraActivity.class).setup().get();
        assertOpensLanguage(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void removeAdFlagSkipsAdsAndOpensLanguage() {
        // The flag is read from the default preferences, not from the splash's own preference
        // file.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_remove_ad", true).commit();
        SplashCameraMi14UltraActivity splash = Robolectric.buildActivity(SplashCameraMi14UltraActivity.class).setup().get();
        assertOpensLanguage(shadowOf(splash).getNextStartedActivity());
        // After 6200 ms of looper time the splash is finishing itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6200));
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void getStartedButtonOpensLanguage() {
        SplashCameraMi14UltraActivity splash = Robolectric.buildActivity(SplashCameraMi14UltraActivity.class).setup().get();
        // Nothing is started by setup alone, so the intent seen after the click comes from the
        // click.
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.CameraMi14Ultrastartwelcac).performClick();
        assertOpensLanguage(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedFirstRunValueAboveOneStaysAndStoresOne() {
        // With 5 stored under key "1", the first tap starts nothing and only the second tap opens
        // the language screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsCameraMi14Ultraers2", 0).edit().putInt("1", 5).commit();
        SplashCameraMi14UltraActivity splash = Robolectric.buildActivity(SplashCameraMi14UltraActivity.class).setup().get();
        splash.findViewById(R.id.CameraMi14Ultrastartwelcac).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.CameraMi14Ultrastartwelcac).performClick();
        assertOpensLanguage(shadowOf(splash).getNextStartedActivity());
    }
}

/*
 * Checks the prime purchase screen against the billing client's test purchases. Tapping monthly or
 * remove-ads with nothing owned must leave both flags false, show the not-purchased toast and keep
 * the screen open. An owned monthly product must set only the monthly flag and close the screen.
 */
package com.camera.mi9.main.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.base.billing.BillingClient;
import com.camera.mi9.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraPrimeActivityTest {

    /**
     * The test purchases are cleared after every test so that an owned product does not carry into
     * the next one.
     */
    @After
    public void ownNothing() {
        BillingClient.clearPurchasesForTest();
    }

    private static boolean pref(String key) {
        // A key that was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }

    @Test
    public void buyingStaysUnpaid() {
        CameraMi14UltraPrimeActivity prime = Robolectric.buildActivity(CameraMi14UltraPrimeActivity.class).setup().get();
        // Both buy buttons are tapped before idling, and neither may set a flag.
        prime.findViewById(R.id.prime_monthly).performClick();
        prime.findViewById(R.id.prime_remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pref("is_prime_month"));
        assertFalse(pref("is_remove_ad"));
        assertFalse(prime.isFinishing());
        assertEquals(prime.getString(R.string.prime_not_purchased), ShadowToast.getTextOfLatestToast());
        prime.findViewById(R.id.prime_close).performClick();
        assertTrue(prime.isFinishing());
    }

    @Test
    public void anOwnedProductSetsItsFlagAndCloses() {
        // "one_s_cam_monthly" is owned, so the screen sets "is_prime_month" but not
        // "is_remove_ad", then finishes on its own.
        BillingClient.setPurchaseForTest("one_s_cam_monthly");
        CameraMi14UltraPrimeActivity prime = Robolectric.buildActivity(CameraMi14UltraPrimeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pref("is_prime_month"));
        assertFalse(pref("is_remove_ad"));
        assertTrue(prime.isFinishing());
    }
}

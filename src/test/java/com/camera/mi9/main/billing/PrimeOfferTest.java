/*
 * Robolectric tests for the two paid-offer screens, the splash offer and the dialog offer. Each
 * screen is built through its full lifecycle and its buttons are clicked. The checks then read the
 * next started intent from the shadow activity, whether the screen is finishing, and flags in
 * default shared preferences. The splash screen's handling depends on the "enter_from" extra of
 * the intent that launches it.
 */
package com.camera.mi9.main.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.SplashCameraMi14UltraPrimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrimeOfferTest {

    @Test
    public void splashOfferTryOpensPrimeAndCloseFromGalleryJustCloses() {
        // With "enter_from_gallery" as the source, the close button is expected to only finish the
        // screen, not open anything.
        Intent fromGallery = new Intent().putExtra("enter_from", "enter_from_gallery");
        SplashCameraMi14UltraPrimeActivity offer = Robolectric.buildActivity(SplashCameraMi14UltraPrimeActivity.class, fromGallery).setup().get();
        offer.findViewById(R.id.try_prime).performClick();
        assertEquals(CameraMi14UltraPrimeActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        offer.findViewById(R.id.close).performClick();
        assertTrue(offer.isFinishing());
        // getNextStartedActivity removes each intent it returns, so this null means the close
        // click started nothing after the try click's intent was taken.
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    @Test
    public void splashOfferWithoutExtraCountsAsStartup() {
        SplashCameraMi14UltraPrimeActivity offer = Robolectric.buildActivity(SplashCameraMi14UltraPrimeActivity.class).setup().get();
        // A launch without the extra must mark startup both in the field and in the persisted
        // is_enter_from_startup flag.
        assertTrue(offer.fromStartup);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(offer).getBoolean("is_enter_from_startup", false));
    }

    @Test
    public void dialogTryOpensPrimeAndNeverStopsTheOffer() {
        CameraMi14UltraPrimeDialogActivity dialog = Robolectric.buildActivity(CameraMi14UltraPrimeDialogActivity.class).setup().get();
        dialog.findViewById(R.id.prime_dialog_try).performClick();
        assertEquals(CameraMi14UltraPrimeActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // A second, fresh dialog is built, so the never button is tested on a screen that has not
        // already started the offer.
        CameraMi14UltraPrimeDialogActivity again = Robolectric.buildActivity(CameraMi14UltraPrimeDialogActivity.class).setup().get();
        again.findViewById(R.id.prime_dialog_never).performClick();
        assertTrue(again.isFinishing());
        // The flag is read through the application's default preferences, which is the same file
        // the dialog writes through its own context.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_not_need_show_prime_dialog", false));
    }
}

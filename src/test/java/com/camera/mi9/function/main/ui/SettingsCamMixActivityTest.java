/*
 * Checks the settings screen: its preference fragment, the keys its rows write, and how those
 * values reach the camera screen and ActivityStateUtil. The open helper waits for the fragment
 * that is added late, and the tap helper clicks a row by its key through the list adapter. The
 * camera's settings grid is filled by hand, because that activity is built but not created.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.util.ActivityStateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsCamMixActivityTest {

    /**
     * Waits 250 ms of main-looper time, then runs the pending transactions so the fragment stored
     * under the "PREFERENCE_FRAGMENT" tag can be found.
     */
    private static PreferenceFragment open(SettingsCamMixActivity settings) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        settings.getFragmentManager().executePendingTransactions();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
    }

    private static void tap(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Goes through the adapter rather than the child views, so a row that is off screen can
        // still be found and clicked by position.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                return;
            }
        }
        // A key with no row fails the test at once instead of passing silently.
        throw new AssertionError(key + " not shown");
    }

    @Test
    public void tappedSettingIsStoredUnderTheKeyTheCameraReads() {
        Intent fromFront = new Intent().putExtra("isCameraFacingFront", true);
        SettingsCamMixActivity settings = Robolectric.buildActivity(SettingsCamMixActivity.class, fromFront).setup().get();
        PreferenceFragment fragment = open(settings);
        // The front-camera extra makes the mirror preference present.
        assertNotNull(fragment.findPreference("preference_f_camera_mirror"));
        tap(fragment, "preference_shutter_sound");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("preference_shutter_sound", false));
        // Only the shutter sound was tapped, yet the grid already holds "preference_grid_none", so
        // that default is written without being tapped.
        assertEquals("preference_grid_none", PreferenceManager.getDefaultSharedPreferences(settings).getString("preference_grid", null));
    }

    @Test
    public void changedSettingReachesTheCameraSettingsGridOnResume() {
        SettingsCamMixActivity settings = Robolectric.buildActivity(SettingsCamMixActivity.class).setup().get();
        tap(open(settings), "preference_shutter_sound");
        // The camera screen is built, not created: its grid states and adapter stand as its onCreate makes them.
        MainMixActivity camera = Robolectric.buildActivity(MainMixActivity.class).get();
        // Six grid states in order, and index 5 is the sound entry that the refresh should change.
        camera.settingStates = new ArrayList<>(Arrays.asList("setting", "hdr_off", "rid_none", "touch_off", "timer_0s", "sound_off"));
        camera.filterAdapter = new BottomPanelAdapter(camera, camera.settingStates);
        // The static refresh reads the stored shutter-sound value and rewrites entry 5 from
        // "sound_off" to "sound_on".
        MainMixActivity.refreshSettingStates(camera);
        assertEquals("sound_on", camera.settingStates.get(5));
    }

    @Test
    public void savedFolderSettingReachesTheCameraSaveLocation() {
        SettingsCamMixActivity settings = Robolectric.buildActivity(SettingsCamMixActivity.class).setup().get();
        PreferenceFragment fragment = open(settings);
        // Tapping the save-location row opens its edit dialog, so the EditText and the dialog
        // exist from here on.
        tap(fragment, "preference_save_location");
        EditTextPreference folder = (EditTextPreference) fragment.findPreference("preference_save_location");
        folder.getEditText().setText("Holiday");
        ((AlertDialog) folder.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button stores the text, and the idle lets the change settle before
        // ActivityStateUtil reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Holiday", new ActivityStateUtil(settings).getSaveLocation());
    }

    @Test
    public void rearCameraHidesMirrorAndEitherBackControlCloses() {
        SettingsCamMixActivity settings = Robolectric.buildActivity(SettingsCamMixActivity.class).setup().get();
        PreferenceFragment fragment = open(settings);
        // Without the front-camera extra, the mirror preference is missing.
        assertNull(fragment.findPreference("preference_f_camera_mirror"));
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
        // A second screen is built because the first has already finished.
        SettingsCamMixActivity other = Robolectric.buildActivity(SettingsCamMixActivity.class).setup().get();
        open(other);
        other.findViewById(R.id.settings_back).performClick();
        assertTrue(other.isFinishing());
    }
}

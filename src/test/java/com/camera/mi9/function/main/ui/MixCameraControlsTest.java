package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.camera.mi9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MixCameraControlsTest {

    @Test
    public void moreButtonOpensTheMorePanel() {
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        activity.findViewById(R.id.ib_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_more).getVisibility());
        assertTrue(activity.findViewById(R.id.ib_more).isSelected());
    }

    @Test
    public void homepageButtonOpensTheSettingsScreen() {
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        activity.homepageButton.performClick();
        assertEquals(SettingsCamMixActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

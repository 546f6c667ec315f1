/*
 * Sends synthetic touches to a GLRootView whose GLController has its tap listener and
 * preview-state listener swapped for recording stubs. A touch with no movement must reach the tap
 * listener. A mainly sideways drag must step the mode, and a mainly vertical drag must swipe. The
 * recorded order checks that each gesture gives one callback.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.glessential.GLRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchHelperTest {
    @Test
    public void tapsGoToTheTouchListenerAndFlingsStepTheModeOrSwitchTheCamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GLRootView view = new GLRootView(activity);
        GLController controller = new GLController(activity, view);
        final List<String> heard = new ArrayList<>();
        // The touch helper's listener is replaced directly, so taps land in the list without any
        // real preview.
        controller.touchHelper.listener = new GLController.OnPreviewTouchListener() {
            public void onPreviewTouch(MotionEvent event) { heard.add("tap"); }
            public void onPanelHide() { }
        };
        controller.previewListener = new GLController.PreviewStateListener() {
            public void onSwipeUp() { heard.add("up"); }
            public void onSwipeDown() { heard.add("down"); }
            public void onExposureUp() { }
            public void onExposureDown() { }
            public void onModeNext() { heard.add("next"); }
            public void onModePrevious() { heard.add("previous"); }
        };
        // Down and up at the same point send no move, which counts as a tap.
        touch(view, 100, 100, 100, 100);
        // 200 pixels left with 10 down is mostly sideways, and it gives "next".
        touch(view, 300, 100, 100, 110);
        // 300 pixels up with 5 sideways is mostly vertical, and it gives "up".
        touch(view, 100, 400, 105, 100);
        assertEquals("[tap, next, up]", heard.toString());
    }

    private static void touch(GLRootView view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        // Down, an optional move at the midpoint 10 ms later, and up at 20 ms all share one down
        // time, so the view sees them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        if (fromX != toX || fromY != toY) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}

/*
 * Main camera screen activity that handles sensor, click, touch, billing and effect callbacks, and
 * holds its controls and panels as fields. A nested pager adapter shows a fixed list of ready-made
 * views as pages. Two timer tasks run on a timer thread and post their work to the UI thread.
 * There they act only if the matching pending-task field is still set: one hides a hint label, the
 * other calls hideCountdown.
 */
package com.camera.mi9.function.main.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorEventListener;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.core.BillingCallback;
import com.camera.mi9.function.main.database.AppDatabaseHelper;
import com.camera.mi9.function.main.effects.data.control.active.ActiveController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    public ActivityStateUtil settingsStore;
    /**
     * Static, so one value is shared by every instance of the activity and outlives any single
     * one; it starts at zero.
     */
    public static float aspectRatio = 0.0f;
    public static float previewAspectRatio;
    ImageButton beautyButton;
    TakePhotoButton takePhotoButton;
    ImageButton filterButton;
    ImageButton stickerButton;
    ImageButton autoCollageButton;
    public ImageButton switchCameraButton;
    CircleProgressBar progressRing;
    public CircleImageView galleryThumb;
    TextView hintText;
    FrameLayout collageContainer;
    FrameLayout filterContainer;
    boolean collageVisible;
    ImageButton clearButton;
    RelativeLayout zoomLensLayout;
    public GLRender glRender;
    DownloadAdapter filterPanel;
    BottomPanelController bottomPanel;
    public boolean burstMode = false;
    private FrameLayout bottomContainer;
    public FrameLayout previewContainer;
    public boolean isCountdownEnabled;
    ImageButton flashButton2;
    ImageButton exposureLockButton;
    ImageView bottomImage;
    ImageButton colorTemperatureButton;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    boolean filterDirty = false;

    /**
     * Pages are views built ahead of time and kept in the list, so nothing is inflated here. Each
     * page's key object is the view itself.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(final ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(final ViewGroup viewGroup, final int position) {
            // Returning the view as the page key is what lets isViewFromObject match pages by
            // plain identity.
            final View view = this.views.get(position);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(final ViewGroup viewGroup, final int position, final Object object) {
            // Looks the view up by position instead of using the passed object, so the list must
            // not change between instantiate and destroy calls.
            viewGroup.removeView(this.views.get(position));
        }

        @Override
        public final int getCount() {
            // The count follows the list size. If the list changes, the pager must be told through
            // notifyDataSetChanged, or it keeps its old page count.
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }
    }

    /**
     * TimerTask runs on the Timer's background thread, so the view change is posted to the UI
     * thread.
     */
    final class HideLabelTask extends TimerTask {

        private HideLabelTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the UI thread after the post. If the collage timer field
                    // was cleared in the meantime, the label is left as it is.
                    if (collageTimerTask != null) {
                        cancelCollageTimer();
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same post-then-check pattern: the countdown is hidden only while alignTask
                    // is still non-null when the posted runnable runs.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

}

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
     * Pages are views held in the list. instantiateItem returns the view itself, so
     * isViewFromObject compares identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(final ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(final ViewGroup viewGroup, final int position) {
            final View view = this.views.get(position);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(final ViewGroup viewGroup, final int position, final Object object) {
            viewGroup.removeView(this.views.get(position));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }
    }

    final class HideLabelTask extends TimerTask {

        private HideLabelTask() {}

        @Override
        public final void run() {
            // TimerTask runs on a timer thread, so the view change is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check means that once the collage timer has been cancelled and
                    // cleared, a late run leaves the hint alone.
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
                    // A run that arrives after alignTask has been cleared leaves the countdown in
                    // place.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless burstMode is set, and clears it, so a second call in a row is a no-op.
     */
    final void restoreMainControls() {
        if ( ! this.burstMode) {
            return;
        }
        if (isSubPanelShowing()) {
            hideSubPanel();
        }
        // setVisibility(0) is View.VISIBLE. The zoom lens row returns only when flashButton2 is
        // not selected and the indicator state is nonzero.
        if ((this.zoomLensLayout != null) && ( ! this.flashButton2.isSelected())) {
            if (IndicatorState.getState() != 0) {
                this.zoomLensLayout.setVisibility(0);
            }
        }
        this.bottomContainer.animate().setDuration(250).translationY(ScreenUtil.getScreenHeight());
        this.bottomContainer.setVisibility(View.GONE);
        this.burstMode = false;
        if (this.colorTemperatureButton.isSelected()) {
            findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
        }
        if (isProMode()) {
            this.colorTemperatureButton.setVisibility(View.VISIBLE);
        } else {
            this.beautyButton.setVisibility(View.VISIBLE);
        }
        // The exposure controls are restored only for the front camera with flashButton2 selected.
        if ((this.glRender != null) && (this.glRender.isFrontCamera) && (this.flashButton2 != null) && (this.flashButton2.isSelected())) {
            this.exposureSeekBar.setVisibility(View.VISIBLE);
            this.exposureLockButton.setVisibility(View.INVISIBLE);
            this.exposureLowIcon.setVisibility(View.VISIBLE);
            this.bottomImage.setVisibility(View.VISIBLE);
        }
        this.filterButton.setVisibility(View.VISIBLE);
        this.switchCameraButton.setVisibility(View.VISIBLE);
        // Stickers stay hidden while countdown or pro mode is on.
        if (( ! this.isCountdownEnabled) && ( ! isProMode())) {
            this.stickerButton.setVisibility(View.VISIBLE);
        } else {
            this.stickerButton.setVisibility(View.INVISIBLE);
        }
        this.galleryThumb.setVisibility(View.VISIBLE);
        if (this.collageVisible && this.autoCollageButton != null) {
            autoCollageButton.setVisibility(View.VISIBLE);
        }
        this.collageContainer.setVisibility(View.INVISIBLE);
        this.filterContainer.setVisibility(View.INVISIBLE);

        this.clearButton.setVisibility(View.INVISIBLE);
        // Any running animation is cancelled first so it cannot finish after this one and override
        // the reset position.
        this.takePhotoButton.animate().cancel();
        this.takePhotoButton.animate().setListener(this.panelAnimatorListener).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(250).start();
        this.progressRing.animate().setListener(this.panelAnimatorListener).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(250).start();
        this.hintText.animate().translationY(0.0F).setDuration(250).start();
        this.galleryThumb.animate().translationY(0.0F).setDuration(0L).start();
        this.bottomPanel.show();
        findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);
        // This must stay after burstMode is cleared, because updateFilterLayoutPosition does
        // nothing while burstMode is true.
        updateFilterLayoutPosition();
        if (this.filterDirty) {
            try {
                // Rewrite the favorite filter table from the in-memory lists
                if (DownloadAdapter.favoriteNames != null && DownloadAdapter.favoriteNames.size() > 0
                        && DownloadAdapter.filterTypeNames != null && DownloadAdapter.filterTypeNames.size() > 0) {
                    int i;
                    ContentValues localContentValues;
                    // The table is dropped and rebuilt, so it always holds exactly the current
                    // in-memory lists. The two lists are paired by index, and favoriteNames sets
                    // the row count.
                    SQLiteDatabase db = AppDatabaseHelper.getInstance(this).getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS filter_table");
                    String createTagTableStr = "CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));";
                    db.execSQL(createTagTableStr);
                    int collageSize = DownloadAdapter.favoriteNames.size();
                    for (i = 0; i < collageSize; i++) {
                        localContentValues = new ContentValues();
                        localContentValues.put("filter_favorite_name", DownloadAdapter.favoriteNames.get(i));
                        localContentValues.put("filter_type_name", DownloadAdapter.filterTypeNames.get(i));
                        db.insert("filter_table", null, localContentValues);
                    }
                } else {
                    // When either list is null or empty, the table is recreated with no rows.
                    SQLiteDatabase db = AppDatabaseHelper.getInstance(this).getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS filter_table");
                    String createTagTableStr = "CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));";
                    db.execSQL(createTagTableStr);
                }
            } catch (Exception e) {
            }
            // This flag is cleared even if the rewrite threw, because exceptions are swallowed
            // above, so a failed write is not retried on the next restore.
            this.filterDirty = false;
            this.filterPanel.filterListAdapter.refresh();
        }
    }

    /**
     * Moves the filter auxiliary layout to line up with the bottom bar, and only when burstMode is
     * false. The shift is -(tpb topMargin - bottom_bar topMargin) - offset. For example, margins
     * of 400 and 100 with an offset result of 160 give f = -300 - 160 = -460.
     */
    final void updateFilterLayoutPosition() {
        if ( ! this.burstMode) {
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_bar).getLayoutParams();
            RelativeLayout.LayoutParams controlLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.tpb).getLayoutParams();
            float f = 0f;
            // Aspect bands are above 2.05, 1.9 to 2.05, 1.8 to 1.9, and at most 1.8. The default
            // aspectRatio of 0.0 falls into the last band.
            if (MainMixActivity.aspectRatio > 2.05) {
                if (ScreenUtil.isNavigationBarShown(this)) {
                    if (ScreenUtil.hasNotch) {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(61f);
                    } else {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(60f);
                    }
                } else {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(61f);
                }
            } else if ((MainMixActivity.aspectRatio > 1.9) && (MainMixActivity.aspectRatio <= 2.05)) {
                if (ScreenUtil.isNavigationBarShown(this)) {
                    if (ScreenUtil.hasNotch) {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(61f);
                    } else {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(60f);
                    }
                } else {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(61f);
                }
            } else if (MainMixActivity.aspectRatio > 1.8) {
                if (ScreenUtil.hasNotch) {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(68f);
                } else {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(68f);
                }
            } else {
                f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.d.a(52f);
            }
            // A zero duration applies the offset at once, with no visible slide.
            findViewById(R.id.filter_auxiliary_layout).animate().translationY(f).setDuration(0).start();
        }
    }

}

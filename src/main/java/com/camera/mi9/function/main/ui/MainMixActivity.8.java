/*
 * Declares the camera activity's shared state (static capture and save flags, preview and render
 * handles, panels and lists) along with its timer tasks and a pager adapter. A java.util.Timer
 * runs each TimerTask on its own background thread, so every task that touches views re-posts its
 * work through runOnUiThread. The handler ping task instead sends a message code to the UI
 * handler. The hide tasks and the align task check that their timer-task field is still set before
 * acting, so a task firing after that field was cleared does nothing.
 */
package com.camera.mi9.function.main.ui;

import android.animation.AnimatorSet;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.db.AppDatabaseHelper;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.panel.BorderAdapter;
import com.camera.mi9.function.main.panel.DownloadTabPanel;
import com.camera.mi9.function.main.panel.FramePanel;
import com.camera.mi9.function.main.panel.GlassesPanel;
import com.camera.mi9.function.main.panel.ScenePanel;
import com.camera.mi9.function.main.panel.SummerPanel;
import com.camera.mi9.function.main.panel.effect.render.control.ActiveController;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.LocationHelper;
import com.camera.mi9.function.main.util.ResourceCounts;
import com.lzy.okgo.OkGo;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
	/**
	 * Static, so these flags are shared by every instance of the activity and survive activity
	 * recreation within the same process.
	 */
	public static boolean isCaptureInProgress = false;
	public static boolean isSaveInProgress = false;

	public boolean focusLocked;
	public FrameLayout previewContainer;
	public CameraController glController;
	public boolean cancelPhotoTimer = false;
	public boolean collageEnabled = false;
	public boolean autoFocusEnabled;
	public boolean aligned;

	public long timestampMillis;
	public GLRender glRender;
	public ImageButton moreButton;
	public MessageOverlayView collageLayoutView;

	private SensorManager sensorManager;
	ImageButton exposureLockButton;
	public ActivityStateUtil settingsStore;
	public AnimatorSet animatorSet;

	RecyclerView filterList;
	RecyclerView bottomRecycler;
	ScenePanel scenePanel;
	GlassesPanel glassesPanel;
	FramePanel framePanel;
	SummerPanel summerPanel;
	private OrientationEventListener orientationListener;
	BorderAdapter borderAdapter;
	DownloadTabPanel downloadTabPanel;
	CategoryController categoryController;

	/**
	 * Runs on the timer thread and only enqueues a message, so the handler's thread does the
	 * actual work for what-code 274.
	 */
	final class HandlerPingTask extends TimerTask {
		private HandlerPingTask() {
		}

		/* synthetic */ HandlerPingTask(byte e) {
			// The byte argument is ignored; this just delegates to the private no-arg constructor
			// so code outside the class can build the task.
			this();
		}

		/**
		 * 发送消息
		 */
		@Override
		public final void run() {
			// Skips the ping when no handler is set, so a tick that arrives before the handler
			// exists or after it is gone does not throw.
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(274);
			}
		}
	}

	/**
	 * Each page is one of the supplied views itself, so the view doubles as the page key and
	 * isViewFromObject can compare by identity.
	 */
	final class ViewPagerAdapter extends PagerAdapter {
        
       
        private ArrayList<View> views;
        public ViewPagerAdapter(ArrayList<View> views){
            // The list is kept by reference, and getCount reads its size on every call.
            this.views=views;
        }
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// A view can have only one parent, so destroyItem must remove a page before the pager
			// instantiates that position again.
			container.addView(this.views.get(position));
			return this.views.get(position);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public final int getCount() {
            return this.views.size();
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	final class HideOverlayTask extends TimerTask {
		private HideOverlayTask() {
		}

		/* synthetic */ HideOverlayTask(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// Read on the UI thread when the runnable runs, not when the timer fired, so
					// clearing the field in between cancels the hide.
					if (collageTimerTask !=null) {
						clearCollageState(MainMixActivity.this);
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Runs the same steps as HideOverlayTask: it clears collage state and hides the second hint
	 * only while the collage timer field is set.
	 */
	final class HideHintTask extends TimerTask {

		private HideHintTask() {
		}

		/* synthetic */ HideHintTask(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (collageTimerTask !=null) {
						clearCollageState(MainMixActivity.this);
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Runs the same guarded collage clear-and-hide as the tasks above.
	 */
	final class HideBadgeTask extends TimerTask {
		private HideBadgeTask() {
		}

		/* synthetic */ HideBadgeTask(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (collageTimerTask !=null) {
						clearCollageState(MainMixActivity.this);
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Runs the same guarded collage clear-and-hide, re-posted to the UI thread.
	 */
	final class HideLabelTask extends TimerTask {

		private HideLabelTask() {
		}

		/* synthetic */ HideLabelTask(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (collageTimerTask !=null) {
						clearCollageState(MainMixActivity.this);
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Runs the same guarded collage clear-and-hide, re-posted to the UI thread.
	 */
	final class HideTipTask extends TimerTask {

		private HideTipTask() {
		}

		/* synthetic */ HideTipTask(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (collageTimerTask !=null) {
						clearCollageState(MainMixActivity.this);
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Runs the same guarded collage clear-and-hide as the other hide tasks.
	 */
	final class HideCaptionTaskK extends TimerTask {
		private HideCaptionTaskK() {
		}

		/* synthetic */ HideCaptionTaskK(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (collageTimerTask !=null) {
						clearCollageState(MainMixActivity.this);
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Unlike the other tasks, this one has no private constructor, so it is built with the default
	 * constructor.
	 */
	final class AlignPendingTask extends TimerTask {

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// Hides the countdown only while the align task field is still set, so a run
					// after it was cleared is ignored.
					if (alignTask !=null) {
						hideCountdown();
					}
				}
			});
		}
	}
}

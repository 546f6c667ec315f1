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

/**
 * The capture and save flags are static, so they are shared by every instance of this activity.
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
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
	 * This task runs on the Timer thread, so it only posts message 274 to uiHandler and does no UI
	 * work itself.
	 */
	final class HandlerPingTask extends TimerTask {
		private HandlerPingTask() {
		}

		/* synthetic */ HandlerPingTask(byte e) {
			this();
		}

		/**
		 * 发送消息
		 */
		@Override
		public final void run() {
			// The handler may not exist yet, and the task is then a no-op.
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(274);
			}
		}
	}

	/**
	 * Each page is the View itself, so the object returned by instantiateItem is the same view
	 * that isViewFromObject compares by identity.
	 */
	final class ViewPagerAdapter extends PagerAdapter {
        
       
        private ArrayList<View> views;
        public ViewPagerAdapter(ArrayList<View> views){
            this.views=views;
        }
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The view at this position must not already have a parent when it is added to the
			// container.
			container.addView(this.views.get(position));
			return this.views.get(position);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// The same indexed view is removed, so positions must keep mapping to the same views
			// while the pager is showing them.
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

	/**
	 * This task fires on the Timer thread and moves its UI work onto the main thread.
	 */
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
					// collageTimerTask may have been cleared before this runnable runs. The check
					// stops a late tick from clearing the collage state or hiding the hint again.
					if (collageTimerTask !=null) {
						clearCollageState(MainMixActivity.this);
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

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

	@Override
	public void onPause() {
		super.onPause();
		// Any failure to unregister is ignored so the rest of the pause still runs.
		try {
			sensorManager.unregisterListener(this);
		} catch (Exception ignored) {
		}

		// 如果允许位置标签，就关闭位置信息
		SharedPreferences get = PreferenceManager.getDefaultSharedPreferences(this);
		// Location updates are stopped only when location tags are enabled, since only that
		// setting starts them.
		if (get.getBoolean("preference_location_tags", false)) {
			LocationHelper.stopLocationUpdates();
		}

		final Window window = this.getWindow();
		// The teardown below runs 200 ms after onPause, on the decor view's UI-thread queue, so it
		// always runs after onPause has returned and after the two static flags at the end have
		// been cleared.
		window.getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
                pauseCapture(MainMixActivity.this);

				try {
					if (orientationListener !=null) {
						orientationListener.disable();
					}
				} catch (Exception ignored) {
				}

				if (glController !=null) {
					final CameraController cameraManager = glController;
					// The paused flag is set before the GL surface pauses and the camera is
					// released.
					cameraManager.paused = true;
					if (cameraManager.surfaceView !=null) {
						cameraManager.surfaceView.onPause();
					}
					if (cameraManager.renderer !=null) {
                        GLRender renderer=cameraManager.renderer;
						// The preview is stopped before release, and both are done only when the
						// camera is open.
						if (renderer.cameraController.opened) {
							renderer.cameraController.stopPreview();
							renderer.cameraController.release();
						}
					}
					if (cameraManager.canvasView !=null) {
						CanvasView canvasView = cameraManager.canvasView;
						// Pending canvas refreshes are removed so none are left queued after the
						// pause.
						canvasView.handler.removeCallbacks(canvasView.refreshRunnable);
					}
				}

				if (isBeautyEnabled()) {
					disableBeauty();
				}

				if (isNightMode()) {
					disableNightMode();
				}

				if (isTimerActive()) {
					cancelTimer();
				}

				if (exposureLockButton !=null && exposureLockButton.isSelected()) {
					showExposureControls();
				}

				if (moreButton !=null && moreButton.isSelected()) {
					resetMenuState();
				}

				hideMoreLayout();

				// Recording is stopped only when both cancelPhotoTimer and collageEnabled are set.
				if (cancelPhotoTimer && collageEnabled) {
					stopRecording();
				}

				// Unfinished downloads are cancelled and their state cleared
				if (downloadTabPanel !=null) {
					DownloadTabPanel panel = downloadTabPanel;
					int count = panel.items.length;
					for (int i = 0; i < count; i++) {
						// Slot keys start at 12 here, so i = 0 reads "50109_12". The download tag
						// cancelled below is still the loop index i, not the key number.
						int number = i + 12;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("50109_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("50109_".concat(String.valueOf(number)), null).apply();
							// Writing null removes the key. So both a missing state and
							// "downloading" end with no stored state and the tag cancelled, and
							// any other stored state is kept.
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("50109_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (glassesPanel !=null) {
					GlassesPanel panel = glassesPanel;
					// Fewer than 20 known items widens the scan by five slots. For example, 15
					// scans glasses_1 to glasses_20, while 20 or more scans exactly that many.
					int count = ResourceCounts.glassesCount < 20 ? ResourceCounts.glassesCount + 5
							: ResourceCounts.glassesCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("glasses_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("glasses_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("glasses_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (scenePanel !=null) {
					ScenePanel panel = scenePanel;
					int count = ResourceCounts.sceneCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("scenes_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("scenes_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("scenes_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (framePanel !=null) {
					FramePanel panel = framePanel;
					int count = ResourceCounts.frameCount < 20 ? ResourceCounts.frameCount + 5
							: ResourceCounts.frameCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("frame_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("frame_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("frame_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (borderAdapter !=null) {
					BorderAdapter panel = borderAdapter;
					int count = ResourceCounts.borderCount;
					// Keys are read by position, so the scan runs only when the adapter holds
					// exactly borderCount keys. Otherwise no tag is cancelled, but the dialog and
					// loader are still closed.
					if (panel.keys.size() == count) {
						for (int i = 0; i < count; i++) {
							String key = panel.keys.get(i);
							String state = PreferenceManager.getDefaultSharedPreferences(panel.context).getString(key, null);
							if (state == null) {
								PreferenceManager.getDefaultSharedPreferences(panel.context).edit().putString(key, null).apply();
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
							} else if (state.equals("downloading")) {
								PreferenceManager.getDefaultSharedPreferences(panel.context).edit().putString(key, null).apply();
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
							}
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (summerPanel !=null) {
					SummerPanel panel = summerPanel;
					int count = ResourceCounts.summerCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("summer_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("summer_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("summer_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (categoryController !=null) {
					CategoryController controller = categoryController;
					int count = controller.items.length;
					for (int i = 0; i < count; i++) {
						// Only indices 8 and 9 have a download state, kept under the fixed keys
						// "emojis" and "other". Every other index is skipped.
						if (i == 8) {
							String state = PreferenceManager.getDefaultSharedPreferences(controller.context)
									.getString("emojis", null);
							if (state == null) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("emojis", null)
										.apply();
							} else if (state.equals("downloading")) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("emojis", null)
										.apply();
							}
						} else if (i == 9) {
							String state = PreferenceManager.getDefaultSharedPreferences(controller.context)
									.getString("other", null);
							if (state == null) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("other", null)
										.apply();
							} else if (state.equals("downloading")) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("other", null)
										.apply();
							}
						}
					}
					if (controller.dialog !=null && controller.dialog.isShowing()) {
						controller.dialog.dismiss();
					}
					controller.loader.release();
				}

				//把下载表中的滤镜数据放在表中
				try {
					// Rows pair favoriteNames.get(i) with typeNames.get(i), so typeNames must be
					// at least as long as favoriteNames. A shorter list throws inside the catch
					// and leaves the table partly filled.
					if (DownloadAdapter.favoriteNames !=null && DownloadAdapter.favoriteNames.size()>0 && DownloadAdapter.typeNames!=null && DownloadAdapter.typeNames.size()>0) {
						SQLiteDatabase database = AppDatabaseHelper.getInstance(MainMixActivity.this).getWritableDatabase();
						// The table is dropped and rebuilt on every pause, so it only ever holds
						// the current lists. When either list is null or empty, it ends up empty.
						database.execSQL("DROP TABLE IF EXISTS filter_table");
						database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
						for (int i = 0, size = DownloadAdapter.favoriteNames.size(); i < size; i++) {
							ContentValues values = new ContentValues();
							values.put("filter_favorite_name", DownloadAdapter.favoriteNames.get(i));
							values.put("filter_type_name", DownloadAdapter.typeNames.get(i));
							database.insert("filter_table", null, values);
						}
					}else{
						SQLiteDatabase database = AppDatabaseHelper.getInstance(MainMixActivity.this).getWritableDatabase();
						database.execSQL("DROP TABLE IF EXISTS filter_table");
						database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
					}
				} catch (Exception e) {
				}

				resetFocusButtons();
			}
		}, 200);

		// These static flags are shared by every instance and are reset at once, before the
		// delayed teardown has stopped the camera.
		isCaptureInProgress = false;
		isSaveInProgress = false;
	}

	/**
	 * This task fires on the Timer thread and hides the countdown on the main thread, but only
	 * while alignTask is still set.
	 */
	final class AlignPendingTask extends TimerTask {

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (alignTask !=null) {
						hideCountdown();
					}
				}
			});
		}
	}
}

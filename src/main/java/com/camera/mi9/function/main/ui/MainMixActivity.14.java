package com.camera.mi9.function.main.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.BannerAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.download.tab.controller.ActiveController;
import com.camera.mi9.function.main.effect.parse.EffectParseUtil;
import com.camera.mi9.function.main.effect.parse.model.EffectConfig;
import com.camera.mi9.function.main.effect.parse.model.EffectItem;
import com.camera.mi9.function.main.effect.parse.model.EffectInfo;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Camera screen that drives the GL preview, beauty levels, effect pickers and collage overlay. It
 * also receives sensor, click, touch, billing and effect-selection callbacks.
 */
public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    EmojiAdapter emojiAdapter;
    FxAdapter colorController;
    ColorAdapter colorAdapter;
    BorderAdapter beautyController;
    FrameAdapter browEffectManager;
    StickerAdapter chinEffectManager;
    DownloadTabPanel effectAdapter;
    BannerAdapter adBanner;
    int lastPosition;
    boolean filterActive = false;
    boolean beautyActive = false;
    int beautyLevel;
    EffectItem currentEffect = null;
    boolean faceliftSelected = false;
    boolean bigEyesMode = false;
    public GLRender glRender;
    public ActivityMenu overlayController;
    public boolean effectApplied = false;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    private android.widget.FrameLayout skinNoneLayout;
    private android.widget.FrameLayout toneNoneFrame;
    private android.view.View smoothIndicator;
    private android.view.View toneIndicator;
    private android.view.View faceLiftPoint;
    private android.view.View bigEyesIndicator;
    private android.widget.FrameLayout faceLiftNoneLayout;
    private android.widget.FrameLayout bigEyesNoneFrame;
    private android.widget.ImageView smoothNoneIcon;
    private android.widget.ImageView toneNoneIcon;
    private android.widget.ImageView faceliftNoneIcon;
    private android.widget.ImageView bigEyesNoneIcon;
    private android.widget.TextView smoothLevel1Text;
    private android.widget.TextView smoothLevel2Text;
    private android.widget.TextView smoothLevel3Text;
    private android.widget.TextView smoothLevel4Text;
    private android.widget.TextView smoothLevel5Text;
    private android.widget.TextView faceliftLevel1Text;
    private android.widget.TextView faceliftLevel2Text;
    private android.widget.TextView faceliftLevel3Text;
    private android.widget.TextView faceliftLevel4Text;
    private android.widget.TextView faceliftLevel5Text;
    private android.widget.TextView bigEyesLevel1Text;
    private android.widget.TextView bigEyesLevel2Text;
    private android.widget.TextView bigEyesLevel3Text;
    private android.widget.TextView bigEyesLevel4Text;
    private android.widget.TextView bigEyesLevel5Text;
    private android.widget.TextView toneLevel1Text;
    private android.widget.TextView toneLevel2Text;
    private android.widget.TextView toneLevel3Text;
    private android.widget.TextView toneLevel4Text;
    private android.widget.TextView toneLevel5Text;
    android.widget.ImageButton beautyButton;
    boolean smoothSelected = true;
    boolean toneSelected = false;
    android.widget.ScrollView settingsScroll;
    android.widget.ImageButton autoCollageButton;
    android.widget.ImageButton stickerButton;
    android.widget.ImageButton filterCloseButton;
    CollageIndicatorView collageIndicator;
    boolean collageVisible;

    /**
     * Runs on a timer thread, so the work is posted to the UI thread. alignTask is checked when
     * the posted Runnable actually runs, so once it has been cleared, a late tick does nothing.
     */
    final class AlignPendingTask extends TimerTask {
        AlignPendingTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * Pages are built up front and kept in the given list, which is stored as the same reference,
     * not a copy. instantiateItem adds the existing view and returns it as the page key. That is
     * why isViewFromObject can compare by identity.
     */
    final class ViewPagerAdapter extends android.support.v4.view.PagerAdapter {
        private ArrayList<View> views;

        /**
         * If the list changes, PagerAdapter requires notifyDataSetChanged before the pager uses it
         * again.
         */
        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(this.views.get(position));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Runs on a timer thread and only sends message 274 to uiHandler; the handler does the UI
     * work. The null check skips the message once uiHandler is cleared.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        HandlerPingTask(byte b) {
            this();
        }

        @Override
        public final void run() {
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Posts to the UI thread and acts only if collageTimerTask is still set at that moment, so a
     * late tick after clearing does nothing.
     */
    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        HideLabelTask(byte b) {
            this();
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.access$5100(MainMixActivity.this);
                        // 4 is View.INVISIBLE, so the label keeps its layout space.
                        MainMixActivity.this.hintText2.setVisibility(4);
                    }
                }
            });
        }
    }

    /**
     * Highlights the button for level in the one category being edited. The flags are checked in
     * order: smoothing, tone, facelift, big eyes. Only the first true flag is handled, and if none
     * is true nothing changes.
     */
    private void setBeautyLevelButtons(int level) {
        // All six buttons are reset before one is highlighted, so only one shows as selected.
        // Level 0 selects the "none" button. A level outside 0..5 leaves all six unselected.
        if (smoothSelected) {
            smoothNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            skinNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel1Text.setTextColor(Color.WHITE);
            smoothLevel2Text.setTextColor(Color.WHITE);
            smoothLevel3Text.setTextColor(Color.WHITE);
            smoothLevel4Text.setTextColor(Color.WHITE);
            smoothLevel5Text.setTextColor(Color.WHITE);
            switch (level) {
                case 0:
                    skinNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    smoothLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 2:
                    smoothLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 3:
                    smoothLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 4:
                    smoothLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 5:
                    smoothLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                default:
                    break;
            }
        } else {
            if (toneSelected) {
                toneNoneIcon.setImageResource(R.drawable.ic_beauty_none);
                toneNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel1Text.setTextColor(Color.WHITE);
                toneLevel2Text.setTextColor(Color.WHITE);
                toneLevel3Text.setTextColor(Color.WHITE);
                toneLevel4Text.setTextColor(Color.WHITE);
                toneLevel5Text.setTextColor(Color.WHITE);
                switch (level) {
                    case 0:
                        toneNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                        break;
                    case 1:
                        toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 2:
                        toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 3:
                        toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 4:
                        toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 5:
                        toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    default:
                        break;
                }
            } else if (faceliftSelected) {
                faceliftNoneIcon.setImageResource(R.drawable.ic_beauty_none);
                faceLiftNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel1Text.setTextColor(Color.WHITE);
                faceliftLevel2Text.setTextColor(Color.WHITE);
                faceliftLevel3Text.setTextColor(Color.WHITE);
                faceliftLevel4Text.setTextColor(Color.WHITE);
                faceliftLevel5Text.setTextColor(Color.WHITE);
                switch (level) {
                    case 0:
                        faceLiftNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                        break;
                    case 1:
                        faceliftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 2:
                        faceliftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 3:
                        faceliftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 4:
                        faceliftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 5:
                        faceliftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    default:
                        break;
                }
            } else if (bigEyesMode) {
                bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none);
                bigEyesNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel1Text.setTextColor(Color.WHITE);
                bigEyesLevel2Text.setTextColor(Color.WHITE);
                bigEyesLevel3Text.setTextColor(Color.WHITE);
                bigEyesLevel4Text.setTextColor(Color.WHITE);
                bigEyesLevel5Text.setTextColor(Color.WHITE);
                switch (level) {
                    case 0:
                        bigEyesNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                        break;
                    case 1:
                        bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 2:
                        bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 3:
                        bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 4:
                        bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 5:
                        bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Call order matters. The buttons update first, then the level is stored, then
     * applyBeautyLevels reads it back. SharedPreferences.apply() updates the in-memory values at
     * once, so the read that follows sees the new level even before the disk write ends.
     */
    private void saveBeautyLevel(int level) {
        setBeautyLevelButtons(level);
        // Smoothing is stored per camera under separate front and rear keys. If glRender is null,
        // the smoothing level is not saved, but the levels are still re-applied.
        if (smoothSelected) {
            if (glRender != null) {
                boolean isFront = glRender.isFrontCamera;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                if (isFront) {
                    prefs.edit().putInt("preference_front_beauty_level", level).apply();
                } else {
                    prefs.edit().putInt("preference_rear_beauty_level", level).apply();
                }
            }
        } else if (toneSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", level).apply();
        } else if (faceliftSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", level).apply();
        } else if (bigEyesMode) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", level).apply();
        }
        applyBeautyLevels();
    }

    /**
     * Reads all four beauty levels back from preferences and pushes them to the renderer, pickers
     * and indicators. Defaults apply when a key was never written: front smoothing is 3 and
     * everything else is 0. For example, on first launch with the front camera, smoothing is 3, so
     * beautyActive is true and the close button shows.
     */
    private void applyBeautyLevels() {
        int beautyLevelValue;
        if (glRender != null) {
            if (glRender.isFrontCamera) {
                beautyLevelValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3);
            } else {
                beautyLevelValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        } else {
            beautyLevelValue = 0;
        }
        int toneLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        int faceiftLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        int bigEyesLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        // Level 0 hides the close button only when no filter or effect still needs it. Later
        // blocks may show it again, so the button ends up visible if any of them set it.
        if (beautyLevelValue == 0) {
            beautyActive = false;
            if (!filterActive && !effectApplied) {
                filterCloseButton.setVisibility(View.INVISIBLE);
            }
            beautyLevel = 0;
        } else {
            beautyActive = true;
            filterCloseButton.setVisibility(View.VISIBLE);
            MainMixActivity.this.updateHdrState();
            beautyLevel = beautyLevelValue;
        }
        glRender.setBeautyLevel(this, beautyLevelValue);
        // Face-shape effects and picked effects share one slot. While facelift and big eyes are
        // both 0, the user's own effect is restored: currentEffect first, then currentEffect2.
        // Only if neither is set and lastFilterEffect is set does it fall back to the first parsed
        // entry and clear lastFilterEffect.
        if (faceiftLevel == 0 && bigEyesLevel == 0) {
            if (currentEffect != null) {
                applyEffect(currentEffect);
                effectApplied = true;
            } else if (currentEffect2 != null) {
                applyEffect(currentEffect2);
                effectApplied = true;
            } else if (lastFilterEffect != null) {
                applyEffect(EffectParseUtil.allList.get(0));
                effectApplied = false;
                lastFilterEffect = null;
            }
            if (!filterActive && !beautyActive) {
                filterCloseButton.setVisibility(View.INVISIBLE);
            }
            if (effectApplied) {
                filterCloseButton.setVisibility(View.VISIBLE);
            }
        } else {
            effectApplied = true;
            filterCloseButton.setVisibility(View.VISIBLE);
            // Face-shape effects are named after their big-eyes and facelift levels.
            String facelift = "eyes" + bigEyesLevel + "face" + faceiftLevel;
            // If no parsed effect has the built name, index 0 stays and the first entry is
            // applied. If names repeat, the last match wins. For example, big eyes 2 and facelift
            // 3 look for "eyes2face3".
            int currentIndex = 0;
            for (int i = 0; i < EffectParseUtil.allList.size(); i++) {
                if ((EffectParseUtil.allList.get(i).name.equals(facelift))) {
                    currentIndex = i;
                }
            }
            applyEffect(EffectParseUtil.allList.get(currentIndex));
            // The face-shape effect replaces whatever was picked, so every picker's highlight is
            // cleared and the sticker state is reset to match.
            adBanner.clearSelection();
            effectAdapter.clearSelection();
            emojiAdapter.clearSelection();
            colorController.clearSelection();
            colorAdapter.clearSelection();
            beautyController.clearSelection();
            browEffectManager.clearSelection();
            chinEffectManager.clearSelection();
            stickerButton.setImageResource(R.drawable.selector_sticker);
            CameraApplication.stickerSelected = false;
        }
        // lastPosition mirrors the tone level, so 0 means no tone is selected.
        if (toneLevel == 0) {
            if (!filterActive && !effectApplied && !beautyActive) {
                filterCloseButton.setVisibility(View.INVISIBLE);
            }
            lastPosition = 0;
        } else {
            filterCloseButton.setVisibility(View.VISIBLE);
            lastPosition = toneLevel;
        }
        glRender.setToneLevel(toneLevel);
        // The beauty button shows its selected icon while any of the four levels is nonzero.
        if (beautyLevelValue == 0 && toneLevel == 0 && faceiftLevel == 0 && bigEyesLevel == 0) {
            beautyButton.setImageResource(R.drawable.selector_beauty);
        } else {
            beautyButton.setImageResource(R.drawable.selector_beauty_slt);
        }
        // Each category's indicator dot is visible only while that category's level is nonzero.
        if (beautyLevelValue == 0) {
            smoothIndicator.setVisibility(View.INVISIBLE);
        } else {
            smoothIndicator.setVisibility(View.VISIBLE);
        }
        if (toneLevel == 0) {
            toneIndicator.setVisibility(View.INVISIBLE);
        } else {
            toneIndicator.setVisibility(View.VISIBLE);
        }
        if (faceiftLevel == 0) {
            faceLiftPoint.setVisibility(View.INVISIBLE);
        } else {
            faceLiftPoint.setVisibility(View.VISIBLE);
        }
        if (bigEyesLevel == 0) {
            bigEyesIndicator.setVisibility(View.INVISIBLE);
        } else {
            bigEyesIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only writes zeros to preferences. The renderer and indicators keep their old state until
     * applyBeautyLevels runs.
     */
    private void resetFaceliftAndBigEyes() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", 0).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", 0).apply();
    }

    private void logBeautyLevel(int level) {
        if (smoothSelected) {
            String.valueOf(level);
        } else if (toneSelected) {
            String.valueOf(level);
        } else if (faceliftSelected) {
            String.valueOf(level);
        } else if (bigEyesMode) {
            String.valueOf(level);
        }
    }

    /**
     * Hides the collage background overlay. The collage indicator comes back only if
     * collageVisible is set.
     */
    public void clickCollageBg(View view) {
        findViewById(R.id.rl_collage_bg).setVisibility(View.GONE);
        if (collageVisible) {
            collageIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when camera "0" reports exactly the FULL hardware level. Any other
     * reported level, an API level below 21, or any thrown exception or error gives false. Other
     * camera ids are never checked.
     */
    final boolean supportsFullHardwareLevel() {
        boolean isFullHardwareLevel = false;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                CameraManager manager =(CameraManager) getSystemService(Context.CAMERA_SERVICE);
                CameraCharacteristics characteristics = manager.getCameraCharacteristics("0");
                // get() returns an Integer. If it is null, unboxing throws, which the catch below
                // turns into false.
                int deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
                    isFullHardwareLevel = true;
                }
            } catch (Exception | Error e) {
            }
        }
        return isFullHardwareLevel;
    }

}

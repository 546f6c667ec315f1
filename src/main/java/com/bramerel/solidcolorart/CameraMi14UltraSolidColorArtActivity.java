/*
 * Runs a photo editing screen for the image whose path arrives as the "file_path" extra. It
 * decodes the image, shows it in mainImage, and hands it to SolidColorArtView, where solid colors,
 * gradients, lights and shapes are picked from four horizontal lists. Loading runs in LoadTask. It
 * records the full image size, decodes a copy sized for the screen, rotates it, and keeps a
 * mutable copy for later size checks. Saving starts from SaveDialog, or from stored dialog
 * choices, and goes through cropAndSave, which captures workSpace, to SaveTask, which scales the
 * capture and writes it through the MediaStore on API 29+ or straight to savePath before that.
 * Selection indexes, bitmaps and sizes are public fields shared by the adapters, the listener
 * objects, worker threads and UI-thread callbacks. onResume also takes replacement and light
 * images passed through preferences, clearing each key once it is read.
 */
package com.bramerel.solidcolorart;

import core.util.AppUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.editor.common.save.SaveCallback;
import lib.editor.common.save.SaveDialog;
import lib.editor.common.save.SaveOption;
import lib.editor.common.save.SaveSize;
import com.display.toolkit.toast.ToastHelper;
import lib.editor.common.util.EditorUtils;
import lib.image.base.util.bitmap.BitmapUtils;
import app.display.metrics.util.DensityUtils;
import color.picker.widget.ViewController;
import app.resid.AnimationResIds;
import app.resid.BackClickListener;
import app.resid.BitmapRectUpdater;
import app.resid.CanvasTouchListener;
import app.resid.ColorResIds;
import app.resid.CustomCancelListener;
import app.resid.CustomCommitListener;
import app.resid.CustomLeftListener;
import app.resid.CustomRightListener;
import lib.solidart.ui.DrawableRes;
import app.resid.EraseClickListener;
import app.resid.GradientClickListener;
import app.resid.IdRes;
import app.resid.LayoutRes;
import lib.solidart.ui.LightClickListener;
import app.resid.ModeSwitchClickListener;
import app.resid.OffsetSeekListener;
import app.resid.PickCancelListener;
import app.resid.PickCommitListener;
import app.resid.ReplaceClickListener;
import app.resid.RestoreClickListener;
import app.resid.SaveClickListener;
import app.resid.SaveResultListener;
import app.resid.SaveResultRunnable;
import app.resid.ShapeClickListener;
import app.resid.SizeSeekListener;
import lib.solidart.ui.StringRes;
import app.resid.ToggleEraseClickListener;
import app.resid.TransparencySeekListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every field is public, and each listener object built in onCreate is given this activity. Worker
 * threads started below write some of these fields, such as sourceBitmap and originalBitmap, and
 * send every view change back through runOnUiThread or a posted Runnable.
 */
public class CameraMi14UltraSolidColorArtActivity extends AppCompatActivity {
    /**
     * Picks which save sizes are offered: crop-rectangle-based when true, full-image-based when
     * false. It also decides whether cropAndSave cuts the capture and whether SaveTask scales it.
     * It defaults to false.
     */
    public boolean cropMode;
    /**
     * Holds the area within the workSpace capture. Its left, top, width and height are rounded to
     * whole pixels wherever they are read.
     */
    public RectF cropRect;
    public SeekBar offsetSeekBar;
    public boolean isLightLocked = false;
    public boolean isGradientLocked = false;
    public boolean isShapeLocked = false;
    public boolean isCustomGradientShown;

    /**
     * Half the display size in pixels, set once in onCreate. LoadTask uses these values as the
     * target for choosing a sample size, then doubles them to cap the shown bitmap at full screen
     * size.
     */
    public int halfScreenWidth;
    public int halfScreenHeight;
    /**
     * Gives the timestamp part of saved file names: year, month and day, an underscore, then
     * hours, minutes and seconds. Two saves within the same second get the same text.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Packed ARGB ints, one list item each. Positions 0 and 1 are drawn as the custom-color and
     * pick-color buttons, so the first two entries never appear as swatches.
     */
    public int[] colorPalette = {-1, -1, -1325434248, -1325446840, -1325465600, -1328148463, -1330901233, -1325425288, -1325436344, -1325506304, -1327142400, -1328264181, -1325434707, -1325447014, -1325465452, -1326644640, -1328803744, -1325405576, -1325408916, -1325404672, -1326786271, -1330845827, -1333198996, -1339818240, -1332543722, -1338194105, -1335887621, -1339234564, -1341915162, -1333333024, -1342001705, -1335188231, -1334605825, -1342169601, -1338612485, -1337774342, -1331793673, -1330154497, -1333198598, -1328671489, -1325407249, -1327049769, -1327184433, -1325413409, -1325423677, -1325407262, -1326983727, -1326008140, -1325422685, -1325405734, -1325733165, -1327450210, -1326666093, -1325413214, -1325400348, -1327440187, -1327111772, -1326786172, -1325793373, -1327235110, -1328950080, -1331311442, -1332555105, -1329725534, -1327432193, -1329604649, -1330982447, -1333732392, -1331037953, -1327044097, -1329478187, -1330528555, -1332105245, -1331046913, -1326193665, -1328234284, -1330340660, -1329751581, -1328633345, -1329766305, -1331348164, -1333842900, -1335349458, -1335293173, -1329564589, -1331405252, -1333046721, -1335937505, -1337187054, -1329766274, -1331348111, -1333843103, -1335418809, -1335293106, -1326852817, -1331850953, -1335602907, -1338101996, -1335774637, -1336570060, -1339724255, -1339992788, -1340000230, -1337416014, -1338732407, -1339201417, -1339927726, -1340917433, -1337368147, -1339401847, -1338290313, -1341515674, -1342174647, -1331335987, -1334560360, -1335414157, -1336663930, -1337720719};
    /**
     * -1 means no swatch is selected. Each adapter compares its bound position with its index on
     * every bind, so the adapter must be notified after a change for the selection marker to move.
     */
    public int selectedColorIndex = -1;
    /**
     * Both this and gradientType are reset to 1 and 0 by the gradient presets in onCreate and by
     * the light-gallery path in onResume. gradientType is passed unchanged to setGradient.
     */
    public int gradientMode = 1;
    public int gradientType = 0;
    /**
     * Indexes gradientThumbs, where position 0 is the custom-gradient thumbnail and the presets
     * start at 1.
     */
    public int selectedGradientIndex = -1;
    /**
     * Indexes lightThumbs, where position 0 is the gallery thumbnail. The presets therefore pass
     * selectedLightIndex - 1 to setLight.
     */
    public int selectedLightIndex = -1;
    public int selectedShapeIndex = -1;
    public int defaultStrokeColor = -1325458432;
    public int defaultFillColor = -1325458432;
    /**
     * The rotated, screen-sized working image shown in mainImage and given to SolidColorArtView.
     * LoadTask and the replace-photo path in onResume set it.
     */
    public Bitmap sourceBitmap;
    /**
     * Filled by SaveTask with the capture scaled to the chosen size. This is the bitmap that is
     * actually written.
     */
    public Bitmap resultBitmap;
    /**
     * A mutable copy of sourceBitmap. Only its width and height are read here, when the save-size
     * list compares them with imageWidth and imageHeight.
     */
    public Bitmap originalBitmap;
    /**
     * Size of the full-resolution decode in LoadTask. It becomes 0 when that decode fails, and
     * LoadTask then falls back to sourceBitmap's size. SaveTask uses these values when the chosen
     * SaveSize has a zero side.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Set in showSaveDialog's onSave just before cropAndSave runs. SaveTask returns FALSE at once
     * while it is null.
     */
    public SaveOption saveOption;
    /**
     * Passed to SaveDialog and read by SaveTask. On API 29+ SaveTask overwrites it with the DCIM
     * path it builds. On older versions its ".jpg" text is swapped for ".png" when saving PNG.
     */
    public String savePath;
    /**
     * The path from the "file_path" extra. It is read again for the rotation lookup in LoadTask
     * and for the original save sizes.
     */
    public String filePath;
    public int pickColorState;
    /**
     * Listens on LocalBroadcastManager. It is registered in onCreate and unregistered in
     * onDestroy, so it only acts while this screen exists.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents, intents with no action and other actions. Only
            // "receiver_finish" closes the screen, with no enter animation and the activity_out
            // exit animation.
            if (!(intent == null || intent.getAction() == null || !intent.getAction().equals("receiver_finish"))) {
                CameraMi14UltraSolidColorArtActivity.this.finish();
                CameraMi14UltraSolidColorArtActivity.this.overridePendingTransition(0, AnimationResIds.activity_out);
            }
        }
    };

    /**
     * 21 entries: the custom-gradient thumbnail followed by 20 preset thumbnails, shown in list
     * order by GradientAdapter.
     */
    public int[] gradientThumbs = {DrawableRes.ic_custom_gradient, DrawableRes.ic_gradient_1, DrawableRes.ic_gradient_2, DrawableRes.ic_gradient_3, DrawableRes.ic_gradient_4, DrawableRes.ic_gradient_5, DrawableRes.ic_gradient_6, DrawableRes.ic_gradient_7, DrawableRes.ic_gradient_8, DrawableRes.ic_gradient_9, DrawableRes.ic_gradient_10, DrawableRes.ic_gradient_11, DrawableRes.ic_gradient_12, DrawableRes.ic_gradient_13, DrawableRes.ic_gradient_14, DrawableRes.ic_gradient_15, DrawableRes.ic_gradient_16, DrawableRes.ic_gradient_17, DrawableRes.ic_gradient_18, DrawableRes.ic_gradient_19, DrawableRes.ic_gradient_20};
    /**
     * 21 entries: the gallery thumbnail followed by 20 light thumbnails. List positions therefore
     * run one ahead of the numbers passed to setLight.
     */
    public int[] lightThumbs = {DrawableRes.ic_light_gallery, DrawableRes.ic_light_thumb_1, DrawableRes.ic_light_thumb_2, DrawableRes.ic_light_thumb_3, DrawableRes.ic_light_thumb_4, DrawableRes.ic_light_thumb_5, DrawableRes.ic_light_thumb_6, DrawableRes.ic_light_thumb_7, DrawableRes.ic_light_thumb_8, DrawableRes.ic_light_thumb_9, DrawableRes.ic_light_thumb_10, DrawableRes.ic_light_thumb_11, DrawableRes.ic_light_thumb_12, DrawableRes.ic_light_thumb_13, DrawableRes.ic_light_thumb_14, DrawableRes.ic_light_thumb_15, DrawableRes.ic_light_thumb_16, DrawableRes.ic_light_thumb_17, DrawableRes.ic_light_thumb_18, DrawableRes.ic_light_thumb_19, DrawableRes.ic_light_thumb_20};
    /**
     * 21 shape thumbnails shown by ShapeAdapter, and selectedShapeIndex indexes into it.
     */
    public int[] shapeThumbs = {DrawableRes.solidart_shape_1, DrawableRes.solidart_shape_2, DrawableRes.solidart_shape_3, DrawableRes.solidart_shape_4, DrawableRes.solidart_shape_5, DrawableRes.solidart_shape_6, DrawableRes.solidart_shape_7, DrawableRes.solidart_shape_8, DrawableRes.solidart_shape_9, DrawableRes.solidart_shape_10, DrawableRes.solidart_shape_11, DrawableRes.solidart_shape_12, DrawableRes.solidart_shape_13, DrawableRes.solidart_shape_14, DrawableRes.solidart_shape_15, DrawableRes.solidart_shape_16, DrawableRes.solidart_shape_17, DrawableRes.solidart_shape_18, DrawableRes.solidart_shape_19, DrawableRes.solidart_shape_20, DrawableRes.solidart_shape_21};
    public ViewController.ColorPickListener colorListener = new ColorPickerListener(this);

    /**
     * These view fields are filled by findViewById in onCreate. onDestroy sets mainImage back to
     * null.
     */
    public LinearLayout colorButton;
    public LinearLayout gradientButton;
    public LinearLayout lightButton;
    public LinearLayout shapeButton;
    public LinearLayout eraseButton;
    public LinearLayout restoreButton;
    public View colorPanel;
    public TextView colorText;
    public TextView gradientText;
    public TextView lightText;
    public TextView shapeText;
    public RecyclerView singleColorRecycle;
    public RecyclerView gradientRecycle;
    public RecyclerView lightRecycle;
    public RecyclerView shapeRecycle;
    public ColorAdapter2 colorAdapter;
    public GradientAdapter gradientAdapter;
    public LightAdapter lightAdapter;
    public ShapeAdapter shapeAdapter;
    public ImageView eraseIcon;
    public ImageView restoreIcon;
    public TextView eraseText;
    public TextView restoreText;
    public RotateLoading loadingView;
    public ViewController editorOverlay;
    public LoadTask loadTask;
    public SaveTask saveTask;
    public RelativeLayout pickColorLayout;
    public ImageView pickColorCancel;
    public ImageView pickColorCommit;
    public PickColorView pickColorView;
    public LinearLayout transparencyLayout;
    public SeekBar transparencySeekBar;
    public boolean transparencyChanged;
    public ImageView backButton;
    public TextView saveButton;
    public FrameLayout workSpace;
    public ImageViewTouch mainImage;
    public GestureFrameLayout gestureLayout;
    public SolidColorArtView solidColorArtView;
    public ShapeView shapeView;
    public SeekBar sizeSeekBar;
    public ImageView replaceButton;
    public ImageView antiButton;
    public FrameLayout customGradientLayout;
    public CustomGradientView customGradientView;
    public ImageView customCancel;
    public ImageView customCommit;
    public View customLeft;
    public View customRight;

    /**
     * SaveTask reads and writes activity state in doInBackground through static accessors like
     * this one. They only read or assign the field and add no checks.
     */
    public static boolean isCropMode(CameraMi14UltraSolidColorArtActivity activity) {
        return activity.cropMode;
    }

    // Saves with the remembered quality and format; falls back to the save dialog when none is stored
    public static void saveWithoutDialog(CameraMi14UltraSolidColorArtActivity activity) {
        // Reads the quality and format that showSaveDialog's onSave stores when showAgain is
        // false. If a key is absent, "Original" quality and ".jpg" are used.
        String quality = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString("solidcolorart_save_quality_without_show_save_dialog", "Original");
        String format = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString("solidcolorart_save_format_without_show_save_dialog", ".jpg");
        if (quality != null && format != null) {
            ArrayList<SaveSize> saveSizes;
            try {
                // The size list is built exactly as in showSaveDialog, so choices made without the
                // dialog match what the dialog would have offered.
                if (!activity.cropMode) {
                    int width = activity.originalBitmap.getWidth();
                    int height = activity.originalBitmap.getHeight();
                    // Zero sizes mean LoadTask's full-resolution decode failed, so only the
                    // working bitmap's own size can be offered.
                    if (activity.imageWidth != 0 && activity.imageHeight != 0) {
                        // Original-size options are used only when the full image and the working
                        // bitmap have the same orientation and their long-to-short side ratios
                        // differ by less than 0.1. Example: a 4000x3000 image loaded as 1080x810
                        // gives 1.333 for both, so getOriginalSaveSizes is used. If one of them is
                        // portrait, neither clause holds and getSaveSizes is used.
                        if ((activity.imageWidth >= activity.imageHeight && width >= height && Math.abs((activity.imageWidth * 1.0f) / activity.imageHeight - (width * 1.0f) / height) < 0.1d) || (activity.imageHeight >= activity.imageWidth && height >= width && Math.abs((activity.imageHeight * 1.0f) / activity.imageWidth - (height * 1.0f) / width) < 0.1d)) {
                            saveSizes = AppUtils.getOriginalSaveSizes(activity, activity.getResources(), activity.filePath, width, height);
                        } else {
                            saveSizes = AppUtils.getSaveSizes(activity.getResources(), activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                        }
                    } else {
                        saveSizes = AppUtils.getSaveSizes(activity.getResources(), activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                    }
                } else {
                    // In crop mode the options come from the crop rectangle's rounded width and
                    // height instead of from any bitmap.
                    saveSizes = AppUtils.getSaveSizes(activity.getResources(), Math.round(activity.cropRect.width()), Math.round(activity.cropRect.height()));
                }
            } catch (Exception e) {
                // Reached when, for example, originalBitmap is still null because loading has not
                // finished. The full-image path then uses the recorded imageWidth and imageHeight.
                if (!activity.cropMode) {
                    saveSizes = AppUtils.getOriginalSaveSizes(activity, activity.getResources(), activity.filePath, activity.imageWidth, activity.imageHeight);
                } else {
                    saveSizes = AppUtils.getSaveSizes(activity.getResources(), Math.round(activity.cropRect.width()), Math.round(activity.cropRect.height()));
                }
            }
            // The dialog is built with the stored quality and format, and SaveResultListener
            // receives its result.
            SaveDialog saveDialog = new SaveDialog(activity, quality, format, activity.savePath, saveSizes, new SaveResultListener(activity));
            Button confirmButton = saveDialog.confirmButton;
            // Clicking the confirm button programmatically saves without the dialog ever
            // appearing. The dialog is shown only when it exposes no confirm button.
            if (confirmButton != null) {
                confirmButton.performClick();
            } else {
                saveDialog.show();
            }
        } else {
            activity.showSaveDialog();
        }
    }

    public static int getImageWidth(CameraMi14UltraSolidColorArtActivity activity) {
        return activity.imageWidth;
    }

    public static int getImageHeight(CameraMi14UltraSolidColorArtActivity activity) {
        return activity.imageHeight;
    }

    public static SaveOption getSaveOption(CameraMi14UltraSolidColorArtActivity activity) {
        return activity.saveOption;
    }

    public static String getSavePath(CameraMi14UltraSolidColorArtActivity activity) {
        return activity.savePath;
    }

    public static String setSavePath(CameraMi14UltraSolidColorArtActivity activity, String path) {
        activity.savePath = path;
        return path;
    }

    public static Bitmap getResultBitmap(CameraMi14UltraSolidColorArtActivity activity) {
        return activity.resultBitmap;
    }

    public static Bitmap setResultBitmap(CameraMi14UltraSolidColorArtActivity activity, Bitmap bitmap) {
        activity.resultBitmap = bitmap;
        return bitmap;
    }

    public static SimpleDateFormat getDateFormat(CameraMi14UltraSolidColorArtActivity activity) {
        return activity.dateFormat;
    }

    /**
     * Holds the thumbnail and the selection marker from view_gradient_item, the same item layout
     * that all four pickers inflate.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public View selectView;

        public ColorViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(IdRes.item);
            selectView = view.findViewById(IdRes.item_select);
        }
    }

    /**
     * Binds one item per colorPalette entry. Selection is not stored in the holders: it is
     * recomputed from selectedColorIndex on every bind.
     */
    public class ColorAdapter2 extends RecyclerView.Adapter {
        public final CameraMi14UltraSolidColorArtActivity activity = CameraMi14UltraSolidColorArtActivity.this;
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ColorViewHolder(LayoutInflater.from(CameraMi14UltraSolidColorArtActivity.this).inflate(LayoutRes.view_gradient_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The first two entries are the custom-color and pick-color buttons
            if (i == 0) {
                ((ColorViewHolder) viewHolder).thumbView.setImageResource(DrawableRes.ic_custom_color);
                ((ColorViewHolder) viewHolder).thumbView.setBackgroundResource(0);
            } else if (i == 1) {
                ((ColorViewHolder) viewHolder).thumbView.setImageResource(DrawableRes.ic_absorpt_color);
                ((ColorViewHolder) viewHolder).thumbView.setBackgroundResource(0);
            } else {
                Color.alpha(CameraMi14UltraSolidColorArtActivity.this.colorPalette[i]);
                // Only red, green and blue are kept, so each swatch is drawn fully opaque with
                // alpha 255 whatever alpha the palette entry holds.
                int red = Color.red(CameraMi14UltraSolidColorArtActivity.this.colorPalette[i]);
                int green = Color.green(CameraMi14UltraSolidColorArtActivity.this.colorPalette[i]);
                int blue = Color.blue(CameraMi14UltraSolidColorArtActivity.this.colorPalette[i]);
                ((ColorViewHolder) viewHolder).thumbView.setImageResource(0);
                ((ColorViewHolder) viewHolder).thumbView.setBackgroundColor(Color.argb(255, red, green, blue));
            }
            // The marker shows selectedColorIndex as it was at bind time. onResume calls
            // notifyDataSetChanged after resetting the index so visible items are redrawn.
            if (CameraMi14UltraSolidColorArtActivity.this.selectedColorIndex == i) {
                ((ColorViewHolder) viewHolder).selectView.setVisibility(View.VISIBLE);
            } else {
                ((ColorViewHolder) viewHolder).selectView.setVisibility(View.GONE);
            }
            ((ColorViewHolder) viewHolder).thumbView.setOnClickListener(new ModeClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            // The two button positions count as palette entries, so the list length is
            // colorPalette.length.
            return CameraMi14UltraSolidColorArtActivity.this.colorPalette.length;
        }
    }

    /**
     * Like the color holder, plus randomLayout, an extra control that is shown only on the
     * selected gradient.
     */
    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public View selectView;
        public FrameLayout randomLayout;

        public GradientViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(IdRes.item);
            selectView = view.findViewById(IdRes.item_select);
            randomLayout = (FrameLayout) view.findViewById(IdRes.gradient_random);
        }
    }

    /**
     * Position 0 is the custom-gradient thumbnail. The thumbnail and randomLayout each get their
     * own listener built with the same position.
     */
    public class GradientAdapter extends RecyclerView.Adapter {
        public final CameraMi14UltraSolidColorArtActivity activity = CameraMi14UltraSolidColorArtActivity.this;
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new GradientViewHolder(LayoutInflater.from(CameraMi14UltraSolidColorArtActivity.this).inflate(LayoutRes.view_gradient_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((GradientViewHolder) viewHolder).thumbView.setImageResource(gradientThumbs[i]);
            // The selected item shows both the marker and randomLayout, and every other item hides
            // both. Because there is only one index, the extra control is visible on at most one
            // item.
            if (selectedGradientIndex == i) {
                ((GradientViewHolder) viewHolder).selectView.setVisibility(View.VISIBLE);
                ((GradientViewHolder) viewHolder).randomLayout.setVisibility(View.VISIBLE);
            } else {
                ((GradientViewHolder) viewHolder).selectView.setVisibility(View.GONE);
                ((GradientViewHolder) viewHolder).randomLayout.setVisibility(View.GONE);
            }
            ((GradientViewHolder) viewHolder).thumbView.setOnClickListener(new EffectClickListener(this, i));
            ((GradientViewHolder) viewHolder).randomLayout.setOnClickListener(new CycleModeClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return gradientThumbs.length;
        }
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public View selectView;

        public ShapeViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(IdRes.item);
            selectView = view.findViewById(IdRes.item_select);
        }
    }

    /**
     * Shows the shape thumbnails in order. Its listener gets the adapter and the bound position,
     * and the marker follows selectedShapeIndex.
     */
    public class ShapeAdapter extends RecyclerView.Adapter {
        public final CameraMi14UltraSolidColorArtActivity activity = CameraMi14UltraSolidColorArtActivity.this;
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ShapeViewHolder(LayoutInflater.from(CameraMi14UltraSolidColorArtActivity.this).inflate(LayoutRes.view_gradient_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((ShapeViewHolder) viewHolder).thumbView.setImageResource(shapeThumbs[i]);
            // The marker follows selectedShapeIndex at bind time, so changing the index needs a
            // notify call on this adapter.
            if (selectedShapeIndex == i) {
                ((ShapeViewHolder) viewHolder).selectView.setVisibility(View.VISIBLE);
            } else {
                ((ShapeViewHolder) viewHolder).selectView.setVisibility(View.GONE);
            }
            ((ShapeViewHolder) viewHolder).thumbView.setOnClickListener(new ItemClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return shapeThumbs.length;
        }
    }

    public class LightViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public View selectView;

        public LightViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(IdRes.item);
            selectView = view.findViewById(IdRes.item_select);
        }
    }

    /**
     * Position 0 is the gallery thumbnail. The fully qualified listener name picks this package's
     * LightClickListener for items; the imported one of the same simple name is used for the tab
     * button.
     */
    public class LightAdapter extends RecyclerView.Adapter {
        public final CameraMi14UltraSolidColorArtActivity activity = CameraMi14UltraSolidColorArtActivity.this;
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new LightViewHolder(LayoutInflater.from(CameraMi14UltraSolidColorArtActivity.this).inflate(LayoutRes.view_gradient_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((LightViewHolder) viewHolder).thumbView.setImageResource(lightThumbs[i]);
            // The marker follows selectedLightIndex. The presets in onCreate only scroll this list
            // and do not notify it.
            if (selectedLightIndex == i) {
                ((LightViewHolder) viewHolder).selectView.setVisibility(View.VISIBLE);
            } else {
                ((LightViewHolder) viewHolder).selectView.setVisibility(View.GONE);
            }
            ((LightViewHolder) viewHolder).thumbView.setOnClickListener(new com.bramerel.solidcolorart.LightClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return lightThumbs.length;
        }
    }

    /**
     * Runs in this order: status bar and layout, finish receiver, view lookups, wiring
     * SolidColorArtView, starting LoadTask, progress drawables, the four adapters, listeners, and
     * finally an optional preset applied 500 ms later.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.applyStatusBarColor(this, getResources().getColor(ColorResIds.top_and_bottom_bar_color));
        setContentView(LayoutRes.activity_solidcolorart);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_finish");
        // onDestroy unregisters this same receiver instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
        // Set by openEditor. It is later passed to LoadTask and read again for rotation and
        // original save sizes.
        this.filePath = getIntent().getStringExtra("file_path");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Integer halving: a 1080x2340 display gives 540 and 1170.
        halfScreenWidth = displayMetrics.widthPixels / 2;
        halfScreenHeight = displayMetrics.heightPixels / 2;
        backButton = (ImageView) findViewById(IdRes.back_btn);
        saveButton = (TextView) findViewById(IdRes.save_btn);
        workSpace = (FrameLayout) findViewById(IdRes.work_space);
        mainImage = (ImageViewTouch) findViewById(IdRes.main_image);
        gestureLayout = (GestureFrameLayout) findViewById(IdRes.paint_gestureView);
        solidColorArtView = (SolidColorArtView) findViewById(IdRes.solidcolorart_view);
        shapeView = (ShapeView) findViewById(IdRes.shape_view);
        offsetSeekBar = (SeekBar) findViewById(IdRes.paint_offset_seekbar);
        sizeSeekBar = (SeekBar) findViewById(IdRes.paint_size_seekbar);
        replaceButton = (ImageView) findViewById(IdRes.btn_replace);
        antiButton = (ImageView) findViewById(IdRes.btn_anti);
        colorButton = (LinearLayout) findViewById(IdRes.btn_color);
        colorPanel = findViewById(IdRes.color_view);
        colorText = (TextView) findViewById(IdRes.btn_color_text);
        singleColorRecycle = (RecyclerView) findViewById(IdRes.single_color_recycle);
        gradientButton = (LinearLayout) findViewById(IdRes.btn_gradient);
        gradientText = (TextView) findViewById(IdRes.btn_gradient_text);
        gradientRecycle = (RecyclerView) findViewById(IdRes.gradient_recycle);
        lightButton = (LinearLayout) findViewById(IdRes.btn_light);
        lightText = (TextView) findViewById(IdRes.btn_light_text);
        lightRecycle = (RecyclerView) findViewById(IdRes.light_recycle);
        shapeButton = (LinearLayout) findViewById(IdRes.btn_shape);
        shapeText = (TextView) findViewById(IdRes.btn_shape_text);
        shapeRecycle = (RecyclerView) findViewById(IdRes.shape_recycle);
        eraseButton = (LinearLayout) findViewById(IdRes.btn_erase);
        restoreButton = (LinearLayout) findViewById(IdRes.btn_restore);
        eraseIcon = (ImageView) findViewById(IdRes.btn_erase_icon);
        restoreIcon = (ImageView) findViewById(IdRes.btn_restore_icon);
        eraseText = (TextView) findViewById(IdRes.btn_erase_text);
        restoreText = (TextView) findViewById(IdRes.btn_restore_text);
        loadingView = (RotateLoading) findViewById(IdRes.loading_image);
        pickColorLayout = (RelativeLayout) findViewById(IdRes.pick_color_layout);
        pickColorCancel = (ImageView) findViewById(IdRes.pick_color_cancel);
        pickColorCommit = (ImageView) findViewById(IdRes.pick_color_commit);
        pickColorView = (PickColorView) findViewById(IdRes.pick_color_view);
        transparencyLayout = (LinearLayout) findViewById(IdRes.transparency_layout);
        transparencySeekBar = (SeekBar) findViewById(IdRes.transparency_seekbar);
        // The art view receives this activity, the gesture layout and the loading view before the
        // first image load is started.
        this.solidColorArtView.setActivity(this);
		this.solidColorArtView.setPaintGestureView(this.gestureLayout);
		this.solidColorArtView.setLoadingImageView(this.loadingView);
		String filePath = this.filePath;
		AsyncTask loadTask = this.loadTask;
		// Any earlier load task is cancelled first, so at most one load task runs from this field.
		if (loadTask != null) loadTask.cancel(true);
		LoadTask loadTask1 = new LoadTask();
		this.loadTask = loadTask1;
		loadTask1.execute(filePath);
		// The progress drawable for all three seek bars depends only on whether isArtPhotoApp
		// matches the package name.
		if (AppUtils.isArtPhotoApp(getPackageName())) {
			offsetSeekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.layerlist_drawable_seekbar_while_progress));
			sizeSeekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.layerlist_drawable_seekbar_while_progress));
			transparencySeekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.layerlist_drawable_seekbar_while_progress));
		} else {
			offsetSeekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.layerlist_drawable_seekbar_progress));
			sizeSeekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.layerlist_drawable_seekbar_progress));
			transparencySeekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.layerlist_drawable_seekbar_progress));
		}
		// All four pickers are horizontal lists. Their adapters are kept in fields so other code
		// can refresh them, as onResume does.
		singleColorRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		ColorAdapter2 colorAdapter2 = new ColorAdapter2();
		this.colorAdapter = colorAdapter2;
		singleColorRecycle.setAdapter(colorAdapter2);
		gradientRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		GradientAdapter gradientAdapter = new GradientAdapter();
		this.gradientAdapter = gradientAdapter;
		gradientRecycle.setAdapter(gradientAdapter);
		lightRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		LightAdapter lightAdapter = new LightAdapter();
		this.lightAdapter = lightAdapter;
		lightRecycle.setAdapter(lightAdapter);
		shapeRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		ShapeAdapter shapeAdapter = new ShapeAdapter();
		this.shapeAdapter = shapeAdapter;
		shapeRecycle.setAdapter(shapeAdapter);
		customGradientLayout = (FrameLayout) findViewById(IdRes.custom_gradient_layout);
		customGradientView = (CustomGradientView) findViewById(IdRes.custom_gradient_view);
		customCancel = (ImageView) findViewById(IdRes.custom_cancel);
		customCommit = (ImageView) findViewById(IdRes.custom_commit);
		customLeft = findViewById(IdRes.custom_left);
		customRight = findViewById(IdRes.custom_right);
		// Each listener object is built with this activity. The pick-color, custom-gradient and
		// touch listeners are attached together here.
		backButton.setOnClickListener(new BackClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));
		sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
		transparencySeekBar.setOnSeekBarChangeListener(new TransparencySeekListener(this));
		replaceButton.setOnClickListener(new ReplaceClickListener(this));
		antiButton.setOnClickListener(new ToggleEraseClickListener(this));
		colorButton.setOnClickListener(new ModeSwitchClickListener(this));
		gradientButton.setOnClickListener(new GradientClickListener(this));
		lightButton.setOnClickListener(new LightClickListener(this));
		shapeButton.setOnClickListener(new ShapeClickListener(this));
		eraseButton.setOnClickListener(new EraseClickListener(this));
		restoreButton.setOnClickListener(new RestoreClickListener(this));
		pickColorCancel.setOnClickListener(new PickCancelListener(this));
		pickColorCommit.setOnClickListener(new PickCommitListener(this));
		mainImage.setOnTouchListener(new CanvasTouchListener(this));
		customCancel.setOnClickListener(new CustomCancelListener(this));
		customCommit.setOnClickListener(new CustomCommitListener(this));
		customLeft.setOnClickListener(new CustomLeftListener(this));
		customRight.setOnClickListener(new CustomRightListener(this));
		// Marks the session as unsaved, so the back key opens showExitDialog until isSaved becomes
		// true.
		EditorUtils.isSaved = false;
		// Removes the window's default background drawable, since the layout covers the screen.
		getWindow().setBackgroundDrawable(null);
		// Applies the effect preselected through the "click_position" preference
		final int clickPosition = PreferenceManager.getDefaultSharedPreferences(this).getInt("click_position", -1);
		// -1 means no preset was chosen. Otherwise the preset runs 500 ms later on the decor view,
		// and values other than 1 to 4 do nothing.
		if (clickPosition != -1) {
			getWindow().getDecorView().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Each case first clicks the matching tab button as a user would, then sets
					// the selected index and scrolls the list to it before rendering.
					switch (clickPosition) {
						case 1:
							lightButton.performClick();
							// Position 5 in lightThumbs, so setLight receives 4.
							selectedLightIndex = 5;
							lightRecycle.scrollToPosition(selectedLightIndex);
							loadingView.setVisibility(View.VISIBLE);
							loadingView.start();
							// Rendering runs on a plain thread. The finishing steps go back
							// through runOnUiThread: stop the loader, show the transparency bar at
							// 255, restorePaths, and redraw.
							new Thread(new Runnable() {
								@Override
								public void run() {
									solidColorArtView.setLight(selectedLightIndex - 1);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											loadingView.stop();
											loadingView.setVisibility(View.GONE);
											transparencyLayout.setVisibility(View.VISIBLE);
											transparencySeekBar.setProgress(255);
											solidColorArtView.restorePaths();
											solidColorArtView.invalidate();
										}
									});
								}
							}).start();
							break;
						case 2:
							lightButton.performClick();
							// Position 14 in lightThumbs, so setLight receives 13.
							selectedLightIndex = 14;
							lightRecycle.scrollToPosition(selectedLightIndex);
							loadingView.setVisibility(View.VISIBLE);
							loadingView.start();
							new Thread(new Runnable() {
								@Override
								public void run() {
									solidColorArtView.setLight(selectedLightIndex - 1);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											loadingView.stop();
											loadingView.setVisibility(View.GONE);
											transparencyLayout.setVisibility(View.VISIBLE);
											transparencySeekBar.setProgress(255);
											solidColorArtView.restorePaths();
											solidColorArtView.invalidate();
										}
									});
								}
							}).start();
							break;
						case 3:
							gradientButton.performClick();
							// Gradient presets reset mode and type, then call setGradient with
							// gradientType and the preset's packed ARGB colors.
							gradientMode = 1;
							gradientType = 0;
							// Position 3 in gradientThumbs. Position 0 would be the
							// custom-gradient entry.
							selectedGradientIndex = 3;
							gradientRecycle.scrollToPosition(selectedGradientIndex);
							loadingView.setVisibility(View.VISIBLE);
							loadingView.start();
							new Thread(new Runnable() {
								@Override
								public void run() {
									// gradientType was set to 0 above before this thread started,
									// so setGradient receives 0.
									solidColorArtView.setGradient(gradientType, -1341828363, -1325730226);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											loadingView.stop();
											loadingView.setVisibility(View.GONE);
											transparencyLayout.setVisibility(View.VISIBLE);
											transparencySeekBar.setProgress(255);
											solidColorArtView.restorePaths();
											solidColorArtView.invalidate();
										}
									});
								}
							}).start();
							break;
						case 4:
							gradientButton.performClick();
							gradientMode = 1;
							gradientType = 0;
							// Position 15 in gradientThumbs. This preset passes four colors to
							// setGradient instead of two.
							selectedGradientIndex = 15;
							gradientRecycle.scrollToPosition(selectedGradientIndex);
							loadingView.setVisibility(View.VISIBLE);
							loadingView.start();
							new Thread(new Runnable() {
								@Override
								public void run() {
									solidColorArtView.setGradient(gradientType, -1326437703, -1341299716, -1334124969, -1325403525);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											loadingView.stop();
											loadingView.setVisibility(View.GONE);
											transparencyLayout.setVisibility(View.VISIBLE);
											transparencySeekBar.setProgress(255);
											solidColorArtView.restorePaths();
											solidColorArtView.invalidate();
										}
									});
								}
							}).start();
							break;
					}
				}
			}, 500L);
		}
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first. Then mainImage's drawable has its callback cleared
        // and the image is removed, so the drawable no longer points back at the view.
        super.onDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        ImageViewTouch imageViewTouch = mainImage;
        if (imageViewTouch != null) {
            Drawable drawable = imageViewTouch.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            mainImage.setImageDrawable(null);
            mainImage = null;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Any other key gets the default handling.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        // A session marked saved closes at once with the solidcolorart_out animation; otherwise
        // the exit dialog asks first. Either way the back key is consumed by returning true.
        if (EditorUtils.isSaved) {
            finish();
            overridePendingTransition(0, AnimationResIds.solidcolorart_out);
        } else {
            showExitDialog();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        EditorUtils.pause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SolidColorArtView solidColorArtView = this.solidColorArtView;
        if (solidColorArtView != null) {
            // Turns the circle back on when the user returns to this screen, because cropAndSave
            // hides it before capturing workSpace.
            solidColorArtView.setIsShowCircle(true);
        }
    }

    @Override
    public void onResume() {
        // Two hand-offs are read from preferences: a replacement photo path and a light photo
        // path. Each is processed on its own thread, and its key is cleared right after that
        // thread starts, so the same image is not applied again on the next resume.
        super.onResume();
        EditorUtils.resume();
        final String stringPreference = PreferenceManager.getDefaultSharedPreferences(this).getString("solidcolorart_replace_photo_path", null);
        if (stringPreference != null) {
            // While the replacement loads, the loader is shown and shapeView and antiButton are
            // hidden. They are not shown again in this method.
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.start();
            this.shapeView.setVisibility(View.GONE);
            this.antiButton.setVisibility(View.GONE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the worker thread. Any exception or out-of-memory error not
                        // caught inside is silently dropped by the outer catch.
                        Bitmap bitmap = EditorUtils.loadBitmap(CameraMi14UltraSolidColorArtActivity.this, stringPreference);
                        if (bitmap != null) {
                            try {
                                // Follows the same pairing as LoadTask: sourceBitmap takes the
                                // loaded image, and originalBitmap gets a mutable copy made with
                                // copy(config, true).
                                CameraMi14UltraSolidColorArtActivity.this.sourceBitmap = Bitmap.createBitmap(bitmap);
                                CameraMi14UltraSolidColorArtActivity.this.originalBitmap = Bitmap.createBitmap(CameraMi14UltraSolidColorArtActivity.this.sourceBitmap.copy(CameraMi14UltraSolidColorArtActivity.this.sourceBitmap.getConfig(), true));
                                // mainImage is updated on the UI thread. The step below is posted
                                // 200 ms later so getBitmapRect is read after the new bitmap is
                                // set.
                                CameraMi14UltraSolidColorArtActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CameraMi14UltraSolidColorArtActivity.this.mainImage.setImageBitmap(CameraMi14UltraSolidColorArtActivity.this.sourceBitmap);
                                    }
                                });
                                // View.postDelayed can be called from this worker thread. The
                                // rectangle is passed to the art view before setBitmap is given
                                // the new image.
                                CameraMi14UltraSolidColorArtActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CameraMi14UltraSolidColorArtActivity.this.solidColorArtView.setBitmapRectF(CameraMi14UltraSolidColorArtActivity.this.mainImage.getBitmapRect());
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // setBitmap runs off the UI thread. Afterwards the
                                                // loader stops, the view is redrawn, and the erase
                                                // button is clicked.
                                                CameraMi14UltraSolidColorArtActivity.this.solidColorArtView.setBitmap(CameraMi14UltraSolidColorArtActivity.this.sourceBitmap);
                                                CameraMi14UltraSolidColorArtActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CameraMi14UltraSolidColorArtActivity.this.loadingView.stop();
                                                        CameraMi14UltraSolidColorArtActivity.this.loadingView.setVisibility(View.GONE);
                                                        CameraMi14UltraSolidColorArtActivity.this.solidColorArtView.invalidate();
                                                        CameraMi14UltraSolidColorArtActivity.this.eraseButton.performClick();
                                                    }
                                                });
                                            }
                                        }).start();
                                    }
                                }, 200L);
                            } catch (Exception | OutOfMemoryError e) {
                                // Copying a large image can throw or run out of memory. The loader
                                // is then stopped and the error toast is shown.
                                CameraMi14UltraSolidColorArtActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CameraMi14UltraSolidColorArtActivity.this.loadingView.stop();
                                        CameraMi14UltraSolidColorArtActivity.this.loadingView.setVisibility(View.GONE);
                                        ToastHelper.makeText(CameraMi14UltraSolidColorArtActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            // A null result from loadBitmap gets the same loader stop and error
                            // toast.
                            CameraMi14UltraSolidColorArtActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CameraMi14UltraSolidColorArtActivity.this.loadingView.stop();
                                    CameraMi14UltraSolidColorArtActivity.this.loadingView.setVisibility(View.GONE);
                                    ToastHelper.makeText(CameraMi14UltraSolidColorArtActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception | OutOfMemoryError unused) {
                    }
                }
            }).start();
            // Storing null through putString removes the key, so getString returns null on the
            // next resume and this branch is skipped.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("solidcolorart_replace_photo_path", null).apply();
        }
        // Same hand-off pattern for a light image chosen from the gallery, with the same hiding of
        // shapeView and antiButton.
        final String stringPreference2 = PreferenceManager.getDefaultSharedPreferences(this).getString("solidcolorart_light_photo_path", null);
        if (stringPreference2 != null) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.start();
            this.shapeView.setVisibility(View.GONE);
            this.antiButton.setVisibility(View.GONE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = EditorUtils.loadBitmap(CameraMi14UltraSolidColorArtActivity.this, stringPreference2);
                    if (bitmap != null) {
                        // setLightGallery runs on the worker thread. On success the color and
                        // gradient selections go back to -1 and both adapters are refreshed, so
                        // neither list still marks an item.
                        CameraMi14UltraSolidColorArtActivity.this.solidColorArtView.setLightGallery(bitmap);
                        CameraMi14UltraSolidColorArtActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CameraMi14UltraSolidColorArtActivity.this.loadingView.stop();
                                CameraMi14UltraSolidColorArtActivity.this.loadingView.setVisibility(View.GONE);
                                CameraMi14UltraSolidColorArtActivity.this.selectedColorIndex = -1;
                                CameraMi14UltraSolidColorArtActivity.this.colorAdapter.notifyDataSetChanged();
                                CameraMi14UltraSolidColorArtActivity.this.gradientMode = 1;
                                CameraMi14UltraSolidColorArtActivity.this.gradientType = 0;
                                CameraMi14UltraSolidColorArtActivity.this.selectedGradientIndex = -1;
                                CameraMi14UltraSolidColorArtActivity.this.gradientAdapter.notifyDataSetChanged();
                                CameraMi14UltraSolidColorArtActivity.this.transparencyLayout.setVisibility(View.VISIBLE);
                                CameraMi14UltraSolidColorArtActivity.this.transparencySeekBar.setProgress(255);
                                CameraMi14UltraSolidColorArtActivity.this.solidColorArtView.restorePaths();
                                CameraMi14UltraSolidColorArtActivity.this.solidColorArtView.invalidate();
                            }
                        });
                        // Returning here skips the error runnable below, which runs only when
                        // loadBitmap gave null.
                        return;
                    }
                    // Unlike the replace path, this thread has no catch, so an exception in
                    // loadBitmap or setLightGallery ends the thread without a toast.
                    CameraMi14UltraSolidColorArtActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CameraMi14UltraSolidColorArtActivity.this.loadingView.stop();
                            CameraMi14UltraSolidColorArtActivity.this.loadingView.setVisibility(View.GONE);
                            ToastHelper.makeText(CameraMi14UltraSolidColorArtActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).start();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("solidcolorart_light_photo_path", null).apply();
        }
    }

    public void cropAndSave() {
        try {
            // The circle stays off until onRestart turns it on again.
            this.solidColorArtView.setIsShowCircle(false);
            // The capture waits 100 ms so the art view can redraw without the circle first.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Captures the whole workSpace, including the image and everything drawn over
                    // it, as one bitmap.
                    Bitmap bitmap = BitmapUtils.getBitmapFromView(CameraMi14UltraSolidColorArtActivity.this.workSpace);
                    // When cropMode is false, the capture is cut to cropRect's rounded bounds. If
                    // cropping throws, for example with a null or out-of-range cropRect, the full
                    // capture is saved instead.
                    if (!CameraMi14UltraSolidColorArtActivity.this.cropMode) {
                        try {
                            bitmap = BitmapUtils.cropBitmap(bitmap, Math.round(CameraMi14UltraSolidColorArtActivity.this.cropRect.left), Math.round(CameraMi14UltraSolidColorArtActivity.this.cropRect.top), Math.round(CameraMi14UltraSolidColorArtActivity.this.cropRect.width()), Math.round(CameraMi14UltraSolidColorArtActivity.this.cropRect.height()), true);
                        } catch (Exception unused) {
                        }
                    }
					// Any save task still stored in the field is cancelled before a new one is
					// started with this capture.
					AsyncTask saveTask = CameraMi14UltraSolidColorArtActivity.this.saveTask;
                    if (saveTask != null) saveTask.cancel(true);
                    CameraMi14UltraSolidColorArtActivity.this.saveTask = new SaveTask();
                    CameraMi14UltraSolidColorArtActivity.this.saveTask.execute(bitmap);
                }
            }, 100L);
        } catch (Exception e) {
            // Catches only errors while hiding the circle or scheduling the capture. Errors inside
            // the delayed runnable are not caught here.
            ToastHelper.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    public void showExitDialog() {
        // Builds the dialog from dialog_exit. Its message is replaced with exit_or_save.
        View viewInflate = View.inflate(this, LayoutRes.dialog_exit, null);
        TextView textView = (TextView) viewInflate.findViewById(IdRes.exit_msg);
        TextView textView2 = (TextView) viewInflate.findViewById(IdRes.cancel);
        TextView textView3 = (TextView) viewInflate.findViewById(IdRes.exit);
        textView.setText(StringRes.exit_or_save);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(viewInflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // titleDivider is looked up by name at run time. When it exists, its background is set to
        // color 0.
        View viewFindViewById = dialog.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
        if (viewFindViewById != null) {
            viewFindViewById.setBackgroundColor(0);
        }
        // Cancel only dismisses the dialog, and the session stays open.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Exit dismisses the dialog, closes the screen with the solidcolorart_out animation, and
        // stores from_homepage_solidcolorart as true.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CameraMi14UltraSolidColorArtActivity.this.finish();
                CameraMi14UltraSolidColorArtActivity.this.overridePendingTransition(0, AnimationResIds.solidcolorart_out);
                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraSolidColorArtActivity.this).edit().putBoolean("from_homepage_solidcolorart", true).apply();
            }
        });
        // Layout attributes are applied after show(): width 305 dp, height -2 (WRAP_CONTENT) and
        // gravity 16 (Gravity.CENTER_VERTICAL). Back dismisses the dialog but a touch outside does
        // not. Errors while showing are ignored.
        try {
            dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = Math.round(DensityUtils.dpToPx(305.0f));
            attributes.height = -2;
            attributes.gravity = 16;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(attributes);
        } catch (Exception unused) {
        }
    }

    /**
     * Builds the same save-size list as saveWithoutDialog, then opens SaveDialog with "Original"
     * and ".png" as the starting choices.
     */
    public final void showSaveDialog() {
        ArrayList<SaveSize> saveSizes;
        // The try and catch pick sizes exactly as in saveWithoutDialog, including the 0.1 ratio
        // tolerance and the fallback to imageWidth and imageHeight.
        try {
            if (!this.cropMode) {
                int width = this.originalBitmap.getWidth();
                int height = this.originalBitmap.getHeight();
                if (this.imageWidth != 0 && this.imageHeight != 0) {
                    if ((this.imageWidth >= this.imageHeight && width >= height && Math.abs((this.imageWidth * 1.0f) / this.imageHeight - (width * 1.0f) / height) < 0.1d) || (this.imageHeight >= this.imageWidth && height >= width && Math.abs((this.imageHeight * 1.0f) / this.imageWidth - (height * 1.0f) / width) < 0.1d)) {
                        saveSizes = AppUtils.getOriginalSaveSizes(this, getResources(), this.filePath, width, height);
                    } else {
                        saveSizes = AppUtils.getSaveSizes(getResources(), this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
                    }
                } else {
                    saveSizes = AppUtils.getSaveSizes(getResources(), this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
                }
            } else {
                saveSizes = AppUtils.getSaveSizes(getResources(), Math.round(this.cropRect.width()), Math.round(this.cropRect.height()));
            }
        } catch (Exception e) {
            if (!this.cropMode) {
                saveSizes = AppUtils.getOriginalSaveSizes(this, getResources(), this.filePath, this.imageWidth, this.imageHeight);
            } else {
                saveSizes = AppUtils.getSaveSizes(getResources(), Math.round(this.cropRect.width()), Math.round(this.cropRect.height()));
            }
        }
        // "Original" and ".png" are only the initial choices. The SaveOption the user confirms
        // comes back in onSave.
        new SaveDialog(this, "Original", ".png", this.savePath, saveSizes, new SaveCallback() {
            @Override
            public void onError() {
                try {
                    ToastHelper.makeText(CameraMi14UltraSolidColorArtActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                } catch (Exception unused) {
                }
            }

            @Override
            public void onSave(SaveOption saveOption, boolean showAgain) {
                // When showAgain is false, the quality name and format are stored under the keys
                // saveWithoutDialog reads, and solidcolorart_save_dialog_need_show is set to
                // false.
                if (!showAgain) {
                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraSolidColorArtActivity.this.getApplicationContext()).edit().putBoolean("solidcolorart_save_dialog_need_show", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraSolidColorArtActivity.this.getApplicationContext()).edit().putString("solidcolorart_save_quality_without_show_save_dialog", AppUtils.getQualityName(saveOption)).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraSolidColorArtActivity.this.getApplicationContext()).edit().putString("solidcolorart_save_format_without_show_save_dialog", saveOption.format).apply();
                }
                // saveOption is set before cropAndSave because SaveTask reads it in
                // doInBackground.
                CameraMi14UltraSolidColorArtActivity.this.saveOption = saveOption;
                CameraMi14UltraSolidColorArtActivity.this.cropAndSave();
            }
        }).show();
    }

    /**
     * Takes the image path as its only argument and returns the display bitmap, or null when
     * loading failed. onPreExecute shows the loader, and onPostExecute installs the result.
     */
    public final class LoadTask extends AsyncTask<String, Object, Object> {
        public final CameraMi14UltraSolidColorArtActivity activity = CameraMi14UltraSolidColorArtActivity.this;
        public LoadTask() {
        }

        @Override
        public Object doInBackground(String... strArr) {
            // The first pass decodes the full image only to record its size. On API 29+ this goes
            // through AppUtils.decodeBitmap. Earlier versions use decodeFile and getImageRotation,
            // so the stored width and height match the rotated image.
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    Bitmap decodedBitmap = AppUtils.decodeBitmap(CameraMi14UltraSolidColorArtActivity.this, strArr[0]);
                    CameraMi14UltraSolidColorArtActivity.this.imageWidth = decodedBitmap.getWidth();
                    CameraMi14UltraSolidColorArtActivity.this.imageHeight = decodedBitmap.getHeight();
                } else {
                    Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(strArr[0]);
                    Bitmap rotatedBitmap = EditorUtils.rotateBitmap(EditorUtils.getImageRotation(CameraMi14UltraSolidColorArtActivity.this, strArr[0]), bitmapDecodeFile);
                    CameraMi14UltraSolidColorArtActivity.this.imageWidth = rotatedBitmap.getWidth();
                    CameraMi14UltraSolidColorArtActivity.this.imageHeight = rotatedBitmap.getHeight();
                }
            } catch (Exception e) {
                // On failure both sizes are 0, which onPostExecute replaces with the working
                // bitmap's size.
                CameraMi14UltraSolidColorArtActivity.this.imageWidth = 0;
                CameraMi14UltraSolidColorArtActivity.this.imageHeight = 0;
            } catch (OutOfMemoryError unused) {
                CameraMi14UltraSolidColorArtActivity.this.imageWidth = 0;
                CameraMi14UltraSolidColorArtActivity.this.imageHeight = 0;
            }
            Bitmap bitmap = null;
            try {
                // The second pass decodes a sampled copy aimed at half the screen size, then caps
                // it at full screen size while keeping its aspect ratio. Example: a 4000x3000
                // image on a 1080x2340 screen gets sample size 2 and decodes to 2000x1500;
                // 1080/2000 = 0.54 is below 2340/1500 = 1.56, so it becomes 1080x810.
                Bitmap sampledBitmap = decodeSampledBitmap(CameraMi14UltraSolidColorArtActivity.this, strArr[0], halfScreenWidth, halfScreenHeight);
                if (sampledBitmap != null && !sampledBitmap.isRecycled()) {
                    int maxWidth = halfScreenWidth * 2;
                    int maxHeight = halfScreenHeight * 2;
                    int width = sampledBitmap.getWidth();
                    int height = sampledBitmap.getHeight();
                    boolean scaled = false;
                    if (width > maxWidth || height > maxHeight) {
                        // The smaller ratio is used so both sides fit. The other side is
                        // multiplied by that ratio and truncated to an int.
                        if ((float) maxWidth / width < (float) maxHeight / height) {
                            maxHeight = (int) (height * ((float) maxWidth / width));
                        } else {
                            maxWidth = (int) (width * ((float) maxHeight / height));
                        }
                        width = maxWidth;
                        height = maxHeight;
                        scaled = true;
                    }
                    // A scaled copy is made only when a side exceeds the screen; otherwise the
                    // decoded bitmap is returned as is.
                    bitmap = scaled ? Bitmap.createScaledBitmap(sampledBitmap, width, height, true) : sampledBitmap;
                }
            } catch (Exception | OutOfMemoryError unused2) {
            }
            // Null when the sampled decode failed, threw, or returned a recycled bitmap.
            return bitmap;
        }

        @Override
        public void onPostExecute(Object obj) {
            // showError starts true and becomes false only when setup finishes with a successful
            // rotation. A failed rotation still shows the unrotated image, but also the error
            // toast.
            boolean showError = true;
            Bitmap bitmap = (Bitmap) obj;
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                try {
                    CameraMi14UltraSolidColorArtActivity.this.sourceBitmap = bitmap;
                    // The rotation is read again here because decodeSampledBitmap returns the
                    // pixels unrotated.
                    int degree = EditorUtils.getImageRotation(CameraMi14UltraSolidColorArtActivity.this, CameraMi14UltraSolidColorArtActivity.this.filePath);
                    boolean rotateFailed;
                    try {
                        CameraMi14UltraSolidColorArtActivity.this.sourceBitmap = EditorUtils.rotateBitmap(degree, CameraMi14UltraSolidColorArtActivity.this.sourceBitmap);
                        rotateFailed = false;
                    } catch (Exception | OutOfMemoryError e) {
                        // On failure the unrotated bitmap stays in sourceBitmap and a garbage
                        // collection is requested.
                        System.gc();
                        rotateFailed = true;
                    }
                    // Both sizes are 0 only after the full-size decode failed. The rotated working
                    // size then stands in for the image size.
                    if (CameraMi14UltraSolidColorArtActivity.this.imageWidth == 0 && CameraMi14UltraSolidColorArtActivity.this.imageHeight == 0) {
                        CameraMi14UltraSolidColorArtActivity.this.imageWidth = CameraMi14UltraSolidColorArtActivity.this.sourceBitmap.getWidth();
                        CameraMi14UltraSolidColorArtActivity.this.imageHeight = CameraMi14UltraSolidColorArtActivity.this.sourceBitmap.getHeight();
                    }
                    // Taken after rotation, so originalBitmap has the same orientation and size as
                    // what mainImage shows.
                    CameraMi14UltraSolidColorArtActivity.this.originalBitmap = Bitmap.createBitmap(CameraMi14UltraSolidColorArtActivity.this.sourceBitmap.copy(CameraMi14UltraSolidColorArtActivity.this.sourceBitmap.getConfig(), true));
                    CameraMi14UltraSolidColorArtActivity.this.mainImage.setImageBitmap(CameraMi14UltraSolidColorArtActivity.this.sourceBitmap);
                    // The bitmap is fitted to the screen and pinch scaling is turned off.
                    CameraMi14UltraSolidColorArtActivity.this.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    CameraMi14UltraSolidColorArtActivity.this.mainImage.setScaleEnabled(false);
                    // Every newly loaded image starts with the offset bar at 100 and the size bar
                    // at 0.
                    CameraMi14UltraSolidColorArtActivity.this.offsetSeekBar.setProgress(100);
                    CameraMi14UltraSolidColorArtActivity.this.sizeSeekBar.setProgress(0);
                    // BitmapRectUpdater runs 200 ms later, after mainImage has been given the new
                    // bitmap.
                    CameraMi14UltraSolidColorArtActivity.this.getWindow().getDecorView().postDelayed(new BitmapRectUpdater(this), 200L);
                    showError = rotateFailed;
                } catch (Exception unused2) {
                }
            }
            // Errors thrown while showing the toast are ignored.
            if (showError) {
                try {
                    ToastHelper.makeText(CameraMi14UltraSolidColorArtActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                } catch (Exception unused3) {
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loader stays visible until code outside this task stops it. onPostExecute never
            // hides it.
            CameraMi14UltraSolidColorArtActivity.this.loadingView.setVisibility(View.VISIBLE);
            CameraMi14UltraSolidColorArtActivity.this.loadingView.start();
        }
    }

    /**
     * Returns the largest power of two for which both half-sides divided by it still meet the
     * request, or 1 when the image is within the request. Example: 4000x3000 with a 540x1170
     * request gives halves 2000 and 1500; at 1 both pass, so it doubles to 2; 1500/2 = 750 is
     * below 1170, so the result is 2.
     */
    public static int computeInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;

        // Entry needs only one side above the request, but the loop needs both halves to meet it.
        // A 600x3000 image with a 540x1170 request therefore gets 1, because its half width of 300
        // is already below 540.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // 计算最大的 inSampleSize 值
            while ((halfHeight / sampleSize) >= reqHeight && (halfWidth / sampleSize) >= reqWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    /**
     * Decodes in two passes, first the bounds and then a sampled decode. On API 29+ it opens the
     * content URI from AppUtils.getImageUri once per pass and closes the descriptor after each.
     * Earlier versions decode the file path directly. It returns null on failure and never applies
     * rotation.
     */
    public static Bitmap decodeSampledBitmap(Context context, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // Android 10+ 使用 openFileDescriptor 方式
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    parcelFileDescriptor = context.getApplicationContext().getContentResolver().openFileDescriptor(AppUtils.getImageUri(context, path), "r");
                    if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                        // With inJustDecodeBounds set, this fills outWidth and outHeight without
                        // allocating pixels.
                        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    }
                } catch (Exception e) {
                    // 忽略异常
                }
                // If the bounds pass read nothing, outWidth and outHeight stay non-positive, so
                // computeInSampleSize returns 1 and the full image is decoded.
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (Exception e) {
                        // 忽略异常
                    }
                    parcelFileDescriptor = null;
                }

                // 计算取样大小
                options.inSampleSize = computeInSampleSize(options, reqWidth, reqHeight);
                // Must be cleared, or the second decode would again return no pixels.
                options.inJustDecodeBounds = false;

                // 实际解码图像
                Bitmap result = null;
                try {
                    parcelFileDescriptor = context.getApplicationContext().getContentResolver().openFileDescriptor(AppUtils.getImageUri(context, path), "r");
                    if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                        result = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // The finally block still closes the descriptor before this null return takes
                    // effect.
                    return null;
                } finally {
                    if (parcelFileDescriptor != null) {
                        try {
                            parcelFileDescriptor.close();
                        } catch (Exception e) {
                            // 忽略异常
                        }
                    }
                }
                return result;
            }
            // 旧版本Android使用这种方式
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 只获取图像尺寸
            // Older versions read the bounds straight from the file path, without a descriptor.
            BitmapFactory.decodeFile(path, options);

            // 计算最大比例值
            options.inSampleSize = computeInSampleSize(options, reqWidth, reqHeight);
            // The pixel decode after this try uses the computed sample size, and its failures also
            // return null.
            options.inJustDecodeBounds = false;
        } catch (Exception e) {
            // 发生异常时返回null
            return null;
        }
        try {
            // 解码为指定大小的位图
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Turns the captured bitmap into resultBitmap at the chosen size and writes it. It returns
     * TRUE only when a write call reports success, and SaveResultRunnable receives the result.
     */
    public final class SaveTask extends AsyncTask<Bitmap, Object, Boolean> {
        public final CameraMi14UltraSolidColorArtActivity activity = CameraMi14UltraSolidColorArtActivity.this;
        public SaveTask() {
        }

        @Override
        public Boolean doInBackground(Bitmap... bitmapArr) {
            int width;
            int height;
            // Nothing is written without a save path and a chosen option.
            if (TextUtils.isEmpty(savePath) || saveOption == null) {
                return Boolean.FALSE;
            }
            SaveSize saveSize = saveOption.getSaveSize();
            if (saveSize != null && bitmapArr[0] != null) {
                // A zero width or height in the SaveSize means the full image size recorded by
                // LoadTask.
                if (saveSize.getWidth() == 0 || saveSize.getHeight() == 0) {
                    width = imageWidth;
                    height = imageHeight;
                } else {
                    width = saveSize.getWidth();
                    height = saveSize.getHeight();
                }
                int width2 = bitmapArr[0].getWidth();
                int height2 = bitmapArr[0].getHeight();
                try {
                    // Crop mode keeps the capture's own size and ignores the SaveSize dimensions.
                    if (isCropMode(CameraMi14UltraSolidColorArtActivity.this)) {
                        setResultBitmap(CameraMi14UltraSolidColorArtActivity.this, Bitmap.createBitmap(bitmapArr[0]));
                    } else if (!saveSize.getName().equals("Middle") && !saveSize.getName().equals("Normal")) {
                        setResultBitmap(CameraMi14UltraSolidColorArtActivity.this, Bitmap.createScaledBitmap(bitmapArr[0], width, height, true));
                    } else {
                        // "Middle" and "Normal" keep the capture's aspect ratio and take only the
                        // width from the size. Example: a 1200x800 capture has f = 1.5, so width
                        // 1080 gives 1080x720. An 800x1200 capture has f ≈ 0.667 and gives
                        // 1080x1620.
                        float f = ((width2 * 1.0f) / height2) * 1.0f;
                        if (f > 1.0f) {
                            setResultBitmap(CameraMi14UltraSolidColorArtActivity.this, Bitmap.createScaledBitmap(bitmapArr[0], width, Math.round(width / f), true));
                        } else if (f == 1.0f) {
                            setResultBitmap(CameraMi14UltraSolidColorArtActivity.this, Bitmap.createScaledBitmap(bitmapArr[0], width, width, true));
                        } else {
                            setResultBitmap(CameraMi14UltraSolidColorArtActivity.this, Bitmap.createScaledBitmap(bitmapArr[0], width, Math.round(width / f), true));
                        }
                    }
                } catch (Exception | OutOfMemoryError unused) {
                    // Scaling failures, including out-of-memory errors, end the save with FALSE.
                    return Boolean.FALSE;
                }
                try {
                    // API 29+ saves through saveToMediaStore with a file name and a folder name.
                    // savePath is set to the matching DCIM path, but the file is not written there
                    // directly.
                    if (Build.VERSION.SDK_INT >= 29) {
                        String format = saveOption.getFormat();
                        if (".png".equals(format)) {
                            // When isSaveToCameraFolder is true the Camera folder is used, with a
                            // "Pic_" prefix if isArtPhotoApp matches and "IMG_" otherwise.
                            if (EditorUtils.isSaveToCameraFolder()) {
                                if (AppUtils.isArtPhotoApp(getPackageName())) {
                                    String fileName = "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png";
                                    savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                    return AppUtils.saveToMediaStore(CameraMi14UltraSolidColorArtActivity.this, getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), fileName, "Camera");
                                }
                                String fileName = "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png";
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                return AppUtils.saveToMediaStore(CameraMi14UltraSolidColorArtActivity.this, getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), fileName, "Camera");
                            }
                            // Otherwise the folder comes from the first package check that
                            // matches, and the name keeps "IMG_" unless isArtPhotoApp matches.
                            String fileName = "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png";
                            if (AppUtils.isArtPhotoApp(getPackageName())) {
                                fileName = "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png";
                            }
                            String folderName;
                            if (AppUtils.isOneS24Camera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "one s24 camera";
                            } else if (AppUtils.isOs13CameraApp(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os13 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "os13 camera";
                            } else if (AppUtils.isCoolMiCamera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "cool mi camera";
                            } else if (AppUtils.isMainPackage(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "Camera";
                            } else if (AppUtils.isS24Camera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "s24 camera";
                            } else if (AppUtils.isSCamera2(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "s camera 2";
                            } else if (AppUtils.isOsCamera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "os camera";
                            } else if (AppUtils.isOneHwCamera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "one hw camera";
                            } else if (AppUtils.isPhotoEditor(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                                folderName = "photo editor";
                            } else if (AppUtils.isOs14Camera(getPackageName())) {
                                folderName = "os14 camera";
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                            } else if (AppUtils.isArtPhotoApp(getPackageName())) {
                                folderName = "ArtPhoto";
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "ArtPhoto" + File.separator + "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".png").getPath();
                            } else {
                                // When no package check matches, saveToMediaStore gets a null
                                // folder name and savePath keeps its earlier value.
                                folderName = null;
                            }
                            return AppUtils.saveToMediaStore(CameraMi14UltraSolidColorArtActivity.this, getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), fileName, folderName);
                        }
                        // The .jpg branch follows the same folder and prefix rules as .png, with a
                        // ".jpg" suffix.
                        if (".jpg".equals(format)) {
                            if (EditorUtils.isSaveToCameraFolder()) {
                                if (AppUtils.isArtPhotoApp(getPackageName())) {
                                    String fileName = "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg";
                                    savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                    return AppUtils.saveToMediaStore(CameraMi14UltraSolidColorArtActivity.this, getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), fileName, "Camera");
                                }
                                String fileName = "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg";
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                return AppUtils.saveToMediaStore(CameraMi14UltraSolidColorArtActivity.this, getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), fileName, "Camera");
                            }
                            String fileName = "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg";
                            if (AppUtils.isArtPhotoApp(getPackageName())) {
                                fileName = "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg";
                            }
                            String folderName;
                            if (AppUtils.isOneS24Camera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "one s24 camera";
                            } else if (AppUtils.isOs13CameraApp(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os13 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "os13 camera";
                            } else if (AppUtils.isCoolMiCamera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "cool mi camera";
                            } else if (AppUtils.isMainPackage(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "Camera";
                            } else if (AppUtils.isS24Camera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "s24 camera";
                            } else if (AppUtils.isSCamera2(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "s camera 2";
                            } else if (AppUtils.isOsCamera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "os camera";
                            } else if (AppUtils.isOneHwCamera(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "one hw camera";
                            } else if (AppUtils.isPhotoEditor(getPackageName())) {
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                                folderName = "photo editor";
                            } else if (AppUtils.isOs14Camera(getPackageName())) {
                                folderName = "os14 camera";
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                            } else if (AppUtils.isArtPhotoApp(getPackageName())) {
                                folderName = "ArtPhoto";
                                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "ArtPhoto" + File.separator + "Pic_" + getDateFormat(CameraMi14UltraSolidColorArtActivity.this).format(new Date()) + ".jpg").getPath();
                            } else {
                                folderName = null;
                            }
                            return AppUtils.saveToMediaStore(CameraMi14UltraSolidColorArtActivity.this, getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), fileName, folderName);
                        }
                        // Formats other than ".png" and ".jpg" are not saved on API 29+.
                        return Boolean.FALSE;
                    }
                    // Below API 29 the bitmap is written straight to savePath with a file stream.
                    String strA = getSaveOption(CameraMi14UltraSolidColorArtActivity.this).getFormat();
                    if (getResultBitmap(CameraMi14UltraSolidColorArtActivity.this) == null) {
                        return Boolean.FALSE;
                    }
                    if (".png".equals(strA)) {
                        // Every ".jpg" in savePath is replaced with ".png", so the written name
                        // matches the format.
                        setSavePath(CameraMi14UltraSolidColorArtActivity.this, getSavePath(CameraMi14UltraSolidColorArtActivity.this).replace(".jpg", ".png"));
                        return savePng(getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), getSavePath(CameraMi14UltraSolidColorArtActivity.this));
                    }
                    if (".jpg".equals(strA)) {
                        // For JPEG, savePath is used exactly as given.
                        return saveJpeg(getResultBitmap(CameraMi14UltraSolidColorArtActivity.this), getSavePath(CameraMi14UltraSolidColorArtActivity.this));
                    }
                    return Boolean.FALSE;
                } catch (Exception unused2) {
                    // Any exception while choosing the path or writing is reported as FALSE.
                    return Boolean.FALSE;
                }
            }
            // Reached when the option has no SaveSize or no capture was passed.
            return Boolean.FALSE;
        }

        @Override
        public void onCancelled(Boolean bool) {
            super.onCancelled(bool);
            // Both cancel callbacks hide the loader, so a save cancelled by a newer cropAndSave
            // does not leave it spinning.
            if (loadingView != null) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // A Handler created here uses the main looper, and the result is handed to
            // SaveResultRunnable 300 ms later.
            new Handler().postDelayed(new SaveResultRunnable(this, bool), 300L);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loader covers the scaling and writing work that runs in doInBackground.
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Same cleanup as the overload that receives the result.
            if (loadingView != null) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes at JPEG quality 100. It returns false for a null or recycled bitmap, or when opening
     * or writing the stream throws.
     */
    public static boolean saveJpeg(Bitmap bitmap, String str) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(str);
        // Any existing file at the path is deleted first, then the new file is written from
        // scratch.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Works like saveJpeg but writes PNG, where the quality value is ignored because PNG is
     * lossless.
     */
    public static boolean savePng(Bitmap bitmap, String str) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(str);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts this editor for one image path.
     */
    public static void openEditor(Activity activity, String str) {
        // An empty or null path shows the no_choose toast and starts nothing. A failure while
        // showing the toast is ignored.
        if (TextUtils.isEmpty(str)) {
            try {
                ToastHelper.makeText(activity, StringRes.no_choose, Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception unused) {
                return;
            }
        }
        // The path is sent as the "file_path" extra that onCreate reads, and the screen opens with
        // the solidcolorart_in enter animation.
        Intent intent = new Intent(activity, CameraMi14UltraSolidColorArtActivity.class);
        intent.setAction("null");
        intent.putExtra("file_path", str);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimationResIds.solidcolorart_in, 0);
    }
}

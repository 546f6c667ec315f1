/*
 * Runs a full-screen editor that crops, rotates, skews and mirrors a bitmap which the caller
 * places in the static sharedBitmap field before starting the activity. onCreate copies that
 * bitmap and shows it in a fit-to-screen ImageViewTouch to get its on-screen rectangle. After a
 * short delay it swaps in an ImageSkewView of exactly that size and gives the same rectangle to
 * the CropImageView and CoverView. The seek bar and tool buttons change the skew view live, while
 * rotate-90, mirror and entering a skew mode capture the skewed output into workingBitmap and hand
 * it back to the skew view. Ratio buttons and the custom size dialog set the crop frame's aspect
 * and the output size held in widthText and heightText. Commit runs CropTask, which snapshots the
 * image area, crops and scales it, writes a JPEG to app storage, stores its path in default
 * SharedPreferences, and broadcasts finish_croprotate_view before finishing.
 */
package com.bramerel.cropandrotate;

import core.util.AppUtils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.common.helpers.StaticHelpers;
import com.display.toolkit.toast.ToastHelper;
import lib.editor.common.util.EditorUtils;
import lib.image.base.util.bitmap.BitmapUtils;
import common.interaction.ui.utils.ActivityUtils;
import app.display.metrics.util.DensityUtils;
import common.resources.crop.Anims;
import common.resources.crop.Colors;
import common.resources.crop.Drawables;
import common.resources.crop.Ids;
import common.resources.crop.Layouts;
import common.resources.crop.Strings;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps all editor state in public fields that the anonymous listeners and the inner CropTask
 * share. Everything runs on the UI thread except CropTask.doInBackground, which works from values
 * captured in onPreExecute plus scaleByWidth, getFilesDir and the resultBitmap field. Because the
 * listeners both read and write these fields, the order of the user's taps decides what CropTask
 * finally sees.
 */
public class CameraMi14UltraCropAndRotateActivity extends AppCompatActivity {
    /**
     * Hand-off slot for the input image. onCreate closes with an error toast when it is null and
     * otherwise copies it twice. onDestroy sets it back to null without recycling it, so the
     * caller still owns the bitmap and must assign it again before every launch.
     */
    public static Bitmap sharedBitmap;

    /**
     * Icons of the ten fixed-ratio buttons; customRatioImage, declared further down, is the
     * eleventh. Every selection handler sets the chosen icon to its pressed drawable and all the
     * others back to their plain drawables, so exactly one icon looks selected after any ratio
     * tap.
     */
    public ImageView ratio11Image;
    public ImageView ratio45Image;
    public ImageView ratio43Image;
    public ImageView ratio21Image;
    public ImageView ratio23Image;
    public ImageView coverRatioImage;
    public ImageView ratio169Image;
    public ImageView ratio916Image;
    public ImageView ratio34Image;
    public ImageView ratio32Image;
    /**
     * Labels under the eleven ratio buttons. The selected one gets selectedColor and all the
     * others get unselectedColor, and the custom size dialog sets every one of them to
     * unselectedColor.
     */
    public TextView customRatioText;
    public TextView ratio11Text;
    public TextView ratio45Text;
    public TextView ratio43Text;
    public TextView ratio21Text;
    public TextView ratio23Text;
    public TextView coverRatioText;
    public TextView ratio169Text;
    public TextView ratio916Text;
    public TextView ratio34Text;
    public TextView ratio32Text;

    /**
     * Exit and commit controls, both wired in bindListeners. Exit closes without saving, the same
     * as the back button and the back key. Commit starts CropTask.
     */
    public ImageView exitButton;
    public ImageView commitButton;

    /**
     * Second close control, with the same broadcast-and-finish behaviour as exitButton.
     */
    public ImageView backButton;
    /**
     * Container that CropTask.onPreExecute draws into a bitmap. The crop rectangle is applied to
     * that snapshot, so crop coordinates are this layout's pixel coordinates and the saved image
     * is whatever the layout shows at commit time.
     */
    public FrameLayout imageLayout;
    /**
     * Used to fit the input to the screen and report its on-screen rectangle through
     * getBitmapRect. Once the delayed setup in onCreate runs it is made invisible and skewView
     * shows the image instead. onDestroy clears its drawable and sets the field to null.
     */
    public ImageViewTouch mainImage;
    /**
     * On-screen rectangle of the fitted bitmap, read from mainImage.getBitmapRect() in onCreate
     * and again after the 300 ms delay. It sizes skewView, is passed to every applyAspectRatio
     * call, goes to coverView, and its proportions pick the zoom rule while rotating.
     */
    public RectF cropRect;
    /**
     * Shows workingBitmap with the rotation, zoom and four-point skew applied. getSkewedBitmap()
     * captures its output whenever the current edits are baked into a new base image.
     */
    public ImageSkewView skewView;
    /**
     * Crop frame. The ratio buttons and the custom size dialog constrain it through
     * applyAspectRatio, and CropTask reads its getCropRect() to decide which part of the snapshot
     * is saved.
     */
    public CropImageView cropPanel;
    /**
     * Receives cropRect once, at the end of the delayed setup in onCreate.
     */
    public CoverView coverView;
    /**
     * Spinner shown by CropTask.onPreExecute and hidden again in onPostExecute.
     */
    public RotateLoading loadingView;

    /**
     * Tappable size readout that opens the custom size dialog. widthText and heightText hold the
     * output size in pixels as plain integer text; CropTask parses both with Integer.valueOf, so
     * any text written here must stay a whole number or the save fails with an error toast.
     */
    public LinearLayout customSizeLayout;
    public TextView widthText;
    public TextView heightText;

    /**
     * Readout of the seek bar value, made visible only while the user drags the bar.
     */
    public TextView rotateText;
    /**
     * A single seek bar serves three modes: rotation with range 0..90 and centre 45, and skew X or
     * skew Y with range 0..600 and centre 300. rotateMode decides which meaning a drag has.
     */
    public SeekBar rotateSeekBar;
    /**
     * Tool buttons. Rotate-90 and mirror act at once on the image; rotate, skew X and skew Y
     * switch the mode of the seek bar and show which mode is selected.
     */
    public ImageView rotateCcwButton;
    public ImageView skewXButton;
    public ImageView rotateButton;
    public ImageView skewYButton;
    public ImageView mirrorButton;

    /**
     * Tap targets of the ratio buttons; each listener sets the labels, the crop ratio,
     * scaleByWidth and the selected look of all eleven buttons.
     */
    public LinearLayout customCropLayout;
    public LinearLayout crop11Layout;
    public LinearLayout crop45Layout;
    public LinearLayout crop43Layout;
    public LinearLayout crop21Layout;
    public LinearLayout crop23Layout;
    public LinearLayout coverCropLayout;
    public LinearLayout crop169Layout;
    public LinearLayout crop916Layout;
    public LinearLayout crop34Layout;
    public LinearLayout crop32Layout;
    /**
     * Icon of the original-size button, the eleventh ratio button.
     */
    public ImageView customRatioImage;

    /**
     * Private mutable copy of the input, kept until onDestroy recycles it.
     */
    public Bitmap originalBitmap;
    /**
     * Base image that skewView draws. It starts as a copy of the input and is replaced each time
     * rotate-90, mirror, a skew mode button or commit captures skewView's output. Commit also
     * passes it to CropTask.execute.
     */
    public Bitmap workingBitmap;
    public Bitmap cachedBitmap;
    /**
     * Cropped and scaled output, assigned by CropTask on its worker thread and recycled in
     * onDestroy.
     */
    public Bitmap resultBitmap;

    /**
     * Current save task. Commit cancels any earlier one before starting a new instance, and onStop
     * cancels a running one.
     */
    public CropTask cropTask;

    /**
     * Pixel size of the input bitmap, set once in onCreate. Every ratio button derives its output
     * labels from these two values.
     */
    public int originalWidth;
    public int originalHeight;
    /**
     * True after the original button, false after any fixed ratio button. CropTask uses it to
     * choose between keeping the cropped shape, fitted to the labelled width or height, and
     * stretching to exactly the labelled size. The custom size dialog leaves it untouched.
     */
    public boolean scaleByWidth = true;
    /**
     * Accent color for the selected ratio label and, in the poster variant, the tint of the
     * selected icons. bindViews replaces this default with a resource color chosen by app variant.
     */
    public int selectedColor = 0xFFF7B935;
    public int unselectedColor = 0xFFFFFFFF;
    /**
     * Last zoom factor applied to skewView while rotating, written alongside the scaleX and scaleY
     * calls.
     */
    public float skewScale;
    /**
     * Last rotation progress, restored whenever rotate mode is re-entered. 45 is the middle of
     * 0..90 and means no rotation.
     */
    public int rotateProgress = 45;
    /**
     * Seek bar mode: 0 rotate, 1 skew X, 2 skew Y. onProgressChanged branches on it, and commit
     * forces it back to 0.
     */
    public int rotateMode = 0;
    /**
     * Last skew progress for each axis, restored when that skew mode is re-entered. 300 is the
     * middle of 0..600 and means no skew.
     */
    public int skewXProgress = 300;
    public int skewYProgress = 300;
    /**
     * Set when the custom size dialog accepts a size, cleared when it rejects an oversize one. The
     * dialog's dismiss listener applies the labels' ratio to the crop frame only while it is true.
     */
    public boolean customSizeApplied;

    /**
     * Looks up every view. It must run after setContentView and before bindListeners, which
     * dereferences these fields. It also puts the seek bar at its rotation centre and marks rotate
     * as the selected tool, because rotateMode starts at 0.
     */
    public final void bindViews() {
        customSizeLayout = (LinearLayout) findViewById(Ids.custom_size);
        widthText = (TextView) findViewById(Ids.width_text);
        heightText = (TextView) findViewById(Ids.height_text);

        backButton = (ImageView) findViewById(Ids.back_btn);
        imageLayout = (FrameLayout) findViewById(Ids.image_layout);
        mainImage = (ImageViewTouch) findViewById(Ids.main_image);
        skewView = (ImageSkewView) findViewById(Ids.skew_view);
        cropPanel = (CropImageView) findViewById(Ids.crop_panel);
        coverView = (CoverView) findViewById(Ids.cover_view);
        loadingView = (RotateLoading) findViewById(Ids.loading_image);

        rotateText = (TextView) findViewById(Ids.rotate_text);
        rotateSeekBar = (SeekBar) findViewById(Ids.rotate_seekbar);
        rotateCcwButton = (ImageView) findViewById(Ids.rotate_ccw);
        skewXButton = (ImageView) findViewById(Ids.skew_x);
        rotateButton = (ImageView) findViewById(Ids.rotate);
        skewYButton = (ImageView) findViewById(Ids.skew_y);
        mirrorButton = (ImageView) findViewById(Ids.horizontal_mirror);

        customCropLayout = (LinearLayout) findViewById(Ids.crop_custom);
        crop11Layout = (LinearLayout) findViewById(Ids.crop_1_1);
        crop45Layout = (LinearLayout) findViewById(Ids.crop_4_5);
        crop43Layout = (LinearLayout) findViewById(Ids.crop_4_3);
        crop21Layout = (LinearLayout) findViewById(Ids.crop_2_1);
        crop23Layout = (LinearLayout) findViewById(Ids.crop_2_3);
        coverCropLayout = (LinearLayout) findViewById(Ids.crop_cover);
        crop169Layout = (LinearLayout) findViewById(Ids.crop_16_9);
        crop916Layout = (LinearLayout) findViewById(Ids.crop_9_16);
        crop34Layout = (LinearLayout) findViewById(Ids.crop_3_4);
        crop32Layout = (LinearLayout) findViewById(Ids.crop_3_2);

        customRatioImage = (ImageView) findViewById(Ids.crop_custom_image);
        ratio11Image = (ImageView) findViewById(Ids.crop_1_1_image);
        ratio45Image = (ImageView) findViewById(Ids.crop_4_5_image);
        ratio43Image = (ImageView) findViewById(Ids.crop_4_3_image);
        ratio21Image = (ImageView) findViewById(Ids.crop_2_1_image);
        ratio23Image = (ImageView) findViewById(Ids.crop_2_3_image);
        coverRatioImage = (ImageView) findViewById(Ids.crop_cover_image);
        ratio169Image = (ImageView) findViewById(Ids.crop_16_9_image);
        ratio916Image = (ImageView) findViewById(Ids.crop_9_16_image);
        ratio34Image = (ImageView) findViewById(Ids.crop_3_4_image);
        ratio32Image = (ImageView) findViewById(Ids.crop_3_2_image);

        customRatioText = (TextView) findViewById(Ids.crop_custom_text);
        ratio11Text = (TextView) findViewById(Ids.crop_1_1_text);
        ratio45Text = (TextView) findViewById(Ids.crop_4_5_text);
        ratio43Text = (TextView) findViewById(Ids.crop_4_3_text);
        ratio21Text = (TextView) findViewById(Ids.crop_2_1_text);
        ratio23Text = (TextView) findViewById(Ids.crop_2_3_text);
        coverRatioText = (TextView) findViewById(Ids.crop_cover_text);
        ratio169Text = (TextView) findViewById(Ids.crop_16_9_text);
        ratio916Text = (TextView) findViewById(Ids.crop_9_16_text);
        ratio34Text = (TextView) findViewById(Ids.crop_3_4_text);
        ratio32Text = (TextView) findViewById(Ids.crop_3_2_text);

        exitButton = (ImageView) findViewById(Ids.btn_exit);
        commitButton = (ImageView) findViewById(Ids.btn_commit);

        // Matches the default rotateProgress of 45, so the first drag starts from zero rotation.
        rotateSeekBar.setProgress(45);
        // Variants are told apart by package name. The poster variant tints the rotate icon with
        // its accent; the art and default variants instead swap in their own selected rotate
        // drawable.
        if (AppUtils.isPosterVariant(getPackageName())) {
            selectedColor = getResources().getColor(Colors.poster_maker_accent_color);
            rotateButton.setColorFilter(selectedColor);
        } else if (AppUtils.isArtVariant(getPackageName())) {
            selectedColor = getResources().getColor(Colors.art_cam_editor_accent_color);
            rotateButton.setImageResource(Drawables.art_rotate_selected);
        } else {
            selectedColor = getResources().getColor(Colors.accent_color);
            rotateButton.setImageResource(Drawables.rotate_selected);
        }
    }

    /**
     * Wires every control. Most handlers swallow exceptions, so a failure inside one leaves the
     * screen as it was rather than crashing the activity.
     */
    public final void bindListeners() {
        customSizeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Builds a new dialog on each tap. Inside this listener the dialog's own width and
                // height fields shadow the activity fields of the same names, which is why the
                // activity's labels are always reached through the qualified this.
                View dailog_view = View.inflate(CameraMi14UltraCropAndRotateActivity.this, Layouts.dialog_custom_size, null);
                final EditText widthText = (EditText) dailog_view.findViewById(Ids.width_text);
                final EditText heightText = (EditText) dailog_view.findViewById(Ids.height_text);
                final TextView textNo = (TextView) dailog_view.findViewById(Ids.no_text);
                final TextView textYes = (TextView) dailog_view.findViewById(Ids.yes_text);
                // Pre-fills both fields with the current labels and puts the cursor at the end of
                // each, so the user can edit from the last digit.
                widthText.setText(CameraMi14UltraCropAndRotateActivity.this.widthText.getText().toString());
                widthText.setSelection(CameraMi14UltraCropAndRotateActivity.this.widthText.getText().length());
                heightText.setText(CameraMi14UltraCropAndRotateActivity.this.heightText.getText().toString());
                heightText.setSelection(CameraMi14UltraCropAndRotateActivity.this.heightText.getText().length());
                // Transparent window background so only the inflated layout's own drawing shows.
                final Dialog dialog = new Dialog(CameraMi14UltraCropAndRotateActivity.this);
                dialog.setContentView(dailog_view);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Looks up the platform title divider by name and makes it transparent; the null
                // check covers dialog themes that have no such view.
                int divierId = CameraMi14UltraCropAndRotateActivity.this.getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(divierId);
                if (divider != null) {
                    divider.setBackgroundColor(Color.TRANSPARENT);
                }
                // No only dismisses; the dismiss listener still runs afterwards.
                if (textNo != null) {
                    textNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                if (textYes != null) {
                    textYes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            int inputWidth;
                            int inputHeight;
                            // Empty or non-numeric input, or a number beyond int range, throws
                            // NumberFormatException and returns here; the dialog stays open with
                            // the typed text so the user can correct it.
                            try {
                                inputWidth = Integer.valueOf(widthText.getText().toString().trim()).intValue();
                                inputHeight = Integer.valueOf(heightText.getText().toString().trim()).intValue();
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // Zero or negative sizes are also ignored with the dialog left open; 0
                            // by 500 does nothing.
                            if (inputWidth <= 0 || inputHeight <= 0) {
                                return;
                            }
                            // Any side over 5000, for example 6000 by 4000, clears
                            // customSizeApplied so the dismiss listener does not resize the crop
                            // frame, then closes the dialog and shows a toast. The labels keep
                            // their previous values.
                            if (inputWidth > 5000 || inputHeight > 5000) {
                                CameraMi14UltraCropAndRotateActivity.this.customSizeApplied = false;
                                try {
                                    ActivityUtils.applyChanges(CameraMi14UltraCropAndRotateActivity.this);
                                    dialog.dismiss();
                                    ToastHelper.makeToast(CameraMi14UltraCropAndRotateActivity.this, "Width and height cannot exceed 5000", Toast.LENGTH_SHORT).show();
                                } catch (Exception e2) {
                                }
                                return;
                            }
                            // Accepted size: the labels take the trimmed input. scaleByWidth keeps
                            // whatever the last ratio button set, which decides in CropTask
                            // whether this size is fitted to the crop's shape or used exactly.
                            CameraMi14UltraCropAndRotateActivity.this.customSizeApplied = true;
                            CameraMi14UltraCropAndRotateActivity.this.widthText.setText(widthText.getText().toString().trim());
                            CameraMi14UltraCropAndRotateActivity.this.heightText.setText(heightText.getText().toString().trim());
                            // A typed size belongs to none of the ratio buttons, so all eleven
                            // icons go back to their plain drawables, including the original one.
                            CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                            CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                            CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                            CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                            CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                            CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                            CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                            CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                            CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                            CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                            CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                            // Every label gets unselectedColor; none is shown as selected after a
                            // custom size.
                            CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            // In the poster variant icons are tinted rather than swapped, so all
                            // eleven get the unselected tint as well.
                            if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                            }
                            // Dismissing here triggers the dismiss listener, which then applies
                            // the new ratio to the crop frame.
                            try {
                                ActivityUtils.applyChanges(CameraMi14UltraCropAndRotateActivity.this);
                                dialog.dismiss();
                            } catch (Exception e2) {
                            }
                        }
                    });
                }
                // Runs on every dismissal, whichever of Yes, No or the back key caused it. The 200
                // ms post on the decor view means the crop frame changes just after the dialog has
                // gone.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        CameraMi14UltraCropAndRotateActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                            public void run() {
                                if (CameraMi14UltraCropAndRotateActivity.this.customSizeApplied) {
                                    // Ratio is label width over label height in float, e.g. labels
                                    // 1200 and 800 give 1.5. The flag stays true after an accepted
                                    // size, so a later dismissal with No reapplies the ratio of
                                    // whatever the labels hold at that moment.
                                    CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, (1.0f * ((float) Integer.valueOf(CameraMi14UltraCropAndRotateActivity.this.widthText.getText().toString()).intValue())) / (1.0f * ((float) Integer.valueOf(CameraMi14UltraCropAndRotateActivity.this.heightText.getText().toString()).intValue())));
                                }
                            }
                        }, 200);
                    }
                });
                // Window attributes are set after show(). The dialog is 305 dp wide, height -2 is
                // WRAP_CONTENT and gravity 16 is Gravity.CENTER_VERTICAL. The back key cancels it,
                // but taps outside it do not.
                try {
                    dialog.show();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = Math.round(DensityUtils.dpToPx(305.0f));
                    lp.height = -2;
                    lp.gravity = 16;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(lp);
                } catch (Exception e) {
                }
            }
        });
        // Broadcasts finish_croprotate_view through LocalBroadcastManager, then finishes with no
        // enter animation and the crop_out exit animation. Nothing is saved and no result file is
        // written.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                StaticHelpers.sendBroadcastAction("finish_croprotate_view", LocalBroadcastManager.getInstance(CameraMi14UltraCropAndRotateActivity.this));
                CameraMi14UltraCropAndRotateActivity.this.finish();
                CameraMi14UltraCropAndRotateActivity.this.overridePendingTransition(0, Anims.crop_out);
            }
        });
        // One listener serves all three modes. Drags change only the view, except that the
        // progress is remembered per mode; the bitmap is changed only when a button bakes the
        // current output.
        this.rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags act. Mode switches and commit call setProgress from code, which
                // reports fromUser as false, so they never re-apply a rotation or skew by
                // themselves.
                if (fromUser) {
                    try {
                        float f;
                        ViewPropertyAnimator scaleX;
                        ViewPropertyAnimator scaleY;
                        // Rotate mode: progress 0..90 maps to -45..+45 degrees by subtracting 45.
                        // Progress 30 shows -15° and rotates skewView by -15 degrees; progress 45
                        // shows 0°.
                        if (CameraMi14UltraCropAndRotateActivity.this.rotateMode == 0) {
                            if (progress == 45) {
                                CameraMi14UltraCropAndRotateActivity.this.rotateText.setText("0°");
                            } else {
                                CameraMi14UltraCropAndRotateActivity.this.rotateText.setText((progress - 45) + "°");
                            }
                            // Remembered so that returning to rotate mode, from a skew mode or
                            // through commit, restores the same bar position.
                            CameraMi14UltraCropAndRotateActivity.this.rotateProgress = progress;
                            float angle = (float) (progress - 45);
                            // Duration 0 applies the rotation at once instead of animating it, so
                            // the view follows the finger.
                            CameraMi14UltraCropAndRotateActivity.this.skewView.animate().rotation(angle).setDuration(0).start();
                            // Zoom in while rotating so the image keeps covering the crop area; elongated crops need more zoom
                            if (CameraMi14UltraCropAndRotateActivity.this.cropRect.height() / CameraMi14UltraCropAndRotateActivity.this.cropRect.width() > 1.7d || CameraMi14UltraCropAndRotateActivity.this.cropRect.width() / CameraMi14UltraCropAndRotateActivity.this.cropRect.height() > 1.7d) {
                                // Zoom grows linearly with the angle: 1 + |angle| * 1.6 / 45 for
                                // elongated crops, so 45 degrees gives 2.6 and 20 degrees about
                                // 1.71. A 1080 by 600 rectangle has ratio 1.8 and takes this
                                // branch.
                                scaleX = CameraMi14UltraCropAndRotateActivity.this.skewView.animate();
                                f = Math.abs(angle * 1.6f) / 45.0f + 1.0f;
                                scaleX.scaleX(f).setDuration(0).start();
                                scaleY = CameraMi14UltraCropAndRotateActivity.this.skewView.animate();
                                scaleY.scaleY(f).setDuration(0).start();
                                CameraMi14UltraCropAndRotateActivity.this.skewScale = f;
                            } else {
                                // Ordinary proportions use 1 + |angle| / 45, so 45 degrees gives
                                // 2.0, 20 degrees about 1.44 and 0 degrees exactly 1.
                                scaleX = CameraMi14UltraCropAndRotateActivity.this.skewView.animate();
                                f = Math.abs(angle * 1.0f) / 45.0f + 1.0f;
                                scaleX.scaleX(f).setDuration(0).start();
                                scaleY = CameraMi14UltraCropAndRotateActivity.this.skewView.animate();
                                scaleY.scaleY(f).setDuration(0).start();
                                CameraMi14UltraCropAndRotateActivity.this.skewScale = f;
                            }
                        } else if (CameraMi14UltraCropAndRotateActivity.this.rotateMode == 1) {
                            // Skew X mode: progress 0..600 maps to -300..+300 by subtracting 300
                            // and is shown with the same degree sign. Progress 450 shows 150° and
                            // sets skewX to 150.
                            if (progress == 300) {
                                CameraMi14UltraCropAndRotateActivity.this.rotateText.setText("0°");
                            } else {
                                CameraMi14UltraCropAndRotateActivity.this.rotateText.setText((progress - 300) + "°");
                            }
                            CameraMi14UltraCropAndRotateActivity.this.skewXProgress = progress;
                            ImageSkewView imageSkewView = CameraMi14UltraCropAndRotateActivity.this.skewView;
                            imageSkewView.skewX = progress - 300;
                            // updateSkew gets both current skew values first; then the perspective
                            // matrix is rebuilt from the view's four source and four destination
                            // points and invalidate redraws. Passing the unchanged skewY keeps the
                            // other axis in place.
                            imageSkewView.updateSkew(imageSkewView.skewX, imageSkewView.skewY);
                            imageSkewView.skewMatrix.setPolyToPoly(imageSkewView.srcPoints, 0, imageSkewView.dstPoints, 0, 4);
                            imageSkewView.invalidate();
                        } else if (CameraMi14UltraCropAndRotateActivity.this.rotateMode == 2) {
                            // Skew Y mode mirrors the X case, writing skewY and keeping skewX.
                            if (progress == 300) {
                                CameraMi14UltraCropAndRotateActivity.this.rotateText.setText("0°");
                            } else {
                                CameraMi14UltraCropAndRotateActivity.this.rotateText.setText((progress - 300) + "°");
                            }
                            CameraMi14UltraCropAndRotateActivity.this.skewYProgress = progress;
                            ImageSkewView imageSkewView2 = CameraMi14UltraCropAndRotateActivity.this.skewView;
                            imageSkewView2.skewY = progress - 300;
                            imageSkewView2.updateSkew(imageSkewView2.skewX, imageSkewView2.skewY);
                            imageSkewView2.skewMatrix.setPolyToPoly(imageSkewView2.srcPoints, 0, imageSkewView2.dstPoints, 0, 4);
                            imageSkewView2.invalidate();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // The readout is shown only for the duration of a drag.
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (CameraMi14UltraCropAndRotateActivity.this.rotateText != null) {
                    CameraMi14UltraCropAndRotateActivity.this.rotateText.setVisibility(View.VISIBLE);
                }
            }

            // Hidden again when the finger lifts.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (CameraMi14UltraCropAndRotateActivity.this.rotateText != null) {
                    CameraMi14UltraCropAndRotateActivity.this.rotateText.setVisibility(View.GONE);
                }
            }
        });
        // Turns the image 90 degrees counter-clockwise right away, baking the current view into
        // the new base image.
        this.rotateCcwButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    // Captures skewView's current output and copies it as a mutable ARGB_8888
                    // bitmap.
                    CameraMi14UltraCropAndRotateActivity.this.workingBitmap = CameraMi14UltraCropAndRotateActivity.this.skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    Matrix matrix = new Matrix();
                    // A -90 degree rotation swaps width and height, so an 800 by 600 image becomes
                    // 600 by 800; the true flag asks for filtering while resampling.
                    matrix.postRotate(-90.0f);
                    CameraMi14UltraCropAndRotateActivity.this.workingBitmap = Bitmap.createBitmap(CameraMi14UltraCropAndRotateActivity.this.workingBitmap, 0, 0, CameraMi14UltraCropAndRotateActivity.this.workingBitmap.getWidth(), CameraMi14UltraCropAndRotateActivity.this.workingBitmap.getHeight(), matrix, true);
                    // The new base reaches skewView on its next message-loop turn. If any earlier
                    // step throws, the post is never reached and the preview stays as it was.
                    CameraMi14UltraCropAndRotateActivity.this.skewView.post(new Runnable() {
                        public void run() {
                            CameraMi14UltraCropAndRotateActivity.this.skewView.setBitmap(CameraMi14UltraCropAndRotateActivity.this.workingBitmap);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // Enters skew X mode and bakes the current view into the base image, so the new skew is
        // applied on top of what is already shown.
        this.skewXButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    CameraMi14UltraCropAndRotateActivity.this.rotateMode = 1;
                    // setMax must come before setProgress: with the old 0..90 range still in
                    // place, setProgress(300) would be clamped to 90.
                    CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setMax(600);
                    CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setProgress(CameraMi14UltraCropAndRotateActivity.this.skewXProgress);
                    // Captures the current output, including any rotation or skew already on
                    // screen as getSkewedBitmap returns it, and hands it back to skewView as the
                    // new base.
                    CameraMi14UltraCropAndRotateActivity.this.workingBitmap = CameraMi14UltraCropAndRotateActivity.this.skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    CameraMi14UltraCropAndRotateActivity.this.skewView.post(new Runnable() {
                        public void run() {
                            CameraMi14UltraCropAndRotateActivity.this.skewView.setBitmap(CameraMi14UltraCropAndRotateActivity.this.workingBitmap);
                        }
                    });
                    // Every tool icon is reset to its plain drawable and only skew X gets its
                    // selected one. The art variant has its own selected skew X drawable.
                    if (CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton.setImageResource(Drawables.rotate_ccw);
                    }
                    if (CameraMi14UltraCropAndRotateActivity.this.mirrorButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.mirrorButton.setImageResource(Drawables.horizontal_mirror);
                    }
                    if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                        if (CameraMi14UltraCropAndRotateActivity.this.skewXButton != null) {
                            CameraMi14UltraCropAndRotateActivity.this.skewXButton.setImageResource(Drawables.art_skew_x_selected);
                        }
                    } else if (CameraMi14UltraCropAndRotateActivity.this.skewXButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.skewXButton.setImageResource(Drawables.skew_x_selected);
                    }
                    if (CameraMi14UltraCropAndRotateActivity.this.rotateButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateButton.setImageResource(Drawables.rotate);
                    }
                    if (CameraMi14UltraCropAndRotateActivity.this.skewYButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.skewYButton.setImageResource(Drawables.skew_y);
                    }
                    // The poster variant also tints: skew X with selectedColor, the other four
                    // tools with unselectedColor.
                    if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.mirrorButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.skewXButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.rotateButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.skewYButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    }
                } catch (Exception e) {
                }
            }
        });
        // Returns to rotate mode without capturing anything: range 0..90 and the saved rotation
        // progress, which does not trigger the listener.
        this.rotateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.rotateMode = 0;
                CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setMax(90);
                CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setProgress(CameraMi14UltraCropAndRotateActivity.this.rotateProgress);
                // Only the rotate icon gets a selected drawable here, art or default depending on
                // the variant.
                if (CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton != null) {
                    CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton.setImageResource(Drawables.rotate_ccw);
                }
                if (CameraMi14UltraCropAndRotateActivity.this.mirrorButton != null) {
                    CameraMi14UltraCropAndRotateActivity.this.mirrorButton.setImageResource(Drawables.horizontal_mirror);
                }
                if (CameraMi14UltraCropAndRotateActivity.this.skewXButton != null) {
                    CameraMi14UltraCropAndRotateActivity.this.skewXButton.setImageResource(Drawables.skew_x);
                }
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    if (CameraMi14UltraCropAndRotateActivity.this.rotateButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateButton.setImageResource(Drawables.art_rotate_selected);
                    }
                } else if (CameraMi14UltraCropAndRotateActivity.this.rotateButton != null) {
                    CameraMi14UltraCropAndRotateActivity.this.rotateButton.setImageResource(Drawables.rotate_selected);
                }
                if (CameraMi14UltraCropAndRotateActivity.this.skewYButton != null) {
                    CameraMi14UltraCropAndRotateActivity.this.skewYButton.setImageResource(Drawables.skew_y);
                }
                // Poster tinting matches the selected rotate tool.
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.mirrorButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.skewXButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.rotateButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.skewYButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // Enters skew Y mode the same way as skew X: range 0..600, saved Y progress, then a
        // capture of the current output into the base image.
        this.skewYButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    CameraMi14UltraCropAndRotateActivity.this.rotateMode = 2;
                    CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setMax(600);
                    CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setProgress(CameraMi14UltraCropAndRotateActivity.this.skewYProgress);
                    CameraMi14UltraCropAndRotateActivity.this.workingBitmap = CameraMi14UltraCropAndRotateActivity.this.skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    CameraMi14UltraCropAndRotateActivity.this.skewView.post(new Runnable() {
                        public void run() {
                            CameraMi14UltraCropAndRotateActivity.this.skewView.setBitmap(CameraMi14UltraCropAndRotateActivity.this.workingBitmap);
                        }
                    });
                    if (CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton.setImageResource(Drawables.rotate_ccw);
                    }
                    if (CameraMi14UltraCropAndRotateActivity.this.mirrorButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.mirrorButton.setImageResource(Drawables.horizontal_mirror);
                    }
                    if (CameraMi14UltraCropAndRotateActivity.this.skewXButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.skewXButton.setImageResource(Drawables.skew_x);
                    }
                    if (CameraMi14UltraCropAndRotateActivity.this.rotateButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateButton.setImageResource(Drawables.rotate);
                    }
                    // Only skew Y gets its selected drawable, with the art variant using its own.
                    if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                        if (CameraMi14UltraCropAndRotateActivity.this.skewYButton != null) {
                            CameraMi14UltraCropAndRotateActivity.this.skewYButton.setImageResource(Drawables.art_skew_y_selected);
                        }
                    } else if (CameraMi14UltraCropAndRotateActivity.this.skewYButton != null) {
                        CameraMi14UltraCropAndRotateActivity.this.skewYButton.setImageResource(Drawables.skew_y_selected);
                    }
                    // Poster tinting marks skew Y as the selected tool.
                    if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateCcwButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.mirrorButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.skewXButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.rotateButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                        CameraMi14UltraCropAndRotateActivity.this.skewYButton.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    }
                } catch (Exception e) {
                }
            }
        });
        // Mirrors the image left to right right away, again baking the current view into the new
        // base.
        this.mirrorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    CameraMi14UltraCropAndRotateActivity.this.workingBitmap = CameraMi14UltraCropAndRotateActivity.this.skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x flips horizontally; the size is kept, so 800 by 600 stays
                    // 800 by 600.
                    matrix.postScale(-1.0f, 1.0f);
                    CameraMi14UltraCropAndRotateActivity.this.workingBitmap = Bitmap.createBitmap(CameraMi14UltraCropAndRotateActivity.this.workingBitmap, 0, 0, CameraMi14UltraCropAndRotateActivity.this.workingBitmap.getWidth(), CameraMi14UltraCropAndRotateActivity.this.workingBitmap.getHeight(), matrix, true);
                    CameraMi14UltraCropAndRotateActivity.this.skewView.post(new Runnable() {
                        public void run() {
                            CameraMi14UltraCropAndRotateActivity.this.skewView.setBitmap(CameraMi14UltraCropAndRotateActivity.this.workingBitmap);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // Selects the original choice. The labels return to the input's pixel size and
        // scaleByWidth becomes true, so CropTask keeps the crop's own shape. onCreate also
        // triggers this through performClick to set the initial state.
        this.customCropLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = true;
                // Labels are filled from originalWidth and originalHeight, e.g. 4000 and 3000.
                StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                // Passes -1.0f where the fixed ratio buttons pass a width-to-height ratio.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, -1.0f);
                // Only this icon is shown pressed, with an art variant drawable where that
                // applies; the other ten return to plain.
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.art_ratio_original_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                // The original label is the only one in selectedColor.
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                // Poster tints follow the same selection: only the original icon gets
                // selectedColor.
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // Square crop. scaleByWidth becomes false, so CropTask stretches to exactly the labelled
        // size.
        this.crop11Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Both labels take the shorter side: 4000 by 3000 gives 3000 by 3000. Square and
                // portrait inputs use their width, so 3000 by 4000 also gives 3000 by 3000.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                }
                // Ratio is width over height, 1.0 for a square.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 1.0f);
                // 1:1 is the only icon shown pressed and the only label and poster tint in
                // selectedColor.
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.art_ratio_1_1_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 4:5 crop, ratio 0.8 as width over height, with exact output size in CropTask.
        this.crop45Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape and square keep the height and derive the width: 4000 by 3000 gives
                // round(3000 * 0.8) = 2400 by 3000. Portrait keeps the width and derives the
                // height: 3000 by 4000 gives 3000 by round(3000 / 0.8) = 3750.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 0.8f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) * 0.8f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 0.8f));
                }
                // Crop frame constrained to 0.8; the icon, labels and poster tints then mark 4:5
                // as selected.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 0.8f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.art_ratio_4_5_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 4:3 crop; 1.3333334f is 4/3 as a float.
        this.crop43Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape keeps the height: 4000 by 3000 gives round(3000 * 1.3333334) = 4000 by
                // 3000.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 1.3333334f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    // Square and portrait keep the width and derive the height: 3000 by 4000 gives
                    // 3000 by round(3000 / 1.3333334) = 2250.
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 1.3333334f));
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 1.3333334f));
                }
                // Crop frame constrained to 4/3; 4:3 becomes the selected button.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 1.3333334f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.art_ratio_4_3_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 2:1 crop with ratio 2.0, exact output size.
        this.crop21Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape keeps the height: 4000 by 3000 gives 6000 by 3000. Square and portrait
                // keep the width: 3000 by 4000 gives 3000 by 1500.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 2.0f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 2.0f));
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 2.0f));
                }
                // Crop frame constrained to 2.0; 2:1 becomes the selected button.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 2.0f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.art_ratio_2_1_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 2:3 crop; 0.6666667f is 2/3 as a float.
        this.crop23Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape and square keep the height: 4000 by 3000 gives round(3000 * 0.6666667)
                // = 2000 by 3000. Portrait keeps the width: 3000 by 4000 gives 3000 by round(3000
                // / 0.6666667) = 4500.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 0.6666667f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) * 0.6666667f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 0.6666667f));
                }
                // Crop frame constrained to 2/3; 2:3 becomes the selected button.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 0.6666667f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.art_ratio_2_3_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // Crop with the fixed ratio 2.66, exact output size, shown by the ratio_f icon.
        this.coverCropLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    // The landscape branch multiplies in double, so Math.round returns a long:
                    // 4000 by 3000 gives 7980 by 3000.
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(CameraMi14UltraCropAndRotateActivity.this.originalHeight * 2.66));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    // Square and portrait keep the width and divide in float: 3000 by 4000 gives
                    // 3000 by round(3000 / 2.66) = 1128.
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 2.66f));
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 2.66f));
                }
                // Crop frame constrained to 2.66; this button becomes the selected one.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 2.66f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.art_ratio_f_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 16:9 crop; 1.7777778f is 16/9 as a float.
        this.crop169Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape keeps the height: 4000 by 3000 gives round(3000 * 1.7777778) = 5333 by
                // 3000.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 1.7777778f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    // Square and portrait keep the width: 1600 by 2000 gives 1600 by round(1600 /
                    // 1.7777778) = 900.
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 1.7777778f));
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 1.7777778f));
                }
                // Crop frame constrained to 16/9; 16:9 becomes the selected button.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 1.7777778f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.art_ratio_16_9_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 9:16 crop; 0.5625 is exactly 9/16.
        this.crop916Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape and square keep the height: 4000 by 3000 gives round(3000 * 0.5625) =
                // round(1687.5) = 1688 by 3000. Portrait keeps the width: 3000 by 4000 gives 3000
                // by round(3000 / 0.5625) = 5333.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 0.5625f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) * 0.5625f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 0.5625f));
                }
                // Crop frame constrained to 0.5625; 9:16 becomes the selected button.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 0.5625f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.art_ratio_9_16_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 3:4 crop with ratio 0.75, exact output size.
        this.crop34Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape and square keep the height: 4000 by 3000 gives 2250 by 3000. Portrait
                // keeps the width: 3000 by 4000 gives 3000 by 4000.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 0.75f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) * 0.75f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 0.75f));
                }
                // Crop frame constrained to 0.75; 3:4 becomes the selected button.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 0.75f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.art_ratio_3_4_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2);
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                }
            }
        });
        // 3:2 crop with ratio 1.5, exact output size.
        this.crop32Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CameraMi14UltraCropAndRotateActivity.this.scaleByWidth = false;
                // Landscape keeps the height: 4000 by 3000 gives 4500 by 3000. Square and portrait
                // keep the width: 3000 by 4000 gives 3000 by 2000.
                if (CameraMi14UltraCropAndRotateActivity.this.originalWidth > CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    CameraMi14UltraCropAndRotateActivity.this.widthText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalHeight) * 1.5f));
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalHeight, "", CameraMi14UltraCropAndRotateActivity.this.heightText);
                } else if (CameraMi14UltraCropAndRotateActivity.this.originalWidth == CameraMi14UltraCropAndRotateActivity.this.originalHeight) {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 1.5f));
                } else {
                    StaticHelpers.setTextFromBuilder(new StringBuilder(), CameraMi14UltraCropAndRotateActivity.this.originalWidth, "", CameraMi14UltraCropAndRotateActivity.this.widthText);
                    CameraMi14UltraCropAndRotateActivity.this.heightText.setText("" + Math.round(((float) CameraMi14UltraCropAndRotateActivity.this.originalWidth) / 1.5f));
                }
                // Crop frame constrained to 1.5; 3:2 becomes the selected button, the last of the
                // eleven.
                CameraMi14UltraCropAndRotateActivity.this.cropPanel.applyAspectRatio(CameraMi14UltraCropAndRotateActivity.this.cropRect, 1.5f);
                CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setImageResource(Drawables.ratio_original);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setImageResource(Drawables.ratio_1_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setImageResource(Drawables.ratio_4_5);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setImageResource(Drawables.ratio_4_3);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setImageResource(Drawables.ratio_2_1);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setImageResource(Drawables.ratio_2_3);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setImageResource(Drawables.ratio_f);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setImageResource(Drawables.ratio_16_9);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setImageResource(Drawables.ratio_9_16);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setImageResource(Drawables.ratio_3_4);
                if (AppUtils.isArtVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.art_ratio_3_2_pressed);
                } else {
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setImageResource(Drawables.ratio_3_2_pressed);
                }
                CameraMi14UltraCropAndRotateActivity.this.customRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio11Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio45Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio43Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio21Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio23Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.coverRatioText.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio169Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio916Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio34Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                CameraMi14UltraCropAndRotateActivity.this.ratio32Text.setTextColor(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                if (AppUtils.isPosterVariant(CameraMi14UltraCropAndRotateActivity.this.getPackageName())) {
                    CameraMi14UltraCropAndRotateActivity.this.customRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio11Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio45Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio43Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio21Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio23Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.coverRatioImage.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio169Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio916Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio34Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.unselectedColor);
                    CameraMi14UltraCropAndRotateActivity.this.ratio32Image.setColorFilter(CameraMi14UltraCropAndRotateActivity.this.selectedColor);
                }
            }
        });
        // Same close path as the back button: broadcast, finish and crop_out animation, with
        // nothing saved.
        this.exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                StaticHelpers.sendBroadcastAction("finish_croprotate_view", LocalBroadcastManager.getInstance(CameraMi14UltraCropAndRotateActivity.this));
                CameraMi14UltraCropAndRotateActivity.this.finish();
                CameraMi14UltraCropAndRotateActivity.this.overridePendingTransition(0, Anims.crop_out);
            }
        });
        // Starts the save. Any exception here is swallowed, so a failed start leaves the editor
        // open with no loader shown.
        this.commitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    // In a skew mode, commit first returns the bar to rotate mode and bakes the
                    // skewed output into workingBitmap. The setProgress call is made from code, so
                    // the listener does not re-apply a rotation.
                    if (CameraMi14UltraCropAndRotateActivity.this.rotateMode != 0) {
                        CameraMi14UltraCropAndRotateActivity.this.rotateMode = 0;
                        CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setMax(90);
                        CameraMi14UltraCropAndRotateActivity.this.rotateSeekBar.setProgress(CameraMi14UltraCropAndRotateActivity.this.rotateProgress);
                        CameraMi14UltraCropAndRotateActivity.this.workingBitmap = CameraMi14UltraCropAndRotateActivity.this.skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // Cancels an earlier save with interruption before starting again, because an
                    // AsyncTask instance can run only once.
                    if (cropTask != null) {
                    	cropTask.cancel(true);
                    	cropTask = null;
                    }
                    cropTask = new CropTask();
                    // execute runs onPreExecute at once on this UI thread, so the snapshot and
                    // labels it captures are the ones on screen at the moment of the tap.
                    cropTask.execute(new Bitmap[]{CameraMi14UltraCropAndRotateActivity.this.workingBitmap});
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sets up the editor. The image is first shown in mainImage to learn its fitted rectangle, and
     * the rest of the setup reads that rectangle again after a 300 ms delay on the decor view,
     * once layout has had time to run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Each app variant has its own layout. The cut-background and default variants color
            // the status bar through AppUtils.
            if (AppUtils.isCutBgVariant(getPackageName())) {
                AppUtils.applyStatusBarColor(this, getResources().getColor(Colors.top_and_bottom_bar_color));
                setContentView(Layouts.activity_crop_rotate_for_cutbg);
            } else if (AppUtils.isPosterVariant(getPackageName())) {
                setContentView(Layouts.activity_crop_rotate_for_poster);
                // Poster variant: from API 23 the status bar gets a fixed color value; older
                // versions add window flag 1024, FLAG_FULLSCREEN, instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().setStatusBarColor(-16053493);
                } else {
                    getWindow().addFlags(1024);
                }
            } else {
                AppUtils.applyStatusBarColor(this, getResources().getColor(Colors.top_and_bottom_bar_color));
                setContentView(Layouts.activity_crop_rotate);
            }
            // Views must be bound before listeners, and both before anything below uses the
            // fields.
            bindViews();
            bindListeners();
            // Without an input bitmap, or when the layout has no main image, the activity closes
            // with an error toast.
            if (sharedBitmap == null || this.mainImage == null) {
                finish();
                ToastHelper.makeText(this, Strings.error, Toast.LENGTH_SHORT).show();
            } else {
                // Labels start at the input's pixel size, e.g. 4000 and 3000.
                this.originalWidth = sharedBitmap.getWidth();
                this.originalHeight = sharedBitmap.getHeight();
                this.widthText.setText("" + this.originalWidth);
                this.heightText.setText("" + this.originalHeight);
                // Two independent mutable copies in the input's own config: originalBitmap is kept
                // as is, workingBitmap becomes the editable base that skewView draws.
                this.originalBitmap = sharedBitmap.copy(sharedBitmap.getConfig(), true);
                this.workingBitmap = sharedBitmap.copy(sharedBitmap.getConfig(), true);
                this.mainImage.setImageBitmap(this.workingBitmap);
                // Fit-to-screen with scaling turned off keeps the bitmap where getBitmapRect
                // reports it, so cropRect stays valid for the crop frame and skewView.
                this.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                this.mainImage.setScaleEnabled(false);
                // First reading of the rectangle, given to the crop frame before the delayed setup
                // replaces it.
                this.cropRect = this.mainImage.getBitmapRect();
                this.cropPanel.setCropRect(this.cropRect);
                // Delayed setup; any exception inside it closes the activity with the error toast.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            // Reads the rectangle again now that layout has had time to run.
                            CameraMi14UltraCropAndRotateActivity.this.cropRect = CameraMi14UltraCropAndRotateActivity.this.mainImage.getBitmapRect();
                            // Selects the original ratio as if tapped, which resets the labels,
                            // sets scaleByWidth to true and marks the original button.
                            CameraMi14UltraCropAndRotateActivity.this.customCropLayout.performClick();
                            CameraMi14UltraCropAndRotateActivity.this.cropPanel.setVisibility(View.VISIBLE);
                            // skewView gets exactly the size of the fitted bitmap, rounded: 1079.6
                            // by 809.7 becomes 1080 by 810.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) CameraMi14UltraCropAndRotateActivity.this.skewView.getLayoutParams();
                            lp.width = Math.round(CameraMi14UltraCropAndRotateActivity.this.cropRect.width());
                            lp.height = Math.round(CameraMi14UltraCropAndRotateActivity.this.cropRect.height());
                            CameraMi14UltraCropAndRotateActivity.this.skewView.setLayoutParams(lp);
                            CameraMi14UltraCropAndRotateActivity.this.skewView.setVisibility(View.VISIBLE);
                            // From here on skewView shows the image and mainImage is only kept in
                            // the layout, invisible.
                            CameraMi14UltraCropAndRotateActivity.this.mainImage.setVisibility(View.INVISIBLE);
                            // The bitmap is set on skewView's next message-loop turn, after its
                            // new layout size has been applied.
                            CameraMi14UltraCropAndRotateActivity.this.skewView.post(new Runnable() {
                                public void run() {
                                    CameraMi14UltraCropAndRotateActivity.this.skewView.setBitmap(CameraMi14UltraCropAndRotateActivity.this.workingBitmap);
                                }
                            });
                            CameraMi14UltraCropAndRotateActivity.this.coverView.setRectF(CameraMi14UltraCropAndRotateActivity.this.cropRect);
                        } catch (Exception e) {
                            CameraMi14UltraCropAndRotateActivity.this.finish();
                            ToastHelper.makeText(CameraMi14UltraCropAndRotateActivity.this, Strings.error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 300);
            }
            // Removes the window background drawable so it is not drawn beneath the full-screen
            // content.
            getWindow().setBackgroundDrawable(null);
        } catch (Exception e3) {
            // Exceptions and OutOfMemoryError, for example while copying a large input, both close
            // the activity with the error toast instead of crashing it.
            finish();
            ToastHelper.makeText(this, Strings.error, Toast.LENGTH_SHORT).show();
        } catch (OutOfMemoryError e4) {
            finish();
            ToastHelper.makeText(this, Strings.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Frees what this activity holds. Each bitmap is checked for null and already-recycled first,
     * because an early finish in onCreate can leave them unset.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static hand-off without recycling it; the bitmap stays with the caller.
        if (sharedBitmap != null) {
            sharedBitmap = null;
        }
        // Bitmaps created here are recycled and their fields set to null.
        if (this.workingBitmap != null && !this.workingBitmap.isRecycled()) {
            this.workingBitmap.recycle();
            this.workingBitmap = null;
        }
        if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
        if (this.resultBitmap != null && !this.resultBitmap.isRecycled()) {
            this.resultBitmap.recycle();
            this.resultBitmap = null;
        }
        if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        // The drawable's callback is cleared and the image removed before the field is dropped, so
        // the drawable keeps no reference back to the view.
        if (this.mainImage != null) {
            Drawable d = this.mainImage.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            this.mainImage.setImageDrawable(null);
            this.mainImage = null;
        }
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. Back behaves like the exit button, broadcasting
     * finish_croprotate_view, finishing with crop_out and consuming the event; every other key
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_croprotate_view"));
        finish();
        overridePendingTransition(0, Anims.crop_out);
        return true;
    }

    /**
     * Forwards the pause to EditorUtils after the framework's own handling.
     */
    @Override
    public void onPause() {
        super.onPause();
        EditorUtils.pause();
    }

    /**
     * Forwards the resume to EditorUtils after the framework's own handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        EditorUtils.resume();
    }

    /**
     * Cancels a running save when the activity stops. AsyncTask then calls onCancelled instead of
     * onPostExecute, so a cancelled save sends no finish broadcast and does not close the
     * activity.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            if (cropTask != null)
                cropTask.cancel(true);
        }
        catch (Exception ex) { }
    }

    /**
     * Saves the result in three steps. onPreExecute, on the UI thread, shows the loader and
     * captures the crop rectangle, both size labels and a bitmap of imageLayout. doInBackground
     * crops and scales that snapshot and writes it to disk. onPostExecute closes the activity on
     * success or shows an error toast when the result is null.
     */
    public final class CropTask extends AsyncTask<Bitmap, Void, Bitmap> {
        /**
         * Values captured on the UI thread so the worker thread does not touch views. The crop
         * rectangle is copied with new RectF, so moving the crop frame during the save does not
         * change the area saved.
         */
        private RectF cropRecf;
        private Bitmap nBitmap;
        private String widthValue;
        private String heightValue;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is shown before the snapshot is drawn.
            CameraMi14UltraCropAndRotateActivity.this.loadingView.setVisibility(View.VISIBLE);
            CameraMi14UltraCropAndRotateActivity.this.loadingView.start();
            // The views are read and drawn here, on the UI thread; doInBackground only works on
            // the captured values.
            try {
                // Reads the crop frame and the label text as they are when commit is tapped.
                cropRecf = new RectF(CameraMi14UltraCropAndRotateActivity.this.cropPanel.getCropRect());
                widthValue = CameraMi14UltraCropAndRotateActivity.this.widthText.getText().toString();
                heightValue = CameraMi14UltraCropAndRotateActivity.this.heightText.getText().toString();
                // The snapshot is the full size of imageLayout in ARGB_8888, so a 1080 by 1500
                // layout takes 1080 * 1500 * 4 = 6,480,000 bytes.
                nBitmap = Bitmap.createBitmap(CameraMi14UltraCropAndRotateActivity.this.imageLayout.getWidth(), CameraMi14UltraCropAndRotateActivity.this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // Draws the layout's current content, as displayed, into the snapshot.
                CameraMi14UltraCropAndRotateActivity.this.imageLayout.draw(new Canvas(nBitmap));
            } catch (Exception e) {
            } catch (OutOfMemoryError e2) {
            }
        }

        /**
         * Runs on a worker thread. Any exception or OutOfMemoryError, including a null snapshot
         * left by onPreExecute or unparseable labels, ends with a null result.
         */
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap bitmap = null;
            try {
                // Crops the snapshot with each edge rounded: a rectangle from (12.4, 30.6) to
                // (1000.2, 700.5) gives left 12, top 31, width round(987.8) = 988 and height
                // round(669.9) = 670.
                CameraMi14UltraCropAndRotateActivity.this.resultBitmap = BitmapUtils.cropBitmap(nBitmap, Math.round(cropRecf.left), Math.round(cropRecf.top), Math.round(cropRecf.width()), Math.round(cropRecf.height()), true);
                float resultWidth;
                float resultHeight;
                // Original choice: keeps the crop's shape and fits the labelled width or height. A
                // landscape crop of 900 by 600 with labels 3000 by 2000 becomes 3000 by 3000 / 1.5
                // = 2000.
                if (CameraMi14UltraCropAndRotateActivity.this.scaleByWidth) {
                    resultWidth = cropRecf.width();
                    resultHeight = cropRecf.height();
                    int outputWidth = Integer.valueOf(widthValue).intValue();
                    int outputHeight = Integer.valueOf(heightValue).intValue();
                    if (resultWidth > resultHeight) {
                        CameraMi14UltraCropAndRotateActivity.this.resultBitmap = Bitmap.createScaledBitmap(CameraMi14UltraCropAndRotateActivity.this.resultBitmap, outputWidth, (int) (((float) outputWidth) / (resultWidth / resultHeight)), true);
                    } else {
                        // A portrait or square crop fits the labelled height instead: 600 by 900
                        // with height 3000 gives width 3000 / 1.5 = 2000. The int cast drops any
                        // fraction.
                        CameraMi14UltraCropAndRotateActivity.this.resultBitmap = Bitmap.createScaledBitmap(CameraMi14UltraCropAndRotateActivity.this.resultBitmap, (int) (((float) outputHeight) / (resultHeight / resultWidth)), outputHeight, true);
                    }
                } else {
                    // Fixed ratios stretch to the labels exactly: a 900 by 600 crop with labels
                    // 4500 by 3000 becomes 4500 by 3000.
                    CameraMi14UltraCropAndRotateActivity.this.resultBitmap = Bitmap.createScaledBitmap(CameraMi14UltraCropAndRotateActivity.this.resultBitmap, Integer.valueOf(widthValue).intValue(), Integer.valueOf(heightValue).intValue(), true);
                }
                // Always the same file name in the app's internal files directory, so each save
                // overwrites the previous one.
                File resultFile = new File(CameraMi14UltraCropAndRotateActivity.this.getFilesDir(), "croprotate.jpg");
                FileOutputStream fos = new FileOutputStream(resultFile);
                try {
                    // JPEG at quality 100. If compress or the preference write throws, the finally
                    // block still closes the stream and the outer catch returns null.
                    CameraMi14UltraCropAndRotateActivity.this.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // The absolute path goes under croprotate_result_file_path in the default
                    // SharedPreferences; apply() writes it asynchronously.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraCropAndRotateActivity.this).edit();
                    editor.putString("croprotate_result_file_path", resultFile.getAbsolutePath());
                    editor.apply();
                    fos.flush();
                } finally {
                    fos.close();
                }
                // A non-null return is what makes onPostExecute treat the save as successful.
                return CameraMi14UltraCropAndRotateActivity.this.resultBitmap;
            } catch (Exception e) {
                return bitmap;
            } catch (OutOfMemoryError e2) {
                return bitmap;
            }
        }

        /**
         * Runs on the UI thread once a save finishes without being cancelled.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                // The loader is hidden in both outcomes.
                CameraMi14UltraCropAndRotateActivity.this.loadingView.setVisibility(View.GONE);
                CameraMi14UltraCropAndRotateActivity.this.loadingView.stop();
                // Success: broadcasts finish_croprotate_view and closes with crop_out, just as the
                // exit paths do, but after the file and path have been written.
                if (result != null) {
                    LocalBroadcastManager.getInstance(CameraMi14UltraCropAndRotateActivity.this).sendBroadcast(new Intent("finish_croprotate_view"));
                    CameraMi14UltraCropAndRotateActivity.this.finish();
                    CameraMi14UltraCropAndRotateActivity.this.overridePendingTransition(0, Anims.crop_out);
                    return;
                }
                // Failure: an error toast is shown and the editor stays open, so commit can be
                // tapped again.
                ToastHelper.makeText(CameraMi14UltraCropAndRotateActivity.this, Strings.error, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }

        /**
         * TargetApi(11) marks the one-argument variant, which exists from API 11. Both overrides
         * only defer to AsyncTask's own handling.
         */
        @Override
        @TargetApi(11)
        protected void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
        }

        /**
         * The no-argument variant likewise only calls through to AsyncTask.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}

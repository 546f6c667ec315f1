/*
 * Runs the clipboard editor. The photo becomes both the background image and a sticker on top of
 * it, and the tab buttons open one of four fragment panels. The first photo comes from the static
 * clipboardBitmap when clipboardEnabled is set, otherwise from the file_path extra. Later photos
 * arrive through onNewIntent, the gallery result, or the shape editor's static resultBitmap, which
 * onResume picks up. Saving renders the beauty panel, crops it to the background's rectangle,
 * writes it on a worker thread and opens the share screen on the file. Most button handling lives
 * in listener classes that receive this activity and use its public fields.
 */
package com.bramerel.clipboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.clipboard.listeners.AnimationResIds;
import app.clipboard.listeners.ApplyColorClickListener;
import app.clipboard.listeners.BackPressHandler;
import app.clipboard.listeners.BorderPanelRestoreClickListener;
import app.clipboard.listeners.ClearPanelsClickListener;
import app.clipboard.listeners.ClipboardSaveAndFinishListener;
import app.clipboard.listeners.ClipboardResetClickListener;
import app.clipboard.listeners.HideShapePanelClickListener;
import app.clipboard.listeners.OpenShapeEditorClickListener;
import app.clipboard.listeners.SaveClipboardClickListener;
import app.clipboard.listeners.SaveResultCallback;
import app.clipboard.listeners.StickerDrawable;
import app.clipboard.listeners.StickerEventListener;
import app.clipboard.listeners.StickerTouchReleaseListener;
import app.clipboard.sticker.Sticker;
import app.clipboard.sticker.StickerView2;

import com.base.common.CameraMi14UltraShareActivity;
import com.bramerel.sticker.StickerView;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import lib.editor.common.save.SaveOption;
import lib.editor.common.save.SaveSize;
import lib.editor.common.util.EditorUtils;

/**
 * The clipboard editor: the photo as a sticker on a background, with panels for scale, background
 * (colour, alpha), the sticker's border and online frames, the shape editor for the sticker, and
 * save to a file that opens the share screen.
 */
public class CameraMi14UltraClipboardActivity extends AppCompatActivity implements ClipboardFrameFragment.DownloadListener {
    /** Set by the photo editor's Clipboard tool with the picture it hands over. */
    public static boolean clipboardEnabled;
    /**
     * These statics are set by other screens before this one starts and keep their values between
     * openings of the screen.
     */
    public static Bitmap clipboardBitmap;
    public static boolean fromHomepage;
    public static int borderWidth;
    public static int borderAlpha;
    public static int borderStyle;
    public static int borderPattern;
    /**
     * borderColor starts white, and applyBorder overwrites it on every call, even when no sticker
     * is selected.
     */
    public static int borderColor = Color.WHITE;

    public FrameLayout beautyPanel;
    public ImageViewTouch backgroundImageView;
    public ImageView frameImageView;
    public StickerView stickerView;
    public LoadingView loadingView;
    public View colorPickerLayout;
    public ColorPickerView colorPickerView;
    public View colorPickerCancelButton;
    public View stickerEditLayout;
    public View stickerEditCloseButton;
    public View firstPanelLayout;
    public View backgroundPanelLayout;
    public View borderPanelLayout;
    public View fourthPanelLayout;
    public View scaleLayout;
    public View backgroundLayout;
    public View borderLayout;
    public View frameLayout;
    public View firstPanelButton;
    public View backgroundPanelButton;
    public View borderPanelButton;
    public View fourthPanelButton;
    public ImageView addIcon;
    public TextView addLabel;
    public ImageView scaleIcon;
    public TextView scaleLabel;
    public ImageView backgroundIcon;
    public TextView backgroundLabel;
    public ImageView borderIcon;
    public TextView borderLabel;
    public ImageView frameIcon;
    public TextView frameLabel;

    /** The same four panels under the names the tab and back handlers use. */
    public ClipboardPanelFragment firstPanelFragment;
    public ClipboardPanelFragment backgroundFragment;
    public ClipboardBorderFragment borderFragment;
    public ClipboardFrameFragment fourthPanelFragment;
    public ClipboardPanelFragment scalePanel;
    public ClipboardPanelFragment backgroundPanel;
    public ClipboardBorderFragment borderPanel;
    /**
     * The second set of names is filled in togglePanel with the same fragments as the first set.
     */
    public ClipboardFrameFragment framePanel;

    public boolean firstPanelShown;
    public boolean backgroundPanelShown;
    public boolean borderPanelShown;
    public boolean fourthPanelShown;
    public boolean scaleSelected;
    public boolean backgroundSelected;
    public boolean borderSelected;
    public boolean frameSelected;
    public boolean lockedContentSelected;
    public boolean lockedStyleSelected;
    /**
     * When skipCrop is true, the whole rendered panel is saved instead of only the background's
     * rectangle.
     */
    public boolean skipCrop;

    /**
     * originalBitmap and adjustedBitmap are both reset by setBackgroundBitmap; getEditorImage
     * hands out adjustedBitmap.
     */
    public Bitmap originalBitmap;
    public Bitmap adjustedBitmap;
    public Bitmap resultBitmap;
    public RectF bitmapRect;
    public String savePath;
    public SaveOption saveOption;
    /**
     * Formats the time stamp in saved file names as yyyyMMdd_HHmmss; Locale.US keeps the digits
     * ASCII whatever the device language.
     */
    public SimpleDateFormat context = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard);
        beautyPanel = findViewById(R.id.clipboard_beauty_panel);
        backgroundImageView = findViewById(R.id.clipboard_background);
        // FIT_TO_SCREEN fits the whole background into the view; saveImage later crops the
        // rendered panel to that fitted rectangle.
        backgroundImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        frameImageView = findViewById(R.id.clipboard_frame_image);
        stickerView = findViewById(R.id.clipboard_sticker_view);
        loadingView = findViewById(R.id.clipboard_loading);
        colorPickerLayout = findViewById(R.id.clipboard_color_picker_layout);
        colorPickerView = findViewById(R.id.clipboard_color_picker);
        colorPickerCancelButton = findViewById(R.id.clipboard_color_cancel);
        stickerEditLayout = findViewById(R.id.clipboard_sticker_edit_layout);
        stickerEditCloseButton = findViewById(R.id.clipboard_sticker_edit_close);
        // Each panel container is stored under two names that point to the same view, so hiding it
        // through either name hides both.
        firstPanelLayout = scaleLayout = findViewById(R.id.clipboard_scale_layout);
        backgroundPanelLayout = backgroundLayout = findViewById(R.id.clipboard_background_layout);
        borderPanelLayout = borderLayout = findViewById(R.id.clipboard_border_layout);
        fourthPanelLayout = frameLayout = findViewById(R.id.clipboard_frame_layout);
        firstPanelButton = findViewById(R.id.clipboard_tab_scale);
        backgroundPanelButton = findViewById(R.id.clipboard_tab_background);
        borderPanelButton = findViewById(R.id.clipboard_tab_border);
        fourthPanelButton = findViewById(R.id.clipboard_tab_frame);
        addIcon = findViewById(R.id.clipboard_add_icon);
        addLabel = findViewById(R.id.clipboard_add_label);
        scaleIcon = findViewById(R.id.clipboard_scale_icon);
        scaleLabel = findViewById(R.id.clipboard_scale_label);
        backgroundIcon = findViewById(R.id.clipboard_background_icon);
        backgroundLabel = findViewById(R.id.clipboard_background_label);
        borderIcon = findViewById(R.id.clipboard_border_icon);
        borderLabel = findViewById(R.id.clipboard_border_label);
        frameIcon = findViewById(R.id.clipboard_frame_icon);
        frameLabel = findViewById(R.id.clipboard_frame_label);

        // The back, add, colour and sticker buttons hand off to listener classes that keep a
        // reference to this activity.
        findViewById(R.id.clipboard_back).setOnClickListener(new BackPressHandler(this));
        findViewById(R.id.clipboard_tab_add).setOnClickListener(new ClipboardResetClickListener(this));
        colorPickerCancelButton.setOnClickListener(new ClearPanelsClickListener(this));
        findViewById(R.id.clipboard_color_apply).setOnClickListener(new ApplyColorClickListener(this));
        stickerEditCloseButton.setOnClickListener(new HideShapePanelClickListener(this));
        findViewById(R.id.clipboard_sticker_border).setOnClickListener(new BorderPanelRestoreClickListener(this));
        findViewById(R.id.clipboard_sticker_shape).setOnClickListener(new OpenShapeEditorClickListener(this));
        stickerView.setOnStickerOperationListener(new StickerEventListener(this));
        backgroundImageView.setOnTouchListener(new StickerTouchReleaseListener(this));
        // Each tab passes its panel number, matching togglePanel's numbering from 1 to 4.
        firstPanelButton.setOnClickListener(v -> togglePanel(1));
        backgroundPanelButton.setOnClickListener(v -> togglePanel(2));
        borderPanelButton.setOnClickListener(v -> togglePanel(3));
        fourthPanelButton.setOnClickListener(v -> togglePanel(4));

        // This is read once per creation, so a change to the preference takes effect only the next
        // time the screen starts.
        fromHomepage = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("from_homepage_clipboard", false);
        // Copies clipboardEnabled before it is cleared below; the copy decides which listener the
        // save button gets.
        EditorUtils.launchedFromEditor = clipboardEnabled;
        findViewById(R.id.clipboard_save).setOnClickListener(EditorUtils.launchedFromEditor ? new ClipboardSaveAndFinishListener(this) : new SaveClipboardClickListener(this));
        Bitmap photo = null;
        // The editor's bitmap is used before the file_path extra; a file that cannot be decoded
        // gives null.
        if (clipboardEnabled && clipboardBitmap != null) {
            photo = clipboardBitmap;
        } else if (getIntent().getStringExtra("file_path") != null) {
            photo = BitmapFactory.decodeFile(getIntent().getStringExtra("file_path"));
        }
        // Cleared at once, so a later opening without the editor takes the file path branch
        // instead of the old bitmap.
        clipboardEnabled = false;
        // If neither source gives a photo, the screen shows the error toast and closes before
        // anything else is filled in.
        if (photo == null) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final Bitmap picture = photo;
        setBackgroundBitmap(picture);
        // Posted so the sticker is added on a later turn of the main thread, after the sticker
        // view has been attached and measured.
        stickerView.post(() -> addPhoto(picture));
    }

    /** The picker hands back a photo to add as a sticker or to put in as the background. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra or a file that cannot be decoded is ignored without a toast.
        Bitmap photo = intent.getStringExtra("file_path") == null ? null : BitmapFactory.decodeFile(intent.getStringExtra("file_path"));
        if (photo == null) return;
        // When the preference is true, the photo replaces the background and so resets the base
        // for alpha changes; when false, it is added as another sticker.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("from_homepage_clipboard_replace_bg_photo", false)) {
            setBackgroundBitmap(photo);
        } else {
            addPhoto(photo);
        }
    }

    /** The system gallery's answer to the add tab (request 18). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 18 that returned OK with a content URI is handled; a cancelled pick does
        // nothing.
        if (requestCode != 18 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // Try-with-resources closes the stream. An exception while opening or reading shows the
        // error toast, while an image that cannot be decoded is skipped quietly.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            if (photo != null) addPhoto(photo);
        } catch (Exception e) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /** A sticker shaped in the shape editor comes back in place of the current sticker's photo. */
    @Override
    protected void onResume() {
        super.onResume();
        // The shape editor leaves its result in a static field; taking the result and setting the
        // field to null means each result is applied once.
        Bitmap shaped = CameraMi14UltraClipboardShapeActivity.resultBitmap;
        if (shaped == null) return;
        CameraMi14UltraClipboardShapeActivity.resultBitmap = null;
        Sticker sticker = stickerView.getCurrentSticker();
        // Only the drawable's bitmap is replaced, so the sticker keeps its place and border. If
        // there is no fitting current sticker, the result is dropped because it was already
        // cleared.
        if (sticker instanceof StickerView2 && ((StickerView2) sticker).extraData instanceof StickerDrawable) {
            ((StickerDrawable) ((StickerView2) sticker).extraData).bitmap = shaped;
            stickerView.setShapeItemSelectPosition(CameraMi14UltraClipboardShapeActivity.resultShape);
            stickerView.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path as the on-screen back button.
        findViewById(R.id.clipboard_back).performClick();
    }

    public void addPhoto(Bitmap photo) {
        // The same drawable is passed for both constructor arguments; applyBorder and onResume
        // reach it through the sticker's extraData.
        StickerDrawable drawable = new StickerDrawable(photo);
        stickerView.addSticker(new StickerView2(drawable, drawable));
    }

    /** The new background; alpha changes start again from it. */
    public void setBackgroundBitmap(Bitmap bitmap) {
        // Both fields point at the new bitmap, so any earlier adjusted version is dropped along
        // with the old background.
        originalBitmap = bitmap;
        adjustedBitmap = bitmap;
        backgroundImageView.setImageBitmap(bitmap, null, -1, -1);
    }

    public Bitmap getEditorImage() {
        return adjustedBitmap;
    }

    /** A copy of the bitmap whose opacity falls by 4 for each step of value (0 = unchanged). */
    public Bitmap applyAlpha(Bitmap bitmap, int value) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each step of value takes 4 off 255: a value of 0 keeps 255, 10 gives 215, and 64 or more
        // clamps to 0, which is fully transparent.
        int alpha = Math.max(0, 255 - value * 4);
        for (int i = 0; i < pixels.length; i++) {
            // The existing alpha is scaled rather than replaced: with value 10, a pixel at alpha
            // 128 becomes 128*215/255 = 107, and its RGB bits pass through unchanged.
            pixels[i] = (pixels[i] & 0x00FFFFFF) | ((Color.alpha(pixels[i]) * alpha / 255) << 24);
        }
        // The output is always ARGB_8888, so it can hold the new alpha whatever the source's
        // config.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Gives the current sticker a border of the width, alpha, style, colour and pattern. */
    public void applyBorder(int width, int alpha, int style, int color, int pattern) {
        borderColor = color;
        Sticker sticker = stickerView.getCurrentSticker();
        // If there is no current sticker carrying a StickerDrawable, the method stops here, after
        // borderColor has already been stored.
        if (!(sticker instanceof StickerView2) || !(((StickerView2) sticker).extraData instanceof StickerDrawable)) return;
        StickerDrawable drawable = (StickerDrawable) ((StickerView2) sticker).extraData;
        drawable.borderWidth = width;
        drawable.borderAlpha = alpha;
        drawable.borderStyle = style;
        drawable.borderColor = color;
        drawable.borderPattern = pattern;
        stickerView.invalidate();
    }

    public void showColorPicker() {
        colorPickerLayout.setVisibility(View.VISIBLE);
        colorPickerView.setVisibility(View.VISIBLE);
    }

    /** Opens one panel (1 scale, 2 background, 3 border, 4 frame), or closes it when it is open. */
    public void togglePanel(int panel) {
        // This is read before every panel is hidden, so pressing the tab of the open panel closes
        // it and any other tab switches to its own panel.
        boolean wasShown = (panel == 1 ? firstPanelLayout : panel == 2 ? backgroundPanelLayout : panel == 3 ? borderPanelLayout : fourthPanelLayout).getVisibility() == View.VISIBLE;
        firstPanelLayout.setVisibility(View.GONE);
        backgroundPanelLayout.setVisibility(View.GONE);
        borderPanelLayout.setVisibility(View.GONE);
        fourthPanelLayout.setVisibility(View.GONE);
        // All shown and selected flags and all labels are reset first, so at most one panel is
        // ever marked open.
        firstPanelShown = backgroundPanelShown = borderPanelShown = fourthPanelShown = false;
        scaleSelected = backgroundSelected = borderSelected = frameSelected = false;
        TextView[] labels = {scaleLabel, backgroundLabel, borderLabel, frameLabel};
        for (TextView label : labels) label.setTextColor(getResources().getColor(R.color.white_text_color));
        if (wasShown) return;
        // The labels array is in panel order, so panel 1 highlights index 0.
        labels[panel - 1].setTextColor(getResources().getColor(R.color.accent_color));
        if (panel == 1) {
            // Each fragment is created on first use and kept, so a panel keeps its state between
            // openings; the scale and background panels differ only in the newInstance flag.
            if (firstPanelFragment == null) firstPanelFragment = ClipboardPanelFragment.newInstance(false);
            scalePanel = firstPanelFragment;
            showPanel(R.id.clipboard_scale_layout, firstPanelFragment);
            firstPanelShown = scaleSelected = true;
        } else if (panel == 2) {
            if (backgroundFragment == null) backgroundFragment = ClipboardPanelFragment.newInstance(true);
            backgroundPanel = backgroundFragment;
            showPanel(R.id.clipboard_background_layout, backgroundFragment);
            backgroundPanelShown = backgroundSelected = true;
        } else if (panel == 3) {
            if (borderFragment == null) borderFragment = new ClipboardBorderFragment();
            borderPanel = borderFragment;
            showPanel(R.id.clipboard_border_layout, borderFragment);
            borderPanelShown = borderSelected = true;
        } else {
            // Any number other than 1 to 3 opens the frame panel.
            if (fourthPanelFragment == null) fourthPanelFragment = new ClipboardFrameFragment();
            framePanel = fourthPanelFragment;
            showPanel(R.id.clipboard_frame_layout, fourthPanelFragment);
            fourthPanelShown = frameSelected = true;
        }
    }

    private void showPanel(int containerId, androidx.fragment.app.Fragment fragment) {
        // A replace happens only when the container holds a different fragment; commitNow attaches
        // the fragment before the container is made visible.
        if (getSupportFragmentManager().findFragmentById(containerId) != fragment) {
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        }
        findViewById(containerId).setVisibility(View.VISIBLE);
    }

    /** Asks before leaving the screen with unsaved work. */
    public void confirmExit() {
        // Only the positive button finishes the screen, with the clipboard_out exit animation;
        // cancel keeps the screen open.
        new AlertDialog.Builder(this)
                .setMessage(R.string.clipboard_exit_message)
                .setPositiveButton(R.string.clipboard_exit, (d, w) -> {
                    finish();
                    overridePendingTransition(0, AnimationResIds.clipboard_out);
                })
                .setNegativeButton(R.string.clipboard_cancel, null)
                .show();
    }

    /** The save dialog: the file format, and whether to ask again next time. */
    public void showSaveDialog() {
        final String[] formats = {".jpg", ".png"};
        // A one-element array lets the click lambda record the choice, because lambdas may capture
        // only effectively final locals.
        final int[] chosen = {0};
        final SaveResultCallback callback = new SaveResultCallback(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.clipboard_save)
                .setSingleChoiceItems(new CharSequence[]{"JPG", "PNG"}, 0, (d, which) -> chosen[0] = which)
                .setPositiveButton(R.string.clipboard_save, (d, w) -> callback.onSave(new SaveOption(formats[chosen[0]], new SaveSize("Original", 0, 0)), true))
                .setNeutralButton(R.string.clipboard_save_always, (d, w) -> callback.onSave(new SaveOption(formats[chosen[0]], new SaveSize("Original", 0, 0)), false))
                .show();
    }

    /** Saves with the quality and format stored when the dialog was turned off. */
    public static void saveImage(CameraMi14UltraClipboardActivity activity) {
        // Falls back to .jpg and Original when nothing has been stored.
        String format = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("clipboard_save_format_without_show_save_dialog", ".jpg");
        String quality = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("clipboard_save_quality_without_show_save_dialog", "Original");
        // This static form only sets saveOption and then calls the instance saveImage.
        activity.saveOption = new SaveOption(format, new SaveSize(quality, 0, 0));
        activity.saveImage();
    }

    /**
     * Draws the picture as shown (cropped to the background image unless skipCrop) and writes it to
     * savePath in the chosen format off the main thread, then opens the share screen on it.
     */
    public void saveImage() {
        // The fitted background rectangle is taken on the first save and reused for every later
        // save.
        if (bitmapRect == null) bitmapRect = backgroundImageView.getBitmapRect();
        // Anything other than .png, including a null option, is saved as JPEG.
        final String format = saveOption != null && ".png".equals(saveOption.format) ? ".png" : ".jpg";
        if (savePath == null) {
            // The first save goes to DCIM/Camera/IMG_<stamp><format>, and later saves from this
            // screen keep that path.
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + "IMG_" + context.format(new Date()) + format;
        } else if (!savePath.endsWith(format)) {
            // A later save in the other format swaps only the extension, so IMG_x.jpg becomes
            // IMG_x.png.
            savePath = savePath.substring(0, savePath.lastIndexOf('.')) + format;
        }
        // The border and icons are hidden so the selection frame does not end up in the picture;
        // they are not turned back on here.
        stickerView.setShowBorder(false);
        stickerView.setShowIcons(false);
        Bitmap shown = lib.image.base.util.bitmap.BitmapUtils.getBitmapFromView(beautyPanel);
        if (!skipCrop && bitmapRect != null) {
            Rect r = new Rect();
            bitmapRect.round(r);
            // intersect clips the rectangle to the render and returns false when the two do not
            // overlap; in that case the uncropped render is saved. For example, 20,40,1100,1900 on
            // a 1080x1920 render becomes 20,40,1080,1900.
            if (r.intersect(0, 0, shown.getWidth(), shown.getHeight())) {
                shown = Bitmap.createBitmap(shown, r.left, r.top, r.width(), r.height());
            }
        }
        resultBitmap = shown;
        // The loading view covers the write and is stopped on the main thread once the write ends.
        loadingView.startLoading();
        new Thread(() -> {
            boolean saved;
            try {
                File file = new File(savePath);
                // Creates any missing folders; if opening the file still fails, the catch sets
                // saved to false.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 95 applies to JPEG, and PNG ignores it; a false return from compress
                    // also counts as a failed save.
                    saved = resultBitmap.compress(".png".equals(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
                }
            } catch (Exception e) {
                saved = false;
            }
            final boolean success = saved;
            // The views and startActivity are touched only on the main thread.
            runOnUiThread(() -> {
                loadingView.stopLoading();
                // saveOption is cleared after every save, so the next save needs a new choice or
                // falls back to .jpg.
                saveOption = null;
                if (success) {
                    // The media scan broadcast makes the new file show up in gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                    Intent intent = new Intent(this, CameraMi14UltraShareActivity.class);
                    intent.putExtra("enter_from_camera", false);
                    intent.putExtra("extra_output", savePath);
                    startActivity(intent);
                    overridePendingTransition(AnimationResIds.activity_in, 0);
                } else {
                    ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /** A downloaded frame goes over the picture: the first image in its folder. */
    public void applyFrame(String path) {
        // listFiles returns null for a missing path or one that is not a folder, and then nothing
        // changes.
        File[] files = new File(path).listFiles();
        if (files == null) return;
        // Files are tried in whatever order listFiles returns them, which is not sorted; the first
        // one BitmapFactory can decode is shown.
        for (File f : files) {
            Bitmap frame = BitmapFactory.decodeFile(f.getAbsolutePath());
            if (frame != null) {
                frameImageView.setImageBitmap(frame);
                frameImageView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * All four download callbacks apply the frame the same way, whatever the type or position.
     */
    @Override
    public void onFirstTypeDownloaded(int position, String path) {
        applyFrame(path);
    }

    @Override
    public void onSecondTypeDownloaded(int position, String path) {
        applyFrame(path);
    }

    @Override
    public void onThirdTypeDownloaded(int position, String path) {
        applyFrame(path);
    }

    @Override
    public void onFourthTypeDownloaded(int position, String path) {
        applyFrame(path);
    }
}

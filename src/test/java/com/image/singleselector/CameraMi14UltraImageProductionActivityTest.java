/*
 * Tests the single-image picker and the screens that home-page tiles reach through it. The
 * preference "only_load_image" and per-source flags such as
 * "from_homepage_solidcolorart_replace_photo" or "from_homepage_spiral" decide what a pick does:
 * open an editor, store a path and finish, open a viewer, or stay open with a toast. MediaImages
 * writes images and sets the media listing the picker reads. home builds a home page over a single
 * image, and pickFromPickerOpenedBy follows a tile's picker to the intent it starts. Several tests
 * then launch that next screen: clipboard, blur, beauty or solid-colour art.
 */
package com.image.singleselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;


import com.base.common.CameraMi14UltraShareActivity;
import com.bramerel.blur.CameraMi14UltraBlurActivity;
import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.camera.mi9.testing.MediaImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import image.beauty.com.imagebeauty.CameraMi14UltraBeautyActivity;
import lib.editor.common.util.EditorUtils;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraImageProductionActivityTest {

    @Before
    public void servedUtilsUseThisTestsApp() {
        // The served PermissionUtils keeps the app it first saw; each test has a new one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * This is the same default preference store that the activities read through
     * PreferenceManager, so values written here steer the picker.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The picker is built without an intent, so only the stored preferences decide what a pick of
     * position 0 does.
     */
    private static CameraMi14UltraImageProductionActivity pickFirst() {
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.image_grid);
        grid.performItemClick(null, 0, 0);
        return picker;
    }

    @Test
    public void beautifyTileLeadsThroughThePickerToBeautyWhichGetsFacePoints() throws Exception {
        String path = MediaImages.writeImage("portrait.png");
        // Two images are listed, and the test expects path at position 0, so the listing order
        // decides which image is picked.
        MediaImages.list(path, MediaImages.writeImage("other.png"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CameraMi14UltraHomePageActivity home = Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get();
        home.findViewById(R.id.btn_beautify).performClick();
        Intent toPicker = shadowOf(home).getNextStartedActivity();

        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class, toPicker).setup().get();
        ((GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        Intent toBeauty = shadowOf(picker).getNextStartedActivity();
        assertEquals(CameraMi14UltraBeautyActivity.class.getName(), toBeauty.getComponent().getClassName());
        assertEquals(path, toBeauty.getStringExtra("file_path"));
        assertTrue(picker.isFinishing());

        // sessionReady is static and survives between tests, so it is cleared first; that way the
        // assertion proves this launch set it.
        EditorUtils.sessionReady = false;
        Robolectric.buildActivity(CameraMi14UltraBeautyActivity.class, toBeauty).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EditorUtils.sessionReady);
    }

    @Test
    public void solidColorArtReplacePhotoStoresThePathForTheOpenEditor() throws Exception {
        String path = MediaImages.writeImage("bg.png");
        MediaImages.list(path);
        prefs().edit().putBoolean("only_load_image", true).putBoolean("from_homepage_solidcolorart_replace_photo", true).commit();
        CameraMi14UltraImageProductionActivity picker = pickFirst();
        assertEquals(path, prefs().getString("solidcolorart_replace_photo_path", null));
        assertTrue(picker.isFinishing());
        // Nothing is started: the path is only stored for the editor that is already open.
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void galleryModeOpensThePickedImageForViewing() throws Exception {
        MediaImages.list(MediaImages.writeImage("view.png"));
        prefs().edit().putBoolean("only_load_image", false).commit();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("content://media/external/images/media/1"), "image/*");
        // Registering a resolve info lets the package manager report a handler for the view
        // intent, and the test expects the picker to start that intent with this content URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, new android.content.pm.ResolveInfo());
        CameraMi14UltraImageProductionActivity picker = pickFirst();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("content://media/external/images/media/1", next.getData().toString());
    }

    @Test
    public void editorNotYetInTheAppKeepsThePickerOpen() throws Exception {
        MediaImages.list(MediaImages.writeImage("edit.png"));
        prefs().edit().putBoolean("only_load_image", true).putBoolean("from_homepage_spiral", true).commit();
        CameraMi14UltraImageProductionActivity picker = pickFirst();
        assertFalse(picker.isFinishing());
        // The picker stays open and shows the picker_waits_for_editor toast instead of finishing.
        assertEquals(picker.getString(R.string.picker_waits_for_editor), ShadowToast.getTextOfLatestToast());
    }

    /** The home page with the image at path as the device's only picture. */
    private static CameraMi14UltraHomePageActivity home(String path) {
        MediaImages.list(path);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get();
    }

    /** Picks the first image in the picker the home page opened; the screen it hands it to. */
    private static Intent pickFromPickerOpenedBy(CameraMi14UltraHomePageActivity home) {
        // Runs anything the tile's click posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPicker = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraMi14UltraImageProductionActivity.class.getName(), toPicker.getComponent().getClassName());
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class, toPicker).setup().get();
        ((GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        // A successful pick always finishes the picker before it hands off.
        assertTrue(picker.isFinishing());
        // The home page takes no second tap within 500 ms of the last.
        home.lastClickTime = 0;
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void solidColorArtTileOpensThePickedPictureInTheEditor() throws Exception {
        String path = MediaImages.writeImage("art.png");
        CameraMi14UltraHomePageActivity home = home(path);
        home.findViewById(R.id.homepage_fusion).performClick();
        Intent toEditor = pickFromPickerOpenedBy(home);
        assertEquals(CameraMi14UltraSolidColorArtActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals(path, toEditor.getStringExtra("file_path"));
    }

    @Test
    public void clipboardTileOpensThePictureAndItsAddTabAddsAPickedPhoto() throws Exception {
        CameraMi14UltraHomePageActivity home = home(MediaImages.writeImage("clip.png"));
        home.findViewById(R.id.homepage_clipboard).performClick();
        Intent toClipboard = pickFromPickerOpenedBy(home);
        // The controller is kept so that newIntent can deliver the second pick to the same
        // clipboard instance.
        ActivityController<CameraMi14UltraClipboardActivity> clipboard = Robolectric.buildActivity(CameraMi14UltraClipboardActivity.class, toClipboard).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, clipboard.get().originalBitmap.getWidth());

        clipboard.get().findViewById(R.id.clipboard_tab_add).performClick();
        // The add tab's picker launch is read from the same home page's started activities, so the
        // helper works unchanged for the second pick.
        Intent back = pickFromPickerOpenedBy(home);
        assertEquals(CameraMi14UltraClipboardActivity.class.getName(), back.getComponent().getClassName());
        clipboard.newIntent(back);
        // Two stickers: the first picture plus the one added by the second pick.
        assertEquals(2, clipboard.get().stickerView.getStickers().size());
    }

    @Test
    public void blurTileOpensTheBlurScreenOnThePickedPictureWhichSavesAndShares() throws Exception {
        CameraMi14UltraHomePageActivity home = home(MediaImages.writeImage("blur.png"));
        home.findViewById(R.id.homepage_blur).performClick();
        Intent toBlur = pickFromPickerOpenedBy(home);
        assertEquals(CameraMi14UltraBlurActivity.class.getName(), toBlur.getComponent().getClassName());
        // The static source bitmap is already set by the time the blur intent is returned, before
        // the blur activity is built.
        assertEquals(40, CameraMi14UltraBlurActivity.sourceBitmap.getWidth());

        CameraMi14UltraBlurActivity blur = Robolectric.buildActivity(CameraMi14UltraBlurActivity.class, toBlur).setup().get();
        blur.findViewById(R.id.tool_done).performClick();
        Intent toShare = shadowOf(blur).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), toShare.getComponent().getClassName());
        assertTrue(new File(toShare.getStringExtra("extra_output")).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadablePictureClosesTheBlurAndBeautyScreensWithAnError() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        // Three arbitrary bytes are not a decodable image, so each editor fails to load the
        // picture.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        CameraMi14UltraHomePageActivity home = home(broken.getPath());
        for (int tile : new int[]{R.id.homepage_blur, R.id.btn_beautify}) {
            // The toast shadow is reset on each pass so the check reads only the toast from this
            // editor.
            ShadowToast.reset();
            home.findViewById(tile).performClick();
            Intent next = pickFromPickerOpenedBy(home);
            // The class name from the intent is turned into an Activity subclass so either editor
            // can be built by the same code.
            Activity editor = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            assertTrue(editor.isFinishing());
            assertEquals(editor.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void noImagesShowsTheEmptyNote() {
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class).setup().get();
        // isShown is true only when the view and all its ancestors are visible, so the empty note
        // is actually displayed when the listing has no images.
        assertTrue(picker.findViewById(R.id.image_empty).isShown());
    }
}

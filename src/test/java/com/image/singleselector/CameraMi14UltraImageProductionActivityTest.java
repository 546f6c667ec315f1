package com.image.singleselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.camera.mi9.testing.MediaImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import image.beauty.com.imagebeauty.CameraMi14UltraBeautyActivity;
import lib.editor.common.util.EditorUtils;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraImageProductionActivityTest {

    @Before
    public void servedUtilsUseThisTestsApp() {
        // The served PermissionUtils keeps the app it first saw; each test has a new one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static CameraMi14UltraImageProductionActivity pickFirst() {
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.image_grid);
        grid.performItemClick(null, 0, 0);
        return picker;
    }

    @Test
    public void beautifyTileLeadsThroughThePickerToBeautyWhichGetsFacePoints() throws Exception {
        String path = MediaImages.writeImage("portrait.png");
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
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void galleryModeOpensThePickedImageForViewing() throws Exception {
        MediaImages.list(MediaImages.writeImage("view.png"));
        prefs().edit().putBoolean("only_load_image", false).commit();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("content://media/external/images/media/1"), "image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, new android.content.pm.ResolveInfo());
        CameraMi14UltraImageProductionActivity picker = pickFirst();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("content://media/external/images/media/1", next.getData().toString());
    }

    @Test
    public void editorNotYetInTheAppKeepsThePickerOpen() throws Exception {
        MediaImages.list(MediaImages.writeImage("edit.png"));
        prefs().edit().putBoolean("only_load_image", true).putBoolean("from_homepage_edit", true).commit();
        CameraMi14UltraImageProductionActivity picker = pickFirst();
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.picker_waits_for_editor), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noImagesShowsTheEmptyNote() {
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class).setup().get();
        assertTrue(picker.findViewById(R.id.image_empty).isShown());
    }
}

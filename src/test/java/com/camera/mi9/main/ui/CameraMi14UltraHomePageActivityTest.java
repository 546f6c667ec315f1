/*
 * Robolectric tests for the home screen and the screens it opens: language choice, settings, the
 * offer, the image picker, collage and beauty. Each test builds the home activity and drives its
 * tiles, local broadcasts or back key. It then checks the intents queued on the shadow activity
 * and the flags in default shared preferences. Permissions are granted on the shadow application
 * inside each test. Tile presses are debounced through the home activity's lastClickTime field, so
 * tests reset it to 0 between presses. The collage test runs native graphics so that real pixels
 * can be decoded and compared.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.CameraMi14UltraShareActivity;
import com.camera.mi9.R;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeActivity;
import com.camera.mi9.testing.MediaImages;
import com.collage.photolib.collage.CameraMi14UltraPuzzleActivity;
import com.gallery.imageselector.CameraMi14UltraImageSelectorActivity;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import image.beauty.com.imagebeauty.CameraMi14UltraBeautyActivity;
import lib.editor.common.util.EditorUtils;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraHomePageActivityTest {

    @Before
    public void servedUtilsUseThisTestsApp() {
        // The served PermissionUtils keeps the app it first saw; each test has a new one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The activity writes through its own context, but default preferences resolve to the same
     * file, so reads here see its writes.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Grants on the shadow application, so permission checks made by any activity built afterwards
     * succeed.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * After setup runs create, start and resume, idling the main looper runs work the screen
     * posted during startup. The finishing check fails fast if the screen closed itself.
     */
    private static CameraMi14UltraHomePageActivity home() {
        CameraMi14UltraHomePageActivity home = Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        return home;
    }

    /**
     * Each call consumes one queued intent. If nothing was started, the null intent fails with a
     * NullPointerException rather than an assertion message.
     */
    private static void assertStarts(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    @Test
    public void languageDoneOpensHomePage() {
        CameraMi14UltraSelectLanguageActivity language = Robolectric.buildActivity(CameraMi14UltraSelectLanguageActivity.class).setup().get();
        language.findViewById(R.id.language_done).performClick();
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(CameraMi14UltraHomePageActivity.class.getName(), next.getComponent().getClassName());
        // The home is built from the exact intent the language screen sent, so it receives
        // whatever extras that screen added.
        CameraMi14UltraHomePageActivity home = Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.btn_camera).isShown());
    }

    @Test
    public void eachEditorTileSetsItsFlagAndOpensThePicker() {
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        CameraMi14UltraHomePageActivity home = home();
        // Each row pairs a tile's view id with the preference flag that tile must set. Both
        // btn_cutout and homepage_funnybg map to the same "from_homepage_funnybg" flag.
        Object[][] tiles = {
                {R.id.btn_edit, "from_homepage_edit"}, {R.id.btn_spiral, "from_homepage_spiral"},
                {R.id.btn_cutout, "from_homepage_funnybg"}, {R.id.homepage_funnybg, "from_homepage_funnybg"},
                {R.id.btn_beautify, "from_homepage_beautify"}, {R.id.btn_instagram, "from_homepage_instagram"},
                {R.id.btn_double_exposure, "from_homepage_double_exposure"}, {R.id.homepage_blur, "from_homepage_blur"},
                {R.id.homepage_effect, "edit_open_effect"}, {R.id.homepage_fusion, "from_homepage_solidcolorart"},
                {R.id.homepage_clipboard, "from_homepage_clipboard"}};
        for (Object[] tile : tiles) {
            // Reset before every press so the debounce does not swallow the next tile in the loop.
            home.lastClickTime = 0;
            home.findViewById((Integer) tile[0]).performClick();
            assertStarts(home, CameraMi14UltraImageProductionActivity.class);
            assertTrue((String) tile[1], prefs().getBoolean((String) tile[1], false));
            // Every editor tile must also set only_load_image and is_enter_from_homepage, in
            // addition to its own flag.
            assertTrue(prefs().getBoolean("only_load_image", false));
            assertTrue(prefs().getBoolean("is_enter_from_homepage", false));
        }
        home.lastClickTime = 0;
        home.findViewById(R.id.btn_gallery).performClick();
        assertStarts(home, CameraMi14UltraImageProductionActivity.class);
        // The default of true means this passes only if the gallery button actually wrote
        // only_load_image as false.
        assertFalse(prefs().getBoolean("only_load_image", true));
    }

    @Test
    public void resumeClearsTheModeFlags() {
        // commit writes synchronously, so the flags are stored before the screen is built.
        prefs().edit().putBoolean("from_homepage_edit", true).putBoolean("edit_open_effect", true).commit();
        home();
        // Reading with a default of true requires the keys to be written false on resume, not
        // merely removed.
        assertFalse(prefs().getBoolean("from_homepage_edit", true));
        assertFalse(prefs().getBoolean("edit_open_effect", true));
    }

    @Test
    public void tilesAskForTheStoragePermissionFirst() {
        CameraMi14UltraHomePageActivity home = home();
        home.findViewById(R.id.btn_edit).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The served PermissionUtils asks through its own transparent activity.
        assertEquals("com.blankj.utilcode.util.UtilsTransActivity", next.getComponent().getClassName());
        // Without the storage permission the press sets no mode flag and leaves lastClickTime at
        // 0, so the press after the grant is not debounced.
        assertFalse(prefs().getBoolean("from_homepage_edit", false));
        assertEquals(0, home.lastClickTime);
    }

    @Test
    public void cameraTileAsksForTheCameraPermissionThenOpensTheCameraScreen() {
        CameraMi14UltraHomePageActivity home = home();
        home.findViewById(R.id.btn_camera).performClick();
        // While the camera permission is missing, a press leaves lastClickTime at 0. Only after
        // CAMERA and READ_MEDIA_IMAGES are both granted does a press stamp the time and open the
        // camera screen.
        assertEquals(0, home.lastClickTime);
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Drops the queued permission-request intent, so the next read sees the camera intent.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_camera).performClick();
        assertEquals("com.camera.mi9.main.ui.MainCameraMi14UltraActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(0, home.lastClickTime);
    }

    @Test
    public void settingsTileOpensSettingsAndBackReturns() {
        CameraMi14UltraHomePageActivity home = home();
        home.findViewById(R.id.btn_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraMi14UltraSettingsActivity.class.getName(), next.getComponent().getClassName());
        CameraMi14UltraSettingsActivity settings = Robolectric.buildActivity(CameraMi14UltraSettingsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera screens' options are listed; a tap on one stores it under the key they read.
        android.widget.ListView list = settings.findViewById(R.id.prefs_container).findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Only the row whose key is preference_review_pictures is clicked. A null view is
            // passed because the list routes the click through its own item-click handling.
            if ("preference_review_pictures".equals(((android.preference.Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(prefs().getBoolean("preference_review_pictures", false));
        // The option titles are light on the screen's dark background.
        android.widget.TextView title = list.getChildAt(0).findViewById(android.R.id.title);
        // A red channel above 128 is the test's measure of a light title colour, and only the
        // first row is checked.
        assertTrue(Color.red(title.getCurrentTextColor()) > 128);
        settings.findViewById(R.id.settings_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void primeIconOpensPrimeOrTellsAPaidUser() {
        CameraMi14UltraHomePageActivity home = home();
        home.findViewById(R.id.prime_icon).performClick();
        assertStarts(home, CameraMi14UltraPrimeActivity.class);
        // Once is_prime_month is true, the icon must start nothing and show the prime_user_toast
        // text instead.
        prefs().edit().putBoolean("is_prime_month", true).commit();
        home.lastClickTime = 0;
        home.findViewById(R.id.prime_icon).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.prime_user_toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a 40 by 30 PNG filled with one colour into the cache directory and returns its path.
     * The solid colours let the test tell the pictures apart inside the saved collage.
     */
    private static String writeColour(String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Sums the absolute red, green and blue differences and requires the total to be under 30,
     * which allows small shifts from scaling or compression. For example, expected (255, 0, 0)
     * against a read of (240, 5, 3) gives 15 + 5 + 3 = 23, which passes.
     */
    private static void assertColour(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collageTileOpensSelectorThenPuzzleThenSelectorAgain() throws Exception {
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        String a = writeColour("a.png", Color.RED);
        String b = writeColour("b.png", Color.BLUE);
        // Listed in the order a then b. The picked result further down shows that grid position 0
        // holds a and position 1 holds b.
        MediaImages.list(a, b);
        CameraMi14UltraHomePageActivity home = home();
        home.findViewById(R.id.btn_collage).performClick();
        ShadowActivity.IntentForResult toSelector = shadowOf(home).getNextStartedActivityForResult();
        // The request codes 275 and 19 and the result code 17 are pinned exactly, so the screens
        // must keep using these values.
        assertEquals(275, toSelector.requestCode);
        assertEquals(CameraMi14UltraImageSelectorActivity.class.getName(), toSelector.intent.getComponent().getClassName());

        CameraMi14UltraImageSelectorActivity selector = Robolectric.buildActivity(CameraMi14UltraImageSelectorActivity.class, toSelector.intent).setup().get();
        android.widget.GridView grid = selector.findViewById(R.id.image_grid);
        // Position 1 is picked before position 0, and the result list must keep that tap order,
        // giving [b, a].
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        selector.findViewById(R.id.selector_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        ArrayList<String> picked = shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(Arrays.asList(b, a), picked);

        // Feeding the selector's result back into the home must make it start the puzzle screen
        // for a result.
        shadowOf(home).receiveResult(toSelector.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        ShadowActivity.IntentForResult toPuzzle = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(19, toPuzzle.requestCode);
        CameraMi14UltraPuzzleActivity puzzle = Robolectric.buildActivity(CameraMi14UltraPuzzleActivity.class, toPuzzle.intent).setup().get();
        // The picked pictures, in the order picked, are joined side by side into one saved picture.
        puzzle.findViewById(R.id.puzzle_save).performClick();
        Intent share = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("extra_output"));
        // The saved width is twice its height. Sampling at one quarter and three quarters of the
        // width, at mid height, finds blue on the left because it was picked first, and red on the
        // right.
        assertEquals(2 * saved.getHeight(), saved.getWidth());
        assertColour(Color.BLUE, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
        assertColour(Color.RED, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2));
        puzzle.findViewById(R.id.puzzle_reselect).performClick();
        assertEquals(17, shadowOf(puzzle).getResultCode());

        // When the puzzle returns result code 17, the home must open the selector again with
        // request code 275.
        shadowOf(home).receiveResult(toPuzzle.intent, 17, shadowOf(puzzle).getResultIntent());
        assertEquals(275, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void faceDetectBroadcastPublishesThePointsForBeauty() throws Exception {
        String path = MediaImages.writeImage("face.png");
        CameraMi14UltraHomePageActivity home = home();
        // The flag and the points are cleared first, so the assertions below can only pass if the
        // broadcast set them.
        EditorUtils.sessionReady = false;
        CameraMi14UltraBeautyActivity.setFacePoints(null);
        Intent detect = new Intent("beauty_function_face_detect_points")
                .putExtra("beauty_face_detect_file_path", path)
                .putExtra("beauty_face_detect_image_width", 40f)
                .putExtra("beauty_face_detect_image_height", 30f);
        // sendBroadcastSync runs the receivers on this thread before returning, so the checks can
        // follow immediately.
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(detect);
        assertTrue(EditorUtils.sessionReady);
        // The face detector stand-in finds no face in any image.
        assertEquals(0, CameraMi14UltraBeautyActivity.facePoints.size());
        assertNull(home.faceDetector);
    }

    @Test
    public void broadcastsOpenPickerPrimeAndTheCamera() {
        CameraMi14UltraHomePageActivity home = home();
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("solidcolorart_replace_photo"));
        assertStarts(home, CameraMi14UltraImageProductionActivity.class);
        assertTrue(prefs().getBoolean("from_homepage_solidcolorart_replace_photo", false));
        // The light-photo flag is read with a default of true, so the replace broadcast must write
        // it as false.
        assertFalse(prefs().getBoolean("from_homepage_solidcolorart_light_photo", true));

        // Reset so the prime broadcast is not debounced right after the replace broadcast.
        home.lastClickTime = 0;
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("show_prime_view"));
        assertStarts(home, CameraMi14UltraPrimeActivity.class);

        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("mix_finish_homepage_activity"));
        assertEquals("com.camera.mi9.main.ui.MainCameraMi14UltraActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Finishing the home through this broadcast must open the camera screen with
        // open_camera_filter set.
        assertTrue(prefs().getBoolean("open_camera_filter", false));
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        CameraMi14UltraHomePageActivity home = home();
        // Both key-downs come back to back, well within the two-second window, so the second one
        // finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}

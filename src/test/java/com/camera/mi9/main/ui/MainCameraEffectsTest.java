/*
 * Tests that open the main camera screen and check its effect controls: beauty and face-shape
 * levels, the filter strip and filter shop, downloaded filters and effects, favourite filters kept
 * in the filter_table database, the gallery and settings buttons, the prime offer and a failed
 * interstitial load. FilterAdapter's favourites and the DatabaseHelper singleton are static, so
 * they are reset before and after every test. The helpers open the screen with permissions granted
 * and a second of main-looper time, force the filter list to lay out a cell before tapping it, run
 * the filter shop as a separate activity and hand its result back, and open the screen from the
 * home page after waiting for the screen's start-up thread.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.preview.CameraPreview;
import app.effect.node.ParamEffectNode;
import app.effect.resource.EffectPaths;
import com.camera.mi9.function.main.constant.Rotation;
import com.camera.mi9.function.main.glessential.GLRender;
import com.base.billing.BillingClient;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeActivity;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.filter.helper.FilterTypeHelper;
import com.camera.mi9.function.main.ui.MixCameraEffectsTest;
import com.camera.mi9.function.main.filter.image.effect.LookFilter;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lib.camera.core.app.database.DatabaseHelper;
import lib.ads.core.AdSdkManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainCameraEffectsTest {

    /**
     * Forgets the favourites and opens the filter database anew, as a new process would (an earlier
     * test's thread may have opened it in that test's app).
     */
    @Before
    @After
    public void forgetTheFavourites() {
        // These are static in FilterAdapter, so without clearing them here one test's favourites
        // would show in the next test's list.
        FilterAdapter.favoriteNames.clear();
        FilterAdapter.typeNames.clear();
        FilterAdapter.favoriteCount = 0;
        // The new helper is built with this test's application as its Context.
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", ReflectionHelpers.callConstructor(DatabaseHelper.class,
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication())));
    }

    private MainCameraMi14UltraActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View cell(RecyclerView list, int position) {
        // scrollToPosition only takes effect at the next layout, so a measure and layout at a
        // fixed 2000 x 400 px binds the cell before it is looked up; a cell still unbound would
        // give a null holder and a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickItem(RecyclerView list, int position) {
        cell(list, position).performClick();
        idle();
    }

    /**
     * Skin level 2 is expected on the renderer, in the rear camera's preference and as the beauty
     * group in the renderer's chain.
     */
    @Test
    public void skinLevelReachesTheRenderer() {
        MainCameraMi14UltraActivity screen = open();
        screen.beautyButton.performClick();
        screen.beautyLevel2Text.performClick();
        idle();
        assertEquals(2, screen.glRender.beautyLevel);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(screen).getInt("preference_rear_beauty_level", 0));
        assertTrue(screen.glRender.groupNames.contains("group_beauty"));
    }

    @Test
    public void toneLevelReachesTheRenderer() {
        MainCameraMi14UltraActivity screen = open();
        screen.beautyButton.performClick();
        screen.toneTab.performClick();
        idle();
        screen.toneLevel3Text.performClick();
        idle();
        // The tone level is stored in its own preference and adds the tone group without the skin
        // beauty group.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(screen).getInt("preference_beauty_tone_level", 0));
        assertTrue(screen.glRender.groupNames.contains("group_tone"));
        assertFalse(screen.glRender.groupNames.contains("group_beauty"));
    }

    @Test
    public void bigEyesAndFaceLiftQueueTheirSharedEffect() throws Exception {
        // Only the orientation is set on this back camera; the frame rotation checked below is
        // expected to follow it as ROTATION_90.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        MainCameraMi14UltraActivity screen = open();
        // Waits for the bundled effects as the mixed-camera tests do, so the face-shape effect is
        // ready before the levels are chosen.
        MixCameraEffectsTest.awaitBundledEffects(screen);
        screen.beautyButton.performClick();
        screen.bigEyesTab.performClick();
        idle();
        screen.bigEyesLevel2Text.performClick();
        screen.faceLiftTab.performClick();
        idle();
        screen.faceLiftLevel3Text.performClick();
        idle();
        // The two levels are combined into one effect name: eyes at level 2 and face at level 3
        // give eyes2face3.
        assertEquals("eyes2face3", screen.cameraCallback.name);
        // The bundled effect's warp: eyes at level 2, face at level 3.
        String shader = screen.cameraListener2.filters.get(0).filter.fragmentShader;
        // The shader text is passed as the failure message, so a failing run prints the warp it
        // got.
        assertTrue(shader, shader.contains("eyes = 0.12") && shader.contains("face = 0.09"));
        // The shape levels leave the skin beauty level at 0.
        assertEquals(0, screen.glRender.beautyLevel);
        // The renderer's frames: the first starts the face tracker, the next camera frame reaches it
        // turned upright, and the face-shape node gets the tracker's points and the frame's size.
        GLRender render = screen.glRender;
        // The surface callbacks are called directly with no GL object, giving a 720 x 1280 output.
        render.onSurfaceCreated(null, null);
        render.onSurfaceChanged(null, 720, 1280);
        CameraPreview preview = screen.cameraController2.cameraPreview;
        for (int i = 0; i < 2; i++) {
            // Each round feeds an empty preview frame the size of the preview's callback buffer,
            // then draws one renderer frame.
            shadowOf(preview.camera).invokePreviewCallback(new byte[preview.callbackBuffer.length]);
            render.onDrawFrame(null);
        }
        assertEquals(Rotation.ROTATION_90, ReflectionHelpers.getField(render.cameraRenderer, "frameRotation"));
        ParamEffectNode shape = screen.cameraListener2.filters.get(0);
        // assertSame checks that the node holds the renderer's own face-point array, not an equal
        // one.
        assertSame(ReflectionHelpers.getField(render, "facePoints"), ReflectionHelpers.getField(shape, "faces"));
        assertEquals(render.faceCount, (int) ReflectionHelpers.<Integer>getField(shape, "faceCount"));
        // The output size is the one given to onSurfaceChanged above.
        assertEquals(720, (int) ReflectionHelpers.<Integer>getField(shape, "outputWidth"));
        assertEquals(1280, (int) ReflectionHelpers.<Integer>getField(shape, "outputHeight"));
    }

    @Test
    public void filterFromTheListReachesTheRenderer() {
        MainCameraMi14UltraActivity screen = open();
        screen.filterButton.performClick();
        idle();
        // Read before the tap, so the assertion compares against the type that sat at position 3
        // when it was tapped.
        FilterType chosen = screen.filterAdapter.filterTypes.get(3);
        clickItem(screen.filterList, 3);
        assertEquals(chosen, screen.glRender.filterType);
        assertTrue(screen.glRender.groupNames.contains("group_filter"));
    }

    /** The colour that the renderer's filter pass makes of a mid grey. */
    private static float[] greyThrough(MainCameraMi14UltraActivity screen) {
        // groupNames and the chain's filters share indexes, so the filter group's index finds its
        // LookFilter. Each row of the 4-column matrix multiplies the colour by its first three
        // entries and adds the fourth; for a grey of 0.5 in every channel that is 0.5 times the
        // three coefficients' sum plus the offset, so an identity row 1, 0, 0, 0 gives 0.5.
        LookFilter look = (LookFilter) screen.glRender.filterChain.filters.get(screen.glRender.groupNames.indexOf("group_filter"));
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            out[row] = .5f * (look.matrix[row * 4] + look.matrix[row * 4 + 1] + look.matrix[row * 4 + 2]) + look.matrix[row * 4 + 3];
        }
        return out;
    }

    @Test
    public void twoFiltersFromTheListGiveTwoLooks() {
        MainCameraMi14UltraActivity screen = open();
        screen.filterButton.performClick();
        idle();
        // The taps use each type's ordinal as its position, as the strip holds no favourites after
        // the reset.
        clickItem(screen.filterList, FilterType.NOSTALGIA.ordinal());
        float[] nostalgia = greyThrough(screen);
        clickItem(screen.filterList, FilterType.PINK.ordinal());
        float[] pink = greyThrough(screen);
        assertEquals(FilterType.PINK, screen.glRender.filterType);
        // Nostalgia browns the grey (red over green over blue); Pink tints it with more red and blue than green.
        assertTrue(nostalgia[0] > nostalgia[1] && nostalgia[1] > nostalgia[2] + .05f);
        assertTrue(pink[0] > pink[1] + .05f && pink[2] > pink[1]);
    }

    @Test
    public void firstCellOfTheFilterListOpensTheFilterShop() {
        MainCameraMi14UltraActivity screen = open();
        screen.filterButton.performClick();
        idle();
        // Position 0 starts the filter shop and leaves the renderer's filter at NONE.
        clickItem(screen.filterList, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilterCamShopMixActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FilterType.NONE, screen.glRender.filterType);
    }

    /** The top left colour of the lookup picture of the renderer's filter pass. */
    private static int lookupColour(MainCameraMi14UltraActivity screen) {
        Object filter = screen.glRender.filterChain.filters.get(screen.glRender.groupNames.indexOf("group_filter"));
        // lookupBitmap is private and read by reflection; the test tables are single-coloured, so
        // pixel (0, 0) gives the whole table's colour.
        return ((Bitmap) ReflectionHelpers.getField(filter, "lookupBitmap")).getPixel(0, 0);
    }

    /** Opens the filter shop from the strip's first cell, taps its row and hands the result back. */
    private static void pickInTheShop(MainCameraMi14UltraActivity screen, int row) {
        clickItem(screen.filterList, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The shop is built from the intent the screen started and is expected to list the two
        // downloaded filters only.
        FilterCamShopMixActivity shop = Robolectric.buildActivity(FilterCamShopMixActivity.class, started).setup().get();
        assertEquals(2, shop.filterNames.size());
        ((ListView) shop.findViewById(com.camera.mi9.R.id.filter_shop_list)).performItemClick(null, row, row);
        // The shop's result code and intent are handed back to the screen as its activity result,
        // and the idle lets the screen apply it.
        shadowOf(screen).receiveResult(started, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        idle();
    }

    /** Two downloaded filters' lookup pictures, amber and teal. */
    private static File downloadTwoFilters() throws Exception {
        File dir = new File(EffectPaths.getOnlineEffectDir());
        dir.mkdirs();
        for (String name : new String[] {"amber.png", "teal.png"}) {
            // 512 x 512 tables filled with one colour, amber 255, 191, 0 or teal 0, 128, 128,
            // written as PNG, so the colour read back equals the one written.
            Bitmap table = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            table.eraseColor(name.startsWith("amber") ? Color.rgb(255, 191, 0) : Color.rgb(0, 128, 128));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                table.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return dir;
    }

    @Test
    public void downloadedFiltersFromTheShopAndTheListPutTheirTablesOnTheRenderer() throws Exception {
        File dir = downloadTwoFilters();
        // A downloaded effect's folder lies among the lookup pictures; it is no filter.
        new File(dir, "online_1").mkdirs();
        MainCameraMi14UltraActivity screen = open();
        screen.filterButton.performClick();
        idle();
        // The strip holds the built-in items plus the two pictures; the online_1 folder adds no
        // cell.
        assertEquals(FilterAdapter.items.size() + 2, screen.filterAdapter.getItemCount());
        pickInTheShop(screen, 0);
        assertEquals(Color.rgb(255, 191, 0), lookupColour(screen));
        // A long tap keeps a built-in filter among the favourites: the installed ones move one on.
        clickItem(screen.filterList, 3);
        cell(screen.filterList, 3).performLongClick();
        pickInTheShop(screen, 1);
        // The current filter is named by the picture's absolute path.
        assertEquals(new File(dir, "teal.png").getAbsolutePath(), screen.currentFilterName);
        assertEquals(Color.rgb(0, 128, 128), lookupColour(screen));
        // After the favourite added above, the first downloaded filter sits at position
        // items.size().
        clickItem(screen.filterList, FilterAdapter.items.size());
        assertEquals(new File(dir, "amber.png").getAbsolutePath(), screen.currentFilterName);
        assertEquals(Color.rgb(255, 191, 0), lookupColour(screen));
    }

    /** Opens the camera screen from the home page's camera tile, once its start-up thread has read filter_table, with the filter strip shown. */
    private static ActivityController<MainCameraMi14UltraActivity> fromTheHomePage() throws InterruptedException {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        CameraMi14UltraHomePageActivity home = Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get();
        idle();
        home.findViewById(com.camera.mi9.R.id.btn_camera).performClick();
        ActivityController<MainCameraMi14UltraActivity> opened =
                Robolectric.buildActivity(MainCameraMi14UltraActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The camera screen starts a thread while opening; a thread's last frame is Thread.run, so
        // the one before it is the Runnable it was started with. Threads whose Runnable is a
        // nested or anonymous class of the camera screen are joined for up to 10 s each, so
        // filter_table has been read before the strip is checked.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            StackTraceElement[] frames = thread.getStackTrace();
            if (frames.length > 1 && frames[frames.length - 2].getClassName().startsWith(MainCameraMi14UltraActivity.class.getName() + "$")) {
                thread.join(10000);
            }
        }
        idle();
        opened.get().filterButton.performClick();
        idle();
        return opened;
    }

    private static void longTap(MainCameraMi14UltraActivity screen, FilterType type) {
        // The cell is found by the type's current index, since each new favourite moves the
        // strip's types along.
        cell(screen.filterList, screen.filterAdapter.filterTypes.indexOf(type)).performLongClick();
        idle();
    }

    /** filter_table's rows as type/name. */
    private static List<String> favouriteRows(MainCameraMi14UltraActivity screen) {
        List<String> rows = new ArrayList<>();
        // All rows of filter_table with no ORDER BY; the list follows the order the query returns
        // them in.
        try (Cursor cursor = DatabaseHelper.getInstance(screen).getReadableDatabase().query("filter_table", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(cursor.getColumnIndexOrThrow("filter_type_name")) + "/"
                        + cursor.getString(cursor.getColumnIndexOrThrow("filter_favorite_name")));
            }
        }
        return rows;
    }

    private static String row(FilterType type) {
        // Same type/name form as favouriteRows builds, using the filter's display name.
        return type.name() + "/" + FilterTypeHelper.getFilterName(type);
    }

    @Test
    public void favouriteFiltersAreSavedAndComeBackWhenTheScreenOpensAgain() throws Exception {
        downloadTwoFilters();
        ActivityController<MainCameraMi14UltraActivity> opened = fromTheHomePage();
        longTap(opened.get(), FilterType.ROCOCO);
        longTap(opened.get(), FilterType.ROMANCE);
        // One row for each long tap, in the order they were made.
        assertEquals(Arrays.asList(row(FilterType.ROCOCO), row(FilterType.ROMANCE)), favouriteRows(opened.get()));
        // The screen is closed, so the next opening has to get the favourites from the database.
        opened.pause().stop().destroy();

        MainCameraMi14UltraActivity screen = fromTheHomePage().get();
        // The reopened strip shows the favourites at positions 2 and 3, the newest first.
        assertEquals(Arrays.asList(FilterType.ROMANCE, FilterType.ROCOCO), screen.filterAdapter.filterTypes.subList(2, 4));
        clickItem(screen.filterList, 2);
        assertEquals(FilterType.ROMANCE, screen.glRender.filterType);
        clickItem(screen.filterList, 3);
        assertEquals(FilterType.ROCOCO, screen.glRender.filterType);
        pickInTheShop(screen, 1);
        assertEquals(Color.rgb(0, 128, 128), lookupColour(screen));

        // Clears the static favourites and builds a new database helper, as a new process would,
        // so the rows below can only come from the stored table.
        forgetTheFavourites();
        screen = fromTheHomePage().get();
        assertEquals(Arrays.asList(FilterType.ROMANCE, FilterType.ROCOCO), screen.filterAdapter.filterTypes.subList(2, 4));
        clickItem(screen.filterList, 3);
        longTap(screen, FilterType.SAKURA);
        // The chosen filter keeps its highlight as the new favourite pushes it along.
        assertEquals(FilterType.ROCOCO, screen.filterAdapter.filterTypes.get(screen.filterAdapter.selectedPosition));
        // A favourite's own cell is one already kept.
        cell(screen.filterList, 3).performLongClick();
        idle();
        // The long tap on an already kept favourite adds no row, so the table holds three.
        assertEquals(Arrays.asList(row(FilterType.ROCOCO), row(FilterType.ROMANCE), row(FilterType.SAKURA)), favouriteRows(screen));
        assertEquals(98, screen.filterAdapter.filterTypes.size());
    }

    @Test
    public void downloadedEffectFromTheEffectListQueuesItsNode() {
        // mkdirs returns false when the folder already exists, so this assertion needs an effect
        // directory without glasses_1.
        assertTrue(new File(EffectPaths.getOnlineEffectDir(), "glasses_1").mkdirs());
        MainCameraMi14UltraActivity screen = open();
        screen.filterButton.performClick();
        idle();
        // The first sticker tab shows the downloaded effects; cell 1 of that list is expected to
        // be glasses_1.
        clickItem(screen.stickerTabList, 0);
        clickItem(screen.onlineEffectList, 1);
        assertEquals("glasses_1", screen.currentGlassesItem.name);
        assertNotNull(screen.cameraListener2);
    }

    @Test
    public void galleryButtonOpensThePictures() {
        MainCameraMi14UltraActivity screen = open();
        // Set before the tap; with it the gallery button is expected to open the picture screen.
        screen.galleryIdle = true;
        screen.galleryButton.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraMi14UltraImageProductionActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        MainCameraMi14UltraActivity screen = open();
        // The top bar's one settings control: no second one that does nothing.
        assertNull(screen.settingsButton);
        screen.findViewById(com.camera.mi9.R.id.ib_settings).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraMi14UltraSettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void primeOfferOpensThePurchaseScreenForAnUnpaidUser() {
        MainCameraMi14UltraActivity screen = open();
        // Opening the screen is expected to initialise the ad SDK and leave the user without a
        // monthly purchase.
        assertTrue(AdSdkManager.getInstance(screen).initialized);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("is_prime_month", false));
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("show_prime_view"));
        idle();
        // The started activity is looked for on the application first and then on the screen, as
        // either may have started it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraMi14UltraPrimeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void monthlyPurchaseMakesThePrimeOfferAToast() {
        // Set before open() so the screen records the monthly purchase as it starts; the finally
        // block clears it, so the following tests see an unpaid user.
        BillingClient.setPurchaseForTest("one_s_cam_monthly");
        try {
            MainCameraMi14UltraActivity screen = open();
            assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("is_prime_month", false));
            LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("show_prime_view"));
            idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertNotNull(ShadowToast.getLatestToast());
        } finally {
            BillingClient.clearPurchasesForTest();
        }
    }

    @Test
    public void interstitialThatNeverLoadsLeavesTheScreenRunning() {
        // Cleared first so that only log lines of this test's screen are searched.
        ShadowLog.clear();
        MainCameraMi14UltraActivity screen = open();
        boolean failed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainCameraMi14UltraActivity")) {
            // Any line of the screen's tag that mentions onAdLoadFailed counts; the screen must
            // still not be finishing after that failure.
            failed |= item.msg.contains("onAdLoadFailed");
        }
        assertTrue(failed);
        assertFalse(screen.isFinishing());
    }
}

/*
 * Triggers routes on a camera activity that is constructed only: static route methods, its private
 * broadcast receiver and OpenVideoRunnable. It reads the intents Robolectric records with
 * getNextStartedActivity, where each call pops one intent. Many tests build the target screen from
 * that intent to check what it shows. SavedPhotos stands in for the media store in one test, and
 * other tests set images through MediaImages. Preference and static flags such as adCloseCount are
 * set before the broadcasts that read them.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.base.common.stats.AnalyticsLogger;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.PrimeCamMixActivity;
import com.camera.mi9.function.main.billing.PrimeDialogCamMixActivity;
import com.camera.mi9.function.main.feedback.FeedBackCamMoreActivity;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.camera.mi9.testing.MediaImages;
import com.image.singleselector.ImgCameraProductionMixActivity;
import com.image.singleselector.ShowCamProImgMixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * The older camera screen's routes to the screens it opens, each target built from the intent the
 * camera screen started. The camera screen is built but not created: its own members run, with
 * the two fields its onCreate and onStart set up given here.
 */
@RunWith(RobolectricTestRunner.class)
public class MixCameraRoutesTest {

    /** Photos of the camera's save folder ("Camera"), oldest first, as the media store lists them. */
    public static class SavedPhotos extends MediaImages.Store {
        /**
         * Only the external images URI gets the two rows, with date_added 1 and 2; any other URI
         * gets an empty cursor with the same columns rather than null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_data", "date_added"});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                rows.addRow(new Object[]{"/sdcard/DCIM/Camera/a.jpg", 1L});
                rows.addRow(new Object[]{"/sdcard/DCIM/Camera/b.jpg", 2L});
            }
            return rows;
        }
    }

    /**
     * Each call makes its own instance, so one test's started intents never show up in another's
     * queue.
     */
    private static MainMixActivity camera() {
        MainMixActivity camera = Robolectric.buildActivity(MainMixActivity.class).get();
        camera.pendingNames = new ArrayList<>();
        camera.settingsStore = new ActivityStateUtil(camera);
        return camera;
    }

    @Test
    public void galleryButtonOpensTheSaveFolderInTheViewer() {
        // Registered under MediaStore.AUTHORITY, so the camera's media queries reach SavedPhotos.
        Robolectric.setupContentProvider(SavedPhotos.class, MediaStore.AUTHORITY);
        MainMixActivity camera = camera();
        MainMixActivity.openGallery(camera);
        Intent started = shadowOf(camera).getNextStartedActivity();
        assertEquals(ShowCamProImgMixActivity.class.getName(), started.getComponent().getClassName());
        // The extra holds only the folder name, "Camera", taken from the photos' paths.
        assertEquals("Camera", started.getStringExtra("select_image_folder_path"));
        ShowCamProImgMixActivity viewer = Robolectric.buildActivity(ShowCamProImgMixActivity.class, started).setup().get();
        // The viewer opens on the first of the two photos.
        assertEquals("1 / 2", ((TextView) viewer.findViewById(R.id.show_index)).getText().toString());
    }

    @Test
    public void galleryButtonWithNoSavedPhotosOpensTheEmptyGallery() {
        // Sets the store up with no images, so the route leads to the gallery screen, which shows
        // its empty view.
        MediaImages.list();
        MainMixActivity camera = camera();
        MainMixActivity.openGallery(camera);
        ImgCameraProductionMixActivity gallery = Robolectric.buildActivity(ImgCameraProductionMixActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.image_empty).getVisibility());
    }

    @Test
    public void galleryTapViewsThePictureWhateverTheHomePageLeftSet() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The home page's edit button runs first so that whatever state it sets is in place when
        // the gallery is tapped.
        Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get().findViewById(R.id.btn_edit).performClick();
        MediaImages.list(MediaImages.writeImage("view.png"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/images/media/1"), "image/*");
        // A ResolveInfo for the ACTION_VIEW intent makes the package manager report a handler for
        // it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        MainMixActivity camera = camera();
        MainMixActivity.openGallery(camera);
        ImgCameraProductionMixActivity gallery = Robolectric.buildActivity(ImgCameraProductionMixActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        ((GridView) gallery.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("content://media/external/images/media/1", next.getData().toString());
    }

    @Test
    public void filterShopOpensForTheFilterItHandsBack() {
        MainMixActivity camera = camera();
        MainMixActivity.openFilterShop(camera);
        ShadowActivity.IntentForResult started = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(FilterCamShopMixActivity.class.getName(), started.intent.getComponent().getClassName());
        // The filter shop is started for a result with request code 3, so its answer returns with
        // that code.
        assertEquals(3, started.requestCode);
    }

    @Test
    public void primeBroadcastsOpenThePrimeOfferAndThePrimeSplash() {
        MainMixActivity camera = camera();
        // Fetched by reflection; it exists even though onCreate never ran.
        BroadcastReceiver receiver = ReflectionHelpers.getField(camera, "actionReceiver");
        receiver.onReceive(camera, new Intent("show_prime_view"));
        assertEquals(PrimeCamMixActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        receiver.onReceive(camera, new Intent("show_prime_full_dialog_view"));
        Intent started = shadowOf(camera).getNextStartedActivity();
        // The splash is built from the started intent, and the default of true makes a missing key
        // fail the check.
        SplashCamMixActivity splash = Robolectric.buildActivity(SplashCamMixActivity.class, started).setup().get();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("is_enter_from_startup", true));
    }

    @Test
    public void recordedVideoOpensItsReviewWithItsLength() {
        MainMixActivity camera = camera();
        // 65.5 s ago gives 65 whole seconds, shown as 01:05; the extra half second keeps it at 65
        // even if some time passes before the runnable reads the clock.
        camera.recordStartTime = System.currentTimeMillis() - 65500;
        // Run directly on the test thread, not posted.
        new OpenVideoRunnable(camera, "/sdcard/DCIM/Camera/v.mp4").run();
        ShowVideoCamMixActivity video = Robolectric.buildActivity(ShowVideoCamMixActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        assertEquals("01:05", ((TextView) video.findViewById(R.id.video_time)).getText().toString());
        assertEquals("/sdcard/DCIM/Camera/v.mp4", shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void feedbackBroadcastOpensTheFeedbackScreen() {
        MainMixActivity camera = camera();
        BroadcastReceiver receiver = ReflectionHelpers.getField(camera, "actionReceiver");
        receiver.onReceive(camera, new Intent("send_email"));
        assertEquals(FeedBackCamMoreActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstClosedAdOffersPrimeUnlessTheUserIsPrime() {
        // adCloseCount is static, so it is set to 0 to make this the first closed ad.
        AnalyticsLogger.adCloseCount = 0;
        MainMixActivity camera = camera();
        BroadcastReceiver receiver = ReflectionHelpers.getField(camera, "actionReceiver");
        receiver.onReceive(camera, new Intent("ad_close"));
        assertEquals(PrimeDialogCamMixActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(camera).edit().putBoolean("is_prime_month", true).commit();
        // Set to 0 so the outcome of the next broadcast rests on the prime flag.
        camera.lastPrimeDialogTime = 0;
        receiver.onReceive(camera, new Intent("show_prime_view"));
        // Null also shows that ad_close started only the one activity popped above.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }
}

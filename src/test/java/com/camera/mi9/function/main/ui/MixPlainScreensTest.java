/*
 * Robolectric checks of the smaller screens, each built with the extras or files it reads, then
 * driven by clicks, broadcasts or looper idling. Each check reads the result from the views, the
 * shadowed activity's started intent or result, toasts or default shared preferences. The contrast
 * helper draws the whole window to a bitmap so that a list row's pixels can be compared with the
 * screen background. The purchase check puts an item in the static BillingHelper.STORE_PURCHASES
 * list and clears it in a finally block, so later tests start with nothing owned.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.Purchase;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.BillingHelper;
import com.camera.mi9.function.main.billing.PrimeCamMixActivity;
import com.camera.mi9.function.main.billing.PrimeDialogCamMixActivity;
import com.camera.mi9.function.main.feedback.FeedBackCamMoreActivity;
import com.camera.mi9.function.main.live.CamMixPixelActivity;
import com.camera.mi9.testing.MediaImages;
import com.image.singleselector.ImgCameraProductionMixActivity;
import com.image.singleselector.ShowCamProImgMixActivity;
import com.image.singleselector.entry.ImageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.effect.resource.EffectPaths;

/** The screens the older camera screen opens, each with the extras the camera screen hands it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixPlainScreensTest {

    @Test
    public void videoReviewPlaysTheSavedFileAndShowsItsLength() {
        // The length is passed in seconds: 65 s is 1 minute and 5 seconds, so the label must read
        // "01:05".
        Intent intent = new Intent().putExtra("video_time", 65).putExtra("saved_media_file", "/sdcard/DCIM/Camera/v.mp4");
        ShowVideoCamMixActivity video = Robolectric.buildActivity(ShowVideoCamMixActivity.class, intent).setup().get();
        assertEquals("01:05", ((TextView) video.findViewById(R.id.video_time)).getText().toString());
        assertEquals("/sdcard/DCIM/Camera/v.mp4", shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoPath());
        video.findViewById(R.id.back).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void photoReviewShowsTheSavedPhotoTurnedByItsRotation() throws Exception {
        // The image file comes from MediaImages, and the rotation extra is in degrees.
        Intent intent = new Intent().putExtra("saved_image_file", MediaImages.writeImage("shot.png")).putExtra("saved_image_rotation", 90);
        CamPhotoShowMixActivity review = Robolectric.buildActivity(CamPhotoShowMixActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) review.findViewById(R.id.photo_image)).getDrawable()).getBitmap();
        // A 90-degree turn swaps width and height, so the shown bitmap is 30 wide and 40 tall.
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void folderViewerStartsAtTheHandedPositionAndTapShowsTheNext() throws Exception {
        ImageHolder.setImages(Arrays.asList(MediaImages.writeImage("a.png"), MediaImages.writeImage("b.png")));
        // Position 1 is the second of the two images, and the index label counts from 1, so it
        // starts at "2 / 2".
        Intent intent = new Intent().putExtra("select_image_from_where", "select_image_from_main").putExtra("select_position", 1);
        ShowCamProImgMixActivity viewer = Robolectric.buildActivity(ShowCamProImgMixActivity.class, intent).setup().get();
        TextView index = viewer.findViewById(R.id.show_index);
        assertEquals("2 / 2", index.getText().toString());
        // A tap on the last image wraps round to the first, which gives "1 / 2".
        viewer.findViewById(R.id.show_image).performClick();
        assertEquals("1 / 2", index.getText().toString());
    }

    @Test
    public void galleryWithNoPhotosShowsItsEmptyText() {
        MediaImages.list();
        ImgCameraProductionMixActivity gallery = Robolectric.buildActivity(ImgCameraProductionMixActivity.class).setup().get();
        // The gallery is opened with no photo written in this test, so only the empty label is
        // visible.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.image_empty).getVisibility());
    }

    @Test
    public void filterShopHandsTheTappedFilterBackToTheCamera() throws Exception {
        File dir = new File(EffectPaths.getOnlineEffectDir());
        // A downloaded effect's folder beside a lookup picture: only the picture is a filter.
        new File(dir, "film_1").mkdirs();
        // Only the png counts as a filter. The "film_1" folder beside it must not become a row,
        // which is why the list has exactly one row.
        new File(dir, "film_2.png").createNewFile();
        FilterCamShopMixActivity shop = Robolectric.buildActivity(FilterCamShopMixActivity.class).setup().get();
        ListView list = shop.findViewById(R.id.filter_shop_list);
        assertEquals(1, list.getCount());
        // A click on row 0 returns result code 1 and puts the tapped file's name under
        // "apply_filter", then closes the shop.
        list.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(shop).getResultCode());
        assertEquals("film_2.png", shadowOf(shop).getResultIntent().getStringExtra("apply_filter"));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void settingsListAndFilterShopRowsStandOutFromTheirBackground() throws Exception {
        SettingsCamMixActivity settings = Robolectric.buildActivity(SettingsCamMixActivity.class).setup().get();
        // The settings screen adds its fragment after a delay. Waiting 250 ms, running the pending
        // fragment transactions and idling again lets the preference list lay out its first row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        settings.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        ListView prefs = settings.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT").getView().findViewById(android.R.id.list);
        // 128 is half of the 0 to 255 range of one colour channel, so at least one channel of the
        // row must differ from the background by more than half its range.
        assertTrue(contrast(settings, prefs.getChildAt(0)) > 128);
        new File(EffectPaths.getOnlineEffectDir()).mkdirs();
        new File(EffectPaths.getOnlineEffectDir(), "film_1.png").createNewFile();
        FilterCamShopMixActivity shop = Robolectric.buildActivity(FilterCamShopMixActivity.class).setup().get();
        // Idling lets the shop's list lay out its rows before row 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(contrast(shop, ((ListView) shop.findViewById(R.id.filter_shop_list)).getChildAt(0)) > 128);
    }

    /** The largest channel difference between the row's drawn pixels and the screen's background. */
    private static int contrast(Activity activity, View row) {
        // The decor view is drawn into an ARGB bitmap of its own size, so pixels can be read at
        // window coordinates.
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        // The row's window position gives the top-left corner of the rectangle that is scanned.
        row.getLocationInWindow(at);
        // The right-most pixel at half height is taken as the background colour.
        int background = screen.getPixel(root.getWidth() - 1, root.getHeight() / 2);
        int most = 0;
        for (int y = at[1]; y < at[1] + row.getHeight(); y++) {
            for (int x = at[0]; x < at[0] + row.getWidth(); x++) {
                int pixel = screen.getPixel(x, y);
                // Shifts 0, 8 and 16 pick blue, green and red and leave alpha out. For example, a
                // white pixel against a 0x202020 background differs by 0xFF minus 0x20, which is
                // 223, in each channel.
                for (int shift = 0; shift < 24; shift += 8) {
                    most = Math.max(most, Math.abs((pixel >> shift & 0xff) - (background >> shift & 0xff)));
                }
            }
        }
        // The largest difference over every pixel and channel is returned, so one strongly
        // different pixel is enough to pass 128.
        return most;
    }

    @Test
    public void onePixelScreenClosesOnTheCameraBroadcast() {
        CamMixPixelActivity pixel = Robolectric.buildActivity(CamMixPixelActivity.class).setup().get();
        // The screen's window is asked for a width of 1 pixel.
        assertEquals(1, pixel.getWindow().getAttributes().width);
        // The "finish_onepixel_activity" action is sent through the local broadcast manager, and
        // the idle that follows delivers it on the main looper.
        LocalBroadcastManager.getInstance(pixel).sendBroadcast(new Intent("finish_onepixel_activity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pixel.isFinishing());
    }

    @Test
    public void feedbackSendHandsTheMessageToAnEmailApp() {
        FeedBackCamMoreActivity feedback = Robolectric.buildActivity(FeedBackCamMoreActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("Great camera");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The send button must start exactly this SENDTO intent, carrying the typed text as
        // EXTRA_TEXT.
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Great camera", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void primeOffersTryAPurchaseThatLeavesTheUserUnpaid() {
        // Both offer screens share the same ids and must behave alike, so one loop checks each of
        // them.
        for (Class<? extends Activity> offer : Arrays.asList(PrimeCamMixActivity.class, PrimeDialogCamMixActivity.class)) {
            Activity prime = Robolectric.buildActivity(offer).setup().get();
            prime.findViewById(R.id.prime_mix_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With nothing owned in the store, a buy tap shows the not-purchased toast, keeps the
            // screen open and leaves both paid flags false.
            assertEquals(prime.getString(R.string.prime_not_purchased), ShadowToast.getTextOfLatestToast());
            assertFalse(prime.isFinishing());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(prime).getBoolean("is_prime_month", false));
            assertFalse(PreferenceManager.getDefaultSharedPreferences(prime).getBoolean("is_remove_ad", false));
            prime.findViewById(R.id.prime_mix_close).performClick();
            assertTrue(prime.isFinishing());
        }
    }

    @Test
    public void primeOfferClosesOnceBillingReportsPrimeOwned() {
        // The purchase sits in a static list, so it is cleared in the finally block even when an
        // assertion fails.
        BillingHelper.STORE_PURCHASES.add(new Purchase("com.galaxyx.vip.yearly"));
        try {
            PrimeCamMixActivity prime = Robolectric.buildActivity(PrimeCamMixActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Once billing reports the yearly product as owned, the screen stores the prime flag
            // and finishes without any tap.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(prime).getBoolean("is_prime_month", false));
            assertTrue(prime.isFinishing());
        } finally {
            BillingHelper.STORE_PURCHASES.clear();
        }
    }
}

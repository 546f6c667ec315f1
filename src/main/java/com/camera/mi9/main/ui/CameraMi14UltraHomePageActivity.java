/*
 * Runs the home screen: it picks a layout from the screen's aspect ratio, wires each feature tile
 * to a launch, and reacts to local broadcasts sent by other screens. Most launches share one
 * pattern: a 500 ms debounce on lastClickTime, a media or camera permission check, boolean
 * preference flags that name the entry point, then a started activity; onResume clears those flags
 * again. One broadcast runs face detection on a picture file and passes the offset contour points
 * to the beauty screen through a static setter. Interstitial ads are loaded, retried with growing
 * delays, and shown on some clicks.
 */
package com.camera.mi9.main.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.common.helpers.StaticHelpers;
import com.base.billing.model.PurchaseRecord;
import com.display.toolkit.toast.ToastHelper;
import lib.editor.common.util.EditorUtils;
import com.base.common.util.EventLogger;
import com.feature.camera.home.billing.CameraActionHost;
import lib.image.base.util.bitmap.BitmapUtils;
import com.feature.camera.home.support.CameraDenyCallback;
import com.feature.camera.home.support.CameraGrantCallback;
import com.feature.camera.home.support.CameraRationaleCallback;
import com.feature.camera.home.support.MediaImagesDenyCallback;
import com.feature.camera.home.support.MediaImagesGrantCallback;
import com.feature.camera.home.support.MediaImagesRationaleCallback;
import com.feature.camera.home.support.StorageDenyCallback;
import com.feature.camera.home.support.StorageGrantCallback;
import com.feature.camera.home.support.StorageRationaleCallback;
import app.display.metrics.util.DensityUtils;
import c.t.e.b.b.b_2;
import c.t.e.b.b.c_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.camera.mi9.R;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeActivity;
import com.collage.photolib.collage.CameraMi14UltraPuzzleActivity;
import com.common.code.util.PermissionUtils;
import com.gallery.imageselector.CameraMi14UltraImageSelectorActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.FaceDetector;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;

import core.util.AppUtils;

import effects.beauty.face.detect.points.FacePoint;

import image.beauty.com.imagebeauty.CameraMi14UltraBeautyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for both the billing host (onBillingEvent, onPurchasesUpdated) and the
 * interstitial ad (the onAd callbacks), so each of those objects calls straight back into this
 * activity. The view fields stay null until initViews runs from onCreate, and bindClickListeners
 * needs them to be set first.
 */
public class CameraMi14UltraHomePageActivity extends AppCompatActivity implements CameraActionHost.CameraActionListener, MaxAdListener {
    private static final String TAG = "1"+"CameraMi14UltraHomePageActivity";
    /**
     * Time of the last accepted tap or broadcast launch, shared by all the debounced handlers in
     * this class; a new action runs only when more than 500 ms have passed since it. Handlers that
     * return early to ask for a permission do not update it.
     */
    public long lastClickTime;
    /**
     * Built in onCreate only when the ad-free flag is off, and released and nulled in onDestroy,
     * so any use has to allow for null.
     */
    public CameraActionHost adHelper;
    /**
     * Time of the back press that raised the exit toast; a second press within 2000 ms of it
     * leaves the screen.
     */
    public long lastBackPressTime = 0;
    public ImageView settingsButton, cameraButton, primeIcon;
    public LinearLayout galleryButton, editButton, spiralButton, cutoutButton, collageButton,
            beautifyButton, instagramButton, doubleExposureButton;
    /**
     * Kept so that the second back press can cancel the toast still on screen before exiting.
     */
    public ToastHelper exitToast;
    public FrameLayout blurLayout, funnyBgLayout, effectLayout, fusionLayout, clipboardLayout;
    /**
     * Screen height divided by width, computed once in onCreate and used there only to choose the
     * layout.
     */
    public float aspectRatio;
    /**
     * Set by onResume's delayed task from the prime icon's drawable and stopped in onDestroy; it
     * is null until that task has run.
     */
    public AnimationDrawable primeAnimation;
    /**
     * Created in initViews and again in the receiver whenever it is null; the detection callbacks
     * close it and set it to null once a result or failure arrives, so each detection after the
     * first builds a fresh instance. Declared volatile so that the callbacks' writes are seen by
     * later reads in the receiver.
     */
    public volatile FaceDetector faceDetector;
    /**
     * Scratch list that the success callback appends raw contour points into. It is cleared before
     * each detection request and read only to build the offset list that gets published.
     */
    public List<PointF> facePoints = new ArrayList<>();
    /**
     * Registered with LocalBroadcastManager in initViews for the eleven actions listed there, and
     * unregistered in onDestroy. It routes on the action string: one action opens the camera, one
     * runs face detection, one opens the prime screen, and the other eight set source flags and
     * open the image production screen behind the 500 ms debounce.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a null action is ignored, so action.equals below never sees null.
            if (intent != null) {
                String action = intent.getAction();

                if (action != null) {
                    // Not debounced: each such broadcast tries to open the camera screen by class
                    // name, and any exception during the launch is swallowed.
                    if (action.equals("mix_finish_homepage_activity")) {
                        try {
                            Intent intent2 = new Intent().setClassName(CameraMi14UltraHomePageActivity.this, "com.camera.mi9.main.ui.MainCameraMi14UltraActivity");
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // resolveActivity returns null when no activity matches the intent; in
                            // that case nothing starts and the open_camera_filter flag below is
                            // not written.
                            if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("open_camera_filter", true).apply();
                            }
                        } catch (Exception e) {}
                    } else {
                        // Declared outside the branches but used only by the face detection
                        // branch; imageRotation stays 0 until the file's rotation is read.
                        String filePath = "";
                        int imageRotation = 0;

                        // Face detection hand-off. The success, no-face and failure paths, and
                        // each caught exception, all end by passing a list to the beauty screen's
                        // static setter and setting EditorUtils.sessionReady, so the waiting side
                        // gets either points or an empty list.
                        if ("beauty_function_face_detect_points".equals(action)) {
                            try {
                                filePath = intent.getStringExtra("beauty_face_detect_file_path");
                                // Missing size or offset extras fall back to 0. A width or height
                                // that rounds to 0, for example 0.4, makes createScaledBitmap
                                // throw IllegalArgumentException, and the outer catch turns that
                                // into an empty point list.
                                float imageWidth = intent.getFloatExtra("beauty_face_detect_image_width", 0.0F);
                                float imageHeight = intent.getFloatExtra("beauty_face_detect_image_height", 0.0F);
                                float faceDetectImageLeft = intent.getFloatExtra("beauty_face_detect_image_left", 0.0F);
                                float faceDetectImageTop = intent.getFloatExtra("beauty_face_detect_image_top", 0.0F);

                                // A missing file path extra skips loading and goes to the else
                                // branch, which publishes an empty list.
                                if (filePath != null) {
                                    imageRotation = EditorUtils.getImageRotation(CameraMi14UltraHomePageActivity.this, filePath);
                                    // The loaded file is scaled to the width and height sent by
                                    // the caller, so detected coordinates come back in that scaled
                                    // space and not in the file's pixel space. The later offset
                                    // step adds left and top to values already in that space.
                                    Bitmap bitmap2 = Bitmap.createScaledBitmap(EditorUtils.loadBitmap(CameraMi14UltraHomePageActivity.this, filePath),
                                            Math.round(imageWidth), Math.round(imageHeight), true);

                                    // With no bitmap, the else branch publishes an empty list
                                    // instead of running detection.
                                    if (bitmap2 != null) {
                                        // The scaled bitmap and the rotation read from the file
                                        // are both passed to a_2.a to build the object handed to
                                        // the detector.
                                        c.t.e.b.a.a_2 image2 = c.t.e.b.a.a_2.a(bitmap2, imageRotation);

                                        // The detector from initViews is closed after each
                                        // completed detection, so from the second request on it is
                                        // rebuilt here with the same fixed arguments initViews
                                        // uses.
                                        if (faceDetector == null) {
                                            faceDetector = c.p.a.a_2.X(new c_2(1, 2, 1, 2, false, 0.1F, null));
                                        }

                                        // Clearing before the asynchronous call keeps points from
                                        // an earlier request out of this request's result.
                                        facePoints.clear();
                                        // Detection runs asynchronously and nothing after this
                                        // chain in the receiver waits for it; the outcome arrives
                                        // in one of the two listeners below.
                                        faceDetector.a(image2).addOnSuccessListener(new OnSuccessListener() {
                                            @Override
                                            public void onSuccess(@NonNull Object result) {
                                                // The result is cast to a raw list of faces. Only
                                                // the element at index 0 is read, and any other
                                                // faces are ignored.
                                                List allFaces = (List) result;
                                                c.t.e.b.b.a_2 firstFace = null;
                                                ArrayList items = null;

                                                try {
                                                    // Zero faces skips to the else branch, which
                                                    // publishes an empty list.
                                                    if (allFaces.size() > 0) {
                                                        // Collect the points of the first 13 contours of the first face
                                                        firstFace = (c.t.e.b.b.a_2) allFaces.get(0);
                                                        // firstFace.a() is called again for each index
                                                        // below, each result is cast to a list of b_2, and
                                                        // its field b is read as that entry's point list. If
                                                        // the list holds fewer than 13 entries, get throws
                                                        // IndexOutOfBoundsException and the catch below
                                                        // publishes an empty list.
                                                        items = (ArrayList)firstFace.a();

                                                        ArrayList<b_2> fgggItems = items;
                                                        List points1 = fgggItems.get(0).b;
                                                        ArrayList<b_2> fgggItems2 = (ArrayList) firstFace.a();
                                                        List points2 = fgggItems2.get(1).b;
                                                        ArrayList<b_2> fgggItems3 = (ArrayList) firstFace.a();
                                                        List points3 = fgggItems3.get(2).b;
                                                        ArrayList<b_2> fgggItems4 = (ArrayList) firstFace.a();
                                                        List points4 = fgggItems4.get(3).b;
                                                        ArrayList<b_2> fgggItems5 = (ArrayList) firstFace.a();
                                                        List points5 = fgggItems5.get(4).b;
                                                        ArrayList<b_2> fgggItems6 = (ArrayList) firstFace.a();
                                                        List points6 = fgggItems6.get(5).b;
                                                        ArrayList<b_2> fgggItems7 = (ArrayList) firstFace.a();
                                                        List points7 = fgggItems7.get(6).b;
                                                        ArrayList<b_2> fgggItems8 = (ArrayList) firstFace.a();
                                                        List points8 = fgggItems8.get(7).b;
                                                        ArrayList<b_2> fgggItems9 = (ArrayList) firstFace.a();
                                                        List points9 = fgggItems9.get(8).b;
                                                        ArrayList<b_2> fgggItems10 = (ArrayList) firstFace.a();
                                                        List points10 = fgggItems10.get(9).b;
                                                        ArrayList<b_2> fgggItems11 = (ArrayList) firstFace.a();
                                                        List points11 = fgggItems11.get(10).b;
                                                        ArrayList<b_2> fgggItems12 = (ArrayList) firstFace.a();
                                                        List points12 = fgggItems12.get(11).b;
                                                        ArrayList<b_2> fgggItems13 = (ArrayList) firstFace.a();
                                                        List points13 = fgggItems13.get(12).b;

                                                        // The thirteen lists are appended in index order, so
                                                        // the flat list holds entry 0's points first, then
                                                        // entry 1's, and so on; the published list keeps
                                                        // that order. Each element is cast to PointF, and a
                                                        // wrong element type ends in the catch below.
                                                        for (int i = 0; i < points1.size(); i++) {
                                                            facePoints.add((PointF) points1.get(i));
                                                        }

                                                        for (int i = 0; i < points2.size(); i++) {
                                                            facePoints.add((PointF) points2.get(i));
                                                        }

                                                        for (int i = 0; i < points3.size(); i++) {
                                                            facePoints.add((PointF) points3.get(i));
                                                        }

                                                        for (int i = 0; i < points4.size(); i++) {
                                                            facePoints.add((PointF) points4.get(i));
                                                        }

                                                        for (int i = 0; i < points5.size(); i++) {
                                                            facePoints.add((PointF) points5.get(i));
                                                        }

                                                        for (int i = 0; i < points6.size(); i++) {
                                                            facePoints.add((PointF) points6.get(i));
                                                        }

                                                        for (int i = 0; i < points7.size(); i++) {
                                                            facePoints.add((PointF) points7.get(i));
                                                        }

                                                        for (int i = 0; i < points8.size(); i++) {
                                                            facePoints.add((PointF) points8.get(i));
                                                        }

                                                        for (int i = 0; i < points9.size(); i++) {
                                                            facePoints.add((PointF) points9.get(i));
                                                        }

                                                        for (int i = 0; i < points10.size(); i++) {
                                                            facePoints.add((PointF) points10.get(i));
                                                        }

                                                        for (int i = 0; i < points11.size(); i++) {
                                                            facePoints.add((PointF) points11.get(i));
                                                        }

                                                        for (int i = 0; i < points12.size(); i++) {
                                                            facePoints.add((PointF) points12.get(i));
                                                        }

                                                        for (int i = 0; i < points13.size(); i++) {
                                                            facePoints.add((PointF) points13.get(i));
                                                        }

                                                        // A fresh list is built for each result, so later
                                                        // detections in this class never modify a list that
                                                        // has already been handed over.
                                                        ArrayList<FacePoint> picPoints = new ArrayList<>();
                                                        picPoints.clear();

                                                        // Shift the points by the image's offset
                                                        if (facePoints.size() > 0) {
                                                            // Each point is moved into the caller's coordinate
                                                            // space by adding the left and top extras. For
                                                            // example, a point at (100, 50) with left 12 and top
                                                            // 30 becomes (112, 80). The multiplication by 1.0F
                                                            // leaves the value unchanged.
                                                            for (int i = 0; i < facePoints.size(); i++) {
                                                                picPoints.add(new FacePoint(facePoints.get(i).x * 1.0F + faceDetectImageLeft, facePoints.get(i).y * 1.0F + faceDetectImageTop));
                                                            }
                                                        }

                                                        // The points are published before sessionReady is
                                                        // set, so by the time the flag is true the list has
                                                        // already been passed on.
                                                        CameraMi14UltraBeautyActivity.setFacePoints(picPoints);
                                                        EditorUtils.sessionReady = true;
                                                    } else {
                                                        ArrayList<FacePoint> picPoints = new ArrayList<>();
                                                        picPoints.clear();
                                                        CameraMi14UltraBeautyActivity.setFacePoints(picPoints);
                                                        EditorUtils.sessionReady = true;
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception while reading contours, such as too
                                                    // few entries or an element that is not a PointF,
                                                    // publishes an empty list, even if facePoints was
                                                    // already partly filled.
                                                    ArrayList<FacePoint> picPoints = new ArrayList<>();
                                                    picPoints.clear();
                                                    CameraMi14UltraBeautyActivity.setFacePoints(picPoints);
                                                    EditorUtils.sessionReady = true;
                                                }

                                                // The detector is closed and nulled after each
                                                // success result, so the next broadcast builds a new
                                                // one; a failure to close is swallowed.
                                                try {
                                                    if (faceDetector != null) {
                                                        faceDetector.close();
                                                        faceDetector = null;
                                                    }
                                                } catch (Exception e2) {}
                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                // This local list shadows the facePoints field, so
                                                // the field keeps whatever it held and an empty list
                                                // is published.
                                                ArrayList<FacePoint> facePoints = new ArrayList<>();
                                                facePoints.clear();
                                                CameraMi14UltraBeautyActivity.setFacePoints(facePoints);
                                                EditorUtils.sessionReady = true;

                                                try {
                                                    if (faceDetector != null) {
                                                        faceDetector.close();
                                                        faceDetector = null;
                                                    }
                                                } catch (Exception e2) {}}
                                        });
                                    } else {
                                        ArrayList<FacePoint> facePoints = new ArrayList<>();
                                        facePoints.clear();
                                        CameraMi14UltraBeautyActivity.setFacePoints(facePoints);
                                        EditorUtils.sessionReady = true;
                                    }
                                } else {
                                    ArrayList<FacePoint> facePoints = new ArrayList<>();
                                    facePoints.clear();
                                    CameraMi14UltraBeautyActivity.setFacePoints(facePoints);
                                    EditorUtils.sessionReady = true;
                                }
                            } catch (Exception e2) {
                                // Exceptions raised before the asynchronous call, such as a failed
                                // load or the scaling error, end here with an empty list.
                                ArrayList<FacePoint> facePoints = new ArrayList<>();
                                facePoints.clear();
                                CameraMi14UltraBeautyActivity.setFacePoints(facePoints);
                                EditorUtils.sessionReady = true;
                            } catch (Error error2) {
                                // Errors, such as running out of memory while loading or scaling
                                // the bitmap, are caught too, so the beauty screen still receives
                                // a list.
                                ArrayList<FacePoint> facePoints = new ArrayList<>();
                                facePoints.clear();
                                CameraMi14UltraBeautyActivity.setFacePoints(facePoints);
                                EditorUtils.sessionReady = true;
                            }
                        } else if (action.equals("instagram_reselect_photo")) {
                            // Broadcasts share lastClickTime with the buttons, so a broadcast that
                            // arrives within 500 ms of a button launch is dropped, and the other
                            // way round.
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                // only_load_image and is_need_to_show_ad are set true by every
                                // flag-setting branch of this receiver. onResume does not reset
                                // these two, so they keep their last value until another launch
                                // writes them.
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_instagram_reselect_photo", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_instagram", false);

                                // is_enter_from_homepage is written directly rather than through
                                // StaticHelpers; onResume sets it back to false when this screen
                                // returns.
                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                // The time is updated even when resolveActivity found no target,
                                // so the debounce applies whether or not anything opened.
                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("src_select_from_gallery")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_double_exposure_src", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_double_exposure_dst", false);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("dst_select_from_gallery")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_double_exposure_src", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_double_exposure_dst", true);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("clipboard_add_photo")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_edit", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_clipboard", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_clipboard_add_photo", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_clipboard_replace_bg_photo", false);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("clipboard_replace_bg_photo")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_edit", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_clipboard", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_clipboard_add_photo", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_clipboard_replace_bg_photo", true);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("show_prime_view")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                if (!PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).getBoolean("is_prime_month", false)) {
                                    try {
                                        Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraPrimeActivity.class);
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                            CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                            CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                        }
                                    } catch (Exception e2) {
                                    }
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("funnybg_replace_bg_photo")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_funnybg", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_funnybg_replace_bg_photo", true);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("solidcolorart_replace_photo")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_solidcolorart", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_solidcolorart_replace_photo", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_solidcolorart_light_photo", false);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        } else if (action.equals("solidcolorart_light_photo")) {
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_solidcolorart", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_solidcolorart_replace_photo", false);
                                StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_solidcolorart_light_photo", true);

                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                                Intent intent2 = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (CameraMi14UltraHomePageActivity.this.getPackageManager().resolveActivity(intent2, 0) != null) {
                                    CameraMi14UltraHomePageActivity.this.startActivity(intent2);
                                    CameraMi14UltraHomePageActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                                }

                                lastClickTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Created and first loaded in onCreate before the layout is set. reloadAds, showadinte and the
     * ad callbacks read it without a null check.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Shared by onAdLoadFailed and reloadAds to grow the retry delay; only onAdLoaded resets it to
     * 0.
     */
    private int retryAttempt;
    /**
     * Required by the billing listener interface; this activity takes no action on a billing
     * event.
     */
    @Override
    public void onBillingEvent() {
    }
    /**
     * Counts calls to showadinte; an ad is attempted only when the count is exactly 0 or 50.
     */
    int clickcount = 0;
    /**
     * Called at the start of most click handlers, before their debounce check, so even debounced
     * taps advance clickcount. Trace: the first call sees 0 and shows a ready ad, leaving 1; calls
     * at 1 to 49 only ask for a reload; the call at 50 tries again and leaves 51; from then on
     * each call only reloads. When the ad is not ready at 0 or 50, the decrement cancels the
     * increment, so the next call tries again.
     */
    private void showadinte() {

        Log.d("1ExampleActivity",clickcount+" click");

        Boolean checkcountclick=false;
        if (clickcount!=0&&clickcount!=50) {
            reloadAds();
        }
        else {
            checkcountclick=true;
            // checkcountclick has just been set true, so readiness alone decides whether the ad is
            // shown.
            if (interstitialAd.isReady()&&checkcountclick) {

                // The Handler is bound to the calling thread's looper, which is the UI thread for
                // click handlers. showAd and the dialog dismissal run there after 266 ms, so the
                // loading dialog is visible for that long.
                final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading Ads..", true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        interstitialAd.showAd();
                        dialog.dismiss();
                    }
                }, 266);
            }
            else {

                // Offsets the increment below, so clickcount stays at 0 or 50 and the next click
                // tries to show again.
                clickcount--;
            }
        }
        clickcount++;


    }

    /**
     * Asks for media read access through PermissionUtils, with the MediaImages or Storage callback
     * objects built around this activity and attached before f() is called. Any exception while
     * building or starting the request shows a toast pointing to the app's permission settings,
     * and an exception from the toast itself is swallowed.
     */
    public static void requestStoragePermission(final CameraMi14UltraHomePageActivity paramActivity) {
        try {
            // On API 33 and above the STORAGE_13 group is requested with the MediaImages
            // callbacks, and below that the STORAGE group with the Storage callbacks. Callers
            // check READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE along the same split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = new String[]{"STORAGE_13"};
                PermissionUtils permissionUtils = new PermissionUtils(permissions);
                permissionUtils.c_4 = new MediaImagesGrantCallback(paramActivity);
                permissionUtils.f = new MediaImagesDenyCallback(paramActivity);
                permissionUtils.g = new MediaImagesRationaleCallback(paramActivity);
                permissionUtils.f();
            } else {
                String[] permissions = new String[]{"STORAGE"};
                PermissionUtils permissionUtils = new PermissionUtils(permissions);
                permissionUtils.c_4 = new StorageGrantCallback(paramActivity);
                permissionUtils.f = new StorageDenyCallback(paramActivity);
                permissionUtils.g = new StorageRationaleCallback(paramActivity);
                permissionUtils.f();
            }
        } catch (Exception e) {
            try {
                ToastHelper.makeToast(paramActivity, "Go to Settings>Apps>Camera>Permissions to allow storage permission", Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Same pattern as requestStoragePermission, for the CAMERA group, with the Camera callback
     * objects and a camera-specific settings toast on failure.
     */
    public static void requestCameraPermission(final CameraMi14UltraHomePageActivity paramActivity) {
        try {
            String[] permissions = new String[]{"CAMERA"};
            PermissionUtils permissionUtils = new PermissionUtils(permissions);
            permissionUtils.c_4 = new CameraGrantCallback(paramActivity);
            permissionUtils.f = new CameraDenyCallback(paramActivity);
            permissionUtils.g = new CameraRationaleCallback(paramActivity);
            permissionUtils.f();
        } catch (Exception e) {
            try {
                ToastHelper.makeToast(paramActivity, "Go to Settings>Apps>Camera>Permissions to allow camera permission", Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Only a non-null, non-empty list changes anything. Each product id is tested by substring: a
     * match for the monthly id marks the user as prime, otherwise a match for the one-time id sets
     * is_remove_ad true. is_remove_ad is never cleared here, but is_prime_month is rewritten from
     * the whole list, so a list with no monthly record turns it off. Example: one record with each
     * id gives both flags true.
     */
    @Override
    public void onPurchasesUpdated(List<PurchaseRecord> purchaseRecords) {
        if (purchaseRecords != null && purchaseRecords.size() > 0) {
            boolean isPrime = false;
            PurchaseRecord purchaseRecord = null;
            for (int i = 0; i < purchaseRecords.size(); i++) {
                purchaseRecord = purchaseRecords.get(i);
                if (purchaseRecord.getProductId().contains("one_s_cam_monthly")) {
                    isPrime = true;
                }
                else if (purchaseRecord.getProductId().contains("s23_galaxy_time_pay")) {
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_remove_ad", true);
                }
            }

            StaticHelpers.savePreferenceFlag(this, "is_prime_month", isPrime);
        }
    }

    /**
     * Attaches a click listener to each view found in initViews, so it must run after initViews; a
     * null field would throw here and onCreate's catch would close the screen. Most handlers
     * follow the same order: optional showadinte, the 500 ms debounce, a permission check,
     * preference flags, then the launch.
     */
    public final void bindClickListeners() {
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Settings opens without any permission check or preference flags.
                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {


                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraSettingsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // Media permission gate used by most tiles: READ_MEDIA_IMAGES on API 33 and
                    // above, READ_EXTERNAL_STORAGE below. When it is missing, the request starts
                    // and the click ends without launching or updating lastClickTime, so the user
                    // taps again after granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    // Gallery is the only tile that sets only_load_image false; every other tile
                    // that reaches the production screen sets it true.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", false);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    // The effect tile also sets from_homepage_edit, together with
                    // edit_open_effect; this tile sets only the edit flag.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_edit", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        spiralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // Unlike the other tiles, this handler writes its flags through
                    // PreferenceManager directly and wraps the whole launch in a try whose
                    // exceptions are swallowed; lastClickTime is still updated afterwards.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                                requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                                return;
                            }
                        } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }

                        PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("only_load_image", true).apply();
                        PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_need_to_show_ad", true).apply();
                        PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("from_homepage_spiral", true).apply();

                        PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                        Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (getPackageManager().resolveActivity(intent, 0) != null) {
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_in, 0);
                        }
                    } catch (Exception e) {
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    try {
                        // Camera permission is checked before media permission, so a user missing
                        // both is asked for camera on one tap and for media on the next.
                        if (!PermissionUtils.d(Manifest.permission.CAMERA)) {
                            requestCameraPermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                                requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                                return;
                            }
                        } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }

                        // The camera screen is addressed by the same class name string the
                        // mix_finish broadcast uses.
                        Intent intent = new Intent().setClassName(CameraMi14UltraHomePageActivity.this, "com.camera.mi9.main.ui.MainCameraMi14UltraActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (getPackageManager().resolveActivity(intent, 0) != null) {
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_in, 0);
                        }
                    } catch (Exception e) {
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        primeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {


                    // Users with either the ad-free or the monthly flag get a toast instead of the
                    // purchase screen; lastClickTime is updated in both cases.
                    if (PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).getBoolean("is_prime_month", false)) {
                        ToastHelper.makeToast(CameraMi14UltraHomePageActivity.this, getResources().getString(R.string.prime_user_toast), Toast.LENGTH_SHORT).show();

                    } else {
                        try {
                            Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraPrimeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (getPackageManager().resolveActivity(intent, 0) != null) {
                                startActivity(intent);
                                overridePendingTransition(R.anim.activity_in, 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        cutoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    // Sets from_homepage_funnybg; the funnybg replace broadcast later clears it
                    // and sets its own replace flag.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_funnybg", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        collageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collage skips showadinte and the preference flags. It opens the image selector
                // for a result with request code 275, and onActivityResult turns that result into
                // a puzzle launch.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    CameraMi14UltraImageSelectorActivity.start(CameraMi14UltraHomePageActivity.this, 275, false, 9);
                    overridePendingTransition(R.anim.activity_in, 0);

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        beautifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    // Same pattern as the edit tile, with from_homepage_beautify as the entry
                    // flag.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_beautify", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showadinte();

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    // The plain entry flag; the reselect broadcast later clears it and sets its
                    // reselect flag instead.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_instagram", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        doubleExposureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No showadinte call here. The src and dst broadcasts add their own flags
                // alongside this one and do not clear it.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_double_exposure", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        blurLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the effect, fusion and clipboard layouts, blur launches without calling
                // showadinte.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_blur", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        // funnyBgLayout forwards its taps to cutoutButton through CutoutClickProxy, so it runs the
        // cutout handler, including its ad counter step and its flags.
        funnyBgLayout.setOnClickListener(new CutoutClickProxy(this));

        effectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_edit", true);
                    // edit_open_effect together with from_homepage_edit tells the effect entry
                    // apart from the plain edit tile, which sets only the edit flag.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "edit_open_effect", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });


        fusionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    // The fusion layout sets the solidcolorart entry flag; the two solidcolorart
                    // broadcasts clear it and set their own.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_solidcolorart", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        clipboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.d(Manifest.permission.READ_MEDIA_IMAGES)) {
                            requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                            return;
                        }
                    } else if (!PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission(CameraMi14UltraHomePageActivity.this);
                        return;
                    }

                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "only_load_image", true);
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "is_need_to_show_ad", true);
                    // Plain clipboard entry; the two clipboard broadcasts clear this flag and the
                    // edit flag and set their own.
                    StaticHelpers.savePreferenceFlag(CameraMi14UltraHomePageActivity.this, "from_homepage_clipboard", true);

                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(CameraMi14UltraHomePageActivity.this, CameraMi14UltraImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }

                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout. It also
     * registers actionReceiver, adjusts the settings button margin and creates the face detector
     * ahead of time.
     */
    public final void initViews() {
        // The entry event is logged only for users who have neither the ad-free nor the monthly
        // flag.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
            EventLogger.log(this, "homepage", "enter_homepage");
        }

        // Each action added here matches one branch of actionReceiver; a new branch needs its
        // action added to this filter, or that broadcast never reaches it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mix_finish_homepage_activity");
        intentFilter.addAction("beauty_function_face_detect_points");

        intentFilter.addAction("instagram_reselect_photo");
        intentFilter.addAction("src_select_from_gallery");
        intentFilter.addAction("dst_select_from_gallery");

        intentFilter.addAction("clipboard_add_photo");
        intentFilter.addAction("clipboard_replace_bg_photo");

        intentFilter.addAction("show_prime_view");
        intentFilter.addAction("funnybg_replace_bg_photo");

        intentFilter.addAction("solidcolorart_replace_photo");
        intentFilter.addAction("solidcolorart_light_photo");

        // LocalBroadcastManager delivers only broadcasts sent through it inside this app process;
        // onDestroy unregisters the same receiver object.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);

        this.settingsButton = findViewById(R.id.btn_setting);
        this.galleryButton = findViewById(R.id.btn_gallery);
        this.editButton = findViewById(R.id.btn_edit);
        this.spiralButton = findViewById(R.id.btn_spiral);
        this.cameraButton = findViewById(R.id.btn_camera);
        this.primeIcon = findViewById(R.id.prime_icon);
        this.cutoutButton = findViewById(R.id.btn_cutout);
        this.collageButton = findViewById(R.id.btn_collage);
        this.beautifyButton = findViewById(R.id.btn_beautify);
        this.instagramButton = findViewById(R.id.btn_instagram);
        this.doubleExposureButton = findViewById(R.id.btn_double_exposure);
        this.blurLayout = findViewById(R.id.homepage_blur);
        this.funnyBgLayout = findViewById(R.id.homepage_funnybg);
        this.effectLayout = findViewById(R.id.homepage_effect);
        this.fusionLayout = findViewById(R.id.homepage_fusion);
        this.clipboardLayout = findViewById(R.id.homepage_clipboard);

        // If the settings button's parent is not a LinearLayout, this cast throws
        // ClassCastException, which reaches onCreate's catch and closes the screen.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (settingsButton.getLayoutParams());

        // Large screens get no top margin; other screens get 20 dp converted to pixels.
        if (AppUtils.isLargeScreen()) {
            lp.topMargin = DensityUtils.dpToPx(0.0F);
        } else {
            lp.topMargin = DensityUtils.dpToPx(20.0F);
        }

        settingsButton.setLayoutParams(lp);

        try {
            // Exceptions and Errors here are swallowed; when this leaves the detector null, the
            // receiver creates one on the next detection broadcast.
            this.faceDetector = c.p.a.a_2.X(new c_2(1, 2, 1, 2, false, 0.1F, null));
        } catch (Exception | Error e) {
        }
    }

    /**
     * Handles three cases: a successful collage pick, a reselect result from the puzzle screen,
     * and any other result code, which empties the selector's static selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (requestCode == 275 && resultCode == RESULT_OK) {
            // select_result holds the chosen file paths. The puzzle screen is started with request
            // code 19 so its reselect result can be matched in the branch below.
            ArrayList<String> gridSelectedPaths = intent.getStringArrayListExtra("select_result");
            CameraMi14UltraPuzzleActivity.launch(CameraMi14UltraHomePageActivity.this, gridSelectedPaths, 19);
            overridePendingTransition(R.anim.activity_in, 0);
        } else if (17 == resultCode) {
            if ("reselect_image_Action".equals(intent.getAction())) {
                if (requestCode == 19) {
                    CameraMi14UltraImageSelectorActivity.start(CameraMi14UltraHomePageActivity.this, 275, false, 9);
                    overridePendingTransition(R.anim.activity_in_from_left_to_screen, R.anim.activity_out);
                }
            }
        } else {
            // Any other result, including a cancelled collage pick, empties the static
            // selectedImages list.
            if (CameraMi14UltraImageSelectorActivity.selectedImages.size() > 0) {
                CameraMi14UltraImageSelectorActivity.selectedImages.clear();
            }
        }

        // Forwarded to super after the cases above, whichever case applied.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Sets up ads before the layout exists, then chooses a layout, builds the billing helper for
     * users without the ad-free flag, and runs initViews before bindClickListeners. Any exception
     * in this sequence finishes the activity and shows an error toast.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Both ad calls run before setContentView, so the interstitial begins loading before
            // the first tile can be tapped.
            CameraMi14UltraAdmobloadingAdsSdk();
            CameraMi14UltracreateInterstitialAd();
            AppUtils.setupWindow(this);

            float screenWidth = 0f;
            float screenHeight = 0f;

            // The display size comes from the activity's resources, or from the system resources
            // if that throws.
            try {
                screenWidth = 1f * getResources().getDisplayMetrics().widthPixels;
                screenHeight = getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
                screenWidth = 1f * Resources.getSystem().getDisplayMetrics().widthPixels;
                screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            }

            // Examples: 1080 x 2340 gives about 2.17 and 1080 x 2160 gives 2.0, and both choose
            // the first layout; 1080 x 1920 gives about 1.78 and uses activity_homepage. The first
            // two branches pick the same layout, so any ratio above 1.90 gets it.
            aspectRatio = 1f * screenHeight / screenWidth;

            if (aspectRatio > 2.05) {
                setContentView(R.layout.activity_homepage_s8);
            } else if (aspectRatio > 1.90 && aspectRatio <= 2.05) {
                setContentView(R.layout.activity_homepage_s8);
            } else {
                setContentView(R.layout.activity_homepage);
            }

            // adHelper depends only on is_remove_ad, so monthly users still get one.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
                adHelper = new CameraActionHost(this, this);}

            initViews();
            bindClickListeners();
            // Removes the window background, so only the layout's own background is drawn.
            getWindow().setBackgroundDrawable(null);
        } catch (Exception e) {
            // Any failure in setup, such as the layout params cast or a missing view, ends the
            // screen with a generic error toast instead of a crash.
            finish();
            ToastHelper.makeText(CameraMi14UltraHomePageActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tears down what setup created: the receiver from initViews, the billing helper from onCreate
     * and the prime animation from onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering keeps later broadcasts from reaching this destroyed screen.
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }

        if (adHelper != null) {
            adHelper.release();
            adHelper = null;
        }

        try {
            if (primeAnimation != null) {
                primeAnimation.stop();
            } else if (primeIcon != null) {
                // Reached when onResume's delayed task never ran; the icon's drawable is cast to
                // AnimationDrawable, and a ClassCastException or null here is swallowed.
                AnimationDrawable drawable = (AnimationDrawable) primeIcon.getDrawable();
                drawable.stop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Back is handled as press-twice-to-exit with a 2000 ms window, and the key is always
     * consumed. Example: with the last press at 10000 ms, a press at 11500 exits, while a press at
     * 12500 shows the toast again and starts a new window. Other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                // The toast is built with empty text and then given the toast_exit_view layout as
                // its view.
                exitToast = ToastHelper.makeToast(CameraMi14UltraHomePageActivity.this, "", Toast.LENGTH_SHORT);

                View exitToastView = View.inflate(CameraMi14UltraHomePageActivity.this, R.layout.toast_exit_view, null);
                exitToast.setView(exitToastView);

                exitToast.toast.setDuration(Toast.LENGTH_SHORT);
                // Without window focus the toast is not shown, and this first press exits at once.
                if (CameraMi14UltraHomePageActivity.this.hasWindowFocus()) {
                    try {
                        exitToast.show();
                    } catch (Exception e) {
                    }
                } else {
                    // When is_need_to_kill_process_when_enter_from_notification is true, the flag
                    // is cleared first and then the whole process is killed; otherwise the screen
                    // finishes and the bitmap cache is cleared.
                    if (PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).getBoolean("is_need_to_kill_process_when_enter_from_notification", false)) {
                        PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_need_to_kill_process_when_enter_from_notification", false).apply();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        try {
                            CameraMi14UltraHomePageActivity.this.finish();
                            BitmapUtils.clearCache();
                        } catch (Exception e) {
                        }
                    }
                }
                return true;
            } else {
                // Second press inside the window: the pending toast is cancelled, then the same
                // exit path as above runs.
                if (exitToast != null) {
                    exitToast.cancel();
                }
                if (PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).getBoolean("is_need_to_kill_process_when_enter_from_notification", false)) {
                    PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this).edit().putBoolean("is_need_to_kill_process_when_enter_from_notification", false).apply();
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    try {
                        CameraMi14UltraHomePageActivity.this.finish();
                        BitmapUtils.clearCache();
                    } catch (Exception e) {
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each return to this screen resets, in one editor batch, the entry-point flags that the tiles
     * and broadcasts set, so a screen opened later by another route does not see a stale source.
     * only_load_image and is_need_to_show_ad are left as they are.
     */
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraHomePageActivity.this);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("is_enter_from_homepage", false);
        e.putBoolean("from_homepage_edit", false);
        e.putBoolean("from_homepage_cutout", false);
        e.putBoolean("from_homepage_beautify", false);
        e.putBoolean("from_homepage_instagram", false);
        e.putBoolean("from_homepage_instagram_reselect_photo", false);
        e.putBoolean("from_homepage_double_exposure", false);
        e.putBoolean("from_homepage_double_exposure_src", false);
        e.putBoolean("from_homepage_double_exposure_dst", false);
        e.putBoolean("from_homepage_spiral", false);

        e.putBoolean("from_homepage_clipboard", false);
        e.putBoolean("from_homepage_clipboard_add_photo", false);
        e.putBoolean("from_homepage_clipboard_replace_bg_photo", false);

        e.putBoolean("from_homepage_funnybg", false);
        e.putBoolean("from_homepage_funnybg_replace_bg_photo", false);
        e.putBoolean("from_homepage_blur", false);
        e.putBoolean("from_homepage_solidcolorart", false);
        e.putBoolean("from_homepage_solidcolorart_replace_photo", false);
        e.putBoolean("from_homepage_solidcolorart_light_photo", false);
        e.putBoolean("edit_open_effect", false);
        e.apply();

        // After 500 ms the prime icon gets a fresh animated drawable, which is started.
        // primeAnimation is replaced so that onDestroy stops the current one; errors are
        // swallowed.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    primeIcon.setImageResource(R.drawable.anim_prime_btn);
                    primeAnimation = (AnimationDrawable) primeIcon.getDrawable();
                    primeAnimation.start();
                } catch (Exception e) {
                }
            }
        }, 500);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Creates the interstitial with this activity as its listener and starts the first load;
     * onCreate calls it once.
     */
    void CameraMi14UltracreateInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * A successful load resets the backoff, so the next failure waits 2 s again.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("CameraMi14UltraHomePageActivity", "The ad was onAdLoadFailed.");

        // Retry with exponential backoff, capped at 2^6 seconds
        retryAttempt++;
        // Worked delays: attempt 1 waits 2 s, attempt 2 waits 4 s, attempt 3 waits 8 s and attempt
        // 6 waits 64 s; attempt 7 or later stays at 64 s because the exponent stops at 6.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // The retry is posted to a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display triggers an immediate reload, with no delay and without touching
        // retryAttempt.
        interstitialAd.loadAd();
        Log.d("CameraMi14UltraHomePageActivity", "The ad was onAdDisplayFailed.");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("CameraMi14UltraHomePageActivity", "The ad was onAdDisplayed.");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("CameraMi14UltraHomePageActivity", "The ad was onAdHidden.");
        // Once the shown ad is dismissed, a new one is loaded, so a later showadinte call may find
        // one ready.
        interstitialAd.loadAd();
    }
    private void CameraMi14UltraAdmobloadingAdsSdk() {
        // Starts Google Mobile Ads initialization with a completion listener that does nothing;
        // nothing waits for the result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Schedules a delayed load only when no ad is ready. It shares retryAttempt with
     * onAdLoadFailed, so taps while no ad is ready push the delay up the same 2, 4, 8 ... 64 s
     * scale, and each such tap posts its own load.
     */
    private void reloadAds() {
        if (!interstitialAd.isReady()) {
            Log.d("1CameraMi14UltraHomePageActivity", "reloadAds: loadAd");
            retryAttempt++;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd();
                }
            }, delayMillis);
        }
    }

}

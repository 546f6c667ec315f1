/*
 * Stores itself and its application context in static fields on start and reads total memory once.
 * The many static flags and lists are shared state that other screens read and write. onCreate
 * sets none of them, so each starts at its Java default, and capturedFrames starts as an empty
 * list.
 */
package com.camera.mi9.main.ui;

import android.app.ActivityManager;
import com.blankj.utilcode.util.Utils;
import com.camera.mi9.function.main.ui.CameraApplication;
import android.content.Context;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: holds the app context and the camera state flags that the screens share.
 */
public class CameraMi14UltraApplication extends CameraApplication {
    /**
     * Null until onCreate has run.
     */
    public static CameraMi14UltraApplication instance;
    public static Context appContext;
    public static Context context;
    public static Context d;
    /** Total device memory in MB, read once at start. */
    public static long memorySize;
    public static long memorySizeMb;
    public static long deviceMemoryMb;

    public static boolean burstShooting;
    public static boolean cameraReady;
    public static boolean captureFramesEnabled;
    public static int capturedFrameWidth;
    public static int capturedFrameHeight;
    public static List<YuvImage> capturedFrames = new ArrayList<>();
    public static boolean effectsReady;
    public static boolean exposureToggle;
    public static boolean flashAnimationDisabled;
    public static boolean flashEnabled;
    public static boolean frontOrientationFixed;
    public static boolean rearOrientationFixed;
    public static boolean frontScreenFlashOn;
    public static boolean screenFlashEnabled;
    public static boolean glReady;
    public static boolean isFullMode;
    public static boolean isRecordingVideo;
    public static boolean isSavingVideo;
    public static boolean pendingCollage;
    public static boolean pendingFlip;
    public static boolean pendingReloadA;
    public static boolean pendingReloadB;
    public static boolean pendingVideoSizeApply;
    public static boolean shutterMuted;
    public static boolean stickerEnabled;
    public static boolean stickerRendering;
    public static boolean stickerSelected;
    public static boolean timerDisabled;
    public static boolean videoSizeAllowed;
    public static boolean videoSizeEnabled;
    public static List<Camera.Size> videoSizes;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // The three context fields hold the same application context. It has to be set before the
        // next line, because getTotalMemoryMb reads appContext.
        appContext = context = d = getApplicationContext();
        // All three fields get the same number. For example, a totalMem of 8,000,000,000 bytes
        // divided by 1,048,576 is 7629 MB, with the remainder dropped.
        memorySize = memorySizeMb = deviceMemoryMb = getTotalMemoryMb();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Needs appContext, so it works only after onCreate has set it.
     */
    public static long getTotalMemoryMb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }
}

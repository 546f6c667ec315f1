/*
 * Stores itself, the app context, the package name and the total device memory in static fields
 * during onCreate, so code without a Context can reach them. The public static flags hold shared
 * camera state with no logic here, and they start as false or 0. The getter aliases return the
 * same values.
 */
package com.camera.mi9.function.main.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/**
 * The older variant's application: the app context and the camera state flags that its camera
 * screen, renderer and listeners share. The app's own Application class extends it.
 */
public class CameraApplication extends Application {
    /**
     * instance and appContext stay null until onCreate runs, so the getters below return null
     * before then.
     */
    public static CameraApplication instance;
    public static Context appContext;
    /** The app's package name, handed to the app check. */
    public static String rootPath;
    public static long totalMemoryMb;

    public static boolean cameraOpened;
    public static boolean cameraReady;
    public static boolean isCameraReady;
    public static boolean previewStarted;
    public static boolean effectActive;
    public static boolean fullFrameEffectActive;
    public static boolean scenesEffectActive;
    public static boolean stickerSelected;
    public static boolean frontFlashOn;
    public static int frontFlashButtonId;
    public static boolean isBurstCapturing;
    public static boolean isCapturing;
    public static boolean isProcessing;
    public static boolean photoPending;
    public static boolean isTimerPending;
    public static boolean isVideoMode;
    public static boolean isSecondVideoMode;
    public static boolean isRecording;
    public static boolean isVideoRecording;
    public static boolean recording;
    public static boolean isVideoSaving;
    public static boolean isSquareRatio;
    public static boolean skipSquareCrop;
    public static boolean skipFaceDetection;
    public static boolean pendingModeReset;
    public static boolean pendingSettingsReset;
    public static boolean releaseCameraPending;
    public static boolean resetCameraPending;
    public static boolean storageLow;
    public static boolean storageFull;
    public static boolean storageNoticePending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        rootPath = getPackageName();
        // getMemorySizeMb reads appContext, so this call must come after it is set.
        totalMemoryMb = getMemorySizeMb();
    }

    public static CameraApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context a() {
        return appContext;
    }

    /** Total device memory in MB. */
    public static long getMemorySizeMb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, and integer division by 1,048,576 rounds down. For example,
        // 6,000,000,000 bytes gives 5722 MB.
        return info.totalMem / (1024 * 1024);
    }

    /**
     * These ask the system again on every call and do not read the totalMemoryMb value cached in
     * onCreate.
     */
    public static long getTotalMemoryMb() {
        return getMemorySizeMb();
    }

    public static long getTotalMemory() {
        return getMemorySizeMb();
    }
}

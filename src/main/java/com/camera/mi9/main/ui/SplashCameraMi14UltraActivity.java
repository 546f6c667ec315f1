/*
 * Launch screen that plays a loading animation and then routes the user onward, optionally after
 * an AppLovin MAX interstitial. Users with the is_remove_ad flag are routed at once; others go
 * through a connectivity check. When online, CameraMi14UltracheckApp compares the seconds-of-day
 * clock with the last interstitial time stored in the CameraMi14UltralastTime preferences to
 * decide whether to load an ad. The ad load callback, the ad-hidden callback and a 6688 ms timer
 * can each lead to beforCameraMi14UltraActivity, whose flag lets routing run once per activity.
 * Routing reads booleanCheckStt to open the language screen, show a store dialog or finish.
 */
package com.camera.mi9.main.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.camera.mi9.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SplashCameraMi14UltraActivity extends Activity {
    private final String TAG = "CameraMi14Ultra";
    private static final int REQUEST_CODE = 120;
    /**
     * Routing code read by CameraMi14Ultracheckdataload: 0 runs the first-run check, 1 shows the
     * store dialog, and 2 and 3 finish. It starts at 0.
     */
    private long booleanCheckStt = 0;
    private String CameraMi14UltraappPackageName, CameraMi14UltraaccName;
    private Boolean checkData = false;
    private TextView tv_GetStartedBtn;
    private WebView CameraMi14UltrawebViewLoading;
    private InterstitialAd interCameraMi14UltraAd;
    /**
     * Both start false because checkData is declared above these fields, so its value is already
     * set when they copy it. showadscheck turns true once an interstitial has been shown.
     */
    private Boolean CameraMi14UltracheckShowAd = true, showadscheck = checkData;
    /**
     * Minimum gap between interstitials, in seconds of the day. The second value is the default
     * and the fallback used when the stored limit is out of range.
     */
    private long CameraMi14UltraAdslimitTime = 360, CameraMi14UltraAdslimitTime2 = 360;
    private int status = 0;
    private int retry = 0;
    private Boolean checkCameraMi14Ultraintent = checkData;
    /**
     * Seconds-of-day time of the last interstitial. This start value is replaced by the stored
     * one, default 0, before any comparison.
     */
    private long CameraMi14UltrafbltsInterstitial = -99999;
    private BroadcastReceiver receiver;
    public boolean check_isremovead = false;

    private ProgressDialog dialog2;
    ProgressDialog progressDialog;

    private MaxInterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new);

        tv_GetStartedBtn = findViewById(R.id.CameraMi14Ultrastartwelcac);
        CameraMi14UltrawebViewLoading = findViewById(R.id.CameraMi14UltrawebViewLoading);
        // The button becomes visible once an ad is shown, and tapping it repeats the first-run
        // routing.
        tv_GetStartedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraMi14UltraerxFirstRun();
            }
        });
        CameraMi14UltrawebViewLoading.loadUrl("file:///android_asset/html/loadinggif.html");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SplashCameraMi14UltraActivity.this);
        // Ad-free users skip the network and ad checks and go straight to the first-run routing.
        if (sharedPreferences.getBoolean("is_remove_ad", false)) {
            checkCameraMi14UltraerxFirstRun();
        } else { // Kiểm tra kết nối Internet
            checkInternetConnection();
        }
    }

    private void procheper() {
        // If pcheck is false the screen closes; if it is true the ad timing check runs.
        SharedPreferences sharedPreferences = getSharedPreferences("packagePreferences", MODE_PRIVATE);
        if (sharedPreferences != null) {
            Boolean checkboo = sharedPreferences.getBoolean("pcheck", false);
            if (!checkboo) {
                finish();
            } else {
                CameraMi14UltracheckApp();
            }
        }
    }

    private void checkInternetConnection() {
        Log.e("MyActivity", "manufacturer " + Build.MANUFACTURER + " \n model " + Build.MODEL + " \n version " + Build.VERSION.SDK_INT + " \n versionRelease " + Build.VERSION.RELEASE);
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio return null here
        NetworkInfo mobileInfo = ConnectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = ConnectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The device counts as online when either the mobile or the Wi-Fi network reports
        // CONNECTED. Offline users are routed at once without any ad.
        Boolean nwInfo = ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED));
        if (nwInfo) {
            CameraMi14UltracheckApp();
        } else {
            CameraMi14Ultracheckdataload();
        }
    }

    private void verifyCameraMi14UltraPermission() {
        String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Check if we have camera and audio permission
        int CameraMi14Ultraread = ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[0]);
        int CameraMi14Ultrawrite = ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[1]);

        // Only the first two entries, camera and audio, gate progress; the storage and media
        // entries are requested with them but not checked.
        if (CameraMi14Ultraread == PackageManager.PERMISSION_GRANTED && CameraMi14Ultrawrite == PackageManager.PERMISSION_GRANTED) {
            CameraMi14UltracheckApp();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-runs the check whatever the result, so the ad timing check starts only after both are
        // granted, and a refusal triggers the request again.
        verifyCameraMi14UltraPermission();
    }

    ////// Kiểm tra
    private void CameraMi14Ultracheckdataload() {
        // The checks are separate ifs, but only one of them can match a given value.
        if (booleanCheckStt == 1) {
            CameraMi14UltrashowDialogUpdate();
        }
        if (booleanCheckStt == 0) {
            Log.d(TAG, "open APp");
            checkCameraMi14UltraerxFirstRun();
        }
        if (booleanCheckStt == 2) {
            finish();
        }
        if (booleanCheckStt == 3) {
            finish();
        }
    }

    public void CameraMi14UltrashowDialogUpdate() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setMessage("This app is Removed from play store. Please install our new app, thanks");
        // Both buttons try the store app first and fall back to the web page when no activity
        // handles the market link. Either way, they then close every activity in the task.
        builder2.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CameraMi14UltraappPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + CameraMi14UltraappPackageName)));
                }
                finishAffinity();
            }
        });
        builder2.setNegativeButton("More App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + CameraMi14UltraaccName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/dev?id=" + CameraMi14UltraaccName)));
                }
                finishAffinity();
            }
        });
        AlertDialog dialog = builder2.create();
        dialog.show();
    }

    private void checkCameraMi14UltraerxFirstRun() {
        final SharedPreferences ers = getSharedPreferences("MyPrefsCameraMi14Ultraers2", 0);
        // The launch count lives under key "1", with -1 meaning never written. The firstrun
        // boolean written below is a separate key, so it does not change this value.
        int num = ers.getInt("1", -1);
        // For -1, 1 or any other value below 1, the language screen is started and this screen
        // finishes 6.2 seconds later, staying behind it meanwhile.
        if (1 == num) {
            Intent intent = new Intent(this, CameraMi14UltraSelectLanguageActivity.class);
            startActivity(intent);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 6200);
        }
        else if (num == -1) {
            // commit writes synchronously, before the next screen starts.
            ers.edit().putBoolean("firstrun", false).commit();
            Intent intent = new Intent(this, CameraMi14UltraSelectLanguageActivity.class);
            startActivity(intent);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 6200);
        } else if (1 > num) {
            Intent intent = new Intent(this, CameraMi14UltraSelectLanguageActivity.class);
            startActivity(intent);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 6200);
        } else {
            // Values above 1 are reset to 1 without opening any screen; a later call then takes
            // the first branch.
            ers.edit().putInt("1", 1).apply();
        }
    }

    public void doSCCameraMi14UltraApp() {
        // Saves the routing code and the store names into the CameraMi14UltraerDataStt
        // preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("CameraMi14UltraerDataStt", MODE_PRIVATE);
        SharedPreferences.Editor putss = sharedPreferences.edit();
        putss.putLong("booleanCheckStt", booleanCheckStt);
        putss.putString("CameraMi14UltraappPackageName", CameraMi14UltraappPackageName);
        putss.putString("CameraMi14UltraaccName", CameraMi14UltraaccName);
        // Lưu
        putss.apply();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes every activity in this task and sends the task to the background, consuming
        // the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finishAffinity();
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void CameraMi14UltradoSTime() {
        // Writes the same keys that CameraMi14UltracheckApp and CameraMi14UltrashowInterstitial
        // read, so the ad gap survives restarts.
        SharedPreferences sharedPreferences = getSharedPreferences("CameraMi14UltralastTime", MODE_PRIVATE);
        SharedPreferences.Editor putss = sharedPreferences.edit();
        putss.putLong("CameraMi14UltrafbltsInterstitialApp", CameraMi14UltrafbltsInterstitial);
        putss.putLong("timeAdsCameraMi14UltralimitTime", CameraMi14UltraAdslimitTime);
        putss.putBoolean("CameraMi14UltracheckShowAd", CameraMi14UltracheckShowAd);
        putss.apply();
    }

    private void beforCameraMi14UltraActivity() {
        // One-shot guard: routing runs on the first call only, so the timer, the load callback and
        // the ad-hidden callback cannot open the next screen twice.
        if (!checkCameraMi14Ultraintent) {
            CameraMi14Ultracheckdataload();
            checkCameraMi14Ultraintent = true;
        }
    }

    private void CameraMi14UltracheckApp() {
        // Example with a 360 s limit at 10:00:00 (36000): a last ad at 35800 gives a gap of 200,
        // so routing happens now with no ad. A last ad at 35000 gives 1000, so an ad loads.
        long CameraMi14UltracurrentTime = getCameraMi14UltraCTime();
        SharedPreferences sharedPreferences = getSharedPreferences("CameraMi14UltralastTime", MODE_PRIVATE);
        if (sharedPreferences != null) {
            CameraMi14UltrafbltsInterstitial = sharedPreferences.getLong("CameraMi14UltrafbltsInterstitialApp", 0);
            CameraMi14UltraAdslimitTime = sharedPreferences.getLong("timeAdsCameraMi14UltralimitTime", CameraMi14UltraAdslimitTime2);
        }
        if (CameraMi14UltracurrentTime - CameraMi14UltrafbltsInterstitial < CameraMi14UltraAdslimitTime) {
            // A negative gap means the stored time is from an earlier day, such as 86000 against
            // 100 just after midnight. In that case the stored time is reset to now and saved.
            if (CameraMi14UltracurrentTime - CameraMi14UltrafbltsInterstitial < 0) {
                CameraMi14UltrafbltsInterstitial = CameraMi14UltracurrentTime;
                CameraMi14UltradoSTime();
            }
            beforCameraMi14UltraActivity();
        }
        // A gap exactly equal to the limit matches neither branch. The timer below then reaches
        // CameraMi14UltrashowInterstitial, whose check uses >=.
        if (CameraMi14UltracurrentTime - CameraMi14UltrafbltsInterstitial > CameraMi14UltraAdslimitTime) {
            // Load applovin
            LoadMAXInterstitalAd();
        }
        // Fallback after 6688 ms: if no ad has been shown yet, it tries to show one, and routes
        // instead when the ad is not ready.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showadscheck) {
                    CameraMi14UltrashowInterstitial();
                    Log.e(TAG, "" + interCameraMi14UltraAd);
                }
            }
        }, 6688);

    }

    private void LoadMAXInterstitalAd() {
        // The ad is created for this activity. It is shown from the load callback only while
        // nothing has been shown and routing has not happened yet.
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", SplashCameraMi14UltraActivity.this);
        MaxAdListener maxAdListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (interstitialAd.isReady() && !showadscheck && !checkCameraMi14Ultraintent) {
                    CameraMi14UltrashowInterstitial();
                } else {
                    Log.d("cTAG", "The interstitial ad wasn't ready yet.");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                retry++;
                // Exponential backoff capped at 64 seconds: retry 1 waits 2 s, retry 3 waits 8 s,
                // and retry 6 and later wait 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Routing continues once the ad is dismissed.
                beforCameraMi14UltraActivity();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        };

        interstitialAd.setListener(maxAdListener);
        interstitialAd.loadAd();

    }


    /**
     * Seconds since local midnight, 0 to 86399; 13:05:09 gives 46800 + 300 + 9 = 47109. The count
     * restarts at 0 each day, which is why the gap can be negative.
     */
    private long getCameraMi14UltraCTime() {
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        return h * 3600 + min * 60 + s;
    }

    private void CameraMi14UltrashowInterstitial() {
        long CameraMi14UltracurrentTime = getCameraMi14UltraCTime();
        // Re-reads the stored time and limit so the decision uses the persisted values.
        SharedPreferences sharedPreferences = getSharedPreferences("CameraMi14UltralastTime", MODE_PRIVATE);
        if (sharedPreferences != null) {
            CameraMi14UltrafbltsInterstitial = sharedPreferences.getLong("CameraMi14UltrafbltsInterstitialApp", 0);
            CameraMi14UltraAdslimitTime = sharedPreferences.getLong("timeAdsCameraMi14UltralimitTime", CameraMi14UltraAdslimitTime2);
        }
        Log.d(TAG, CameraMi14UltracurrentTime - CameraMi14UltrafbltsInterstitial + " x" + CameraMi14UltraAdslimitTime + "x" + CameraMi14UltraAdslimitTime);
        if (CameraMi14UltracurrentTime - CameraMi14UltrafbltsInterstitial >= CameraMi14UltraAdslimitTime) {
            if (interstitialAd != null && interstitialAd.isReady() && CameraMi14UltracheckShowAd) {
                // The show time is recorded and saved before the ad appears, so the next gap
                // counts from now.
                CameraMi14UltrafbltsInterstitial = CameraMi14UltracurrentTime;
                // Limits outside 360 to 3600 seconds fall back to 360: a stored 120 or 7200
                // becomes 360, while 600 is kept.
                if (CameraMi14UltraAdslimitTime < CameraMi14UltraAdslimitTime2 || CameraMi14UltraAdslimitTime > 3600) {
                    CameraMi14UltraAdslimitTime = CameraMi14UltraAdslimitTime2;
                }
                CameraMi14UltradoSTime();
                final ProgressDialog dialog = ProgressDialog.show(SplashCameraMi14UltraActivity.this, "", "Show Ads..", true);
                // After 666 ms under a progress dialog, the ad is shown and showadscheck blocks
                // further attempts. The loading animation then gives way to the button.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.showAd();
                        showadscheck = true;
                        tv_GetStartedBtn.setVisibility(View.VISIBLE);
                        CameraMi14UltrawebViewLoading.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }, 666);
            } else {
                // No ready ad, or showing is disabled, so the user is routed without an ad.
                beforCameraMi14UltraActivity();
            }

        } else {
            beforCameraMi14UltraActivity();
        }
    }

}

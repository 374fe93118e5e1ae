/*
 * Launch screen that takes one of two paths. When the "isFirst" preference key is absent, it seeds
 * a local database from a bundled JSON wallpaper list; otherwise it requests an interstitial ad.
 * Either way, MainActivity is reached through navigateToMain. It is called right after seeding
 * succeeds, when the ad closes, and when a 3000 ms countdown, started on each resume, finishes; a
 * loaded or opened ad cancels the countdown so that the ad's close takes over. navigateToMain
 * proceeds only when PrefsUtils.isFirstLaunch() returns true. onCreate also initializes the ad
 * SDKs, the analytics logger and SdkManager, and records the open time in Prefs.
 */
package com.welvalix.livewallpaperfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.contract.SettingsListener;
import com.welvalix.livewallpaperfree.core.dao.FirstDataEntityDao;
import com.welvalix.livewallpaperfree.core.entity.FirstDataEntity;
import com.welvalix.livewallpaperfree.presenter.SettingPresenter;
import com.welvalix.livewallpaperfree.util.AppContextHolder;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.util.PrefsUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import lib.teor.rinl.SdkManager;
import lib.teor.rinl.util.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SettingPresenter> implements SettingsListener {

    /**
     * Recreated on every resume, cancelled on every pause.
     */
    CountDownTimer timer;
    /**
     * Milliseconds left on the countdown: reset to 3000 in onResume and updated on every 50 ms
     * tick.
     */
    long remainingTime;
    /**
     * True while an ad load is in flight; cleared when the load succeeds or fails, and it blocks a
     * second request.
     */
    boolean adRequested;

    /**
     * Assigned at the end of onCreate; the ad callbacks that use it fire only after loadAd
     * completes, later than that assignment.
     */
    AppEventsLogger analytics;
    private boolean initialized = false;

    /**
     * Created only on the non-seeding path; it stays null on the first launch.
     */
    PublisherInterstitialAd interstitialAd;



    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks whether the key is present, not what it holds.
        if (!PrefsUtils.hasKey("isFirst")) {
            // First launch: seed the local database from the bundled wallpaper list
            long currentTime = System.currentTimeMillis();
            (PrefsUtils.preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE))
                    .edit().putLong("installTimes", currentTime).apply();
            try {
                String jsonStr = readWallpaperJson();
                JSONArray json = new JSONArray(jsonStr);
                // Rows go to the "start_json.db" session's firstDataDao.
                FirstDataEntityDao firstDataDao = DaoManager.getInstance().getDaoSession(SplashActivity.this, "start_json.db").firstDataDao;
                // Each element needs picid, love, downloads, locked and title; a missing key
                // throws JSONException, which ends the loop before isFirst is written, so the next
                // launch takes this branch again.
                for (int i = 0; i < json.length(); i++) {
                    FirstDataEntity firstDataEntity = new FirstDataEntity();
                    JSONObject jsonObject = json.getJSONObject(i);
                    String picId = jsonObject.getString("picid");
                    int love = jsonObject.getInt("love");
                    int downloads = jsonObject.getInt("downloads");
                    int lock = jsonObject.getInt("locked");
                    String title = jsonObject.getString("title");
                    firstDataEntity.love = love;
                    firstDataEntity.picid = picId;
                    firstDataEntity.downloads = downloads;
                    firstDataEntity.title = title;
                    firstDataEntity.locked = lock;
                    // Every row is stamped with the time of its own insert.
                    firstDataEntity.times = System.currentTimeMillis();
                    firstDataDao.insert(firstDataEntity);
                }

                (PrefsUtils.preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE))
                        .edit().putBoolean("isFirst", true).apply();
                navigateToMain();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            interstitialAd = new PublisherInterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adRequested = false;
                }

                @Override
                public void onAdLoaded() {
                    adRequested = false;

                    // isLoaded is checked again before show, so show is skipped when the ad is not
                    // ready.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        analytics.logEvent("ad_interstitial_trigger");
                        interstitialAd.show();
                    }
                    // The time is saved even when show was skipped.
                    PrefsUtils.saveInsertAdTimes(System.currentTimeMillis());
                    // Stops the countdown so that it cannot open MainActivity behind the ad.
                    if (timer != null) {
                        timer.cancel();
                    }
                }

                @Override
                public void onAdOpened() {
                    if (timer != null) {
                        timer.cancel();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad continues to MainActivity, subject to navigateToMain's guard.
                    navigateToMain();
                }
            });

            // Requests only when no load is pending and no ad is already loaded.
            if (!adRequested && !interstitialAd.isLoaded()) {
                adRequested = true;
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
        AppContextHolder.appContext = getApplicationContext();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AudienceNetworkAds.initialize(this);
        analytics = AppEventsLogger.newLogger(this);
        SdkManager.getInstance().init(getApplication(), "live_go");
        // Stores the last open time in the SDK's preferences
        SdkManager sdkManager = SdkManager.getInstance();
        long openTime = System.currentTimeMillis();
        // Prefs.init must run before Prefs.preferences is used; commit() writes synchronously.
        Prefs.init(sdkManager.context);
        Prefs.preferences.edit().putLong("lastOpenTime", openTime).commit();
    }




    @Override
    public void onResume() {
        super.onResume();
        remainingTime = 3000;
        // The previous countdown is cancelled so that two timers never both call navigateToMain.
        if(timer != null){
            timer.cancel();
        }
        // Over 3000 ms with a 50 ms interval, onTick fires about 60 times before onFinish.
        timer = new CountDownTimer(3000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                navigateToMain();
            }
        };
        timer.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        // A left or finished splash opens nothing; onResume starts the full 3000 ms again.
        if (timer != null) {
            timer.cancel();
        }
    }

    final void navigateToMain() {
        // Returns without opening MainActivity whenever PrefsUtils.isFirstLaunch() is false.
        if (!PrefsUtils.isFirstLaunch()) {
            return;
        }
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // finish() removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    private String readWallpaperJson() throws IOException {
        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();
        try {
            // Reads the raw resource "wallpaper", which must be a JSON array for the caller.
            inputStream = this.getResources().openRawResource(R.raw.wallpaper);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String resultStr;
            // readLine strips line breaks, and the lines are joined with nothing between them.
            while ((resultStr = reader.readLine()) != null) {
                builder.append(resultStr);
            }
        } finally {
            // Closing the raw stream in finally also covers a read that throws; the reader wraps
            // this stream and is not closed separately.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return builder.toString();
    }
}

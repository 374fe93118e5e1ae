/*
 * Tests app startup through SplashActivity, which launchSplash starts the way the launcher does.
 * NewProcess.start() runs before and after every test, and the LiveGoApp instance is read again
 * each time. A first launch is checked against the bundled raw wallpaper JSON copied into
 * start_json.db and against the install preferences. Later launches check the ad request, the
 * three-second wait from the last resume before MainActivity opens, and that it opens only once.
 * Two more tests cover the Logger's hourly file and that each listed activity has a presenter
 * whose view is that activity.
 */
package com.welvalix.livewallpaperfree.activity;

import com.welvalix.livewallpaperfree.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.orhanobut.logger.Logger;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.core.entity.FirstDataEntity;
import com.welvalix.livewallpaperfree.util.DaoManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/** Starting the app, first and later launches, as the launcher does it. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Refreshed after every NewProcess.start(), so it always refers to the instance for the
     * running test.
     */
    private LiveGoApp app;

    @Before
    @After
    public void newProcess() throws Exception {
        // Each test is a fresh install in a fresh process.
        NewProcess.start();
        app = LiveGoApp.getInstance();
    }

    @Test
    public void firstLaunchSeedsTheBundledListOnceAndOpensMain() throws Exception {
        // The two clock readings bracket the whole launch, so every timestamp written during it
        // must fall between them.
        long before = System.currentTimeMillis();
        SplashActivity splash = launchSplash().get();
        long after = System.currentTimeMillis();

        // The "\\A" delimiter makes Scanner return the whole resource as a single token.
        JSONArray json = new JSONArray(new Scanner(app.getResources().openRawResource(R.raw.wallpaper), "UTF-8")
                .useDelimiter("\\A").next());
        List<FirstDataEntity> rows = firstData();
        // Same count and same order: row i must equal JSON item i field by field, so seeding may
        // not drop, reorder or repeat items.
        assertEquals(json.length(), rows.size());
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.getJSONObject(i);
            FirstDataEntity row = rows.get(i);
            assertEquals(item.getString("picid"), row.picid);
            assertEquals(item.getInt("love"), row.love);
            assertEquals(item.getInt("downloads"), row.downloads);
            assertEquals(item.getInt("locked"), row.locked);
            assertEquals(item.getString("title"), row.title);
            assertTrue(row.times >= before && row.times <= after);
        }
        SharedPreferences prefs = app.getSharedPreferences("my_shared_preference", 0);
        long installTimes = prefs.getLong("installTimes", 0);
        assertTrue(installTimes >= before && installTimes <= after);
        // Only the presence of "isFirst" is checked, not its value.
        assertTrue(prefs.contains("isFirst"));

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchAsksForAnAdAndOpensMainOnceAfterThreeSecondsFromTheLastResume() throws Exception {
        // This first launch seeds the table. Its MainActivity intent is popped here so later
        // checks see only the second launch's intents.
        shadowOf(launchSplash().get()).getNextStartedActivity(); // the first launch's MainActivity
        int seeded = firstData().size();

        ActivityController<SplashActivity> controller = launchSplash();
        SplashActivity splash = controller.get();
        // The row count is unchanged after the second launch, so the list is seeded only once.
        assertEquals(seeded, firstData().size());
        // The ad path was taken and the stand-in's no fill (run as the controller idles) cleared the flag.
        assertNotNull(splash.interstitialAd);
        assertFalse(splash.adRequested);

        // The timing proves the delay counts from the last resume. After 2 s comes pause and
        // resume, then 2 s more (4 s since creation) with nothing started, then 1.1 s more (3.1 s
        // since the resume) when MainActivity starts. A further 5 s starts nothing, so it fires
        // only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Leaving the splash stops its timer; coming back gives it the full 3 s again.
        ActivityController<SplashActivity> left = launchSplash();
        // Paused and stopped before its 3 s ran out. Five seconds then pass with no activity
        // started.
        left.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        left.restart().resume();
        // After restart and resume, 3.1 s is again enough for MainActivity to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(MainActivity.class.getName(), shadowOf(left.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggerWritesDatedLinesUnderTheAppNameToTheHourlyFile() throws Exception {
        String appName = app.getString(R.string.app_name);
        String message = "startup log check " + System.nanoTime();
        Logger.d(message);

        // The expected directory is external storage, then Android/data/<package>/log/, then the
        // current day in yyyy-MM-dd format.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/log/"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        String content = "";
        // Polls up to 50 times at 100 ms, about five seconds, in case the line is not written at
        // once. The hourly file name is rebuilt each try, so a run that crosses an hour looks in
        // the new hour's file.
        for (int tries = 0; tries < 50 && !content.contains(message); tries++) {
            Thread.sleep(100);
            File file = new File(dir, appName + "_" + new SimpleDateFormat("yyyy-MM-dd_HH", Locale.ENGLISH).format(new Date()) + ".log");
            content = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        // The line must hold a timestamp with milliseconds, a space, the app name, ": ", the
        // message and a line break. (?s) lets .* span lines, so the line may sit anywhere in the
        // file. The content doubles as the failure message.
        assertTrue(content, content.matches("(?s).*\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3} "
                + appName + ": " + message + "\\R.*"));
    }

    @Test
    public void everyActivityGetsItsPresenterFromTheGraph() throws Exception {
        // The field is private to BaseActivity, so reflection reads it from each activity.
        Field presenterField = BaseActivity.class.getDeclaredField("presenter");
        presenterField.setAccessible(true);
        Class<?>[] activities = {SplashActivity.class, MainActivity.class, MyFavortisActivity.class,
                MyDownFileActivity.class, AboutUsActivity.class, SettingActivity.class, PreviewListActivity.class};
        for (Class<?> type : activities) {
            // Every activity gets an empty "ImageList" extra, and only create() runs, so the
            // presenter is checked as onCreate leaves it.
            Intent intent = new Intent(app, type).putExtra("ImageList", new ArrayList<>());
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).create().get();
            BasePresenter<?> presenter = (BasePresenter<?>) presenterField.get(activity);
            assertNotNull(type.getSimpleName(), presenter);
            // assertSame requires presenter.view to be this very activity, not just any view.
            assertSame(type.getSimpleName(), activity, presenter.view);
        }
    }

    private ActivityController<SplashActivity> launchSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        // Only create() runs first. The remaining lifecycle steps follow only when onCreate did
        // not finish the activity.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).create();
        // As the system does: an activity that finishes in onCreate is never started or resumed.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller;
    }

    private List<FirstDataEntity> firstData() {
        // Reads back every seeded row of the first-data table in start_json.db.
        return DaoManager.getInstance().getDaoSession(app, "start_json.db").firstDataDao.loadAll();
    }
}

/*
 * Launches the app the way the home screen does, under Robolectric, and prints what appears once
 * the splash is over. The splash gets a MAIN/LAUNCHER intent. The main looper is then advanced
 * three seconds so its delayed step can run. The activity the splash started is rebuilt from the
 * captured intent. The test prints that screen's tab titles, polls until the first fragment's list
 * has an adapter, and then prints each wallpaper row with its locked mark and its love and
 * download counts.
 */
package com.welvalix.livewallpaperfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.welvalix.livewallpaperfree.activity.SplashActivity;
import com.welvalix.livewallpaperfree.adapter.SectionAdapter;
import com.welvalix.livewallpaperfree.entity.WallpaperAdEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start command (README): does the launcher's part under Robolectric, as host, and prints the
 * screen that shows once the splash is over. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Three seconds of simulated time lets the splash's delayed step run. With less time,
        // getNextStartedActivity returns null and the next line fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getClassName());

        // The class is loaded by name from the captured intent, so whatever the splash chose is
        // the activity built here, and it gets the same intent with its extras.
        ActivityController<?> main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), next).setup();
        TabLayout tabs = main.get().findViewById(R.id.main_tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Screen: " + main.get().getClass().getSimpleName() + "  tabs: " + titles);

        RecyclerView list = null;
        // Polls up to 50 times with a real 100 ms sleep and a looper idle each round, so about
        // five seconds, giving background loading time to post the adapter.
        for (int tries = 0; tries < 50; tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Fragment 0 of the support fragment manager is taken as the first tab's page.
            list = ((android.support.v4.app.FragmentActivity) main.get()).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_view);
            if (list.getAdapter() != null) {
                break;
            }
        }
        SectionAdapter adapter = (SectionAdapter) list.getAdapter();
        System.out.println("Tab " + tabs.getTabAt(0).getText() + ", " + adapter.getItemCount() + " wallpapers:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            WallpaperAdEntity wallpaper = (WallpaperAdEntity) adapter.getItem(i);
            // Only a locked value of exactly 1 adds the "[locked]" mark.
            System.out.println("  " + wallpaper.getImageUrl() + (wallpaper.getLocked() == 1 ? "  [locked]" : "")
                    + "  love " + wallpaper.getLove() + ", downloads " + wallpaper.getDownloads());
        }
    }
}

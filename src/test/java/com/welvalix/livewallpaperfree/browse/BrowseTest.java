/*
 * Tests browsing MainActivity's three tabs and opening wallpapers in PreviewListActivity, with
 * every picture served by a MockWebServer. setUp swaps Glide's GlideUrl loader for one that keeps
 * only the URL's path and fetches it from that server. The dispatcher records each path and holds
 * each answer until the release latch opens, so the first cells can be seen on their placeholder.
 * Answers are 404 for paths with one fixed prefix and for /missing.jpg until uploaded is set, and
 * otherwise the raw bytes of the delete mipmap. waitFor polls while idling the main looper, list
 * finds a tab's RecyclerView, and waitForPage finds the settled preview page.
 */
package com.welvalix.livewallpaperfree.browse;

import com.welvalix.livewallpaperfree.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.activity.MainActivity;
import com.welvalix.livewallpaperfree.activity.PreviewListActivity;
import com.welvalix.livewallpaperfree.activity.SplashActivity;
import com.welvalix.livewallpaperfree.adapter.SectionAdapter;
import com.welvalix.livewallpaperfree.entity.WallpaperAdEntity;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.fragment.AllFragment;
import com.welvalix.livewallpaperfree.fragment.FeaturedFragment;
import com.welvalix.livewallpaperfree.fragment.NewTagFragment;
import com.welvalix.livewallpaperfree.fragment.PreviewFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Browsing the three tabs and opening a wallpaper. Every picture Glide fetches is served
 * by a loopback MockWebServer (the bundled list's host is redirected to it), by path.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's threads and read by the test thread's wait conditions, so it needs a
     * thread-safe queue.
     */
    private final BlockingQueue<String> paths = new LinkedBlockingQueue<>();
    /**
     * Count of one: the first countDown opens it for good and later ones do nothing. Each await
     * also gives up after 5 s.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private byte[] picture;
    /**
     * volatile because the test thread sets it while the server's dispatch threads read it.
     */
    private volatile boolean uploaded;

    @Before
    public void setUp() throws Exception {
        NewProcess.start();
        picture = readAll(RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.delete));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                paths.add(request.getPath());
                // Holds every answer until release opens or 5 s pass, so early cells stay on the
                // placeholder.
                release.await(5, TimeUnit.SECONDS);
                // && binds tighter than ||. So a path is missing if it has the prefix, or if it is
                // /missing.jpg while uploaded is still false.
                boolean missing = request.getPath().startsWith("/aB3dE5f")
                        || request.getPath().equals("/missing.jpg") && !uploaded;
                return missing ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(new Buffer().write(picture));
            }
        });
        server.start();
        // Glide's network loader, pointed at the loopback server: same path, no outside address.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options options) {
                                // Only the path survives, so a URL ending in /abc.jpg is fetched
                                // as /abc.jpg from the loopback server, on any host.
                                String local = server.url(Uri.parse(url.toStringUrl()).getPath()).toString();
                                // Passes the original URL as the load's key, with a 2500 ms
                                // timeout on the local fetch.
                                return new LoadData<>(url, new HttpUrlFetcher(new GlideUrl(local), 2500));
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // Accepts every GlideUrl, so no image request goes anywhere but
                                // the local server.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void tearDown() throws Exception {
        // Opening the latch first frees any dispatch thread still waiting. Glide.tearDown then
        // clears the Glide instance and its swapped registry before the next test.
        release.countDown();
        Glide.tearDown();
        server.shutdown();
    }

    @Test
    public void browseTabsRefreshAndOpenWallpaper() throws Exception {
        // Built with no intent. Three simulated seconds later the splash has queued its
        // MainActivity intent, which builds the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        SwipeRefreshLayout refresh = main.findViewById(R.id.main_refresh_layout);
        String[] titles = {"New", "Featured", "All"};
        // Grid span count expected per tab, in tab order: New 3, Featured 2, All 3.
        int[] columns = {3, 2, 3};
        JSONArray json = new JSONArray(new Scanner(main.getResources().openRawResource(R.raw.wallpaper)).useDelimiter("\\A").next());

        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            RecyclerView list = list(main, i);
            waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // Only on the first tab, while the latch is still closed, can a cell show nothing but
            // the placeholder. Opening it here lets every later answer through.
            if (i == 0) {
                // Until the server answers, a cell shows the placeholder art.
                ImageView first = list.getChildAt(0).findViewById(R.id.image);
                assertEquals(R.mipmap.place_holder, shadowOf(first.getDrawable()).getCreatedFromResId());
                release.countDown();
            }
            assertEquals(columns[i], ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            SectionAdapter adapter = (SectionAdapter) list.getAdapter();
            List<String> expected = new ArrayList<>();
            for (int j = 0; j < json.length(); j++) {
                JSONObject w = json.getJSONObject(j);
                // A tab expects the JSON entries whose title equals its own in lower case ("New"
                // takes "new"), in JSON order, each picid marked " locked" when locked is nonzero.
                if (w.getString("title").equals(titles[i].toLowerCase())) {
                    expected.add(w.getString("picid") + (w.getInt("locked") != 0 ? " locked" : ""));
                }
            }
            // The native ad answers no fill: no ad cell, the list stays as loaded.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> shown = new ArrayList<>();
            for (int j = 0; j < adapter.getItemCount(); j++) {
                WallpaperAdEntity w = (WallpaperAdEntity) adapter.getItem(j);
                assertFalse(w.isHeader);
                // Removing the image host prefix leaves the picid, so the shown and expected lists
                // compare by picid, order and lock mark.
                shown.add(w.getImageUrl().replace("https://i.imgur.com/", "") + (w.getLocked() != 0 ? " locked" : ""));
            }
            assertEquals(expected, shown);
            for (int j = 0; j < list.getChildCount(); j++) {
                View cell = list.getChildAt(j);
                // Only laid-out cells are checked, and getChildAdapterPosition maps each cell back
                // to its item.
                String entry = shown.get(list.getChildAdapterPosition(cell));
                // The iv_video view must be visible exactly when the item is locked.
                assertEquals(entry.endsWith("locked"), cell.findViewById(R.id.iv_video).getVisibility() == View.VISIBLE);
                String name = entry.split(" ")[0];
                // The thumbnail path is the picid without its extension plus "l.jpg", so "abc.png"
                // becomes "/abcl.jpg".
                String thumb = "/" + name.substring(0, name.lastIndexOf('.')) + "l.jpg";
                ImageView image = cell.findViewById(R.id.image);
                // Waits until the server has seen that thumbnail's path and the image no longer
                // shows the placeholder.
                waitFor(() -> paths.contains(thumb) && image.getDrawable() != null
                        && shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.place_holder);
                // A thumbnail the server does not have shows the error art.
                assertEquals(thumb.startsWith("/aB3dE5f"),
                        shadowOf(image.getDrawable()).getCreatedFromResId() == R.mipmap.palce_error);
            }
        }

        // Pulling down reloads the current tab only, and the refresh ends.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener is a private field of SwipeRefreshLayout, so the test calls onRefresh
        // directly after setting the refreshing state itself, as a pull would.
        pull.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = list(main, i);
            RecyclerView.Adapter before = list.getAdapter();
            int count = before.getItemCount();
            // The neighbouring tab is tab 0 when refreshing tab 1, and tab 1 otherwise. It must
            // keep the very same adapter object.
            RecyclerView.Adapter other = list(main, i == 1 ? 0 : 1).getAdapter();
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
            // A refresh swaps in a new adapter with the same item count and turns the refreshing
            // state off.
            waitFor(() -> list.getAdapter() != before);
            assertEquals(count, list.getAdapter().getItemCount());
            assertFalse(refresh.isRefreshing());
            assertSame(other, list(main, i == 1 ? 0 : 1).getAdapter());
        }

        // Reselecting the current tab sends its list back to the top.
        RecyclerView all = list(main, 2);
        // Scrolling to the last item makes the list able to scroll up. Reselecting the tab that is
        // already selected must bring it back to the top.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(all.canScrollVertically(-1));
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(all.canScrollVertically(-1));

        // A double tap on a wallpaper opens one preview, on that wallpaper, with the tab's list.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The loop above drains intents started earlier, so the two clicks below are the only
        // source of what is queued next.
        SectionAdapter adapter = (SectionAdapter) all.getAdapter();
        View cell = all.findViewHolderForAdapterPosition(1).itemView;
        cell.performClick();
        cell.performClick();
        // Two quick clicks on the item at position 1 must queue exactly one intent, so the second
        // poll is null.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(PreviewListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(adapter.getItem(1).getImageUrl(), open.getStringExtra("imageUrl"));
        // The list arrives as a Serializable extra. It must match the adapter in size and in the
        // order of image URLs.
        List<WallpaperEntity> sent = (List<WallpaperEntity>) open.getSerializableExtra("ImageList");
        assertEquals(adapter.getItemCount(), sent.size());
        for (int j = 0; j < sent.size(); j++) {
            assertEquals(adapter.getItem(j).getImageUrl(), sent.get(j).getImageUrl());
        }

        // The preview opens on the tapped wallpaper; its slide hint shows after 5 s on screen.
        ShadowLog.clear();
        // The log was cleared just before, so noFills counts only ad messages from this preview.
        PreviewListActivity preview = Robolectric.buildActivity(PreviewListActivity.class, open).setup().get();
        // Opens on page 1, the position that was tapped.
        assertEquals(1, preview.vpPreview.getCurrentItem());
        for (int page = 1; page <= 5; page++) {
            preview.vpPreview.setCurrentItem(page);
            PreviewFragment shown = waitForPage(preview);
            View hint = shown.getView().findViewById(R.id.ll_tv_slide_pre);
            // Hidden at 4.9 s and visible at 5.1 s, so the hint's delay falls between the two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertNotEquals(View.VISIBLE, hint.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(View.VISIBLE, hint.getVisibility());
            // Every fourth page forward asks for the native-ad dialog; no fill shows nothing.
            assertEquals(page == 5 ? 1 : 0, noFills());
            // No dialog is shown on any of the five pages.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void pictureThatFailsShowsRetryWhichLoadsItAgain() throws Exception {
        // Opened at once, since this test has no placeholder stage to observe.
        release.countDown();
        // A one-item list whose URL is the server's /missing.jpg, which answers 404 until uploaded
        // is set.
        WallpaperEntity wallpaper = new WallpaperEntity(false, "");
        wallpaper.setImageUrl(server.url("/missing.jpg").toString());
        ArrayList<WallpaperEntity> list = new ArrayList<>();
        list.add(wallpaper);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewListActivity.class)
                .putExtra("ImageList", list).putExtra("imageUrl", wallpaper.getImageUrl());
        PreviewListActivity preview = Robolectric.buildActivity(PreviewListActivity.class, intent).setup().get();

        View page = waitForPage(preview).getView();
        waitFor(() -> page.findViewById(R.id.load_fail_retry) != null);
        // The request count before the tap, so exactly one more request must follow it.
        int tries = paths.size();
        uploaded = true;
        page.findViewById(R.id.load_fail_retry).performClick();
        // The retry view is removed as soon as it is clicked, before the reload ends.
        assertNull(page.findViewById(R.id.load_fail_retry));
        waitFor(() -> paths.size() == tries + 1 && page.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertNull(page.findViewById(R.id.load_fail_retry));
        // After a good reload, the first child of frame_layout is visible.
        assertEquals(View.VISIBLE, ((FrameLayout) page.findViewById(R.id.frame_layout)).getChildAt(0).getVisibility());
    }

    private static RecyclerView list(FragmentActivity main, int page) {
        // Pages 0, 1 and 2 map to NewTagFragment, FeaturedFragment and AllFragment. The fragment
        // is found by type, so the order in the fragment manager does not matter, and none found
        // raises AssertionError.
        Class<?> type = new Class<?>[]{NewTagFragment.class, FeaturedFragment.class, AllFragment.class}[page];
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * The page on screen once its picture has loaded or failed (the spinner is hidden).
     */
    private static PreviewFragment waitForPage(PreviewListActivity preview) throws InterruptedException {
        // A one-element array lets the lambda keep what it found. If several fragments match, the
        // last one in the manager's list wins.
        PreviewFragment[] shown = new PreviewFragment[1];
        waitFor(() -> {
            for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
                // The user-visible hint tells the page on screen apart from other pages already
                // created, and the GONE spinner means its load has ended.
                if (f instanceof PreviewFragment && f.getUserVisibleHint() && f.getView() != null
                        && f.getView().findViewById(R.id.progress_bar).getVisibility() == View.GONE) {
                    shown[0] = (PreviewFragment) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static long noFills() {
        // Counts log lines under the "FaceBookAd" tag whose message starts with "No Fill".
        return ShadowLog.getLogsForTag("FaceBookAd").stream().filter(l -> l.msg.startsWith("No Fill")).count();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 60 rounds of 80 ms, about 4.8 s, idling the main looper each round so posted
        // callbacks run. The final assert fails if the condition is still false.
        for (int tries = 0; tries < 60 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(80);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        Buffer buffer = new Buffer();
        // Reads the stream to its end into an okio Buffer, then takes all the bytes out.
        buffer.readFrom(in);
        return buffer.readByteArray();
    }
}

/*
 * Drives the Favorites and Downloads screens end to end under Robolectric. Each test seeds the
 * greenDAO tables, taps a main-screen button through open(), and then checks the grid, its video
 * badges, the image URLs Glide asked for and the preview intent. setUp swaps Glide's GlideUrl
 * loader for RecordingLoaderFactory, so every image request is added to loaded and then fails
 * before reaching the network. The main activity is built once per test and reused by every later
 * open(). click() waits out ClickThrottle before each tap, and idle() drains the main looper so
 * posted work and adapter binds run before the assertions.
 */
package com.welvalix.livewallpaperfree.lists;

import com.welvalix.livewallpaperfree.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.activity.MainActivity;
import com.welvalix.livewallpaperfree.activity.MyDownFileActivity;
import com.welvalix.livewallpaperfree.activity.MyFavortisActivity;
import com.welvalix.livewallpaperfree.activity.PreviewListActivity;
import com.welvalix.livewallpaperfree.adapter.FavoritesAcvityAdapter;
import com.welvalix.livewallpaperfree.adapter.MyDownAcvityAdapter;
import com.welvalix.livewallpaperfree.core.dao.DaoSession;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Favorites and Downloads screens, opened from the main screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesDownloadsTest {

    /**
     * Prefix of every favorite's URL, as built by favorite(). The thumbnail URLs the test expects
     * share this prefix.
     */
    private static final String HOST = "http://127.0.0.1:9/wall/";

    /** Image URLs Glide was asked for; nothing is fetched. */
    private final List<String> loaded = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Both collectionDao and downFileDao are taken from this one session. The rows inserted
     * through it are the ones the screens are expected to show.
     */
    private DaoSession session;
    /**
     * Null at the start of each test, because JUnit makes a new instance per test. open() builds
     * it once and then reuses it, so the second open() in a test taps the same main screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // Called before the DAO session and the Glide registry are obtained below.
        NewProcess.start();
        session = DaoManager.getInstance().getDaoSession(RuntimeEnvironment.getApplication(), "collection.db");
        // From here on, every GlideUrl-to-InputStream load in the app goes through
        // RecordingLoaderFactory rather than a real HTTP loader.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new RecordingLoaderFactory());
    }

    @After
    public void tearDown() {
        // Drops the Glide singleton, so the next setUp gets a fresh registry and applies the
        // replacement again.
        Glide.tearDown();
    }

    @Test
    public void favoritesListStoredFavoritesAndOpenThePreviewOnTheTappedOne() {
        // A new user has none yet: the empty view shows and "browse" returns to the main screen.
        MyFavortisActivity empty = open(R.id.main_favorites, MyFavortisActivity.class);
        // The empty case comes first, since no rows have been inserted yet.
        RecyclerView grid = empty.findViewById(R.id.recycle_view);
        TextView browse = grid.findViewById(R.id.tv_browse);
        assertTrue(browse.isShown());
        browse.performClick();
        assertTrue(empty.isFinishing());
        // Browse only finishes the screen; it starts no new MainActivity.
        assertNull(shadowOf(empty).getNextStartedActivity());

        // fileTypes 1, 2 and 3. Of these, only type 3 is expected to carry the video badge.
        session.collectionDao.insertInTx(Arrays.asList(
                favorite("a.jpg", 1), favorite("b.gif", 2), favorite("c.mp4", 3)));
        // This second open() taps the same main activity again. click() sleeps first, so the
        // throttle lets the tap through.
        MyFavortisActivity favorites = open(R.id.main_favorites, MyFavortisActivity.class);
        assertEquals("Favorites", ((TextView) favorites.findViewById(R.id.tv_activity_name)).getText().toString());
        grid = favorites.findViewById(R.id.recycle_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(grid.getAdapter() instanceof FavoritesAcvityAdapter);
        // Visibility codes of each item's iv_video, in adapter order: only c.mp4 (fileType 3)
        // shows it, and the gif does not.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), badges(grid));
        // For c.mp4 the expected thumbnail is the name before the extension with l.jpg appended,
        // under the same prefix.
        assertTrue(requested(HOST + "cl.jpg"));

        // Tapping position 2 should open the preview on that item. Lines after this check that the
        // pager holds all three and starts at index 2.
        item(grid, 2).performClick();
        Intent preview = shadowOf(favorites).getNextStartedActivity();
        assertEquals(PreviewListActivity.class.getName(), preview.getComponent().getClassName());
        // Robolectric only records the started intent, so the preview activity is launched by hand
        // from it.
        PreviewListActivity pager = Robolectric.buildActivity(PreviewListActivity.class, preview).setup().get();
        idle();
        ViewPager pages = pager.findViewById(R.id.vp_preview);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void downloadsListDownloadedFilesWithThumbnailsFromTheirNames() {
        // Rows d.jpg (type 1) and e.mp4 (type 3), whose local path is built by download().
        session.downFileDao.insertInTx(Arrays.asList(download("d.jpg", 1), download("e.mp4", 3)));
        MyDownFileActivity downloads = open(R.id.main_downloads, MyDownFileActivity.class);
        assertEquals("Downloads", ((TextView) downloads.findViewById(R.id.tv_activity_name)).getText().toString());
        RecyclerView grid = downloads.findViewById(R.id.recycle_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getAdapter() instanceof MyDownAcvityAdapter);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), badges(grid));
        // The thumbnails are expected to come from the name field on a fixed remote prefix, not
        // from the local path: d.jpg gives dl.jpg and e.mp4 gives el.jpg.
        assertTrue(requested("https://i.imgur.com/dl.jpg") && requested("https://i.imgur.com/el.jpg"));

        // Taps e.mp4, the second row.
        item(grid, 1).performClick();
        Intent preview = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PreviewListActivity.class.getName(), preview.getComponent().getClassName());
        // imageUrl carries the tapped item's remote URL. ImageList carries every row as a
        // WallpaperEntity, in insertion order.
        assertEquals("https://i.imgur.com/e.mp4", preview.getStringExtra("imageUrl"));
        List<?> list = (List<?>) preview.getSerializableExtra("ImageList");
        assertEquals("https://i.imgur.com/d.jpg", ((WallpaperEntity) list.get(0)).getImageUrl());
        assertEquals(2, list.size());
    }

    @Test
    public void deleteRemovesTheSelectedItemsFromScreenAndDatabase() {
        session.collectionDao.insertInTx(Arrays.asList(
                favorite("a.jpg", 1), favorite("b.gif", 2), favorite("c.mp4", 3)));
        session.downFileDao.insertInTx(Arrays.asList(download("d.jpg", 1), download("e.mp4", 3)));
        // The same helper deletes on both screens; each is opened from the one shared main
        // activity.
        deleteAll(open(R.id.main_favorites, MyFavortisActivity.class), session.collectionDao);
        deleteAll(open(R.id.main_downloads, MyDownFileActivity.class), session.downFileDao);
    }

    /**
     * Deletes the first item, checks the others stay (on screen, in the database and in the
     * preview list), then deletes the rest: the empty view shows and "browse" returns to the main
     * screen.
     */
    private void deleteAll(Activity screen, AbstractDao<?, ?> rows) {
        // Read from the table before any delete: 3 for favorites, 2 for downloads.
        int count = (int) rows.count();
        RecyclerView grid = screen.findViewById(R.id.recycle_view);
        // iv_share acts as the edit toggle here: after it is tapped, every item must show its
        // rl_delete overlay.
        View edit = screen.findViewById(R.id.iv_share);
        View delete = screen.findViewById(R.id.tv_delete);
        click(edit);
        for (int i = 0; i < count; i++) {
            assertTrue(item(grid, i).findViewById(R.id.rl_delete).isShown());
        }
        // Selects only the first item before tv_delete is tapped.
        click(item(grid, 0).findViewById(R.id.rl_delete));
        click(delete);
        assertEquals(count - 1, grid.getAdapter().getItemCount());
        assertEquals(count - 1, rows.count());
        // After a delete, edit mode is expected to end, so the new first item's overlay is hidden
        // again.
        assertEquals(View.GONE, item(grid, 0).findViewById(R.id.rl_delete).getVisibility());
        // The toast uses a custom view, so its text is read from tv_toast inside that view rather
        // than from the toast's text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("Delete successfully", toast.getText().toString());
        // The preview then gets just the items left.
        click(item(grid, 0));
        // Taken straight after the tap on item 0, so it is that tap's preview intent.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(count - 1, ((List<?>) preview.getSerializableExtra("ImageList")).size());

        // Enters edit mode again and selects every remaining item, count - 1 of them.
        click(edit);
        for (int i = 0; i < count - 1; i++) {
            click(item(grid, i).findViewById(R.id.rl_delete));
        }
        click(delete);
        assertEquals(0, rows.count());
        // Searched under the grid, because the empty view with its browse action is expected among
        // the grid's own children.
        TextView browse = grid.findViewById(R.id.tv_browse);
        assertTrue(browse.isShown());
        browse.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Taps a main-screen button and launches the activity it opens. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        // Built lazily, so tests that never call open() do not create a main activity.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        click(main.findViewById(button));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks the button's target before launching it, so a wrong target fails here rather than
        // in a later cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so that its extras reach the new screen. setup() runs it
        // to the resumed state.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void click(View view) {
        // ClickThrottle lets one tap through per 500 ms of System.currentTimeMillis(), which
        // Robolectric leaves real in app classes.
        try {
            // 510 ms is just past the 500 ms window. Without this pause, back-to-back taps would
            // fall inside the throttle and the later assertions would fail.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting it go on without the pause.
            throw new AssertionError(e);
        }
        // performClick returns true only when a click listener is set, so this also checks that
        // the view is wired up.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including those posted by the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most ~5 s) for Glide's background threads to ask for the URL. */
    private boolean requested(String url) {
        // At most 50 rounds of 100 ms each. Every round also drains the main looper, so
        // main-thread Glide callbacks that start further loads can run.
        for (int tries = 0; tries < 50 && !loaded.contains(url); tries++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // One last check after the final wait. It is false on timeout, which the callers then
        // assert against.
        return loaded.contains(url);
    }

    private static View item(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder. Callers
        // only ask for positions within the count they have just asserted.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Integer> badges(RecyclerView grid) {
        List<Integer> badges = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            badges.add(item(grid, i).findViewById(R.id.iv_video).getVisibility());
        }
        return badges;
    }

    private static CollectionEntity favorite(String name, int fileType) {
        // The null key leaves the id for greenDAO to assign on insert. Only the URL (HOST plus
        // name) and fileType drive this test's expectations.
        return new CollectionEntity(null, HOST + name, fileType, false, false, 10, 20, 0, 0);
    }

    private static DownFileEntity download(String name, int fileType) {
        // The name field is the bare file name that the thumbnail and preview URLs are expected to
        // be built from; the second argument is a local path.
        return new DownFileEntity(null, name, "/sdcard/wall/" + name, fileType, false, false, 10, 20, 0, 0);
    }

    /** Records each image URL and fails the load, so no test reaches the network. */
    private class RecordingLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factories) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(final GlideUrl url, int width, int height, Options options) {
                    // Recorded as soon as Glide builds the load, which happens on its worker
                    // threads. This is why loaded is a synchronized list.
                    loaded.add(url.toStringUrl());
                    // Keying the cache on the URL keeps distinct URLs as distinct loads.
                    return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                        @Override
                        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                            // Fails at once with an IOException, so Glide never opens a
                            // connection.
                            callback.onLoadFailed(new IOException("offline: " + url));
                        }

                        @Override
                        public void cleanup() {
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }

                        @Override
                        public DataSource getDataSource() {
                            return DataSource.REMOTE;
                        }
                    });
                }

                @Override
                public boolean handles(GlideUrl url) {
                    // Claims every GlideUrl, so no request falls through to another loader.
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }
}

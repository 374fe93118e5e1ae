/*
 * Drives a PreviewListActivity opened on a short list of wallpapers, each served by a throttled
 * MockWebServer that honours byte ranges. Each test taps the heart, download or share control of
 * the visible page and checks the resulting views, greenDAO rows, files under public Downloads,
 * toasts, dialogs and the AppEventsLogger lines in the log. setUp must run in order: new process,
 * server, external storage shadow, then the download service binding. tearDown releases the
 * binding so the statics of FileDownloader do not reach the next test. The helpers pump the main
 * looper, because download progress is posted back to it from other threads.
 */
package com.welvalix.livewallpaperfree.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welvalix.livewallpaperfree.NewProcess;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.activity.PreviewListActivity;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.weight.DownloadProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A PreviewListActivity page: heart, download, share and the events they log, with the
 * wallpapers served from a MockWebServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActionsTest {

    /**
     * This 300 KiB zero-filled body is served for every path that is not "broken". At 32 KiB per
     * 20 ms it takes 10 chunks, about 200 ms, so the progress dialog is still open and shows
     * progress above 0 before the download ends.
     */
    private static final byte[] BODY = new byte[300 * 1024];

    private MockWebServer server;
    /**
     * The controller is kept so that tearDown can destroy the bound download service.
     */
    private ServiceController<FileDownloadService.SeparateProcessService> service;

    @Before
    public void setUp() throws Exception {
        NewProcess.start();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A static file server: whole file, or the byte range asked for.
                if (request.getPath().contains("broken")) {
                    // Any path containing "broken" gets a 500, which drives the failing-download
                    // case.
                    return new MockResponse().setResponseCode(500);
                }
                String range = request.getHeader("Range");
                if (range == null) {
                    // Without a Range header the whole body is sent with the default 200 status.
                    return new MockResponse().setBody(new Buffer().write(BODY)).throttleBody(32 * 1024, 20, TimeUnit.MILLISECONDS);
                }
                // The split limit of -1 keeps an empty trailing part, so an open range still
                // yields two parts. For example, "bytes=1000-" gives from 1000 and to 307199,
                // which answers 306200 bytes with "bytes 1000-307199/307200".
                String[] bounds = range.substring("bytes=".length()).split("-", -1);
                int from = Integer.parseInt(bounds[0]);
                int to = bounds[1].isEmpty() ? BODY.length - 1 : Integer.parseInt(bounds[1]);
                return new MockResponse().setResponseCode(206)
                        .setHeader("Content-Range", "bytes " + from + "-" + to + "/" + BODY.length)
                        .setBody(new Buffer().write(BODY, from, to - from + 1)).throttleBody(32 * 1024, 20, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        // Shared storage as on a device: the public Downloads folder lies under the external
        // storage root (FileProvider's external-path), with free space.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // The Downloads folder is registered with 100,000 blocks, of which 50,000 are free and
        // available, so a free-space check before a download does not refuse it.
        ShadowStatFs.registerStats(downloads, 100_000, 50_000, 50_000);
        // The service is bound last, after storage points at its final root.
        service = NewProcess.bindDownloadService();
    }

    @After
    public void tearDown() throws Exception {
        // The process ends here: FileDownloader's statics outlive a test, so let go of this one's service.
        FileDownloader.getImpl().unBindService();
        // The binding is released before the service is destroyed, and the server shuts down last,
        // after nothing is left that could request from it.
        service.destroy();
        server.shutdown();
    }

    @Test
    public void heartStoresFavouriteAndShowsCount() throws Exception {
        String url = server.url("/w/b.jpg").toString();
        ActivityController<PreviewListActivity> page = open(url);
        View heart = visiblePage(page).getView().findViewById(R.id.iv_like);
        TextView count = visiblePage(page).getView().findViewById(R.id.tv_heart_num);
        // The count starts at 40, the love value that wallpaper() sets.
        assertEquals("40", count.getText().toString());

        click(heart);
        assertTrue(heart.isSelected());
        assertEquals("41", count.getText().toString());
        List<CollectionEntity> rows = favourites(url);
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).fileType);
        // The row holds the wallpaper's own love of 40 and downloads of 7, not the displayed 41.
        // locked is 1 because open() gives the opened url locked 1.
        assertEquals(40, rows.get(0).love);
        assertEquals(7, rows.get(0).downloads);
        assertEquals(1, rows.get(0).locked);
        assertTrue(logged("wallpapers_favorites_add {wallpaperId=b.jpg}"));

        // The first page is destroyed and a new one opened, so the selected heart and the count of
        // 41 must come from the stored row, not from leftover views.
        page.pause().stop().destroy();
        ActivityController<PreviewListActivity> again = open(url);
        assertTrue(visiblePage(again).getView().findViewById(R.id.iv_like).isSelected());
        assertEquals("41", ((TextView) visiblePage(again).getView().findViewById(R.id.tv_heart_num)).getText().toString());

        View heart2 = visiblePage(again).getView().findViewById(R.id.iv_like);
        click(heart2);
        assertFalse(heart2.isSelected());
        assertEquals("40", ((TextView) visiblePage(again).getView().findViewById(R.id.tv_heart_num)).getText().toString());
        assertEquals(0, favourites(url).size());
        assertTrue(logged("wallpapers_favorites_remove {wallpaperId=b.jpg}"));
    }

    @Test
    public void downloadSavesFileRecordAndCount() throws Exception {
        grantStorage();
        String url = server.url("/w/d.jpg").toString();
        ActivityController<PreviewListActivity> page = open(url);
        View root = visiblePage(page).getView();
        click(root.findViewById(R.id.down_btn));
        assertTrue(logged("wallpapers_download_click {wallpaperId=d.jpg}"));
        // The tap opens the progress dialog, so the latest dialog is the one for this download.
        DownloadProgressDialog dialog = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Downloading... Please wait", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "d.jpg");
        // The toast comes only after the download thread reports back, so the looper is pumped
        // until it appears.
        waitFor(() -> "Download Successful".equals(lastToast()));
        assertFalse(dialog.isShowing());
        assertTrue(((ProgressBar) dialog.findViewById(R.id.dialog_progress_bar)).getProgress() > 0);
        // All 307200 bytes reached disk, whatever ranges the downloader asked for.
        assertEquals(BODY.length, file.length());
        // The count is 8: the 7 downloads that wallpaper() set, plus this one.
        assertEquals("8", ((TextView) root.findViewById(R.id.tv_download_num)).getText().toString());
        assertTrue(logged("wallpapers_download_success {wallpaperId=d.jpg}"));

        // A second download of the same file must not add a record. The loop counts the d.jpg rows
        // and expects exactly one, with the Downloads path and fileType 1.
        click(root.findViewById(R.id.down_btn));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        int rows = 0;
        for (DownFileEntity row : DaoManager.getInstance()
                .getDaoSession(RuntimeEnvironment.getApplication(), "down_file.db").downFileDao.loadAll()) {
            if (row.fileName.equals("d.jpg")) {
                rows++;
                assertEquals(file.getAbsolutePath(), row.filePath);
                assertEquals(1, row.fileType);
            }
        }
        assertEquals(1, rows);
    }

    @Test
    public void downloadEndingAfterItsPageIsGoneIsStillRecorded() throws Exception {
        grantStorage();
        // The list is a.jpg, f.jpg, g.jpg, h.jpg, so the page opens on f.jpg at index 1.
        ActivityController<PreviewListActivity> page = open(server.url("/w/f.jpg").toString(),
                server.url("/w/g.jpg").toString(), server.url("/w/h.jpg").toString());
        click(visiblePage(page).getView().findViewById(R.id.down_btn));
        // The user backs out of the dialog and swipes two pages on: the download's page is gone.
        ShadowDialog.getLatestDialog().cancel();
        // Index 3 is h.jpg, two pages past f.jpg, so f.jpg's fragment is no longer the visible one
        // when its download ends.
        page.get().vpPreview.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "Download Successful".equals(lastToast()));
        // get(0) works because each test starts with an empty database. The only row must be
        // f.jpg, recorded even though its page was swiped away.
        assertEquals("f.jpg", DaoManager.getInstance()
                .getDaoSession(RuntimeEnvironment.getApplication(), "down_file.db").downFileDao.loadAll().get(0).fileName);
    }

    @Test
    public void downloadRefusedOrFailingIsReported() throws Exception {
        // Storage is not granted yet, so this tap leads to a permission request instead of a
        // download.
        ActivityController<PreviewListActivity> page = open(server.url("/w/d.jpg").toString());
        click(visiblePage(page).getView().findViewById(R.id.down_btn));
        ShadowActivity.PermissionsRequest asked = shadowOf(page.get()).getLastRequestedPermission();
        // Both requested storage permissions are answered as denied, as a user refusal would be.
        page.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unauthorized, please authorize!", lastToast());

        grantStorage();
        ActivityController<PreviewListActivity> broken = open(server.url("/w/broken.jpg").toString());
        click(visiblePage(broken).getView().findViewById(R.id.down_btn));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        // The error reaches the dialog title asynchronously, and only its prefix is checked. The
        // dialog stays open to show it.
        waitFor(() -> title.getText().toString().startsWith("Down Error"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A failed download must leave no file under Downloads.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "broken.jpg").exists());
    }

    @Test
    public void shareSendsJpgThroughFileProvider() throws Exception {
        grantStorage();
        // A .gif is shared, and the test expects a c.jpg copy downloaded under Downloads and sent
        // as an image.
        ActivityController<PreviewListActivity> page = open(server.url("/w/c.gif").toString());
        click(visiblePage(page).getView().findViewById(R.id.iv_share));
        assertTrue(logged("wallpapers_share_click {wallpaperId=c.gif}"));

        // The share intent starts only after the file is fetched, so the test polls for it.
        waitFor(() -> shadowOf(page.get()).peekNextStartedActivity() != null);
        Intent sent = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.welvalix.livewallpaperfree.android7.fileprovider", stream.getAuthority());
        // The content path maps the Downloads folder under the external storage root set in setUp,
        // so it reads /external_files/Download/c.jpg.
        assertEquals("/external_files/Download/c.jpg", stream.getPath());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "c.jpg");
        assertEquals(BODY.length, file.length());
    }

    /** Opens the preview on url, the second of a.jpg, url and the given wallpapers. */
    private ActivityController<PreviewListActivity> open(String url, String... next) {
        // a.jpg always comes first, so the target sits at index 1. The preview must open on the
        // "imageUrl" extra, not on the first entry.
        ArrayList<WallpaperEntity> list = new ArrayList<>();
        list.add(wallpaper(server.url("/w/a.jpg").toString(), 0));
        // Only the target wallpaper is locked (1). The others get 0.
        list.add(wallpaper(url, 1));
        for (String other : next) {
            list.add(wallpaper(other, 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewListActivity.class)
                .putExtra("ImageList", list).putExtra("imageUrl", url);
        // setup() takes the activity through create, start and resume. The idle call then runs the
        // fragment and ViewPager work it posted.
        ActivityController<PreviewListActivity> controller = Robolectric.buildActivity(PreviewListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The storage permission as the user granted it before. */
    private static void grantStorage() {
        // Permissions granted on the application make the request pass without the permission flow
        // that downloadRefusedOrFailingIsReported drives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Polls with the main looper running, at most about 5 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give about 5 s. The sleep lets download threads move on, and idleFor
        // advances the looper clock so delayed posts also run. The final assert fails the test
        // when time runs out.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so its text is read from tv_toast. The result is null when
        // no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static WallpaperEntity wallpaper(String url, int locked) {
        // love 40 and downloads 7 are the baseline that the tests check against, for example "40"
        // to "41" and "7" to "8".
        WallpaperEntity entity = new WallpaperEntity(false, null);
        entity.setImageUrl(url);
        entity.setLove(40);
        entity.setDownloads(7);
        entity.setLocked(locked);
        return entity;
    }

    private static PreviewFragment visiblePage(ActivityController<PreviewListActivity> controller) {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // The ViewPager keeps neighbouring pages in the fragment manager too. The user-visible
            // hint picks out the one that is shown.
            if (fragment instanceof PreviewFragment && fragment.getUserVisibleHint()) {
                return (PreviewFragment) fragment;
            }
        }
        throw new AssertionError("no visible page");
    }

    /** A tap as a user makes it, not sooner than the app's click throttle (wall clock) allows. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(500);
        // performClick returns true only when a click listener is attached, so this also checks
        // that the view is wired up.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<CollectionEntity> favourites(String url) {
        List<CollectionEntity> rows = new ArrayList<>();
        for (CollectionEntity row : DaoManager.getInstance()
                .getDaoSession(RuntimeEnvironment.getApplication(), "collection.db").collectionDao.loadAll()) {
            if (row.fileUrl.equals(url)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean logged(String event) {
        // Each event is matched by its exact message under the AppEventsLogger tag: the event
        // name, then its parameter map, such as "{wallpaperId=d.jpg}".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }
}

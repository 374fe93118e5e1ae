/*
 * Tests PreviewActivity and TestVideoPlayActivity, each built directly from a hand-made intent.
 * Every test starts with NewProcess.start(). Where pictures are needed, a MockWebServer answers
 * with the PNG bytes, or with 503 until a flag is set. The like-and-download test checks the
 * counters, the collection and download tables reached through DaoManager, the progress dialog and
 * the file saved in the public Downloads directory. The retry test checks that the failure view is
 * removed once the server answers.
 */
package com.welvalix.livewallpaperfree.activity;

import com.welvalix.livewallpaperfree.NewProcess;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.core.dao.DaoSession;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.fragment.PreviewUnlockTest;
import com.welvalix.livewallpaperfree.util.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The two screens registered in the manifest that nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * The same bytes are served and later compared with the saved file, so the check is byte for
     * byte and does not depend on what the image shows.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private final MockWebServer server = new MockWebServer();

    @Before
    public void freshProcess() {
        NewProcess.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void previewActivityLikesAndDownloadsTheWallpaperItIsGiven() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets the same PNG body with an image/png content type, whatever
                // its path.
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the activity exists, so the download runs
        // with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NewProcess.bindDownloadService();

        String url = server.url("/wallpapers/sea.jpg").toString();
        Intent intent = new Intent(app, PreviewActivity.class)
                .putExtra("liveGoUrl", url).putExtra("downloads", 7).putExtra("love", 12).putExtra("locked", 0);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TextView hearts = activity.findViewById(R.id.tv_heart_num);
        TextView downloads = activity.findViewById(R.id.tv_download_num);
        assertEquals("12", hearts.getText().toString());
        assertEquals("7", downloads.getText().toString());

        View like = activity.findViewById(R.id.iv_like);
        // A single like click must select the button, raise the count from 12 to 13, and leave
        // exactly one CollectionEntity in collection.db holding the wallpaper's URL.
        like.performClick();
        assertTrue(like.isSelected());
        assertEquals("13", hearts.getText().toString());
        DaoSession session = DaoManager.getInstance().getDaoSession(app, "collection.db");
        List<CollectionEntity> liked = session.collectionDao.loadAll();
        assertEquals(1, liked.size());
        assertEquals(url, liked.get(0).fileUrl);

        // A user's pause: taps closer than 500 ms apart are dropped.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        // The download tap must show a dialog first. The wait then lasts until the download
        // counter leaves "7", and by then it must read "8" with the dialog gone.
        activity.findViewById(R.id.down_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PreviewUnlockTest.waitFor(() -> !"7".equals(downloads.getText().toString()));
        assertEquals("8", downloads.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The file is expected under the URL's last path segment, "sea.jpg", in the public
        // Downloads directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sea.jpg");
        assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
        List<DownFileEntity> downloaded = session.downFileDao.loadAll();
        assertEquals(1, downloaded.size());
        // The download row must hold the saved file's absolute path and a fileType of 1.
        assertEquals(saved.getAbsolutePath(), downloaded.get(0).filePath);
        assertEquals(1, downloaded.get(0).fileType);
        // An image is not the video wallpaper's file.
        assertEquals("", app.getSharedPreferences("my_shared_preference", 0).getString("lastsetvideo", ""));
    }

    @Test
    public void previewActivityRetriesAPictureThatFailedToLoad() throws Exception {
        // Starts false, so the activity's first loads get 503 and it reaches its failure view. The
        // flag is set only just before the retry tap.
        AtomicBoolean online = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return online.get() ? new MockResponse().setBody(new Buffer().write(PNG)) : new MockResponse().setResponseCode(503);
            }
        });
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("liveGoUrl", server.url("/wallpapers/sky.jpg").toString());
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        PreviewUnlockTest.waitFor(() -> activity.findViewById(R.id.load_fail_retry) != null);

        online.set(true);
        // Counting requests before the tap means the wait below needs at least one new request,
        // not just the earlier failed ones.
        int tries = server.getRequestCount();
        activity.findViewById(R.id.load_fail_retry).performClick();
        // The progress bar being GONE marks the end of the reload. findViewById returning null
        // then proves the retry view was removed, not merely hidden.
        PreviewUnlockTest.waitFor(() -> server.getRequestCount() > tries && activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertNull(activity.findViewById(R.id.load_fail_retry));
    }

    @Test
    public void testVideoPlayActivityOpensWithItsPlayButton() {
        // Built with no intent. performClick returns true only when a click listener is set, so
        // the last assert proves the button has one.
        TestVideoPlayActivity activity = Robolectric.buildActivity(TestVideoPlayActivity.class).setup().get();
        View play = activity.findViewById(R.id.tv_test_play);
        assertTrue(play.isShown());
        assertTrue(play.performClick());
    }
}

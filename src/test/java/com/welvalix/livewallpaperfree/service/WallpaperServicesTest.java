/*
 * Drives the GIF and video live-wallpaper engines as the wallpaper system would. attach() builds
 * an engine, gives it a HandlerCaller on the main looper, calls onCreate, allows drawing and
 * reports the surface as created; the tests then toggle visibility and advance the main looper's
 * clock. The GifMovie shadow reads size and frame delays from the bytes decodeStream receives and
 * records each drawn movie time in a static list. VideoPlayer extends ShadowMediaPlayer so the
 * surface and playback params can be read back. Files come either from bytes written to app
 * storage plus down_file.db rows, or from a loopback MockWebServer fetched through FileDownloader
 * by the preview page.
 */
package com.welvalix.livewallpaperfree.service;

import com.welvalix.livewallpaperfree.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.android.internal.os.HandlerCaller;
import com.liulishuo.filedownloader.FileDownloader;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.fragment.PreviewFragment;
import com.welvalix.livewallpaperfree.fragment.PreviewUnlockTest;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The two live wallpapers, driven as the wallpaper system drives an engine. The host has no GIF
 * decoder and no video output, so the two shadows below play the device's part: the GIF's header
 * gives the Movie's size and length, and the player keeps its output surface and playback speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WallpaperServicesTest.GifMovie.class, WallpaperServicesTest.VideoPlayer.class})
public class WallpaperServicesTest {

    /** A 1x1 GIF89a of one frame shown for 100 ms. */
    private static final byte[] GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,
            2, 2, 0x44, 1, 0,
            0x3B};

    /** The start of an MP4 file (its ftyp box header). */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    // Each test instance fetches its own application object.
    private final Application app = RuntimeEnvironment.getApplication();
    // idle() runs the tasks already due, and idleFor() moves the clock forward, running what comes
    // due. This is how the redraw timing is measured.
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    // Set only by serve(). It stays null in tests that serve nothing, and stopServing then does
    // nothing.
    private MockWebServer server;

    @Before
    public void freshProcess() {
        // A wallpaper service starts in its own process.
        NewProcess.start();
    }

    @Test
    public void gifWallpaperDrawsTheDownloadedGifEvery50msWhileVisible() throws IOException {
        // Two rows are inserted, the video (type 3) first and the GIF (type 2) second. The GIF
        // engine is expected to draw the GIF and skip the video row.
        File mp4 = write(new File(app.getFilesDir(), "clip.mp4"), MP4);
        File gif = write(new File(app.getFilesDir(), "anim.gif"), GIF);
        DaoManager.getInstance().getDaoSession(app, "down_file.db").downFileDao.insert(
                new DownFileEntity(null, "clip.mp4", mp4.getAbsolutePath(), 3, false, false, 1, 1, 0L, 0));
        DaoManager.getInstance().getDaoSession(app, "down_file.db").downFileDao.insert(
                new DownFileEntity(null, "anim.gif", gif.getAbsolutePath(), 2, false, false, 1, 1, 0L, 0));

        // Only built and created here; attach() does the rest of the engine setup.
        WallpaperService service = Robolectric.buildService(WallpaperServiceGif.class).create().get();
        WallpaperService.Engine engine = attach(service);
        SurfaceHolder holder = engine.getSurfaceHolder();

        engine.onVisibilityChanged(true);
        main.idle();
        // 100 ms at a 50 ms period gives three draws: one right after becoming visible, then one
        // at 50 ms and one at 100 ms.
        main.idleFor(Duration.ofMillis(100));
        assertEquals(3, GifMovie.frames.size());
        for (int time : GifMovie.frames) {
            // Each recorded time lies inside the movie's 100 ms length, so the engine keeps the
            // movie time within its duration.
            assertTrue(time >= 0 && time < 100);
        }

        engine.onVisibilityChanged(false);
        // While hidden, 500 ms pass with no draw.
        main.idleFor(Duration.ofMillis(500));
        assertEquals(3, GifMovie.frames.size());

        engine.onVisibilityChanged(true);
        engine.onSurfaceDestroyed(holder);
        // Visible again, but with the surface destroyed: nothing is left scheduled, and no draw
        // follows.
        assertTrue(main.isIdle());
        main.idleFor(Duration.ofMillis(500));
        assertEquals(3, GifMovie.frames.size());
    }

    @Test
    public void videoWallpaperLoopsTheLastSetVideoMutedWhileVisible() throws IOException {
        WallpaperService service = Robolectric.buildService(WallpaperServiceVideo.class).create().get();
        WallpaperService.Engine engine = attach(service);
        SurfaceHolder holder = engine.getSurfaceHolder();

        // No video was ever set: nothing plays.
        engine.onVisibilityChanged(true);
        main.idle();
        // The engine's mMediaPlayer is read by reflection. Null means no player was created.
        assertNull(ReflectionHelpers.getField(engine, "mMediaPlayer"));

        File video = write(new File(app.getFilesDir(), "clip.mp4"), MP4);
        // Registers the file with ShadowMediaPlayer (3000 ms long, with no preparation delay), so
        // the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The engine is expected to read this saved path each time it becomes visible.
        PrefsUtils.saveLastSetVideo(video.getAbsolutePath());
        engine.onVisibilityChanged(true);
        main.idle();
        MediaPlayer player = ReflectionHelpers.getField(engine, "mMediaPlayer");
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(Uri.fromFile(video), shadow.getSourceUri());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertTrue(player.isLooping());
        // Both channels at zero volume: playback is muted.
        assertEquals(0f, shadow.getLeftVolume(), 0f);
        assertEquals(0f, shadow.getRightVolume(), 0f);
        VideoPlayer output = Shadow.extract(player);
        // The engine must hand its holder's own surface to the player; the speed is expected to be
        // 1.
        assertSame(holder.getSurface(), output.surface);
        assertEquals(1f, output.params.getSpeed(), 0f);

        engine.onVisibilityChanged(false);
        // Hiding releases the player (state END) and clears the field.
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        assertNull(ReflectionHelpers.getField(engine, "mMediaPlayer"));

        // A preview of the wallpaper has its own player: its end leaves the home screen's playing.
        WallpaperService.Engine preview = attach(service);
        engine.onVisibilityChanged(true);
        preview.onVisibilityChanged(true);
        preview.onDestroy();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        main.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) ReflectionHelpers.getField(engine, "mMediaPlayer")).getState());

        // A file the player can't open: nothing plays.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.fromFile(video)), new IOException("not a video"));
        engine.onVisibilityChanged(true);
        assertNull(ReflectionHelpers.getField(engine, "mMediaPlayer"));
    }

    @Test
    public void gifWallpaperWithoutAGifToPlayDrawsNothing() throws IOException {
        // frames is static and outlives earlier tests. decodeStream clears it only when it runs,
        // and here it may never run.
        GifMovie.frames.clear();
        // The first pass has no GIF row at all. The second has a type 2 row whose file does not
        // exist.
        for (int rows = 0; rows < 2; rows++) {
            WallpaperService.Engine engine = attach(Robolectric.buildService(WallpaperServiceGif.class).create().get());
            engine.onVisibilityChanged(true);
            main.idleFor(Duration.ofMillis(100));
            assertTrue(GifMovie.frames.isEmpty());
            // Then a GIF whose file is gone.
            DaoManager.getInstance().getDaoSession(app, "down_file.db").downFileDao.insert(new DownFileEntity(
                    null, "gone.gif", new File(app.getFilesDir(), "gone.gif").getAbsolutePath(), 2, false, false, 1, 1, 0L, 0));
        }
    }

    @Test
    public void gifWallpaperPlaysTheGifSetLastFromItsPreview() throws Exception {
        byte[] wide = GIF.clone();
        // GifMovie reads the width little-endian from bytes 6 and 7, so this copy decodes as 2
        // wide instead of 1.
        wide[6] = 2;
        serve("a.gif", GIF, "b.gif", wide);
        // a, then b, then a again: the one set last must win, even when that file was set before.
        String[] set = {"a.gif", "b.gif", "a.gif"};
        int[] width = {1, 2, 1};
        for (int i = 0; i < set.length; i++) {
            setFromPreview(set[i]);
            WallpaperService service = Robolectric.buildService(WallpaperServiceGif.class).create().get();
            attach(service);
            // The service's movieWidth shows which file was decoded: 1 for a.gif and 2 for b.gif.
            assertEquals("after setting " + set[i], width[i], (int) ReflectionHelpers.getField(service, "movieWidth"));
        }
    }

    @Test
    public void videoWallpaperKeepsTheSetVideoAfterAnImageDownload() throws Exception {
        // A video plus a 64-byte body served as an image.
        serve("clip.mp4", MP4, "still.jpg", new byte[64]);
        // The downloaded video is expected to land in the public Downloads directory; the media
        // info is registered for that path.
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        setFromPreview("clip.mp4");
        WallpaperService service = Robolectric.buildService(WallpaperServiceVideo.class).create().get();
        WallpaperService.Engine engine = attach(service);

        // Downloads the image from its own preview page. The video wallpaper must still play
        // clip.mp4 afterwards.
        PreviewFragment page = PreviewUnlockTest.open(server.url("/w/still.jpg").toString(), 0);
        PreviewUnlockTest.click(page.getView().findViewById(R.id.down_btn));
        PreviewUnlockTest.waitFor(() -> "Download Successful".equals(PreviewUnlockTest.lastToast()));
        engine.onVisibilityChanged(true);
        main.idle();
        ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(engine, "mMediaPlayer"));
        assertEquals(Uri.fromFile(video), player.getSourceUri());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    /** Serves the given name and body pairs on loopback, with FileDownloader's service bound to fetch them. */
    private void serve(Object... files) throws IOException {
        // Arguments come in pairs: a name at each even index, and its body right after it. Keys
        // get the /w/ prefix so they match the request paths.
        Map<String, byte[]> bodies = new HashMap<>();
        for (int i = 0; i < files.length; i += 2) {
            bodies.put("/w/" + files[i], (byte[]) files[i + 1]);
        }
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(bodies.get(request.getPath())));
            }
        });
        // Port 0 picks a free port; server.url() later gives the real address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // The storage permissions are granted so the downloads can write their files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NewProcess.bindDownloadService();
    }

    @After
    public void stopServing() throws IOException {
        if (server != null) {
            // Unbinds the downloader and drains the main looper before the server stops.
            FileDownloader.getImpl().unBindService();
            main.idle();
            server.shutdown();
        }
    }

    /** Set Wallpaper on the served file's preview page, the live-wallpaper chooser answering OK. */
    private void setFromPreview(String name) throws Exception {
        // Opens the served file's preview page at position 0.
        PreviewFragment page = PreviewUnlockTest.open(server.url("/w/" + name).toString(), 0);
        ShadowActivity activity = shadowOf(page.getActivity());
        PreviewUnlockTest.click(page.getView().findViewById(R.id.set_wallpaper_btn));
        // Waits until the page has started an activity for a result, which is the chooser.
        PreviewUnlockTest.waitFor(() -> activity.peekNextStartedActivityForResult() != null);
        // Replies RESULT_OK with the same intent, as if the user had confirmed the chooser.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Lets the result handling run on the main looper.
        main.idle();
    }

    /**
     * What the wallpaper system does with a new engine up to its surface being created: the
     * engine gets the service's message caller, is created, and its window lets it draw.
     */
    private static WallpaperService.Engine attach(WallpaperService service) {
        // Each call gives a new engine, so two calls on one service give a home engine and a
        // preview engine.
        WallpaperService.Engine engine = service.onCreateEngine();
        // The engine gets a caller on the main looper whose callback ignores every message.
        ReflectionHelpers.setField(engine, "mCaller", new HandlerCaller(service, Looper.getMainLooper(), msg -> { }, true));
        engine.onCreate(engine.getSurfaceHolder());
        // Set directly, as the window would, so the engine may draw.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        // Reported last, once the engine is created and may draw.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        return engine;
    }

    private static File write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The device's GIF decoder: size and length from the header; each draw records the movie time. */
    @Implements(Movie.class)
    public static class GifMovie {
        /**
         * Static because a new shadow exists per Movie: the list is shared by every movie and
         * test, and is read through the class.
         */
        static final List<Integer> frames = new ArrayList<>();
        private int width;
        private int height;
        private int duration;
        private int time;

        @Implementation
        protected static Movie decodeStream(InputStream is) throws IOException {
            // Cleared on each decode, so frames counts only draws of the latest movie.
            frames.clear();
            byte[] b = new byte[4096];
            // A single read of up to 4096 bytes; only these bytes are parsed. A null stream gives
            // -1 and so a null Movie.
            int n = is == null ? -1 : is.read(b);
            // Fewer than 13 bytes, or no GIF signature, returns null instead of a Movie.
            if (n < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
                return null;
            }
            // The Movie is made through its long constructor by reflection. Its shadow then
            // receives the parsed fields.
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
            GifMovie shadow = Shadow.extract(movie);
            // 16-bit little-endian: bytes 1, 0 give 1, and bytes 2, 0 give 2.
            shadow.width = (b[6] & 0xFF) | (b[7] & 0xFF) << 8;
            shadow.height = (b[8] & 0xFF) | (b[9] & 0xFF) << 8;
            // Finds each 0x21 0xF9 4 block and adds ten times its 16-bit value at i+4 and i+5. A
            // value of 10 adds 100 ms. Keeping i + 5 < n stays within the bytes read.
            for (int i = 0; i + 5 < n; i++) {
                if (b[i] == 0x21 && b[i + 1] == (byte) 0xF9 && b[i + 2] == 4) {
                    shadow.duration += 10 * ((b[i + 4] & 0xFF) | (b[i + 5] & 0xFF) << 8);
                }
            }
            return movie;
        }

        @Implementation
        protected int width() {
            return width;
        }

        @Implementation
        protected int height() {
            return height;
        }

        @Implementation
        protected int duration() {
            return duration;
        }

        @Implementation
        protected boolean setTime(int relativeMilliseconds) {
            // Kept until the next draw, which records it.
            time = relativeMilliseconds;
            return true;
        }

        @Implementation
        protected void draw(Canvas canvas, float x, float y) {
            // One entry per draw, holding the movie time last set.
            frames.add(time);
        }
    }

    /** The device's player: Robolectric's, plus the output surface and playback parameters it keeps. */
    @Implements(MediaPlayer.class)
    public static class VideoPlayer extends ShadowMediaPlayer {
        /**
         * Null until the engine calls setSurface.
         */
        Surface surface;
        /**
         * getPlaybackParams returns whatever object was set last.
         */
        PlaybackParams params = new PlaybackParams();

        @Implementation
        protected void setSurface(Surface surface) {
            this.surface = surface;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }
}

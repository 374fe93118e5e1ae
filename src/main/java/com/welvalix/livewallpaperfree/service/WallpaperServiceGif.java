package com.welvalix.livewallpaperfree.service;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.core.dao.DownFileEntityDao;
import com.welvalix.livewallpaperfree.util.DaoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Live wallpaper that plays a Movie by drawing one frame at a time onto the engine's surface and
 * rescheduling itself.
 */
public class WallpaperServiceGif extends WallpaperService {
    final class GifEngine extends Engine {
        // Each engine (the home screen's, a preview's) plays its own movie on its own loop.
        private Movie movie;

        private Handler handler;

        private boolean running;

        /**
         * This loop runs only while running is true and a movie was decoded. Each pass draws a
         * frame and then posts itself again, so clearing running or removing the callback ends the
         * loop.
         */
        private Runnable frameRunnable = new Runnable() {
            @Override
            public final void run() {
                if (running && movie != null) {
                    Canvas canvas = getSurfaceHolder().lockCanvas();
                    canvas.save();
                    // The frame is drawn at twice its size from the top-left corner. The stored
                    // screen and movie sizes are not used when drawing.
                    canvas.scale(2.0F, 2.0F);
                    movie.draw(canvas, 0.0F, 0.0F);
                    // The clock wraps on the movie length. For example, with a duration of 1000 ms
                    // and a clock ending in ...12345 ms, the next frame is taken from 345 ms. A
                    // still image (duration 0) stays at 0 ms.
                    movie.setTime((int) (System.currentTimeMillis() % Math.max(1, movie.duration())));
                    canvas.restore();
                    getSurfaceHolder().unlockCanvasAndPost(canvas);
                    // A 50 ms delay gives about 20 frames per second.
                    handler.postDelayed(frameRunnable, 50L);
                }
            }
        };

        @Override
        public final void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The handler is created on the thread that calls onSurfaceCreated, so frames are
            // posted and drawn on that thread.
            handler = new Handler();
            // path of the last downloaded file whose type is 2 (gif): each download's row is
            // appended at the end, so the last one is the GIF downloaded or set most recently.
            // With no GIF row, or no GIF that decodes, there is no movie and nothing is drawn.
            List<DownFileEntity> gifs = DaoManager.getInstance().getDaoSession(WallpaperServiceGif.this, "down_file.db").downFileDao.queryBuilder()
                    .where(DownFileEntityDao.Properties.FileType.eq(2))
                    .build()
                    .list();
            if (gifs.isEmpty()) {
                return;
            }
            String path = gifs.get(gifs.size() - 1).filePath;
            File file = new File(path);
            FileInputStream fis;
            try {
                fis = new FileInputStream(file);
            } catch (IOException e) {
                e.printStackTrace();
                fis = null;
            }

            // The movie is decoded once for each surface creation and reused by every later frame.
            movie = Movie.decodeStream(fis);
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (movie == null) {
                return;
            }
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
            movieWidth = movie.width();
            movieHeight = movie.height();
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Pending frames are removed so that none tries to lock a destroyed surface.
            handler.removeCallbacks(frameRunnable);
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            // Becoming visible starts the loop. Becoming hidden clears the flag and drops the
            // queued frame, so nothing is drawn while hidden.
            if (visible) {
                running = true;
                handler.post(frameRunnable);
            } else {
                running = false;
                handler.removeCallbacks(frameRunnable);
            }
        }
    }

    private int screenHeight;

    private int screenWidth;

    private int movieWidth;

    private int movieHeight;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new GifEngine();
    }
}

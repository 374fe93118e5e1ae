/*
 * Serves a muted, looping video file as the live wallpaper. Each engine owns a MediaPlayer that it
 * builds when it becomes visible and releases when it is hidden or destroyed, so the video path
 * saved under "lastsetvideo" in the app's shared preferences is read afresh on every show. The
 * player draws straight onto the engine's own surface, while the service-level surfaceHolder and
 * seekPosition are shared by every engine.
 */
package com.welvalix.livewallpaperfree.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.util.PrefsUtils;

import java.io.File;

public class WallpaperServiceVideo extends WallpaperService {
    /**
     * Offset in milliseconds handed to seekTo on each new player, whichever engine builds it.
     */
    private int seekPosition = 0;

    /**
     * Overwritten by each engine's onSurfaceCreated, so with a preview and the home screen both
     * alive it holds whichever surface was created last. Playback itself uses getSurfaceHolder
     * instead.
     */
    SurfaceHolder surfaceHolder;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new VideoEngine();
    }

    final class VideoEngine extends Engine {
        // Each engine (the home screen's, a preview's) has its own player.
        private MediaPlayer mMediaPlayer;

        VideoEngine() {
            super();
        }

        @Override
        public final void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            setTouchEventsEnabled(true);
        }

        @Override
        public final void onDestroy() {
            // Null when the engine never became visible, the file was missing, or
            // onVisibilityChanged(false) already released the player, which keeps release from
            // running twice.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            super.onDestroy();
        }

        @Override
        public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            WallpaperServiceVideo.this.surfaceHolder = surfaceHolder;
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Any earlier player is torn down first so each show starts a fresh one from the
                // current preference, picking up a video chosen while the wallpaper was hidden.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                // Also stores the preferences object in PrefsUtils.preferences as a side effect. A
                // path naming no existing regular file leaves no player, and nothing is played.
                String pathLiveVideo = (PrefsUtils.preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE))
                        .getString("lastsetvideo", "");
                File fileLiveVideo = new File(pathLiveVideo);
                if (!fileLiveVideo.exists() || !fileLiveVideo.isFile()) {
                    return;
                }
                Uri videoUri = Uri.fromFile(fileLiveVideo);
                mMediaPlayer = MediaPlayer.create(getApplicationContext(), videoUri);
                // A file the player can't open leaves mMediaPlayer null too.
                if (mMediaPlayer == null) {
                    return;
                }
                mMediaPlayer.setVolume(0, 0);
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public final void onPrepared(MediaPlayer player) {
                        Log.d("FileDownloader", "壁纸播放准备完毕~");
                        player.start();
                    }
                });
                mMediaPlayer.setSurface(getSurfaceHolder().getSurface());
                mMediaPlayer.setLooping(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PlaybackParams playbackParams = mMediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(1);
                    mMediaPlayer.setPlaybackParams(playbackParams);
                }
                mMediaPlayer.seekTo(seekPosition);
            } else {
                // Hiding frees the player at once. Setting the field to null marks it released for
                // the next show and for onDestroy.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        }
    }
}

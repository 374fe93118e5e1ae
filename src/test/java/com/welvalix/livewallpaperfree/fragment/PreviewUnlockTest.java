/*
 * Opens PreviewListActivity on one wallpaper served from loopback and checks the set-wallpaper
 * paths. A .jpg becomes the home-screen bitmap, caught by a WallpaperManager shadow. A .gif or
 * .mp4 opens the live wallpaper chooser. It also checks the rating prompt window after install,
 * unlocking a locked mp4 through the rewarded-ad listener, and playing and retrying a downloaded
 * video. The static helpers open, click, lastToast and waitFor are public. click resets
 * ClickThrottle instead of sleeping, and waitFor pumps the main looper clock while polling.
 */
package com.welvalix.livewallpaperfree.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.welvalix.livewallpaperfree.NewProcess;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.activity.PreviewListActivity;
import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.core.dao.UnLockVideoEntityDao;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.service.WallpaperServiceGif;
import com.welvalix.livewallpaperfree.service.WallpaperServiceVideo;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.weight.CustomVideoView;
import com.welvalix.livewallpaperfree.weight.RetryDialog;
import com.welvalix.livewallpaperfree.weight.VideoLoadingDialog;
import com.welvalix.livewallpaperfree.wrapper.EmptyBox;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Set-wallpaper and the locked/unlocked mp4 paths of a preview page, wallpapers served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewUnlockTest.WallpaperShadow.class)
public class PreviewUnlockTest {

    /**
     * Robolectric's ShadowWallpaperManager (4.18.1) names android.app.wallpaper.WallpaperDescription,
     * which the sdk 35 android-all lacks, so it can't load; this one keeps the home-screen bitmap.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so the tests can read what the app set. setUp and each rating case reset it to
         * null before waiting for the next call.
         */
        static Bitmap home;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            // Only bitmaps meant for the home screen, with the FLAG_SYSTEM bit set, are kept. A
            // lock-screen-only call leaves home unchanged.
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
                home = bitmap;
            }
            return 1;
        }
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // An 8x8 bitmap compressed to JPEG gives .jpg paths a decodable image. Its width of 8 is
        // checked once it is set.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        final byte[] jpgBytes = jpg.toByteArray();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other path gets 2048 zero bytes, the length that the saved-video check
                // expects.
                byte[] body = request.getPath().endsWith(".jpg") ? jpgBytes : new byte[2048];
                return new MockResponse().setBody(new Buffer().write(body));
            }
        });
        // Port 0 lets the system pick a free loopback port. url() asks the server for the real
        // address.
        server.start(InetAddress.getLoopbackAddress(), 0);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NewProcess.bindDownloadService();
        NewProcess.start();
        // Cleared so that a waitFor on home sees only the bitmap set by this test.
        WallpaperShadow.home = null;
    }

    @After
    public void tearDown() throws Exception {
        FileDownloader.getImpl().unBindService();
        // The queued main-thread work runs after unbinding and before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    @Test
    public void setJpgWallpaper() throws Exception {
        PreviewFragment page = open(url("a1.jpg"), 0);
        click(page.setWallpaperBtn);
        waitFor(() -> WallpaperShadow.home != null);
        assertEquals(8, WallpaperShadow.home.getWidth());
        assertEquals("WallPaper Set Successfully", lastToast());
    }

    @Test
    public void setGifOrVideoWallpaperAsksTheLiveWallpaperChooser() throws Exception {
        // Each case gives a file name, the live wallpaper service the chooser must name, and the
        // request code the fragment must use.
        Object[][] cases = {{"b1.gif", WallpaperServiceGif.class, 1}, {"b2.mp4", WallpaperServiceVideo.class, 2}};
        for (Object[] c : cases) {
            PreviewFragment page = open(url((String) c[0]), 0);
            ShadowActivity activity = shadowOf(page.getActivity());
            click(page.setWallpaperBtn);
            waitFor(() -> activity.peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult chooser = activity.getNextStartedActivityForResult();
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
            assertEquals(new ComponentName(page.getActivity(), (Class<?>) c[1]),
                    chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
            // The support library packs the fragment's index into the upper 16 bits of the
            // activity request code. The mask recovers the code the fragment passed, 1 or 2.
            assertEquals(c[2], chooser.requestCode & 0xffff);
            // Only a video becomes the video wallpaper's file.
            String saved = prefs().getString("lastsetvideo", "");
            // Only for the mp4 must the preference end in "/b2.mp4" and point at a 2048-byte file.
            // For the gif the expectation is false.
            assertEquals(saved, c[1] == WallpaperServiceVideo.class, saved.endsWith("/" + c[0]) && new File(saved).length() == 2048);

            // The chooser's OK result is what leads to the success toast.
            activity.receiveResult(chooser.intent, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("WallPaper Set Successfully", lastToast());
        }
    }

    @Test
    public void ratingPromptOnlyBetween4And48HoursAfterInstall() throws Exception {
        List<EmptyBox> prompts = new ArrayList<>();
        Disposable subscription = RxBus.Holder.getInstance().toObservable(EmptyBox.class).subscribe(prompts::add);
        PreviewFragment page = open(url("c1.jpg"), 0);
        long minute = 60_000L;
        // Each case gives minutes since install and the expected number of prompts: 241 and 2881
        // give one, 239 and 2940 give none.
        long[][] cases = {{4 * 60 + 1, 1}, {48 * 60 + 1, 1}, {3 * 60 + 59, 0}, {49 * 60, 0}};
        for (long[] c : cases) {
            // commit writes synchronously, so the install time is in place before the tap reads
            // it.
            prefs().edit().putLong("installTimes", System.currentTimeMillis() - c[0] * minute).commit();
            prompts.clear();
            WallpaperShadow.home = null;
            // The same page is reused. Each set of the jpg triggers the check again, and prompts
            // was cleared just before.
            click(page.setWallpaperBtn);
            waitFor(() -> WallpaperShadow.home != null);
            assertEquals("minutes since install: " + c[0], c[1], prompts.size());
        }
        subscription.dispose();
    }

    @Test
    public void lockedVideoUnlocksThroughARewardedAd() throws Exception {
        String video = url("d1.mp4");
        PreviewFragment page = open(video, 1);
        assertEquals(View.VISIBLE, page.getVideo.getVisibility());

        // On a locked video, the first tap on the unlock control ends in a RetryDialog.
        click(page.getVideo);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry instanceof RetryDialog && retry.isShowing());
        click(retry.findViewById(R.id.tv_retry));
        assertFalse(retry.isShowing());
        List<Dialog> loading = new ArrayList<>();
        // The retry shows a second VideoLoadingDialog. Both loading dialogs end up closed, and the
        // latest dialog is a new RetryDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VideoLoadingDialog) {
                loading.add(dialog);
                assertFalse(dialog.isShowing());
            }
        }
        assertEquals(2, loading.size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RetryDialog && ShadowDialog.getLatestDialog() != retry);

        // The ad SDK's part once an ad is served and watched to the end.
        Field adField = PreviewFragment.class.getDeclaredField("rewardedVideoAd");
        adField.setAccessible(true);
        // The listener is read by reflection from the RewardedVideoAd that the fragment holds. Its
        // callbacks are then driven in the order of a finished ad: completed, rewarded, closed.
        Field listenerField = RewardedVideoAd.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        RewardedVideoAdListener ad = (RewardedVideoAdListener) listenerField.get(adField.get(page));
        // The locked player is captured before the reward, so the test can check that it is
        // stopped and replaced.
        CustomVideoView locked = last(videos(page));
        ad.onRewardedVideoCompleted();
        ad.onRewarded(new RewardItem() { });
        ad.onRewardedVideoAdClosed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, page.getVideo.getVisibility());
        // The unlocked video replaces the one that played while locked.
        assertEquals(1, videos(page).size());
        assertNotSame(locked, last(videos(page)));
        assertEquals(ShadowVideoView.STOP, shadowOf(locked).getCurrentVideoState());
        assertTrue(playing(last(videos(page))));
        // Exactly one unlock row exists for this url.
        assertEquals(1, DaoManager.getInstance().getDaoSession(page.getActivity(), "unlock_video.db").unLockVideoDao
                .queryBuilder().where(UnLockVideoEntityDao.Properties.UnLockUrl.eq(video)).list().size());
        // A page opened again with locked 1 still hides the unlock control, because the row
        // persists.
        assertEquals(View.GONE, open(video, 1).getVideo.getVisibility());
    }

    @Test
    public void unlockedVideoPlaysTheDownloadedCopyAndRetriesAfterAnError() throws Exception {
        String video = url("e1.mp4");
        PreviewFragment page = open(video, 0);
        assertEquals(View.GONE, page.getVideo.getVisibility());
        // Before any download, the player streams the server url.
        assertEquals(video, shadowOf(last(videos(page))).getVideoPath());
        click(page.downBtn);
        waitFor(() -> "Download Successful".equals(lastToast()));

        PreviewFragment again = open(video, 0);
        CustomVideoView player = last(videos(again));
        String path = shadowOf(player).getVideoPath();
        // After the download, a newly opened page plays the local copy.
        assertTrue(path, path.endsWith("/e1.mp4") && new File(path).exists());
        assertTrue(playing(player));

        // A playback error is simulated through the listener the page registered. The retry must
        // replace the player with a single new one on the same path.
        shadowOf(player).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry instanceof RetryDialog && retry.isShowing());
        click(retry.findViewById(R.id.tv_retry));
        assertFalse(retry.isShowing());
        CustomVideoView replay = last(videos(again));
        assertEquals(1, videos(again).size());
        assertNotSame(player, replay);
        assertEquals(path, shadowOf(replay).getVideoPath());
        assertTrue(playing(replay));
    }

    @Test
    public void videoViewFromALayoutMeasuresAsAPlainVideoView() {
        // The attribute set is empty and the view has no video loaded. Exact specs of 320 by 180
        // must measure to exactly that, as a plain VideoView does.
        CustomVideoView view = new CustomVideoView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        assertEquals(320, view.getMeasuredWidth());
        assertEquals(180, view.getMeasuredHeight());
    }

    private String url(String name) {
        return server.url("/w/" + name).toString();
    }

    /** Opens PreviewListActivity as the tab pages do, on one wallpaper, and returns its page. */
    public static PreviewFragment open(String imageUrl, int locked) throws Exception {
        WallpaperEntity wallpaper = new WallpaperEntity(false, null);
        wallpaper.setImageUrl(imageUrl);
        wallpaper.setLocked(locked);
        wallpaper.setLove(10);
        wallpaper.setDownloads(20);
        ArrayList<WallpaperEntity> list = new ArrayList<>();
        list.add(wallpaper);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewListActivity.class)
                .putExtra("ImageList", list).putExtra("imageUrl", imageUrl);
        PreviewListActivity activity = Robolectric.buildActivity(PreviewListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreviewFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    public static void click(View view) {
        // Setting the throttle time to zero lets the click through at once, with no wall-clock
        // wait.
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
    }

    private static List<CustomVideoView> videos(PreviewFragment page) {
        List<CustomVideoView> videos = new ArrayList<>();
        // Only CustomVideoView children of frameLayout are collected. Any other children are
        // skipped.
        for (int i = 0; i < page.frameLayout.getChildCount(); i++) {
            if (page.frameLayout.getChildAt(i) instanceof CustomVideoView) {
                videos.add((CustomVideoView) page.frameLayout.getChildAt(i));
            }
        }
        return videos;
    }

    /** Started, or started and resumed with its screen (VideoView.resume reopens and plays). */
    private static boolean playing(CustomVideoView video) {
        int state = shadowOf(video).getCurrentVideoState();
        // && binds tighter than ||, so the state is either START, or RESUME right after START.
        return state == ShadowVideoView.START || state == ShadowVideoView.RESUME && shadowOf(video).getPrevVideoState() == ShadowVideoView.START;
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Polls (at most ~5 s) while idling the main looper (its clock too: FileDownloader posts with delays). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 50 rounds of 100 ms give about 5 s. The sleep lets other threads work, and idleFor runs
        // the delayed posts.
        for (int i = 0; i < 50 && !condition.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.call());
    }
}

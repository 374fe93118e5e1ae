/*
 * Drives the home screen the way a user would. open() taps a MainActivity button, reads the intent
 * it started and builds that screen, while prompt() posts an EmptyBox on the bus and returns the
 * ScoreDialog that MainActivity.refresh shows. Each test creates at most one MainActivity, lazily,
 * and destroys it in @After, after NewProcess.start has reset static state. The main looper moves
 * only when idle() is called, and rating-bar input is simulated by measuring the bar, sending
 * touch events at computed x positions and drawing one frame.
 */
package com.welvalix.livewallpaperfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welvalix.livewallpaperfree.activity.AboutUsActivity;
import com.welvalix.livewallpaperfree.activity.MainActivity;
import com.welvalix.livewallpaperfree.activity.SettingActivity;
import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.weight.FeedbackDialog;
import com.welvalix.livewallpaperfree.weight.MyRatingBar;
import com.welvalix.livewallpaperfree.weight.NoUpdateDialog;
import com.welvalix.livewallpaperfree.weight.ScoreDialog;
import com.welvalix.livewallpaperfree.wrapper.EmptyBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Settings, about, and the rating prompt, as a new user meets them from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    /**
     * Created on first use by launchMain and shared by all the helpers in one test; it stays null
     * in tests that never need it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    @After
    public void closeMain() {
        // The bus outlives the test; destroying Main drops its subscription.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void settingsSwitchIsSavedAndCacheClearTalksBack() {
        // Checks the title, the audio switch and the clear-cache button; the last block reopens
        // the screen to show that the switch state was saved.
        ActivityController<SettingActivity> visit = open(SettingActivity.class, R.id.main_setting);
        SettingActivity settings = visit.get();
        assertEquals("Setting", ((TextView) settings.findViewById(R.id.tv_activity_name)).getText().toString());
        View audio = settings.findViewById(R.id.iv_set_open);
        // A new process starts with audio off.
        assertFalse(audio.isSelected());

        audio.performClick();
        assertTrue(audio.isSelected());
        // Each toggle logs an event under the AppEventsLogger tag: type=1 when switched on, type=0
        // when switched off.
        assertEquals("wallpapers_audio_change {type=1}", lastEvent());
        // Lets posted main-looper work run before the next tap.
        idle(Duration.ofSeconds(1));
        audio.performClick();
        assertEquals("wallpapers_audio_change {type=0}", lastEvent());
        idle(Duration.ofSeconds(1));
        // Three toggles leave the switch on, which the reopened screen must show.
        audio.performClick();

        idle(Duration.ofSeconds(1));
        settings.findViewById(R.id.tv_service).performClick();
        assertEquals("Clear Cache Successfully!", toastText());
        idle(Duration.ofSeconds(1));
        settings.findViewById(R.id.iv_close).performClick();
        assertTrue(settings.isFinishing());
        // Destroyed before reopening, so the second instance can only get the state from what was
        // saved.
        visit.pause().stop().destroy();

        SettingActivity again = open(SettingActivity.class, R.id.main_setting).get();
        assertTrue(again.findViewById(R.id.iv_set_open).isSelected());
    }

    @Test
    public void aboutShowsNameAndVersionAndCheckUpdateSaysLatest() {
        AboutUsActivity about = open(AboutUsActivity.class, R.id.main_about).get();
        assertEquals(about.getString(R.string.app_name), text(about.findViewById(R.id.about_app_name)));
        // The test build's versionName is 1.0.
        assertEquals("Version 1.0", text(about.findViewById(R.id.about_version)));

        about.findViewById(R.id.about_check_update).performClick();
        NoUpdateDialog dialog = (NoUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // AboutUsActivity sets this after show(), from the same version field as the label.
        assertEquals("Version 1.0", dialog.versionView.getText().toString());
        // load_submit is the button that closes this dialog.
        dialog.findViewById(R.id.load_submit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyBoxOpensScorePromptWhoseCloseIconGivesNoScore() {
        ScoreDialog score = prompt();
        // A fresh prompt starts with no stars.
        assertEquals(0, ((MyRatingBar) score.findViewById(R.id.rb_score)).getLevel());
        score.findViewById(R.id.iv_dismiss).performClick();
        assertFalse(score.isShowing());
        // Closing with the icon starts no store page or any other screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // No feedback dialog followed the close, because the latest dialog is still the score
        // prompt.
        assertTrue(ShadowDialog.getLatestDialog() == score);
    }

    @Test
    public void fourOrFiveStarsOpenTheMarketFewerAskForFeedback() {
        // 5 and 4 each need their own prompt, because submitting closes the dialog.
        for (int stars = 5; stars >= 4; stars--) {
            ScoreDialog score = prompt();
            rate(score, stars);
            score.findViewById(R.id.load_submit).performClick();
            assertFalse(score.isShowing());
            // getNextStartedActivity also takes the intent off the queue, so later null checks see
            // only intents started after this point.
            Intent market = shadowOf(main.get()).getNextStartedActivity();
            assertNotNull(stars + " stars open no page", market);
            assertEquals("market://details?id=" + main.get().getPackageName(), market.getDataString());
        }

        ScoreDialog score = prompt();
        rate(score, 3);
        score.findViewById(R.id.load_submit).performClick();
        // 3 stars start nothing and open the feedback dialog.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        FeedbackDialog feedback = (FeedbackDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // load_yes submits: the dialog closes and the thank-you toast appears.
        feedback.findViewById(R.id.load_yes).performClick();
        assertFalse(feedback.isShowing());
        assertEquals("Thanks for your feedback!", toastText());

        score = prompt();
        rate(score, 1);
        score.findViewById(R.id.load_submit).performClick();
        feedback = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // load_not_really only closes the dialog, so no toast is checked.
        feedback.findViewById(R.id.load_not_really).performClick();
        assertFalse(feedback.isShowing());

        // A drag past the last star fills all five; one back into the left edge empties them.
        score = prompt();
        MyRatingBar bar = score.findViewById(R.id.rb_score);
        rate(score, 1);
        // An x far past the bar's width is clamped to the last star.
        touch(bar, 10_000);
        assertEquals(5, bar.getLevel());
        // An x of 0 lies before the first star, so the level drops to 0.
        touch(bar, 0);
        assertEquals(0, bar.getLevel());
        // A score of 0 takes the low-score branch, so no store page opens.
        score.findViewById(R.id.load_submit).performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
    }

    /** Taps a home-screen button and opens the screen it starts. */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, int button) {
        if (main == null) {
            launchMain();
        }
        // Lets pending main-looper work from earlier steps run before the tap.
        idle(Duration.ofSeconds(1));
        // The throttle reads the wall clock, which the looper's idling does not move.
        ClickThrottle.lastClickTime = 0;
        main.get().findViewById(button).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Launches Main after the app has started and waits for its first page's (empty) load. */
    private void launchMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Up to 50 rounds, each idling the looper 100 ms and then sleeping 100 ms of real time, so
        // the wait fails after about 5 s of real sleep.
        for (int tries = 0; tries < 50; tries++) {
            idle(Duration.ofMillis(100));
            // Fragment 0 is NewTagFragment; the check counts an adapter on its grid as the sign
            // that its first load is done.
            RecyclerView list = main.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_view);
            if (list.getAdapter() != null) {
                return;
            }
            // A real sleep as well as looper idling gives work on other threads wall-clock time to
            // finish.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("first page never loaded");
    }

    private ScoreDialog prompt() {
        if (main == null) {
            launchMain();
        }
        // The lines below need the dialog showing right after post, with no looper idling, so
        // delivery to refresh() has to happen inside post.
        RxBus.Holder.getInstance().post(new EmptyBox());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScoreDialog);
        assertTrue(dialog.isShowing());
        return (ScoreDialog) dialog;
    }

    /** Touches the given star and lets the bar draw, as the next frame would. */
    private void rate(ScoreDialog score, int stars) {
        MyRatingBar bar = score.findViewById(R.id.rb_score);
        // Measured and laid out by hand so the bar has a width; UNSPECIFIED lets it take its
        // natural size.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        // One star's width is the content width split in five; example: 500 px wide with 25 px
        // padding on each side gives 90 px per star.
        float starWidth = (bar.getMeasuredWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 5f;
        // Aims at the middle of the wanted star; with the numbers above, 3 stars gives x = 25 + 90
        // × 2.5 = 250.
        touch(bar, bar.getPaddingLeft() + starWidth * (stars - 0.5f));
        assertEquals(stars, bar.getLevel());
    }

    /** A touch lifted at x, then the bar's next frame. */
    private static void touch(MyRatingBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same time and x make one tap at that spot.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // Draws one frame into a bitmap of the bar's size; the getLevel assertions in the tests
        // come only after this draw.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getMeasuredWidth(), bar.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static String lastEvent() {
        // Events are read back from log entries under the AppEventsLogger tag, and the newest
        // entry is last.
        java.util.List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("AppEventsLogger");
        assertFalse(items.isEmpty());
        return items.get(items.size() - 1).msg;
    }

    /** The toast shows its text through its own view. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Fails when no toast has been shown in this test.
        assertNotNull(toast);
        return text(toast.getView().findViewById(R.id.tv_toast));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle(Duration duration) {
        // The paused main looper runs only the tasks due within this span and moves its own clock,
        // not the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}

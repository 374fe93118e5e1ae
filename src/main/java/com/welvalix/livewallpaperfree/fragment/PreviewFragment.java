/*
 * Shows one wallpaper page inside PreviewListActivity's pager. It draws a picture with Glide, or
 * plays an .mp4 in a CustomVideoView over a still, and lets the user like, download, share, set as
 * wallpaper, or unlock a locked video by watching a rewarded ad. Three greenDAO databases record
 * unlocks, favourites and downloads: initData reads them to set the starting button and count
 * states, and the click handlers rewrite them. Download, share and set-wallpaper clicks all go
 * through a permission request into downloadFile, whose completion callback chooses the share,
 * save or set path. Load and prepare callbacks, together with setUserVisibleHint, start a 5 second
 * timer that brings the slide hint back.
 */
package com.welvalix.livewallpaperfree.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.activity.PreviewListActivity;
import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.base.BaseRootFragment;
import com.welvalix.livewallpaperfree.contract.GroupListener;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.core.entity.UnLockVideoEntity;
import com.welvalix.livewallpaperfree.core.dao.CollectionEntityDao;
import com.welvalix.livewallpaperfree.core.dao.DaoSession;
import com.welvalix.livewallpaperfree.core.dao.DownFileEntityDao;
import com.welvalix.livewallpaperfree.core.dao.UnLockVideoEntityDao;
import com.welvalix.livewallpaperfree.presenter.PreviewFragmentPresenter;
import com.welvalix.livewallpaperfree.service.WallpaperServiceGif;
import com.welvalix.livewallpaperfree.service.WallpaperServiceVideo;
import com.welvalix.livewallpaperfree.util.AppContextHolder;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.util.ElapsedTimeFormatter;
import com.welvalix.livewallpaperfree.util.PrefsUtils;
import com.welvalix.livewallpaperfree.util.ToastUtils;
import com.welvalix.livewallpaperfree.wrapper.EmptyBox;
import com.welvalix.livewallpaperfree.weight.CustomVideoView;
import com.welvalix.livewallpaperfree.weight.DownloadProgressDialog;
import com.welvalix.livewallpaperfree.weight.FacebookAdDialog;
import com.welvalix.livewallpaperfree.weight.LoadingDialog;
import com.welvalix.livewallpaperfree.weight.RetryDialog;
import com.welvalix.livewallpaperfree.weight.VideoLoadingDialog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each page is built through newInstance with one WallpaperEntity. initData writes straight into
 * the ButterKnife-bound views, so it relies on them being bound already.
 */
public class PreviewFragment extends BaseRootFragment<PreviewFragmentPresenter> implements GroupListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.progress_bar)
    ImageView progressBar;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.get_video)
    TextView getVideo;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.set_wallpaper_btn)
    TextView setWallpaperBtn;
    @BindView(R.id.down_btn)
    TextView downBtn;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_heart_num)
    TextView tvHeartNum;
    @BindView(R.id.tv_download_num)
    TextView tvDownloadNum;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.ll_tv_slide_pre)
    LinearLayout slideHint;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    /**
     * Full media URL from the entity. It decides the media type, keys the favourite and unlock
     * rows, and is the default download and playback source.
     */
    private String imageUrl;
    /**
     * Formatted like count shown when the heart is not selected. The +1 paths parse it back with
     * Integer.valueOf, so it must be plain integer text or they throw NumberFormatException.
     */
    private String heartNum;
    /**
     * Formatted download count, parsed back the same way as heartNum when a saved download adds
     * one to it.
     */
    private String downloadNum;
    private CustomVideoView videoView;
    /**
     * Kept in a field so the FileDownloader callbacks can update and close it. It is null until
     * the first download click.
     */
    private DownloadProgressDialog downloadDialog;
    /**
     * Set-wallpaper spinner. It is closed and nulled in completed(), so a later error callback on
     * the same page does not touch it.
     */
    private LoadingDialog setWallpaperDialog;
    private AnimationDrawable loadingAnimation;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set to true only by onRewardedVideoCompleted and read by onRewardedVideoAdClosed. It decides
     * whether closing the ad unlocks the page.
     */
    private boolean rewardUnlocked = false;
    private boolean isVideoMode = false;
    private String wallpaperId;
    private CountDownTimer slideTimer;
    /**
     * Countdown length for the next CountDownTimer. startSlideHintTimer resets it to 5000, and
     * each tick stores the time left.
     */
    private long remainingMillis;
    /**
     * Full-size ImageView filled by loadImage. On .mp4 pages it shows the still until onPrepared
     * hides it.
     */
    private ImageView placeholderView;
    /**
     * Raw download count from the entity. It is copied unchanged into the CollectionEntity and
     * DownFileEntity rows.
     */
    private int downloadCount;
    private int loveCount;
    /**
     * Moment initData ran, passed as the second argument to both ElapsedTimeFormatter calls.
     */
    private long startTime;
    /**
     * Lock state from the entity. A value of 0 always hides the unlock button, and any other value
     * shows it unless an unlock row exists.
     */
    private int lockedFlag;
    /**
     * 1 = still image, 2 = GIF, 3 = MP4, taken from the URL ending in initData. It selects the
     * branch in setWallpaper and whether completed() saves the video path.
     */
    int mediaType = 0;
    /**
     * Created again on every onResume. Each log helper uses it, so they work only after the first
     * onResume.
     */
    AppEventsLogger eventLogger;
    Unbinder unbinder;
    String logTag = "FaceBookAd";
    /**
     * Created in the native ad callback and dismissed in onDestroyView, so it does not outlive the
     * page.
     */
    FacebookAdDialog nativeAdDialog;
    /**
     * Mirrors the last setUserVisibleHint value. The load and prepared callbacks use it so that
     * only the page on screen starts the hint timer.
     */
    boolean isUserVisible = false;

    /**
     * Stores the entity under "param1", the same key initData reads back. The entity must be
     * Serializable for putSerializable.
     */
    public static PreviewFragment newInstance(WallpaperEntity res) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        final String ARG_PARAM1 = "param1";
        args.putSerializable(ARG_PARAM1, res);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initData() {
        super.initData();
        // 在这里初始化数据和逻辑
        AppContextHolder.appContext = activity.getApplicationContext();
        WallpaperEntity wallpaper = (WallpaperEntity) getArguments().getSerializable("param1");
        imageUrl = wallpaper.getImageUrl();
        downloadCount = wallpaper.getDownloads();
        loveCount = wallpaper.getLove();
        lockedFlag = wallpaper.getLocked();
        // 记录当前时间戳(毫秒)
        startTime = System.currentTimeMillis();
        // Last path segment of the URL, so ".../v/123.mp4" gives "123.mp4". It tags every
        // analytics event and matches DownFileEntity.fileName. A URL with no "/" makes lastIndexOf
        // return -1, so the whole URL is used.
        wallpaperId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        //判断是否是已经解锁解除的视频
        DaoSession unLockDaoSession = DaoManager.getInstance().
                getDaoSession(activity, "unlock_video.db");
        UnLockVideoEntityDao unLockVideoEntityDao = unLockDaoSession.unLockVideoDao;
        QueryBuilder<UnLockVideoEntity> queryBuilderUnlock = unLockVideoEntityDao.queryBuilder();
        queryBuilderUnlock.where(UnLockVideoEntityDao.Properties.UnLockUrl.eq(imageUrl));
        List<UnLockVideoEntity> unLocklist = queryBuilderUnlock.build().list();
        // Unlock button is hidden when this URL has at least one unlock row or the entity is
        // unlocked (lockedFlag 0). For example, lockedFlag 1 with no row shows it.
        if ((unLocklist != null && unLocklist.size() > 0) || lockedFlag == 0) {
            getVideo.setVisibility(View.GONE);
        } else {
            getVideo.setVisibility(View.VISIBLE);
        }
        heartNum = ElapsedTimeFormatter.formatTwentyMinuteCount(loveCount, startTime);
        downloadNum = ElapsedTimeFormatter.formatTenMinuteCount(downloadCount, startTime);
        tvHeartNum.setText(heartNum);
        tvDownloadNum.setText(downloadNum);
        // Chosen from the ending alone: "a.mp4" gives 3, "a.gif" gives 2, and anything else,
        // ".jpg" included, gives 1.
        if (imageUrl.endsWith(".mp4")) {
            mediaType = 3;
        } else if (imageUrl.endsWith(".gif")) {
            mediaType = 2;
        } else {
            mediaType = 1;
        }
        // The progress view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) progressBar.getBackground();
        loadingAnimation.start();
        // Both branches add the placeholder through loadImage. For a video, playVideo later adds
        // the video view as the last child of the FrameLayout, so it draws above the still.
        if (imageUrl.endsWith(".mp4")) {
            placeholderView = new ImageView(activity);
            //设置layout
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            placeholderView.setLayoutParams(params);
            loadImage(activity, imageUrl, placeholderView, progressBar, frameLayout, loadingAnimation);
            frameLayout.addView(placeholderView);
            playVideo();
        } else {
            isVideoMode = false;
            placeholderView = new ImageView(activity);
            //设置layout
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            placeholderView.setLayoutParams(params);
            loadImage(activity, imageUrl, placeholderView, progressBar, frameLayout, loadingAnimation);
            frameLayout.addView(placeholderView);
        }
        // Loads and scans the whole favourites table. The first row whose fileUrl equals this URL
        // selects the heart and shows heartNum + 1.
        DaoSession collectionDaoSession = DaoManager.getInstance().getDaoSession(activity, "collection.db");
        CollectionEntityDao collectionDao = collectionDaoSession.collectionDao;
        QueryBuilder<CollectionEntity> queryBuilder = collectionDao.queryBuilder();
        List<CollectionEntity> collectionEntityList = queryBuilder.build().list();
        for (int i = 0; i < collectionEntityList.size(); i++) {
            if (collectionEntityList.get(i).fileUrl.equals(imageUrl
            )) {
                ivLike.setSelected(true);
                tvHeartNum.setText(String.valueOf(Integer.valueOf(heartNum) + 1));
                break;
            }
        }
        // A downloaded wallpaper adds one to the download count, favourite or not.
        DaoSession downFileDaoSession = DaoManager.getInstance().getDaoSession(activity, "down_file.db");
        DownFileEntityDao downFileDao = downFileDaoSession.downFileDao;
        QueryBuilder<DownFileEntity> downFileQueryBuilder = downFileDao.queryBuilder();
        List<DownFileEntity> downFileEntityList = downFileQueryBuilder.build().list();
        // Matches on the file name alone, the same key saveDownloadsFile writes. A row whose file
        // was deleted still adds the one.
        for (int i = 0; i < downFileEntityList.size(); i++) {
            if (downFileEntityList.get(i).fileName.equals(wallpaperId)) {
                tvDownloadNum.setText(String.valueOf(Integer.valueOf(downloadNum) + 1));
                break;
            }
        }
        // Casting means this page works only inside PreviewListActivity. currentIndex is read as
        // the page the user first opened.
        PreviewListActivity previewListActivity = (PreviewListActivity) activity;
        int currentPagerItem = previewListActivity.vpPreview.getCurrentItem();
        int firstSelectPagerItem = previewListActivity.currentIndex;
        Log.d(logTag, "currentPagerItem=" + currentPagerItem + "firstSelectPagerItem=" + firstSelectPagerItem);

        // Loads a native ad only on pages after the first one, every fourth page. With
        // firstSelectPagerItem 2, pages 6, 10 and 14 qualify, while pages 2 and 3 and any page
        // before 2 never do.
        if (currentPagerItem > firstSelectPagerItem && (currentPagerItem - firstSelectPagerItem) % 4 == 0) {
            // Asks the manager for a single ad, which onAdsLoaded takes with nextNativeAd.
            final NativeAdsManager manager = new NativeAdsManager(activity, "YOUR_FACEBOOK_PLACEMENT_ID", 1);
            NativeAdsManager.Listener listener = new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // 准备广告 UI
                    NativeAd ad = manager.nextNativeAd();
                    // The dialog is shown first and then filled with the advertiser name, body
                    // text and call-to-action label.
                    nativeAdDialog = new FacebookAdDialog(activity, ad);
                    nativeAdDialog.show();
                    String title = ad.getAdvertiserName();
                    String bodyText = ad.getAdBodyText();
                    String buttonText = ad.getAdCallToAction();
                    nativeAdDialog.titleView.setText(title);
                    nativeAdDialog.bodyView.setText(bodyText);
                    nativeAdDialog.callToActionButton.setText(buttonText);
                    if (ad.hasCallToAction()) {
                        // 显示 Call To Action Button
                        nativeAdDialog.callToActionButton.setVisibility(View.VISIBLE);
                    } else {
                        // 隐藏 Call To Action Button
                        nativeAdDialog.callToActionButton.setVisibility(View.INVISIBLE);
                    }
                    // AdOptionsView is built in the dialog's context and placed at index 0 after
                    // any older contents of the container are cleared.
                    AdOptionsView adOptionsView = new AdOptionsView(nativeAdDialog.context, ad, nativeAdDialog.adLayout);
                    nativeAdDialog.adChoicesContainer.removeAllViews();
                    nativeAdDialog.adChoicesContainer.addView(adOptionsView, 0);
                    // 注册用来显示原始广告的子视图，不包括AdChoices按钮
                    // 此代码允许点击任何这些子视图来触发广告内容
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdDialog.iconView);
                    clickableViews.add(nativeAdDialog.mediaView);
                    clickableViews.add(nativeAdDialog.callToActionButton);

                    // adLayout is the container, and only the icon, media view and call-to-action
                    // button react to taps.
                    ad.registerViewForInteraction(
                            nativeAdDialog.adLayout,
                            nativeAdDialog.mediaView,
                            nativeAdDialog.iconView,
                            clickableViews);
                }

                @Override
                public void onAdError(AdError adError) {
                    // A failed load is only logged, and the page shows no dialog.
                    Log.d(logTag, adError.getErrorMessage() + adError.getErrorCode());
                }
            };
            manager.setListener(listener);
            manager.loadAds();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are the GIF and video live-wallpaper requests sent by setWallpaper. Both
        // handle RESULT_OK the same way, and any other result code does nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showToast("WallPaper Set Successfully");
                logSetWallpaperSuccess(wallpaperId);
                maybeShowRatingPrompt();
            }

        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showToast("WallPaper Set Successfully");
                logSetWallpaperSuccess(wallpaperId);
                maybeShowRatingPrompt();
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Kept so onDestroyView can release the bindings once the view is gone.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are removed and the references dropped before super and unbind. The download and
        // timer callbacks that may still fire check the bound views for null before using them.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout = null;
        }

        if (videoView != null) {
            // Playback is stopped only while the video is playing. A paused player is just dropped
            // with the reference.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView = null;
        }

        if (placeholderView != null) {
            placeholderView = null;
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }

        if (nativeAdDialog != null) {
            nativeAdDialog.dismiss();
            nativeAdDialog = null;
        }

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the hint timer, and onResume does not restart it. Only a new load, a
        // prepare or a visibility change starts it again.
        if (videoView != null) {
            videoView.pause();
        }

        if (slideTimer != null) {
            slideTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
        eventLogger = AppEventsLogger.newLogger(activity);
    }

    private void playVideo() {
        // A replay after a retry or unlock restarts the spinner that an earlier onPrepared or
        // onError stopped.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }

        // The default display's width and height are handed to CustomVideoView's constructor.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        Log.d("onMeasure", "width = " + screenWidth + "height=" + screenHeight);
        isVideoMode = true;
        // A replay (after an unlock or a retry) takes the place of the earlier video view.
        if (videoView != null) {
            videoView.stopPlayback();
            frameLayout.removeView(videoView);
        }
        // Prefers a downloaded copy: it looks up the row by file name and uses its filePath only
        // if that file still exists. A deleted file or no row falls back to streaming imageUrl.
        DaoSession downDaoSession = DaoManager.getInstance().getDaoSession(activity, "down_file.db");
        DownFileEntityDao downFileEntityDao = downDaoSession.downFileDao;
        QueryBuilder<DownFileEntity> queryBuilder = downFileEntityDao.queryBuilder();
        queryBuilder.where(DownFileEntityDao.Properties.FileName.eq(imageUrl.substring(imageUrl.lastIndexOf("/") + 1)));
        List<DownFileEntity> downFileEntityList = queryBuilder.build().list();
        String filePath = imageUrl;
        if (downFileEntityList != null && downFileEntityList.size() > 0) {
            File f = new File(downFileEntityList.get(0).filePath);
            if (f.exists()) {
                filePath = downFileEntityList.get(0).filePath;
            }
        }
        // start() is called before preparation ends. onPrepared starts the player again and turns
        // on looping, so the clip repeats endlessly.
        videoView = new CustomVideoView(activity, screenWidth, screenHeight);
        videoView.setVideoPath(filePath);
        videoView.seekTo(0);
        videoView.requestFocus();
        videoView.start();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation done: the spinner and still are hidden, and the hint timer starts
                // only when this page is the one on screen.
                progressBar.setVisibility(View.GONE);
                placeholderView.setVisibility(View.GONE);
                mp.start();
                mp.setLooping(true);
                if (loadingAnimation != null && loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }
                if (isUserVisible) {
                    startSlideHintTimer();
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the spinner stops and a RetryDialog is offered. Its retry
                // builds a whole new player through playVideo.
                if (loadingAnimation != null && loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }
                RetryDialog retryDialog = new RetryDialog(activity);
                retryDialog.show();
                retryDialog.listener = new RetryDialog.RetryListener() {
                    @Override
                    public void onRetry() {
                        retryDialog.dismiss();
                        // Retry goes through playVideo again, which replaces the failed view with
                        // a new CustomVideoView in frameLayout.
                        playVideo();
                    }
                };
                // Returns false, so the error is not marked as handled by this listener.
                return false;
            }
        });

        frameLayout.addView(videoView);
    }

    private void requestUnlockVideo() {
        // The loading dialog stays up until the ad opens or fails to load.
        final VideoLoadingDialog loadingDialog = new VideoLoadingDialog(activity);
        loadingDialog.show();
        loadingDialog.startAnimation();
        loadingDialog.setMessage("Requesting");
        // The rewarded ad instance comes from MobileAds, and the listener set here replaces any
        // earlier one, including those set by retries.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The loaded ad is shown at once, with no further user action.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // rewardUnlocked is only set in onRewardedVideoCompleted(). The button is hidden and
                // the video replayed (in place of the one playing) here only if that ran before
                // onRewardedVideoAdClosed().
                if (rewardUnlocked) {
                    getVideo.setVisibility(View.GONE);
                    playVideo();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // A load failure closes the loading dialog and offers a retry, which repeats the
                // whole request with a new loading dialog.
                loadingDialog.dismiss();
                final RetryDialog retryDialog = new RetryDialog(activity);
                retryDialog.show();
                retryDialog.listener = new RetryDialog.RetryListener() {
                    @Override
                    public void onRetry() {
                        retryDialog.dismiss();
                        requestUnlockVideo();
                    }
                };
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The flag is set and the unlock row saved when the video completes, before the
                // close event reads the flag. The row makes a later initData for this URL hide the
                // button.
                rewardUnlocked = true;
                saveUnlockRecord();
            }
        });
        loadRewardedAd();
    }

    /**
     * Inserts one row per completed ad, without checking for an existing one. Extra rows for the
     * same URL are harmless, because initData only tests for a non-empty result.
     */
    private void saveUnlockRecord() {
        DaoSession unlockVideoDaoSession = DaoManager.getInstance().
                getDaoSession(activity, "unlock_video.db");
        UnLockVideoEntityDao unLockVideoEntityDao = unlockVideoDaoSession.unLockVideoDao;
        UnLockVideoEntity unLockVideoEntity = new UnLockVideoEntity();
        unLockVideoEntity.unLockUrl = imageUrl;
        unLockVideoEntityDao.insert(unLockVideoEntity);
    }

    /**
     * The request is skipped when rewardedVideoAd.isLoaded() already returns true, the same check
     * that gates show() in the listener.
     */
    private void loadRewardedAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd("YOUR_ADMOB_AD_UNIT_ID", new AdRequest.Builder().build());
        }
    }

    @OnClick({R.id.iv_close, R.id.set_wallpaper_btn, R.id.down_btn, R.id.iv_like, R.id.iv_share, R.id.get_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                activity.finish();
                break;
            case R.id.set_wallpaper_btn:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }

                // The spinner shows before the permission prompt. The granted result then either
                // starts the download in onSetWallpaperPermission or closes the spinner there.
                logSetWallpaperClick(wallpaperId);
                setWallpaperDialog = new LoadingDialog(activity);
                setWallpaperDialog.show();
                setWallpaperDialog.setMessage("Setting... Please wait");
                setWallpaperDialog.startAnimation();
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> onSetWallpaperPermission(granted));
                break;
            case R.id.down_btn:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }

                logDownloadClick(wallpaperId);
                // Progress is reset to 0 before the permission prompt, and downloadFile's progress
                // callback then moves it.
                downloadDialog = new DownloadProgressDialog(activity);
                downloadDialog.show();
                downloadDialog.setTitleText("Downloading... Please wait");
                downloadDialog.updateProgress(0);
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> onDownloadPermission(granted));
                break;
            case R.id.iv_like:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }

                // Toggling alternates the displayed count between heartNum and heartNum + 1, so
                // repeated likes never raise it by more than one.
                if (ivLike.isSelected()) {
                    ivLike.setSelected(false);
                    tvHeartNum.setText(heartNum);

                    logFavoritesRemove(wallpaperId);
                } else {
                    ivLike.setSelected(true);
                    tvHeartNum.setText(String.valueOf(Integer.valueOf(heartNum) + 1));

                    logFavoritesAdd(wallpaperId);
                }
                // Rewrites the whole favourites table: it loads every row, drops all rows with
                // this URL, and appends the new row only while the heart is selected. For example,
                // [A, B] after liking C becomes [A, B, C], and unliking A then gives [B, C].
                DaoSession collectionDaoSession = DaoManager.getInstance().
                        getDaoSession(activity, "collection.db");
                CollectionEntityDao collectionEntityDao = collectionDaoSession.collectionDao;
                CollectionEntity collectionEntity = new CollectionEntity();
                collectionEntity.fileType = mediaType;
                collectionEntity.fileUrl = imageUrl;
                collectionEntity.downloads = downloadCount;
                collectionEntity.locked = lockedFlag;
                collectionEntity.love = loveCount;
                List<CollectionEntity> collectionEntityList = collectionEntityDao.loadAll();
                for (Iterator<CollectionEntity> iterator = collectionEntityList.iterator(); iterator.hasNext(); ) {
                    CollectionEntity entity = iterator.next();
                    if (entity.fileUrl.equals(imageUrl)) {
                        iterator.remove();
                    }
                }
                if (ivLike.isSelected()) {
                    collectionEntityList.add(collectionEntity);
                }
                collectionDaoSession.collectionDao.deleteAll();
                collectionDaoSession.collectionDao.insertInTx(collectionEntityList);
                break;
            case R.id.iv_share:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }

                // The spinner is restarted only while both progressBar and loadingAnimation are
                // non-null, which is no longer true after onDestroyView.
                if (progressBar != null && loadingAnimation != null) {
                    loadingAnimation = (AnimationDrawable) progressBar.getBackground();
                    loadingAnimation.start();
                    progressBar.setVisibility(View.VISIBLE);
                }

                logShareClick(wallpaperId);
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> onSharePermission(granted));
                break;
            case R.id.get_video:
                // The unlock request starts the rewarded-ad flow straight away.
                requestUnlockVideo();
                break;
        }
    }

    /**
     * Sharing always downloads a .jpg. An .mp4 URL has every ".mp4" replaced by ".jpg", and any
     * other ending has its extension swapped, so ".../b.gif" becomes ".../b.jpg".
     */
    private void onSharePermission(Boolean granted) {
        if (granted) {
            String url;
            if (imageUrl.endsWith(".jpg")) {
                url = imageUrl;
            } else if (imageUrl.endsWith(".mp4")) {
                url = imageUrl.replace(".mp4", ".jpg");
            } else {
                int index = imageUrl.lastIndexOf(".");
                url = imageUrl.substring(0, index) + ".jpg";
            }
            // The arguments mean share only: the file is not recorded as a download and is never
            // set as the wallpaper.
            downloadFile(false, url, true);
        } else {
            // On denial the spinner is hidden, but its animation is left as it is.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            ToastUtils.showToast("Unauthorized, please authorize!");
        }
    }

    private void onSetWallpaperPermission(Boolean granted) {
        if (granted) {
            downloadFile(true, imageUrl, false);
        } else {
            setWallpaperDialog.dismiss();
            ToastUtils.showToast("Unauthorized, please authorize!");
        }
    }

    /**
     * Each log helper sends one named event with a bundle holding the wallpaperId, through the
     * logger created in onResume.
     */
    private void logSetWallpaperClick(String wallpaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("wallpaperId", wallpaperId);
        eventLogger.logEvent("wallpapers_setwallpaper_click", bundle);
    }

    private void logShareClick(String wallpaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("wallpaperId", wallpaperId);
        eventLogger.logEvent("wallpapers_share_click", bundle);
    }

    private void logDownloadClick(String wallpaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("wallpaperId", wallpaperId);
        eventLogger.logEvent("wallpapers_download_click", bundle);
    }

    private void logFavoritesAdd(String wallpaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("wallpaperId", wallpaperId);
        eventLogger.logEvent("wallpapers_favorites_add", bundle);
    }

    private void logFavoritesRemove(String wallpaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("wallpaperId", wallpaperId);
        eventLogger.logEvent("wallpapers_favorites_remove", bundle);
    }

    /**
     * Permission denial closes the progress dialog opened by the click.
     */
    private void onDownloadPermission(Boolean granted) {
        if (granted) {
            downloadFile(false, imageUrl, false);
        } else {
            downloadDialog.dismiss();
            ToastUtils.showToast("Unauthorized, please authorize!");
        }
    }

    private void logSetWallpaperSuccess(String wallpaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("wallpaperId", wallpaperId);
        eventLogger.logEvent("wallpapers_setwallpaper_success", bundle);
    }

    /**
     * Saves into the public Downloads directory under the URL's last path segment. The callers
     * pass three combinations: download (false, false), set wallpaper (true, false) and share
     * (false, true).
     */
    private void downloadFile(boolean setWallpaper, String url, boolean isShare) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        final File wallPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // FileDownloader calls progress at most 300 times, and the speed is refreshed no more
        // often than every 400 ms.
        FileDownloader.getImpl().create(url)
                .setPath(wallPath.getAbsolutePath())
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    public void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // Whichever path finished, any showing download or set-wallpaper dialog is
                        // closed first.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        if (setWallpaperDialog != null && setWallpaperDialog.isShowing()) {
                            setWallpaperDialog.dismiss();
                            setWallpaperDialog = null;
                        }

                        if (isShare) {
                            Uri shareUri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                                shareUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".android7.fileprovider", wallPath);
                            } else {
                                shareUri = Uri.fromFile(wallPath);
                            }
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            String shareType = "text/plain";
                            if (shareUri != null) {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                                shareType = "image/*";
                            }
                            shareIntent.setType(shareType);
                            // ACTION_SEND is started directly, without a chooser, and with the
                            // image as EXTRA_STREAM.
                            startActivity(shareIntent);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // A finished video (mediaType 3) becomes the video wallpaper's file
                            // through PrefsUtils.saveLastSetVideo; images and GIFs leave it as is.
                            logDownSuccess(wallpaperId);
                            Log.d("FileDownloader", "文件下载完成:");
                            if (mediaType == 3) {
                                PrefsUtils.saveLastSetVideo(wallPath.getAbsolutePath());
                            }
                            // The displayed download count is always downloadNum + 1, so repeated
                            // downloads never raise it further.
                            // The page's views are gone once it is swiped far enough away.
                            if (tvDownloadNum != null) {
                                tvDownloadNum.setText(String.valueOf(Integer.valueOf(downloadNum) + 1));
                            }
                            // The row is written before any wallpaper step, so a later playVideo
                            // or initData already finds the local copy.
                            saveDownloadsFile(mediaType, wallPath, downloadCount, lockedFlag, loveCount, fileName);
                            ToastUtils.showToast("Download Successful");
                            // Only the set-wallpaper click reaches this, after the file is saved
                            // and recorded.
                            if (setWallpaper) {
                                setWallpaper(mediaType, wallPath.getAbsolutePath());
                            }
                        }
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        Log.d("FileDownloader", "文件下载:" + soFarBytes + "总的大小：" + totalBytes);
                        if (downloadDialog != null) {
                            // The percentage uses long integer division, so files past 21 MB do not
                            // overflow. For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                            downloadDialog.updateProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    public void error(final BaseDownloadTask task, final Throwable e) {
                        super.error(task, e);
                        if (downloadDialog != null) {
                            // The error text is appended to the dialog titles, and the dialogs
                            // stay on screen.
                            downloadDialog.setTitleText("Down Error" + e.getMessage());
                        }
                        if (setWallpaperDialog != null && setWallpaperDialog.isShowing()) {
                            setWallpaperDialog.setMessage("Wallpaper set Fail" + e.getMessage());
                        }
                        ToastUtils.showToast("Share fail");

                    }
                }).start();
    }

    private void logDownSuccess(String wallpaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("wallpaperId", wallpaperId);
        eventLogger.logEvent("wallpapers_download_success", bundle);
    }

    /**
     * Image files are decoded and set at once, while GIF and video pages open the system
     * live-wallpaper preview for this app's matching service.
     */
    private void setWallpaper(int mediaType, String wallPath) {
        if (mediaType == 1) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            FileInputStream fis = null;
            try {
                File file = new File(wallPath);
                fis = new FileInputStream(file);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // If opening the file failed, fis stays null and decoding gets no stream.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            try {
                if (fis != null) {
                    fis.close();
                }
                // On Android 7.0 and later this sets the home screen only (FLAG_SYSTEM), with no
                // crop hint and backup allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    try {
                        // Before 7.0 a lock-screen setter is looked up by name through reflection.
                        // If it is missing or fails, the error is only printed, and setBitmap
                        // still changes the home wallpaper.
                        Method method = wallpaperManager.getClass().getMethod("setBitmapToLockWallpaper", Bitmap.class);
                        method.invoke(wallpaperManager, bitmap);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    wallpaperManager.setBitmap(bitmap);
                }
                // Success is logged here, because a still image starts no activity and so never
                // reaches onActivityResult.
                logSetWallpaperSuccess(wallpaperId);
                ToastUtils.showToast("WallPaper Set Successfully");
                maybeShowRatingPrompt();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mediaType == 2) {
            Intent intent = new Intent();

            // Above API 15 the intent names this app's GIF service, which opens its preview
            // directly. Older versions get the generic live-wallpaper chooser. Request code 1 is
            // the one onActivityResult checks.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                ComponentName component = new ComponentName(activity
                        .getApplicationContext().getPackageName(), WallpaperServiceGif.class.getCanonicalName());
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
            } else {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            startActivityForResult(intent, 1);
        } else if (mediaType == 3) {
            Intent intent = new Intent();
            // Same as the GIF case, with the video service and request code 2. completed() already
            // stored this file's path through PrefsUtils before this runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                ComponentName component = new ComponentName(activity
                        .getApplicationContext().getPackageName(), WallpaperServiceVideo.class.getCanonicalName());
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
            } else {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            startActivityForResult(intent, 2);
        } else {
            ToastUtils.showToast("Not Wallpaper File");
        }

    }

    /**
     * The parameters shadow the fields of the same names. The same rewrite-the-whole-table
     * approach as favourites keeps one row per file name: [x.mp4, y.jpg] after downloading y.jpg
     * again holds x.mp4 and a fresh y.jpg row.
     */
    private void saveDownloadsFile(int mediaType, final File wallPath, int downloadCount, int lockedFlag, int loveCount, String fileName) {
        DaoSession downDaoSession = DaoManager.getInstance().
                getDaoSession(activity, "down_file.db");
        DownFileEntityDao downFileEntityDao = downDaoSession.downFileDao;
        DownFileEntity downFileEntity = new DownFileEntity();
        downFileEntity.fileName = fileName;
        downFileEntity.filePath = wallPath.getAbsolutePath();
        downFileEntity.fileType = mediaType;
        downFileEntity.downloads = downloadCount;
        downFileEntity.love = loveCount;
        downFileEntity.locked = lockedFlag;
        List<DownFileEntity> downFileEntityList = downFileEntityDao.loadAll();
        for (Iterator<DownFileEntity> iterator = downFileEntityList.iterator(); iterator.hasNext(); ) {
            DownFileEntity entity = iterator.next();
            if (entity.fileName.equals(fileName)) {
                iterator.remove();
            }
        }
        downFileEntityList.add(downFileEntity);
        downDaoSession.downFileDao.deleteAll();
        downDaoSession.downFileDao.insertInTx(downFileEntityList);
    }

    /**
     * A stored time of 0 means none was recorded, so nothing is posted.
     */
    private static void maybeShowRatingPrompt() {
        long installTimes = PrefsUtils.getInstallTimes();
        if (installTimes == 0L) {
            return;
        }
        // hours since the stored time
        int hours = (int) ((System.currentTimeMillis() - installTimes) / 1000L / 60L / 60L);
        // An EmptyBox is posted on RxBus only from 4 to 48 whole hours after the stored time. For
        // example, 10 hours (36,000,000 ms) posts, while 3 or 49 hours does not.
        if (hours >= 4 && hours <= 48) {
            RxBus.Holder.getInstance().post(new EmptyBox());
        }
    }

    /**
     * Used for stills and, on .mp4 pages, for the placeholder frame. It calls itself again when
     * the user taps retry on the failure view.
     */
    public void loadImage(final Context context, final String url, final ImageView imageView,
                          final ImageView progressBar, final FrameLayout frameLayout, final AnimationDrawable animationDrawable) {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The memory cache is skipped, so every load or retry decodes again, while the disk cache
        // follows Glide's automatic strategy.
        RequestOptions placeholder = new RequestOptions().centerCrop().placeholder(R.mipmap.place_holder).error(R.mipmap.palce_error)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failure hides the image and spinner and adds an inflated failure view to
                        // frameLayout. Its retry tap reloads with the same arguments and removes
                        // that view.
                        imageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        LayoutInflater layoutInflater = LayoutInflater.from(context);
                        final View imgLoadFail = layoutInflater.inflate(R.layout.image_load_fail, null);
                        frameLayout.addView(imgLoadFail);
                        ImageView retryImage = imgLoadFail.findViewById(R.id.load_fail_retry);
                        retryImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadImage(context, url, imageView,
                                        progressBar, frameLayout, animationDrawable);
                                imgLoadFail.setVisibility(View.GONE);
                                frameLayout.removeView(imgLoadFail);
                            }
                        });
                        // Returning false lets Glide go on and show the error drawable in the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On .mp4 pages this still may arrive before or after onPrepared, and both
                        // callbacks stop the spinner and may start the hint timer.
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        progressBar.setVisibility(View.GONE);
                        if (isUserVisible) {
                            startSlideHintTimer();
                        }
                        // Returning false lets Glide set the drawable on imageView as usual.
                        return false;
                    }
                })
                .apply(placeholder)
                .into(imageView);
    }

    private void startSlideHintTimer() {
        // Each start restores the full 5000 ms, so a second call restarts the countdown rather
        // than continuing it.
        remainingMillis = 5000;
        createSlideTimer();
        slideTimer.start(); // 启动倒计时
    }

    /**
     * The previous timer is cancelled first, so at most one countdown ever drives slideHint.
     */
    private void createSlideTimer() {
        if (slideTimer != null) {
            slideTimer.cancel(); // 取消之前的倒计时对象
        }

        // Ticks every 50 ms. Each tick hides the hint and stores the time left, and onFinish shows
        // it once the countdown ends.
        slideTimer = new CountDownTimer(remainingMillis, 50) { // 50ms 间隔回调一次
            @Override
            public void onTick(long millisUntilFinished) {
                // slideHint is null once the view is unbound, and the timer can still fire after
                // that.
                if (slideHint != null) {
                    slideHint.setVisibility(View.INVISIBLE);
                }
                remainingMillis = millisUntilFinished; // 更新剩余时间
            }

            @Override
            public void onFinish() {
                Log.d(logTag, "PreviewFragment = onFinish");
                if (slideHint != null) {
                    slideHint.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * This can run before ButterKnife has bound the views, hence the null check on slideHint. The
     * hint is hidden on every visibility change. On becoming visible, the timer starts here only
     * for a video that is already playing; otherwise it is started by the load or prepared
     * callbacks, which check isUserVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 在这里处理Fragment的可见性变化
        if (slideHint != null) {
            slideHint.setVisibility(View.GONE);
        }
        if (isVisibleToUser) {
            isUserVisible = true;
            // A playing video has already passed onPrepared, which skipped the timer if the page
            // was hidden, so the timer is started here instead.
            if (videoView != null && videoView.isPlaying() && isUserVisible) {
                startSlideHintTimer();
            }
        } else {
            isUserVisible = false;
        }
    }
}

/*
 * Shows one wallpaper, given by the "liveGoUrl" extra, full screen with like, download,
 * set-wallpaper, share and close controls. onCreate reads the URL and the counts, picks a media
 * type from the URL suffix (mp4 is 3, gif is 2, anything else 1), shows a placeholder image and,
 * for an unlocked video, a looping video view on top of it. The download and set-wallpaper clicks
 * both ask for storage permission and then run the shared downloadFile. Its completion records the
 * file in the down_file database and, only on the set path, applies it through setWallpaper. Likes
 * rewrite the collection table with this URL added or removed, and a successful set ends in
 * showRatingIfDue.
 */
package com.welvalix.livewallpaperfree.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.core.dao.CollectionEntityDao;
import com.welvalix.livewallpaperfree.core.dao.DaoSession;
import com.welvalix.livewallpaperfree.core.dao.DownFileEntityDao;
import com.welvalix.livewallpaperfree.service.WallpaperServiceGif;
import com.welvalix.livewallpaperfree.service.WallpaperServiceVideo;
import com.welvalix.livewallpaperfree.util.AppContextHolder;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.util.ElapsedTimeFormatter;
import com.welvalix.livewallpaperfree.util.ImageLoader;
import com.welvalix.livewallpaperfree.util.PrefsUtils;
import com.welvalix.livewallpaperfree.util.ToastUtils;
import com.welvalix.livewallpaperfree.wrapper.EmptyBox;
import com.welvalix.livewallpaperfree.weight.CustomVideoView;
import com.welvalix.livewallpaperfree.weight.DownloadProgressDialog;
import com.welvalix.livewallpaperfree.weight.LoadingDialog;
import com.welvalix.livewallpaperfree.weight.LoadingShareDialog;
import com.welvalix.livewallpaperfree.weight.RetryDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class PreviewActivity extends AppCompatActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.tv_heart_num)
    TextView tvHeartNum;
    @BindView(R.id.tv_download_num)
    TextView tvDownloadNum;
    @BindView(R.id.down_btn)
    TextView downBtn;
    @BindView(R.id.set_wallpaper_btn)
    TextView setWallpaperBtn;
    @BindView(R.id.progress_bar)
    ImageView progressBar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.get_video)
    TextView getVideo;
    /**
     * Wallpaper URL from the intent. Its suffix sets mediaType, its last path segment names the
     * downloaded file, and it is the key for collection rows.
     */
    private String liveUrl;
    /**
     * Shown like count. The like toggle restores it or parses it with Integer.valueOf to show it
     * plus one, so that step needs a plain integer string.
     */
    private String heartCountText;
    /**
     * Shown download count. Download completion parses it with Integer.valueOf to show it plus
     * one, so that step needs a plain integer string.
     */
    private String downloadCountText;
    /**
     * Lock flag from the "locked" extra, with 0 meaning open. Only 0 starts the video preview, and
     * the flag is copied into saved collection and download rows.
     */
    private int lockedFlag;
    /**
     * 视频是否未锁定
     */
    boolean unlocked;
    /**
     * Raw counts from the intent. They are stored unchanged in collection and download rows, while
     * the screen shows the formatted text.
     */
    private int downloadCount;
    private int loveCount;
    /**
     * Time onCreate ran, passed to both count formatters with each raw count.
     */
    private long startTime;
    /**
     * Open while a download started by the download button runs. The listener closes it on
     * completion and writes errors into its title.
     */
    private DownloadProgressDialog downloadDialog;
    /**
     * Open on the set-wallpaper path. Completion closes it and sets it to null, so an error
     * message is only written while it is still showing.
     */
    private LoadingDialog setWallpaperDialog;


    /**
     * Frame animation taken from progressBar's background. It is started in onCreate and
     * playVideo, stopped when the video is prepared or fails, and stopped again in onDestroy.
     */
    private AnimationDrawable progressAnimation;
    /**
     * Current video view. playVideo stops and removes the earlier one before adding a new one, so
     * frameLayout holds at most one.
     */
    private CustomVideoView videoView;
    /**
     * Placeholder or still image, filled from liveUrl by ImageLoader and added to frameLayout
     * first.
     */
    private ImageView previewImage;
    /**
     * Set true when playVideo builds a view, and false on the image and GIF path.
     */
    private boolean videoPlaying = false;
    // 0-default 1-image 2-gif 3-mp4
    int mediaType = 0;
    private boolean pending = false;
    /**
     * Wraps the base context so AUDIO_SERVICE lookups made through this activity return the
     * application context's service. Every other service name goes to the wrapped context as
     * usual.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    /**
     * Request codes 1 and 2 come from setWallpaper's GIF and video live wallpaper intents.
     * RESULT_OK from either one shows the toast and runs the rating check; a cancel or any other
     * code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtils.showToast("WallPaper Set Successfully");
                    showRatingIfDue();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtils.showToast("WallPaper Set Successfully");
                    showRatingIfDue();

                }
                break;
            default:
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, the content is laid out behind the status and navigation bars,
        // and the navigation bar is transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_preview);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and used in the rest of onCreate.
        ButterKnife.bind(this);
        // Publishes the application context through AppContextHolder's static field.
        AppContextHolder.appContext = getApplicationContext();
        //接收参数
        liveUrl = getIntent().getStringExtra("liveGoUrl");
        //接收下载量
        downloadCount = getIntent().getIntExtra("downloads", 0);
        //接收点赞量
        loveCount = getIntent().getIntExtra("love", 0);
        startTime = System.currentTimeMillis();
        //判断视频是否锁定 0是开 1是锁
        lockedFlag = getIntent().getIntExtra("locked", 0);
        // getVideo is hidden for either value. A lockedFlag of 0 sets unlocked to true, and any
        // other value sets it to false.
        if (lockedFlag == 0) {
            getVideo.setVisibility(View.GONE);
            unlocked = true;
        } else {
            getVideo.setVisibility(View.GONE);
            unlocked = false;
        }
        //设置点赞量
        heartCountText = ElapsedTimeFormatter.formatTwentyMinuteCount(loveCount, startTime);
        //设置下载量
        downloadCountText = ElapsedTimeFormatter.formatTenMinuteCount(downloadCount, startTime);
        tvHeartNum.setText(heartCountText);
        tvDownloadNum.setText(downloadCountText);
        //根据后缀判断这个壁纸的类型
        if (liveUrl.endsWith(".mp4")) {
            mediaType = 3;
        } else if (liveUrl.endsWith(".gif")) {
            mediaType = 2;
        } else {
            mediaType = 1;
        }

        //动态设置加载动画
        progressAnimation = (AnimationDrawable) progressBar.getBackground();
        progressAnimation.start();
        // A video gets a placeholder ImageView loaded from the same URL first. Only when
        // lockedFlag is 0 is a video view added after it, so the video draws on top.
        if (liveUrl.endsWith(".mp4")) {
            //如果加载的.mp4视频需要有一个占位图
            previewImage = new ImageView(this);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            previewImage.setLayoutParams(imageLayoutParams);
            ImageLoader.loadImage(this, liveUrl, previewImage, progressBar, frameLayout, progressAnimation);
            frameLayout.addView(previewImage);
            if (lockedFlag == 0) {
                playVideo();
            }
        } else {
            // An image or GIF has just the one ImageView, loaded from liveUrl.
            videoPlaying = false;
            previewImage = new ImageView(this);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            previewImage.setLayoutParams(imageLayoutParams);
            ImageLoader.loadImage(this, liveUrl, previewImage, progressBar, frameLayout, progressAnimation);
            frameLayout.addView(previewImage);
        }
        // Selects the like icon if any saved collection row has exactly this URL. The loop stops
        // at the first match.
        DaoSession daoSession = DaoManager.getInstance().getDaoSession(this, "collection.db");
        CollectionEntityDao collectionDao = daoSession.collectionDao;
        List<CollectionEntity> collectionEntities = collectionDao.queryBuilder().build().list();
        for (int i = 0; i < collectionEntities.size(); i++) {
            if (collectionEntities.get(i).fileUrl.equals(liveUrl)) {
                ivLike.setSelected(true);
                break;
            }
        }

        // This runs after the earlier Lollipop block and replaces its system UI flags with
        // layout-fullscreen plus layout-stable, dropping the hide-navigation and light-navigation
        // flags. It also adds translucent status, which KitKat devices get on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Restarts the loading animation, then builds a screen-sized video view for liveUrl and adds
     * it above the placeholder, in place of any earlier one.
     */
    private void playVideo() {
        //如果动画是停止的，开始播放动画
        if (progressAnimation != null && !progressAnimation.isRunning()) {
            progressAnimation.start();
        }
        //设置视频尺寸
        Display display = getWindowManager().getDefaultDisplay();
        // The video view is sized to the whole display. For example, a 1080 by 1920 display builds
        // a 1080 by 1920 CustomVideoView.
        int width = display.getWidth();
        int height = display.getHeight();


        Log.d("onMeasure", "width = " + width + "height=" + height);
        videoPlaying = true;
        // A retry's view takes the place of the failed one.
        if (videoView != null) {
            videoView.stopPlayback();
            frameLayout.removeView(videoView);
        }
        // The path is set and playback is requested right away. The prepared listener below also
        // starts the player and turns on looping once the media is ready.
        videoView = new CustomVideoView(this, width, height);
        videoView.setVideoPath(liveUrl);

        videoView.seekTo(0);
        videoView.requestFocus();//获取视频的焦点
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//视频加载准备就绪后调用
            @Override
            public void onPrepared(MediaPlayer m) {
                // The progress bar is hidden only once the media is ready, so it stays visible
                // while the video loads.
                progressBar.setVisibility(View.GONE);
                m.start();//视频开始播放
                m.setLooping(true);//激活重复播放功能
                //如果视频开始播放，停止加载动画
                if (progressAnimation != null && progressAnimation.isRunning()) {
                    progressAnimation.stop();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the animation stops and a RetryDialog offers to run
                // playVideo again, which replaces the failed view.
                if (progressAnimation != null && progressAnimation.isRunning()) {
                    progressAnimation.stop();//如果处于错误状态停止加载动画
                }
                RetryDialog retryDialog = new RetryDialog(PreviewActivity.this);
                retryDialog.show();
                retryDialog.listener = new RetryDialog.RetryListener() {
                    @Override
                    public void onRetry() {
                        retryDialog.dismiss();
                        playVideo();
                    }
                };
                // Returning false reports the error as not handled by this listener.
                return false;
            }
        });

        // Added last, so it sits above previewImage in frameLayout.
        frameLayout.addView(videoView);
    }

    /**
     * Every branch except get_video first asks ClickThrottle and returns early if it refuses. This
     * sits on top of the debounced listener that the binding installs.
     */
    @OnClick({R.id.down_btn, R.id.set_wallpaper_btn, R.id.iv_close, R.id.iv_share, R.id.iv_like,R.id.get_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.down_btn:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // The dialog is shown at 0 before permission is asked, so a denial has to close
                // it, which onDownloadPermission does.
                downloadDialog = new DownloadProgressDialog(this);
                downloadDialog.show();
                downloadDialog.setTitleText("Downloading... Please wait");
                downloadDialog.updateProgress(0);
                // Both storage permissions are requested together, and the single Boolean is true
                // only when all of them are granted.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> onDownloadPermission(granted));

                break;
            case R.id.set_wallpaper_btn:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // The loading dialog opens before the permission prompt. A denial closes it in
                // onSetWallpaperPermission, and completion closes it in downloadFile.
                setWallpaperDialog = new LoadingDialog(this);
                setWallpaperDialog.show();
                setWallpaperDialog.setMessage("Setting... Please wait");
                setWallpaperDialog.startAnimation();
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> onSetWallpaperPermission(granted));
                break;
            case R.id.iv_close:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_like:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // Selecting shows heartCountText plus one, so "57" becomes "58". Deselecting
                // restores the original text, so repeated taps never go past one above it.
                if (ivLike.isSelected()) {
                    ivLike.setSelected(false);
                    tvHeartNum.setText(heartCountText);
                } else {
                    ivLike.setSelected(true);
                    tvHeartNum.setText(String.valueOf(Integer.valueOf(heartCountText) + 1));
                }

                // The table is rewritten whole. All rows are loaded, every row with this URL is
                // dropped, this entry is appended only if it is now liked, then the table is
                // cleared and the list reinserted in a transaction. This leaves at most one row
                // per URL.
                DaoSession daoSession = DaoManager.getInstance().getDaoSession(this, "collection.db");
                CollectionEntityDao collectionDao = daoSession.collectionDao;
                CollectionEntity collectionInfo = new CollectionEntity();
                collectionInfo.fileType = mediaType;
                collectionInfo.fileUrl = liveUrl;
                collectionInfo.downloads = downloadCount;
                collectionInfo.locked = lockedFlag;
                collectionInfo.love = loveCount;
                List<CollectionEntity> collections = collectionDao.loadAll();
                Iterator<CollectionEntity> iterator = collections.iterator();
                while (iterator.hasNext()) {
                    CollectionEntity collection = iterator.next();
                    if (collection.fileUrl.equals(liveUrl)) {
                        iterator.remove();
                    }
                }
                if (ivLike.isSelected()) {
                    collections.add(collectionInfo);
                }
                daoSession.collectionDao.deleteAll();
                daoSession.collectionDao.insertInTx(collections);
                break;
            case R.id.iv_share:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }//所有的跳转前一定要判断!!!
                // Sharing asks only for write permission, then builds the share intent in
                // onSharePermission.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onSharePermission(granted));

                break;
            case R.id.get_video:
                // This branch has no throttle check, so each tap opens a new request dialog.
                LoadingShareDialog videoLoadingDialog = new LoadingShareDialog(this);
                videoLoadingDialog.show();
                videoLoadingDialog.startAnimation();
                videoLoadingDialog.setMessage("Requesting");
                break;
            default:

                break;
        }
    }

    /**
     * On the set-wallpaper path, setWallpaper is true, so the finished file is applied.
     */
    private void onSetWallpaperPermission(Boolean granted) {
        if (granted) {
            downloadFile(true);
        } else {
            // A denial closes the dialog that onViewClicked opened before the request.
            setWallpaperDialog.dismiss();
            ToastUtils.showToast("Unauthorized, please authorize!");
        }
    }

    /**
     * Downloads liveUrl into the public Downloads directory under its last path segment, so
     * ".../walls/sea.mp4" is saved as Downloads/sea.mp4. The task asks for up to 300 progress
     * callbacks and a 400 ms minimum interval between speed updates. The setWallpaper flag decides
     * whether completion also applies the file.
     */
    private void downloadFile(boolean setWallpaper) {
        String fileName = liveUrl.substring(liveUrl.lastIndexOf("/") + 1);

        File localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        FileDownloader.getImpl().create(liveUrl).setPath(localFile.getAbsolutePath()).setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).setListener(new FileDownloadSampleListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                // Either dialog may be open, depending on which button started the download, and
                // each is closed only if it is showing.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                if (setWallpaperDialog != null && setWallpaperDialog.isShowing()) {
                    setWallpaperDialog.dismiss();
                    setWallpaperDialog = null;
                }
                Log.d("FileDownloader", "文件下载完成:");

                // The path of a finished video (mediaType 3) is saved for the video wallpaper,
                // whether it was downloaded or set; images and GIFs leave it as is.
                if (mediaType == 3) {
                    PrefsUtils.saveLastSetVideo(localFile.getAbsolutePath());
                }
                // Shows the formatted download text plus one, parsed as an integer in the same way
                // as the like count.
                tvDownloadNum.setText(String.valueOf(Integer.valueOf(downloadCountText) + 1));
                // The download table is rewritten like the collection table. Rows with the same
                // file name are dropped and the new record is appended, so two URLs that end in
                // the same name share one row.
                DaoSession daoSession = DaoManager.getInstance().getDaoSession(PreviewActivity.this, "down_file.db");
                DownFileEntityDao downFileDao = daoSession.downFileDao;
                DownFileEntity downFile = new DownFileEntity();

                downFile.fileName = fileName;
                downFile.filePath = localFile.getAbsolutePath();
                downFile.fileType = mediaType;
                downFile.downloads = downloadCount;
                downFile.love = loveCount;
                downFile.locked = lockedFlag;
                List<DownFileEntity> downFiles = downFileDao.loadAll();
                Iterator<DownFileEntity> iterator = downFiles.iterator();
                while (iterator.hasNext()) {
                    DownFileEntity next = iterator.next();
                    if (next.fileName.equals(fileName)) {
                        iterator.remove();
                    }
                }
                downFiles.add(downFile);
                daoSession.downFileDao.deleteAll();
                daoSession.downFileDao.insertInTx(downFiles);
                // setWallpaper is true only on the set-wallpaper path. A plain download stops after
                // recording the file.
                if (setWallpaper) {
                    setWallpaper(mediaType, localFile.getAbsolutePath());
                }
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                Log.d("FileDownloader", "文件下载:" + soFarBytes + "总的大小：" + totalBytes);
                if (downloadDialog != null) {
                    // Progress is a whole percent by long integer division (no overflow past 21 MB),
                    // e.g. 512000 of 2048000 bytes gives 25.
                    downloadDialog.updateProgress((int) (soFarBytes * 100L / totalBytes));
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // An error adds the exception message to whichever dialog is present, and neither
                // dialog is closed here.
                super.error(task, e);
                if (downloadDialog != null) {
                    downloadDialog.setTitleText("Down Error" + e.getMessage());
                }
                if (setWallpaperDialog != null && setWallpaperDialog.isShowing()) {
                    setWallpaperDialog.setMessage("Wallpaper set Fail" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Applies the file by media type. Type 1 is decoded and set as a static bitmap. Types 2 and 3
     * open the system live wallpaper screen for the GIF or video service, with request codes 1 and
     * 2 that onActivityResult checks. Any other type shows a toast.
     */
    private void setWallpaper(int wallPaperType, String filePath) {
        if (wallPaperType == 1) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            try {
                File file = new File(filePath);
                FileInputStream fis = null;
                try {
                    // If opening the file fails, the stack trace is logged and fis stays null when
                    // it reaches decodeStream.
                    fis = new FileInputStream(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                if (fis != null) {
                    fis.close();
                }
                // From Nougat on, setBitmap with FLAG_SYSTEM sets only the home screen wallpaper,
                // with backup allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    // Below Nougat, a setBitmapToLockWallpaper method is looked up by reflection
                    // and called if it exists. Reflection failures are only logged, and setBitmap
                    // then sets the system wallpaper either way.
                    try {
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
                // The toast and the rating check run only if no IOException was thrown while
                // closing the stream or setting the bitmap.
                ToastUtils.showToast("WallPaper Set Successfully");
                showRatingIfDue();

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (wallPaperType == 2) {
            final Intent intent = new Intent();
            // Above API 15, the change-live-wallpaper screen opens preset to this app's GIF
            // service. Older versions get the general live wallpaper chooser.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext().getPackageName(), WallpaperServiceGif.class.getCanonicalName()));
            } else {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            startActivityForResult(intent, 1);
        } else if (wallPaperType == 3) {
            final Intent intent = new Intent();
            // This is the same choice as the GIF branch, but preset to the video service, with
            // request code 2.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext().getPackageName(), WallpaperServiceVideo.class.getCanonicalName()));
            } else {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            startActivityForResult(intent, 2);
        } else {
            ToastUtils.showToast("Not Wallpaper File");
            return;
        }
    }

    /**
     * 距记录的时间4到48小时之间时发送事件
     */
    private static void showRatingIfDue(){
        long installTimes = PrefsUtils.getInstallTimes();
        // A stored install time of 0 means no time is recorded, so nothing is posted.
        if(installTimes == 0 ){
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Whole hours come from integer division, so 5 h 59 min counts as 5. Posting therefore
        // happens from 4 h 0 min through 48 h 59 min.
        int hours = (int)((currentTimeMillis - installTimes) / 1000 / 60 / 60);
        if(hours >= 4 && hours <= 48){
            // Posts a new EmptyBox on the RxBus holder's instance as the due signal.
            RxBus.Holder.getInstance().post(new EmptyBox());
        }
    }

    /**
     * On the download-only path, setWallpaper is false, so the file is saved and recorded but not
     * applied.
     */
    private void onDownloadPermission(Boolean granted) {
        if (granted) {
            downloadFile(false);
        } else {
            // A denial closes the progress dialog that was shown before the permission request.
            downloadDialog.dismiss();
            ToastUtils.showToast("Unauthorized, please authorize!");
        }
    }

    /**
     * After write permission is granted, sends a plain-text share built from the share_type_url
     * string with the app name, a fixed title literal and liveUrl. A denial only shows a toast.
     */
    private void onSharePermission(Boolean granted) {
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_type_url, getString(R.string.app_name), "此处可以填写标题title", liveUrl));
            intent.setType("text/plain");
            startActivity(intent);
        } else {
            ToastUtils.showToast("Unauthorized, please authorize!");
        }


    }


    @Override
    public void onDestroy() {
        // Clears frameLayout's children and drops the references to the views and the animation
        // before the superclass runs. The animation is stopped before its reference is cleared.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout = null;
        }
        if (videoView != null) {
            videoView = null;
        }
        if (previewImage != null) {
            previewImage = null;
        }
        if (progressAnimation != null) {
            progressAnimation.stop();
            progressAnimation = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}

/*
 * Sets up process-wide state for the app: multidex before anything else, then in onCreate the
 * static instance, a Dagger component that injects the activity injector, a Logger pipeline that
 * writes through a background HandlerThread into a log folder on external storage, and
 * FileDownloader with 15-second timeouts. A static initializer runs when the class loads, so
 * before any layout inflates; it forces day mode and registers the global refresh header and
 * footer factories for SmartRefreshLayout. The memory callbacks pass memory pressure on to Glide's
 * caches. getInstance and getWatcher return null until onCreate has run.
 */
package com.welvalix.livewallpaperfree.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.di.component.AppComponent;
import com.welvalix.livewallpaperfree.di.module.AppModule;
import com.welvalix.livewallpaperfree.di.module.NetworkModule;
import com.welvalix.livewallpaperfree.di.component.DaggerAppComponent;
import com.welvalix.livewallpaperfree.logging.DiskLogAdapter;
import com.welvalix.livewallpaperfree.logging.PrettyFormatStrategy;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.squareup.leakcanary.RefWatcher;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LiveGoApp extends Application
        implements HasActivityInjector {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can be found by the time
        // any other app code loads them.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole Glide memory cache is dropped; every level, this one
        // included, is still passed to trimMemory below.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    private RefWatcher watcher;
    /**
     * Reaches the watcher through the application context, so any Context of this app works; the
     * cast throws ClassCastException if the application is not a LiveGoApp. Returns null before
     * onCreate and RefWatcher.DISABLED after it.
     */
    public static RefWatcher getWatcher(Context context) {
        LiveGoApp application = (LiveGoApp) context.getApplicationContext();
        return application.watcher;
    }

    static {
        // Static initializer: runs once when the class is loaded, so night mode and both refresh
        // factories are in place before any activity or SmartRefreshLayout is created. Day mode is
        // forced whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                LiveGoApp::createHeader
        );
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                LiveGoApp::createFooter
        );
    }

    private static RefreshFooter createFooter(Context context, RefreshLayout layout) {
        return new BallPulseFooter(context).setAnimatingColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    private static RefreshHeader createHeader(Context  context, RefreshLayout layout) {
        // Side effect on the layout each header is made for: primary color colorPrimary, accent
        // color white.
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        return new DeliveryHeader(context);
    }
    // 获取当前LiveGoApp的单例
    private static LiveGoApp instance;
    public static synchronized LiveGoApp getInstance() {
        return instance;
    }

    // AppComponent是Dagger的注入器接口，用于向指定的类注入成员变量
    private static volatile AppComponent appComponent;

    /**
     * Filled by appComponent.inject(this) in onCreate; activityInjector() returns it as is, so it
     * is null before that call.
     */
    public DispatchingAndroidInjector<Activity> activityInjector;

    @Override
    public final AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Every getWatcher caller gets this disabled watcher, so no leak watching happens.
        watcher = RefWatcher.DISABLED;

        // Must precede the component build, because AppModule below receives getInstance(), which
        // is null until this assignment.
        instance = this;
        // The builder's module fields are set directly, then the component is made from it and
        // injects this application's members.
        DaggerAppComponent.AppComponentBuilder componentBuilder = new DaggerAppComponent.AppComponentBuilder((byte) 0);
        componentBuilder.appModule = new AppModule(LiveGoApp.getInstance());
        componentBuilder.networkModule = new NetworkModule();
        appComponent = new DaggerAppComponent(componentBuilder, (byte) 0);
        appComponent.inject(this);

        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.builder();
        builder.tag = getString(R.string.app_name);
        String packageName = getPackageName();
        String appName = getString(R.string.app_name);
        // Each builder field is defaulted only while still null, so values set earlier are kept;
        // the date is fixed to the moment onCreate runs.
        if (builder.date == null) {
            builder.date = new Date();
        }
        if (builder.dateFormat == null) {
            builder.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
        }
        if (builder.logAdapter == null) {
            // 日志文件写入外部存储的 Android/data/<包名>/log/ 目录
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android"
                    + File.separatorChar + "data" + File.separatorChar + packageName + File.separatorChar + "log"
                    + File.separatorChar;
            // The thread must be started before getLooper, which waits for the looper to be ready;
            // the disk handler then runs on that thread, so log file writes stay off the main
            // thread.
            HandlerThread thread = new HandlerThread("AndroidFileLogger." + folder);
            thread.start();
            Looper looper = thread.getLooper();
            DiskLogAdapter.DiskLogHandler handler = new DiskLogAdapter.DiskLogHandler(looper, folder, appName);
            // The app's own DiskLogAdapter, wrapping the handler, is the adapter the format
            // strategy is built with; the library DiskLogAdapter registered below wraps the
            // strategy in turn.
            builder.logAdapter = new DiskLogAdapter(handler);
        }
        PrettyFormatStrategy formatStrategy = new PrettyFormatStrategy(builder);

        // The library adapter hands each Logger call to the PrettyFormatStrategy built above.
        Logger.addLogAdapter(new com.orhanobut.logger.DiskLogAdapter(formatStrategy));
        // 初始化文件下载库
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(
                new FileDownloadUrlConnection.Creator(
                        new FileDownloadUrlConnection.Configuration()
                                .connectTimeout(15 * 1000)
                                .readTimeout(15 * 1000))
        );
    }

}

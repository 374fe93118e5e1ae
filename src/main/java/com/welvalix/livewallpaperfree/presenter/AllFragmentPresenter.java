/*
 * Loads the wallpapers stored under the title "all" in the local start_json.db and hands them to a
 * PageListener view. Loads run on a background AsyncTask and deliver results on the main thread.
 * attachView wires two RxBus streams: an AppContextBox triggers a reload using the event's
 * context, and an IntBox of 2 clears the page. attachView has to run before events can arrive,
 * because the handlers cast the stored view.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvalix.livewallpaperfree.entity.WallpaperAdEntity;
import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.base.BaseView;
import com.welvalix.livewallpaperfree.contract.PageCallbacks;
import com.welvalix.livewallpaperfree.core.AppComponent;
import com.welvalix.livewallpaperfree.core.dao.FirstDataEntityDao;
import com.welvalix.livewallpaperfree.core.entity.FirstDataEntity;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.wrapper.AppContextBox;
import com.welvalix.livewallpaperfree.wrapper.IntBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllFragmentPresenter extends BasePresenter implements LifecycleObserver, PageCallbacks.PageAware {
    public AllFragmentPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * Every AppContextBox on the bus starts a reload, whichever screen posted it.
     */
    private void onAppContextRefresh(AppContextBox event) {
        refresh(event.context, true);
    }


    /**
     * IntBox values select a tab. Only 2 clears this page, while 0 and 1 are what
     * NewFragmentPresenter and FeatureFragmentPresenter react to.
     */
    private void onIntEvent(IntBox event) {

        if (event.value == 2) {//total
            ((PageCallbacks.PageListener) view).clear();
        }

    }

    /**
     * Each call starts a separate task with no cancellation. Overlapping calls each reach
     * showPages, in whatever order they finish.
     */
    public final void refresh(Context context, boolean first) {
        new LoadAllTask(context, first).execute();
    }

    @Override
    public final void attachView(BaseView view) {
        // The view is cast before being stored, so a view that is not a PageListener throws
        // ClassCastException here, before any subscription is made.
        super.attachView((PageCallbacks.PageListener) view);


        // Each attachView call adds another pair of subscriptions, so attaching twice means each
        // event is handled twice.
        addSubscription(
                RxBus.Holder.getInstance().toObservable(AppContextBox.class)
                        .subscribe(ev -> onAppContextRefresh(ev)));


        addSubscription(
                RxBus.Holder.getInstance().toObservable(IntBox.class)
                        .subscribe(ev -> onIntEvent(ev)));

    }


    /**
     * Runs on ON_START only when registered as a lifecycle observer; it only writes a debug line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

    /**
     * One-shot load: the query runs on a background thread, and onPostExecute then delivers the
     * list on the main thread.
     */
    final class LoadAllTask extends AsyncTask {

        boolean pullup;

        Context context;

        public LoadAllTask(Context context, boolean pullup) {
            this.pullup = pullup;
            this.context = context;

        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadFromDatabase();


        }

        /**
         * Any exception, including a null picid, is swallowed and the task yields null, which
         * showPages then receives.
         */
        private List<WallpaperAdEntity> loadFromDatabase() {

            try {
                // Reads every FirstDataEntity row whose Title equals "all" through the DAO session
                // for start_json.db.
                List<FirstDataEntity> datas = DaoManager.getInstance()
                        .getDaoSession(context, "start_json.db").firstDataDao.queryBuilder()
                        .where(FirstDataEntityDao.Properties.Title.eq("all")).build().list();

                List<WallpaperAdEntity> list = new ArrayList<>();
                WallpaperAdEntity entity;
                for (FirstDataEntity e : datas) {

                    entity = new WallpaperAdEntity(false, "");

                    entity.setImageUrl("https://i.imgur.com/" + e.picid);
                    entity.setDownloads(e.downloads);
                    entity.setLove(e.love);
                    entity.setTimes(e.times);
                    entity.setLocked(e.locked);

                    // endsWith is case-sensitive, so a picid ending in ".MP4" is treated as a
                    // still image.
                    entity.setVideo(e.picid.endsWith(".mp4"));
                    list.add(entity);
                }

                // The final order is whatever WallpaperAdEntity's compareTo defines, not the
                // database row order.
                Collections.sort(list);

                return list;

            } catch (Exception e) {
            }

            // Reached only when something in the try block threw.
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {

            // Unchecked cast; a failed load arrives here as null and is passed on unchanged.
            List<WallpaperAdEntity> result = (List<WallpaperAdEntity>) o;

            super.onPostExecute(result);

            ((PageCallbacks.PageListener) view).showPages(result);
        }
    }


}

/*
 * Loads the wallpapers stored under the title "new" in start_json.db and passes them to a
 * PageListener view. The query runs in an AsyncTask and the list comes back on the main thread.
 * Once attachView has run, a ViewContextBox on the RxBus triggers a reload with that event's
 * context, and an IntBox of 0 clears the page.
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
import com.welvalix.livewallpaperfree.wrapper.IntBox;
import com.welvalix.livewallpaperfree.wrapper.ViewContextBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewFragmentPresenter extends BasePresenter implements LifecycleObserver, PageCallbacks.PageAware {
    public NewFragmentPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * Any ViewContextBox posted on the bus starts a reload with the context it carries.
     */
    private void onViewContextRefresh(ViewContextBox event) {
        refresh(event.context, true);
    }


    /**
     * An IntBox of 0 clears this page; 1 and 2 are handled by the featured and all presenters.
     */
    private void onIntEvent(IntBox event) {

        if (event.value == 0) {//new
            ((PageCallbacks.PageListener) view).clear();
        }

    }

    /**
     * Every call launches its own task, so overlapping reloads each reach showPages in completion
     * order.
     */
    public final void refresh(Context context, boolean first) {
        new LoadNewTask(context, first).execute();
    }

    @Override
    public final void attachView(BaseView view) {
        // The cast runs before anything else, so a view that is not a PageListener throws here and
        // no subscriptions are added.
        super.attachView((PageCallbacks.PageListener) view);


        // Each attachView adds another subscription pair, so a second attach doubles the handling
        // of each event.
        addSubscription(
                RxBus.Holder.getInstance().toObservable(ViewContextBox.class)
                        .subscribe(ev -> onViewContextRefresh(ev)));


        addSubscription(
                RxBus.Holder.getInstance().toObservable(IntBox.class)
                        .subscribe(ev -> onIntEvent(ev)));

    }


    /**
     * Only logs on ON_START, and only if registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

    /**
     * Runs the "new" query once on a background thread and delivers it on the main thread.
     */
    final class LoadNewTask extends AsyncTask {

        boolean pullup;

        Context context;

        public LoadNewTask(Context context, boolean pullup) {
            this.pullup = pullup;
            this.context = context;

        }

        @Override
        protected final Object doInBackground(Object[] params) {

            return loadFromDatabase();

        }

        /**
         * Every exception, a null picid included, is dropped and the method returns null, which
         * showPages receives.
         */
        private List<WallpaperAdEntity> loadFromDatabase() {

            try {
                // Fetches the FirstDataEntity rows whose Title equals "new".
                List<FirstDataEntity> datas = DaoManager.getInstance()
                        .getDaoSession(context, "start_json.db").firstDataDao.queryBuilder()
                        .where(FirstDataEntityDao.Properties.Title.eq("new")).build().list();

                List<WallpaperAdEntity> list = new ArrayList<>();
                WallpaperAdEntity entity;
                for (FirstDataEntity e : datas) {

                    entity = new WallpaperAdEntity(false, "");

                    entity.setImageUrl("https://i.imgur.com/" + e.picid);
                    entity.setDownloads(e.downloads);
                    entity.setLove(e.love);
                    entity.setTimes(e.times);
                    entity.setLocked(e.locked);

                    // Only a lower-case ".mp4" ending marks the entry as video.
                    entity.setVideo(e.picid.endsWith(".mp4"));

                    list.add(entity);
                }

                // Order comes from WallpaperAdEntity's compareTo, replacing the query's row order.
                Collections.sort(list);

                return list;

            } catch (Exception e) {
            }

            // Reached only when the try block threw.
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {

            // Unchecked cast; after a failed load the list is null and still goes to showPages.
            List<WallpaperAdEntity> list = (List<WallpaperAdEntity>) result;

            super.onPostExecute(list);

            ((PageCallbacks.PageListener) view).showPages(list);
        }
    }


}

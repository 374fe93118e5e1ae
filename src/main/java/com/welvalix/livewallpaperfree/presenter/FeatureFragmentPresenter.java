/*
 * Loads the wallpapers stored under the title "featured" in start_json.db on a background
 * AsyncTask and shows them through a PageListener view. After attachView, two RxBus streams drive
 * it: a ServiceContextBox reloads using that event's context, and an IntBox of 1 clears the page.
 * Results reach showPages on the main thread, or null if the load failed.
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
import com.welvalix.livewallpaperfree.wrapper.ServiceContextBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeatureFragmentPresenter extends BasePresenter implements LifecycleObserver, PageCallbacks.PageAware {
    public FeatureFragmentPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * Any ServiceContextBox on the bus reloads this page with the context it carries.
     */
    private void onServiceContextRefresh(ServiceContextBox event) {
        refresh(event.context, true);
    }


    /**
     * Only the value 1 clears this page. Other IntBox values belong to the sibling presenters.
     */
    private void onIntEvent(IntBox event) {

        if (event.value == 1) {//featured
            ((PageCallbacks.PageListener) view).clear();
        }

    }

    /**
     * Starts a fresh task per call; nothing stops an earlier one, so two calls can produce two
     * showPages calls.
     */
    public final void refresh(Context context, boolean first) {
        new LoadFeatureTask(context, first).execute();
    }

    @Override
    public final void attachView(BaseView view) {
        // Casting first means a non-PageListener view fails with ClassCastException before the
        // subscriptions below are added.
        super.attachView((PageCallbacks.PageListener) view);


        // Repeated attachView calls stack up further subscriptions, and each one runs the handler
        // again per event.
        addSubscription(
                RxBus.Holder.getInstance().toObservable(ServiceContextBox.class)
                        .subscribe(ev -> onServiceContextRefresh(ev)));


        addSubscription(
                RxBus.Holder.getInstance().toObservable(IntBox.class)
                        .subscribe(ev -> onIntEvent(ev)));

    }


    /**
     * Called on ON_START when this presenter observes a lifecycle; it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

    /**
     * Background query plus main-thread delivery; each instance runs once.
     */
    final class LoadFeatureTask extends AsyncTask {

        boolean pullup;

        Context context;

        public LoadFeatureTask(Context context, boolean pullup) {
            this.pullup = pullup;
            this.context = context;

        }

        @Override
        protected final Object doInBackground(Object[] params) {

            return loadFromDatabase();

        }

        /**
         * Any failure, including a null picid, is swallowed and null goes on to showPages.
         */
        private List<WallpaperAdEntity> loadFromDatabase() {

            try {
                // Selects the FirstDataEntity rows whose Title equals "featured".
                List<FirstDataEntity> datas = DaoManager.getInstance()
                        .getDaoSession(context, "start_json.db").firstDataDao.queryBuilder()
                        .where(FirstDataEntityDao.Properties.Title.eq("featured")).build().list();

                List<WallpaperAdEntity> list = new ArrayList<>();
                WallpaperAdEntity entity;
                for (FirstDataEntity e : datas) {

                    entity = new WallpaperAdEntity(false, "");

                    entity.setImageUrl("https://i.imgur.com/" + e.picid);
                    entity.setDownloads(e.downloads);
                    entity.setLove(e.love);
                    entity.setTimes(e.times);
                    entity.setLocked(e.locked);
                    // Video status comes only from a case-sensitive ".mp4" suffix on picid.
                    entity.setVideo(e.picid.endsWith(".mp4"));
                    list.add(entity);
                }

                // Sorted by WallpaperAdEntity's own compareTo, so row order from the query is not
                // kept.
                Collections.sort(list);

                return list;

            } catch (Exception e) {
            }

            // Only reached after the try block threw.
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {

            // A null result from a failed load is passed straight through to showPages.
            super.onPostExecute((List<WallpaperAdEntity>) result);

            ((PageCallbacks.PageListener) view).showPages((List<WallpaperAdEntity>) result);
        }
    }


}

/*
 * Shows the saved favorite wallpapers in a three-column grid, opens a tapped one in a preview
 * screen, and lets the user mark entries and delete them. initData reads every row of the
 * collection database and hands the list to showEntries, which builds a parallel list of preview
 * items and wires up the adapter listeners. The share icon starts selection mode, and each item's
 * child view toggles its delete flag. The delete label then removes flagged entries from both
 * lists and rewrites the database table with what remains. Both lists must stay index-aligned so
 * that preview and removal act on the same wallpaper.
 */
package com.welvalix.livewallpaperfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.appevents.AppEventsLogger;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.adapter.FavoritesAcvityAdapter;
import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.contract.ContentCallbacks;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.dao.CollectionEntityDao;
import com.welvalix.livewallpaperfree.presenter.MyFavortisPresenter;
import com.welvalix.livewallpaperfree.util.AppContextHolder;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyFavortisActivity extends BaseActivity<MyFavortisPresenter> implements ContentCallbacks.ContentListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private FavoritesAcvityAdapter adapter;
    /**
     * Replaced by the list passed to showEntries; the flag changes and removals below all work on
     * that list.
     */
    List<CollectionEntity> favorites = new ArrayList<>();
    /**
     * One preview item per favorite, appended in the same order, so index i in both lists refers
     * to the same wallpaper; the delete step relies on this.
     */
    List<WallpaperEntity> previewItems = new ArrayList<>();
    private View emptyView;
    private AppEventsLogger analytics;

    @Override
    public void showEntries(List<CollectionEntity> entities) {
        // The old list is emptied before the field is pointed at the new one.
        if (favorites.size() != 0) {
            favorites.clear();
        }
        favorites = entities;

        for (CollectionEntity entity : favorites) {
            // Copies the download count, image url, lock state and love state from the stored
            // entry.
            WallpaperEntity wall = new WallpaperEntity(false, "");
            wall.setDownloads(entity.downloads);
            wall.setImageUrl(entity.fileUrl);
            wall.setLocked(entity.locked);
            wall.setLove(entity.love);
            previewItems.add(wall);
        }
        adapter = new FavoritesAcvityAdapter(entities);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // Inflated without attaching, using the grid's parent only for layout params; it is reused
        // if a later delete empties the list.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleView.getParent(), false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                CollectionEntity collectionEntity = favorites.get(position);
                // The whole preview list goes with the intent as a Serializable extra, together
                // with the tapped item's url.
                String imageUrl = collectionEntity.fileUrl;
                Intent intent = new Intent(activity, PreviewListActivity.class);
                intent.putExtra("ImageList", (Serializable) previewItems);
                intent.putExtra("imageUrl", imageUrl);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the entry's delete flag and mirrors it in the child view's selected
                // state, so a second tap on the same item clears the flag again.
                if (view.isSelected()) {
                    favorites.get(position).isDelete = false;
                    view.setSelected(false);
                } else {
                    favorites.get(position).isDelete = true;
                    view.setSelected(true);
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Returning false leaves the long press unconsumed.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //长按事件
                return false;
            }
        });
        // No favorites: show the empty view and disable the delete button
        if (favorites.size() == 0) {
            adapter.setEmptyView(emptyView);
            ivShare.setImageResource(R.mipmap.delete);
            ivShare.setClickable(false);
        }
        recycleView.setAdapter(adapter);
        // The browse link inside the empty view closes this screen.
        TextView tvBrowse = emptyView.findViewById(R.id.tv_browse);
        tvBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_down;
    }

    @Override
    public void initView() {
        // The share icon serves as the button that starts delete mode and shows the delete_nor
        // image; the like icon is hidden.
        ivShare.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.GONE);
        ivShare.setImageResource(R.mipmap.delete_nor);
        tvActivityName.setVisibility(View.VISIBLE);
        tvActivityName.setText("Favorites");

        AppContextHolder.appContext = getApplicationContext();
        // Used to log a removal event for each deleted favorite.
        analytics = AppEventsLogger.newLogger(this);
    }

    @Override
    public void initData() {
        // The query result goes straight to showEntries through the presenter's view.
        List<CollectionEntity> list = DaoManager.getInstance().getDaoSession(LiveGoApp.getInstance(), "collection.db").collectionDao.queryBuilder().build().list();
        presenter.view.showEntries(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound only after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        favorites.clear();
    }

    @OnClick({R.id.iv_share, R.id.tv_delete, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Returns early when ClickThrottle refuses the click; the delete case checks the
                // same way.
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (favorites == null) {
                    return;
                }
                // Setting isLongClick on every entry and refreshing the adapter redraws the grid
                // in selection mode, and the delete label then takes the share icon's place.
                for (CollectionEntity collectionEntity : favorites) {
                    collectionEntity.isLongClick = true;
                }
                adapter.notifyDataSetChanged();
                ivShare.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_delete:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // Selection mode ends whether or not anything was flagged.
                ivShare.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                CollectionEntityDao collectionEntityDao = DaoManager.getInstance().getDaoSession(MyFavortisActivity.this, "collection.db").collectionDao;

                // An explicit iterator lets entries be removed during the loop without a
                // ConcurrentModificationException.
                Iterator<CollectionEntity> iterator = favorites.iterator();
                while (iterator.hasNext()) {
                    CollectionEntity collectionEntity = iterator.next();
                    collectionEntity.isLongClick = false;
                    if (collectionEntity.isDelete) {
                        // The wallpaper id is the last path segment of the image url
                        String totalStr = collectionEntity.fileUrl;
                        // For a url such as a/b/42 the id is 42; a url with no slash gives
                        // lastIndexOf -1, so substring(0) keeps the whole url.
                        String id = totalStr.substring(totalStr.lastIndexOf("/") + 1);
                        Bundle eventValues = new Bundle();
                        eventValues.putString("wallpaperId", id);
                        analytics.logEvent("wallpapers_favorites_remove", eventValues);
                        // The preview item must go before iterator.remove, while indexOf can still
                        // find the entry: with favorites A, B, C and B flagged, indexOf returns 1,
                        // preview index 1 is removed, then B is removed, leaving A, C in both
                        // lists.
                        previewItems.remove(favorites.indexOf(collectionEntity));
                        iterator.remove();
                    }
                }

                // Same empty-state handling as in showEntries.
                if (favorites.size() == 0) {
                    adapter.setEmptyView(emptyView);
                    ivShare.setImageResource(R.mipmap.delete);
                    ivShare.setClickable(false);
                }
                adapter.notifyDataSetChanged();

                // The table is rebuilt from the remaining list rather than by deleting single
                // rows: every row is cleared, then the survivors are inserted in one transaction.
                collectionEntityDao.deleteAll();
                collectionEntityDao.insertInTx(favorites);

                ToastUtils.showToast("Delete successfully");
                break;
            case R.id.iv_close:
                // Clears the selection flags and the list before closing the screen.
                for (CollectionEntity collectionEntity : favorites) {
                    collectionEntity.isLongClick = false;
                }
                favorites.clear();
                finish();
        }
    }
}

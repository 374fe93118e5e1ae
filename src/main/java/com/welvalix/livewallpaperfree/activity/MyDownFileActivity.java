/*
 * Lists the rows of the down_file.db table in a grid and runs an edit mode for deleting them.
 * initData loads every row through DaoManager and passes the list to showItems, which builds the
 * adapter, the empty view and the click handlers. From then on the downloads field and the adapter
 * share one list, so removals made in onViewClicked show after notifyDataSetChanged. The delete
 * icon (iv_share) turns on edit mode by setting isLongClick on every entity, tapping an item's
 * child view toggles its isDelete, and tv_delete removes the flagged rows from the database and
 * the list, then leaves edit mode.
 */
package com.welvalix.livewallpaperfree.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.adapter.MyDownAcvityAdapter;
import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.contract.ItemsCallbacks;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.core.dao.DownFileEntityDao;
import com.welvalix.livewallpaperfree.presenter.MyDownPresenter;
import com.welvalix.livewallpaperfree.util.AppContextHolder;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;
import com.welvalix.livewallpaperfree.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows downloaded wallpapers in a three-column grid and lets the user select and delete their
 * records; downloads and the adapter share one list object.
 */
public class MyDownFileActivity extends BaseActivity<MyDownPresenter> implements ItemsCallbacks.ItemsListener {

    RecyclerView recycleView;
    TextView tvActivityName;
    ImageView ivLike;
    ImageView ivShare;
    TextView tvDelete;
    private MyDownAcvityAdapter adapter;
    /**
     * Replaced in showItems; this empty list only covers the time before initData runs.
     */
    List<DownFileEntity> downloads = new ArrayList<>();
    /**
     * Inflated once in showItems and reused: it is set on the adapter whenever the list becomes
     * empty, and its browse button closes the screen.
     */
    private View emptyView;

    @Override
    public void showItems(List<DownFileEntity> entities) {
        // From here downloads and the adapter hold the same list.
        downloads = entities;
        // A new adapter on every call, so calling showItems again replaces the grid's adapter and
        // all of its listeners.
        adapter = new MyDownAcvityAdapter(entities);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // Inflated with the grid's parent for layout params but not attached (false); the adapter
        // attaches it only when it is set as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleView.getParent(), false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Built from the current list, so deleted records are not previewed.
                List<WallpaperEntity> previewItems = new ArrayList<>();
                for (DownFileEntity entity : downloads) {
                    // Non-header entries; only downloads, the image address, locked and love are
                    // copied, so times stays 0 and video stays null.
                    WallpaperEntity wall = new WallpaperEntity(false, "");
                    wall.setDownloads(entity.downloads);
                    // The address is a fixed host prefix plus the stored fileName; filePath is not
                    // used.
                    wall.setImageUrl("https://i.imgur.com/" + entity.fileName);
                    wall.setLocked(entity.locked);
                    wall.setLove(entity.love);
                    previewItems.add(wall);
                }
                Intent intent = new Intent(activity, PreviewListActivity.class);
                // An ArrayList of WallpaperEntity is Serializable, and the ad field is transient,
                // so the whole list can be put into the extra.
                intent.putExtra("ImageList", (Serializable) previewItems);
                // Built the same way as the list entries; position indexes downloads, which is the
                // same list the adapter shows.
                intent.putExtra("imageUrl", "https://i.imgur.com/" + downloads.get(position).fileName);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete reads only the entity's isDelete flag, so it changes with the view state.
                downloads.get(position).isDelete = !view.isSelected();
                // isDelete was set from the state before this toggle, so the flag and the
                // selection always agree: tapping an unselected item marks it true and selects it.
                view.setSelected(!view.isSelected());
            }
        });

        // No downloads: show the empty view and disable the delete button
        if (downloads.size() == 0) {
            // Empty at load: the icon switches to the delete image and stops taking clicks, so
            // edit mode cannot start on an empty grid.
            adapter.setEmptyView(emptyView);
            ivShare.setImageResource(R.mipmap.delete);
            ivShare.setClickable(false);
        }
        recycleView.setAdapter(adapter);
        // The browse button is wired even when the grid has items, because the empty view was
        // inflated above either way.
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
        // The title bar's share slot is reused as the delete icon with the delete_nor image, and
        // the like icon is hidden.
        ivShare.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.GONE);
        ivShare.setImageResource(R.mipmap.delete_nor);
        tvActivityName.setVisibility(View.VISIBLE);
        tvActivityName.setText("Downloads");

        // ToastUtils inflates through this context.
        AppContextHolder.appContext = getApplicationContext();
    }

    @Override
    public void initData() {
        // greenDAO's loadAll reads the whole table at once on the calling thread, in the DAO's
        // default order.
        showItems(DaoManager.getInstance().getDaoSession(LiveGoApp.getInstance(), "down_file.db").downFileDao.loadAll());
    }

    public void onViewClicked(View view) {
        // Both edit-mode actions pass ClickThrottle first, so a second tap inside its window does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_share:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // Every entity enters edit mode; the grid redraws them after notifyDataSetChanged.
                for (DownFileEntity downFileEntity : downloads) {
                    // Only the flags change here; the grid shows edit mode once
                    // notifyDataSetChanged makes it rebind.
                    downFileEntity.isLongClick = true;
                }
                adapter.notifyDataSetChanged();
                // During edit mode the icon is hidden and the text button shows in its place;
                // tv_delete swaps them back.
                ivShare.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_delete:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                ivShare.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                // A session for the same database file that initData read, so the deletes hit the
                // rows that are shown.
                DownFileEntityDao downFileEntityDao = DaoManager.getInstance().getDaoSession(MyDownFileActivity.this, "down_file.db").downFileDao;

                // Only the records are removed; the downloaded files stay where they are.
                Iterator<DownFileEntity> iterator = downloads.iterator();
                // Iterator.remove drops entries while the loop runs; removing through the list
                // inside a for-each loop would throw ConcurrentModificationException.
                while (iterator.hasNext()) {
                    DownFileEntity downFileEntity = iterator.next();
                    // Every entity leaves edit mode, whether it is deleted or not.
                    downFileEntity.isLongClick = false;
                    if (downFileEntity.isDelete) {
                        // The database row goes first, then the list entry; the adapter sees the
                        // shorter list at notifyDataSetChanged.
                        downFileEntityDao.delete(downFileEntity);
                        iterator.remove();
                    }
                }

                // Same empty-state handling as in showItems, for when the last entries have just
                // been deleted.
                if (downloads.size() == 0) {
                    adapter.setEmptyView(emptyView);
                    ivShare.setImageResource(R.mipmap.delete);
                    ivShare.setClickable(false);
                }
                adapter.notifyDataSetChanged();

                ToastUtils.showToast("Delete successfully");
                break;
            // The last case, so it needs no break.
            case R.id.iv_close:
                finish();
        }
    }
}

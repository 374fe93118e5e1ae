/*
 * Pairs a presenter with its view: ItemsAware is a Presenter typed to ItemsListener, and the
 * listener receives DownFileEntity lists through showItems.
 */
package com.welvalix.livewallpaperfree.contract;

import com.welvalix.livewallpaperfree.base.BaseView;
import com.welvalix.livewallpaperfree.base.Presenter;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;

import java.util.List;

public interface ItemsCallbacks {

    interface ItemsAware extends Presenter<ItemsListener> {
    }

    interface ItemsListener extends BaseView {
        void showItems(List<DownFileEntity> itemEntities);
    }
}

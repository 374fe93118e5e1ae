/*
 * Pairs a presenter with its view for content: ContentAware is a Presenter typed to
 * ContentListener, and the listener receives CollectionEntity lists through showEntries.
 */
package com.welvalix.livewallpaperfree.contract;

import com.welvalix.livewallpaperfree.base.BaseView;
import com.welvalix.livewallpaperfree.base.Presenter;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;

import java.util.List;

public interface ContentCallbacks {

    interface ContentAware extends Presenter<ContentListener> {
    }

    interface ContentListener extends BaseView {
        void showEntries(List<CollectionEntity> entries);
    }
}

/*
 * Presenter and view pair for WallpaperAdEntity pages: the listener receives a list through
 * showPages and has a separate clear call, while PageAware names no view type argument.
 */
package com.welvalix.livewallpaperfree.contract;

import com.welvalix.livewallpaperfree.base.BaseView;
import com.welvalix.livewallpaperfree.base.Presenter;
import com.welvalix.livewallpaperfree.entity.WallpaperAdEntity;

import java.util.List;

public interface PageCallbacks {

    interface PageAware extends Presenter {
    }

    interface PageListener extends BaseView {

        void showPages(List<WallpaperAdEntity> pages);

        void clear();
    }
}

/*
 * Presenter and view pair where ListenerBase is typed to ListenerView, whose only added call is
 * refresh.
 */
package com.welvalix.livewallpaperfree.contract;

import com.welvalix.livewallpaperfree.base.BaseView;
import com.welvalix.livewallpaperfree.base.Presenter;

public interface Listeners {

    interface ListenerView extends BaseView {
        void refresh();
    }

    interface ListenerBase extends Presenter<ListenerView> {
    }
}

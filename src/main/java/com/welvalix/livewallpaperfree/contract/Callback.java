/*
 * Presenter contract typed to ViewCallback, adding no methods of its own.
 */
package com.welvalix.livewallpaperfree.contract;

import com.welvalix.livewallpaperfree.base.Presenter;

public interface Callback extends Presenter<ViewCallback> {
}

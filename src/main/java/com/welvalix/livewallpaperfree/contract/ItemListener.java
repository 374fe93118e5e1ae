/*
 * View contract paired with ItemAware; adds no methods to BaseView.
 */
package com.welvalix.livewallpaperfree.contract;

import com.welvalix.livewallpaperfree.base.BaseView;

public interface ItemListener extends BaseView {
}

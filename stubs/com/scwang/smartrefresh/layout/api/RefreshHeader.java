// Stand-in for the scwang SmartRefreshLayout library (RefreshHeader), which no registry serves.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares none of the library's methods, such as getView.
 */
public interface RefreshHeader {
}

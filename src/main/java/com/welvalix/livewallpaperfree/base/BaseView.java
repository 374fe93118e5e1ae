package com.welvalix.livewallpaperfree.base;

/**
 * 所有View需要继承的基础类
 *
 */

public interface BaseView {
}

/*
 * Base activity whose onCreate makes the navigation bar transparent with light icons and lays
 * content behind the system bars. It then inflates the subclass layout, binds ButterKnife views,
 * adds itself to the shared ActivityStack set, and calls the subclass hooks attachPresenter,
 * initView and initData in that order. onDestroy undoes the registration and the view binding.
 */
package com.welvalix.livewallpaperfree.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvalix.livewallpaperfree.common.ActivityStack;

import java.util.HashSet;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity基类
 *
 */
public abstract class AbstractSimpleActivity extends SupportActivity {
    /**
     * Points to this instance once onCreate has run; null before.
     */
    public AbstractSimpleActivity activity;

    private Unbinder unbinder;

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化P层
     */
    protected abstract void attachPresenter();

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The method is annotated for Lollipop, yet the runtime check makes older devices skip the
        // window styling. SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR only has an effect from API 26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消透明导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //内容延伸到状态栏和导航栏之下，导航栏使用浅色样式
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //需要设置这个 flag 才能设置导航栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);

        }
        setContentView(getLayoutId());
        // Binding needs the content view, so it follows setContentView.
        unbinder= ButterKnife.bind(this);
        activity = this;
        ActivityStack stack = ActivityStack.getInstance();
        // The set is created lazily on first use and is shared by every activity through the
        // singleton.
        if (stack.activities == null) {
            stack.activities = new HashSet<>();
        }
        stack.activities.add(this);
        // The presenter is attached first so that initView and initData can use it; all three run
        // after the views are bound.
        attachPresenter();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack stack = ActivityStack.getInstance();
        if (stack.activities != null) {
            stack.activities.remove(this);
        }
        // Unbinder.EMPTY is what ButterKnife returns when nothing was bound, and it needs no
        // unbinding; nulling the field prevents a second unbind.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}

/*
 * Links the pager's three fragments to one tab bar and one pull-to-refresh layout, and talks to
 * the pages only through the RxBus singleton: the page index chooses which box type is posted, and
 * each fragment's presenter reacts to its own type. initData only starts the presenter's bus
 * subscription, and that subscription is the route by which refresh() is reached. The four corner
 * buttons go through openScreen, whose ClickThrottle check uses a static last-click time shared
 * with every other caller.
 */
package com.welvalix.livewallpaperfree.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.adapter.TitleFragmentPagerAdapter;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.contract.Listeners;
import com.welvalix.livewallpaperfree.fragment.AllFragment;
import com.welvalix.livewallpaperfree.fragment.FeaturedFragment;
import com.welvalix.livewallpaperfree.fragment.NewTagFragment;
import com.welvalix.livewallpaperfree.presenter.MainPresenter;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.ToastUtils;
import com.welvalix.livewallpaperfree.weight.FeedbackDialog;
import com.welvalix.livewallpaperfree.weight.ScoreDialog;
import com.welvalix.livewallpaperfree.wrapper.AppContextBox;
import com.welvalix.livewallpaperfree.wrapper.IntBox;
import com.welvalix.livewallpaperfree.wrapper.ServiceContextBox;
import com.welvalix.livewallpaperfree.wrapper.ViewContextBox;

import java.util.ArrayList;
import java.util.List;

import lib.teor.rinl.SdkManager;

/**
 * Home screen: the "New", "Featured" and "All" pages under a tab bar. Pulling down reloads the
 * current page through the bus, reselecting a tab sends its page back to the top, and an EmptyBox
 * on the bus (the rating prompt) reaches refresh().
 */
public class MainActivity extends BaseActivity<MainPresenter> implements Listeners.ListenerView {

    /**
     * Read by NewTagFragment when an ad entry is tapped.
     */
    public SdkManager adManager = SdkManager.getInstance();

    TabLayout tabLayout;
    ViewPager viewPager;
    SmartRefreshLayout refreshLayout;
    /**
     * The order here must match the titles array and the indices in onRefresh: 0 New, 1 Featured,
     * 2 All.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.main_tab_layout);
        viewPager = findViewById(R.id.main_view_pager);
        refreshLayout = findViewById(R.id.main_refresh_layout);

        fragments.add(new NewTagFragment());
        fragments.add(new FeaturedFragment());
        fragments.add(new AllFragment());
        // Titles are matched to fragments by index, so the array and the list must stay the same
        // length and order.
        viewPager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"New", "Featured", "All"}));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Only reselecting does anything; the pager itself handles ordinary selection.
            // Example: tapping "Featured" while it is already showing posts IntBox(1).
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Each page's presenter scrolls its list back to the top for its own index.
                RxBus.Holder.getInstance().post(new IntBox(tab.getPosition()));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Each page's presenter reloads on its own box type.
                switch (viewPager.getCurrentItem()) {
                    // Page 0 posts ViewContextBox, page 1 ServiceContextBox, page 2 AppContextBox;
                    // each box carries this activity, but here the type is what picks the page.
                    case 0:
                        RxBus.Holder.getInstance().post(new ViewContextBox(MainActivity.this));
                        break;
                    case 1:
                        RxBus.Holder.getInstance().post(new ServiceContextBox(MainActivity.this));
                        break;
                    // No other index can occur, because the adapter has exactly three pages.
                    case 2:
                        RxBus.Holder.getInstance().post(new AppContextBox(MainActivity.this));
                        break;
                }
                // Called right after posting, so the spinner closes at once and does not wait for
                // the reload the presenter starts.
                refreshLayout.finishRefresh();
            }
        });

        findViewById(R.id.main_favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(MyFavortisActivity.class);
            }
        });
        findViewById(R.id.main_downloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(MyDownFileActivity.class);
            }
        });
        findViewById(R.id.main_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(SettingActivity.class);
            }
        });
        findViewById(R.id.main_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(AboutUsActivity.class);
            }
        });
    }

    /**
     * A tap that isClickAllowed rejects is dropped without feedback, so a quick double tap opens
     * the screen once.
     */
    private void openScreen(Class<?> screen) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // No finish(), so MainActivity stays on the back stack under the opened screen.
        startActivity(new Intent(MainActivity.this, screen));
    }

    @Override
    public void initData() {
        // Without this call no bus event reaches this activity, including the EmptyBox that opens
        // the rating prompt.
        presenter.subscribeEvents();
    }

    /**
     * The rating prompt: 4 or 5 stars open the app's market page, fewer ask for feedback.
     */
    @Override
    public void refresh() {
        // A new dialog each time, so every EmptyBox shows another prompt, even while an earlier
        // one is still open.
        ScoreDialog scoreDialog = new ScoreDialog(this);
        // Assigned before show(), so the listener is in place before the user can submit.
        scoreDialog.listener = new ScoreDialog.ScoreListener() {
            @Override
            public void onScoreSelected(int score) {
                // Example: 5 or 4 go to the store page; 3 and below, including 0 from a bar never
                // touched, go to feedback.
                if (score >= 4) {
                    // Built from this app's own package name, so the store page always matches the
                    // installed application id.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The feedback dialog's onSubmit only shows a thank-you toast; this code sends
                    // the feedback nowhere.
                    FeedbackDialog feedbackDialog = new FeedbackDialog(MainActivity.this);
                    feedbackDialog.listener = new FeedbackDialog.SubmitListener() {
                        @Override
                        public void onSubmit() {
                            ToastUtils.showToast("Thanks for your feedback!");
                        }
                    };
                    feedbackDialog.show();
                }
            }
        };
        scoreDialog.show();
    }
}

/*
 * Settings screen with a single persisted toggle, stored under "settingsOpen" in the
 * "my_shared_preference" preferences. initView loads the saved value into settingsOpen and the
 * iv_set_open icon. Clicks flip both and log the new state, and onDestroy writes the field back,
 * so a change is saved only when the activity is destroyed. Clicks on three bound views reach
 * onViewClicked; the other bound views are only shown, hidden or left as they are.
 */
package com.welvalix.livewallpaperfree.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.contract.SettingsListener;
import com.welvalix.livewallpaperfree.presenter.SettingPresenter;
import com.welvalix.livewallpaperfree.util.PrefsUtils;
import com.welvalix.livewallpaperfree.util.ToastUtils;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingsListener{

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.iv_set_open)
    ImageView ivSetOpen;
    /**
     * In-memory copy of the toggle; it is the value onDestroy persists, whatever the preference
     * holds meanwhile.
     */
    private boolean settingsOpen;

    /**
     * Created in initView, so logAudioChange and onViewClicked rely on initView having run first.
     */
    private AppEventsLogger analytics;
    /**
     * Logs "wallpapers_audio_change" with type 1 when the toggle turns on and 0 when it turns off.
     */
    private void logAudioChange(int sound) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", sound);
        analytics.logEvent("wallpapers_audio_change", bundle);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public final void initView() {
        tvActivityName.setVisibility(View.VISIBLE);
        // The shared title view is shown with fixed text, and the like and share icons are hidden.
        tvActivityName.setText("Setting");
        ivLike.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        // Also assigns PrefsUtils.preferences before reading; a missing key reads as false.
        settingsOpen = (PrefsUtils.preferences = LiveGoApp.getInstance()
                .getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE)).getBoolean("settingsOpen", false);
        // The icon's selected state mirrors settingsOpen from the start.
        ivSetOpen.setSelected(settingsOpen);
        analytics = AppEventsLogger.newLogger(this);
    }


    @Override
    public final void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        // Also reassigns PrefsUtils.preferences; apply() hands the write to the preferences
        // without waiting for it to reach storage.
        super.onDestroy();
        (PrefsUtils.preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE))
                .edit().putBoolean("settingsOpen", settingsOpen).apply();
    }

    @OnClick({ R.id.iv_close, R.id.iv_set_open, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_set_open:
                // The icon takes the new value before the field flips, so both end equal; for
                // example, false becomes selected true, settingsOpen true, and type 1 is logged.
                ivSetOpen.setSelected(!settingsOpen);
                settingsOpen = !settingsOpen;
                if (settingsOpen) {
                    logAudioChange(1);
                } else {
                    logAudioChange(0);
                }
                break;

            case R.id.tv_service:
                // This branch logs the event and shows the toast and does nothing else.
                analytics.logEvent("wallpapers_clear_click");
                ToastUtils.showToast("Clear Cache Successfully!");
                break;


        }
    }
}

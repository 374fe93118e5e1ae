/*
 * initView does all the work: it sets up the shared title bar, reads versionName from the package
 * manager into the version field, and formats that one field as "Version " plus the value for both
 * the label and the no-update dialog. initData is empty because nothing here loads.
 */
package com.welvalix.livewallpaperfree.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.contract.ViewCallback;
import com.welvalix.livewallpaperfree.presenter.AboutUsPresenter;
import com.welvalix.livewallpaperfree.weight.NoUpdateDialog;

/**
 * Shows the app name and version. There is no update source, so "Check update" always answers
 * that this version is the latest.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements ViewCallback {

    /**
     * Starts empty, so a failed lookup or a null versionName makes the label read "Version " and
     * not "Version null".
     */
    private String version = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        TextView tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityName.setVisibility(View.VISIBLE);
        tvActivityName.setText("About Us");
        // The shared title bar's like and share icons have no use here.
        findViewById(R.id.iv_like).setVisibility(View.GONE);
        findViewById(R.id.iv_share).setVisibility(View.GONE);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // Flags 0 ask for basic package info only, which includes versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                version = versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_version)).setText("Version " + version);

        findViewById(R.id.about_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog, so every tap shows its own.
                NoUpdateDialog dialog = new NoUpdateDialog(AboutUsActivity.this);
                // versionView exists only once show() has run onCreate.
                dialog.show();
                dialog.versionView.setText("Version " + version);
            }
        });
    }

    @Override
    public void initData() {

    }
}

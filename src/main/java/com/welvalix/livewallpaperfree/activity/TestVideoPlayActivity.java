/*
 * Shows the activity_test layout and binds it with ButterKnife; a click on tv_test_play reaches
 * onViewClicked, whose body is empty.
 */
package com.welvalix.livewallpaperfree.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvalix.livewallpaperfree.R;

public class TestVideoPlayActivity extends AppCompatActivity {



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.tv_test_play)
    public void onViewClicked() {

    }
}

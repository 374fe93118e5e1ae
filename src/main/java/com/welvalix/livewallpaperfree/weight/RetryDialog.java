/*
 * Builds its view in onCreate, which Dialog runs on the first show(), so retryView is null until
 * then. The click handler reads listener only when a click happens, which is why a listener set
 * after show() still works; while listener is null, taps do nothing and the dialog stays open.
 */
package com.welvalix.livewallpaperfree.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;

/**
 * Dialog offering to try a failed load again. Callers set listener after show(); the retry button
 * only calls it, so dismissing is up to the listener.
 */
public final class RetryDialog extends Dialog {

    private TextView retryView;

    public RetryListener listener;

    public RetryDialog(Context context) {
        // The app's MyDialog style sets how the window looks.
        super(context, R.style.MyDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Back cancels the dialog, but touches outside it do not.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.retry_dialog);
        // The window wraps its content instead of using the theme's size.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // setAttributes is needed to push the changed size to the window; editing the returned
        // params alone does not apply them.
        this.getWindow().setAttributes(layoutParams);
        this.retryView = findViewById(R.id.tv_retry);
        this.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    public interface RetryListener {
        void onRetry();
    }
}

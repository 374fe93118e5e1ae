/*
 * Cancelable progress dialog for a download, with a title, a progress bar and a close icon. Its
 * views are looked up in onCreate, so updateProgress and setTitleText work only after the dialog
 * has been created, normally by show().
 */
package com.welvalix.livewallpaperfree.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;

public final class DownloadProgressDialog extends Dialog {
    private ProgressBar progressBar;

    private TextView titleView;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public final void updateProgress(int progress) {
        // Only exactly 100 closes the dialog. The bar is still set afterwards, so the full value
        // remains if the same dialog is shown again.
        if (progress == 100) {
            if (isShowing()) {
                dismiss();
            }
        }
        progressBar.setProgress(progress);
        Log.d("setProgress", "setProgress:" + progress);
    }

    public final void setTitleText(String title) {
        // A null title keeps whatever text the layout or an earlier call set.
        if (title != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Back still cancels it, but a touch outside the window does not.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.down_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The window is sized to its content in both directions.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        titleView = findViewById(R.id.dialog_title);
        progressBar = findViewById(R.id.dialog_progress_bar);
        ImageView dismissImage = findViewById(R.id.dialog_dismiss);
        dismissImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DownloadProgressDialog.this.dismiss();
            }
        });
    }
}

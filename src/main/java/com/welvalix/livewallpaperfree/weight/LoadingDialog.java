/*
 * Cancelable loading dialog showing a message and an animated image. startAnimation and setMessage
 * use views found in onCreate, so both need the dialog created first, normally by show().
 */
package com.welvalix.livewallpaperfree.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;

    private ImageView loadingImage;

    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public final void startAnimation() {
        this.loadingImage.setVisibility(View.VISIBLE);
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        this.animation = ((AnimationDrawable) this.loadingImage.getBackground());
        this.animation.start();
    }

    public final void setMessage(String message) {
        // A null message keeps the current text.
        if (message != null) {
            this.messageView.setText(message);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Back cancels it, but touches outside do not.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.loading_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        this.messageView = findViewById(R.id.tv_loading);
        this.loadingImage = findViewById(R.id.iv_loading);
    }
}

/*
 * Loading dialog for a video, with a message, an animated image and a cancel label. The cancel
 * label stops the animation but leaves the dialog open, while back closes it. setMessage and
 * startAnimation use views looked up in onCreate, so they need the dialog created first.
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

public final class VideoLoadingDialog extends Dialog {
    private TextView messageView;

    private ImageView loadingImage;

    private TextView cancelView;

    private CancelCallback callback;

    private AnimationDrawable animation;

    public VideoLoadingDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public final void startAnimation() {
        loadingImage.setVisibility(View.VISIBLE);
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = ((AnimationDrawable) this.loadingImage.getBackground());
        animation.start();
    }

    public final void setMessage(String message) {
        // Unlike LoadingDialog, a null message is passed straight to the TextView.
        messageView.setText(message);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.loading_video_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        this.messageView = findViewById(R.id.tv_loading);
        this.loadingImage = findViewById(R.id.iv_loading);
        this.cancelView = findViewById(R.id.load_video_cancel);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Before startAnimation the animation is null, and a cancel tap does nothing.
                if ((animation != null) && (animation.isRunning())) {
                    animation.stop();
                }
            }
        });
    }

    public interface CancelCallback {
    }
}

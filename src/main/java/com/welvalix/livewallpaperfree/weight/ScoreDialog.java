/*
 * Rating dialog built around MyRatingBar. Submitting passes the bar's current level to the
 * caller's ScoreListener and then closes the dialog, while the close icon and the back button
 * close it without reporting a score.
 */
package com.welvalix.livewallpaperfree.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;

public final class ScoreDialog extends Dialog {
    private ImageView dismissView;

    private MyRatingBar ratingBar;

    private TextView submitView;

    public ScoreListener listener;

    public ScoreDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.score_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        ratingBar = findViewById(R.id.rb_score);
        submitView = findViewById(R.id.load_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ratingBar != null && listener != null) {
                    // The level reflects the user's touch only after the bar has redrawn. With
                    // partialFill off it stays at the bar's starLevel attribute.
                    int score = ratingBar.getLevel();
                    listener.onScoreSelected(score);
                }
                // Closes whether or not a listener is set.
                ScoreDialog.this.dismiss();
            }
        });
        dismissView = findViewById(R.id.iv_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScoreDialog.this.dismiss();
            }
        });
    }

    /**
     * Called once per submit click, before the dialog is dismissed, and only when a listener is
     * set.
     */
    public interface ScoreListener {
        void onScoreSelected(int score);
    }
}

/*
 * Feedback prompt with a text box, a submit button and a "not really" button that closes it.
 * Submitting calls the caller's SubmitListener, which receives no arguments, and then closes the
 * dialog whether or not a listener is set.
 */
package com.welvalix.livewallpaperfree.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;

public final class FeedbackDialog extends Dialog {

    private EditText feedbackEditText;

    private TextView submitView;

    private TextView notReallyView;

    private TextView loadingTextView;

    private DialogHandle downloadDialog;

    /**
     * Set by the caller before the user submits. If it is left null, submitting only closes the
     * dialog.
     */
    public SubmitListener listener;

    public FeedbackDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.feed_back_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        notReallyView = findViewById(R.id.load_not_really);
        loadingTextView = findViewById(R.id.tv_loading);
        // Declining closes the dialog without calling the listener.
        notReallyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackDialog.this.dismiss();
            }
        });
        submitView = findViewById(R.id.load_yes);
        feedbackEditText = findViewById(R.id.et_feed_back);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener runs before dismiss, so the dialog is still showing when it is
                // called.
                if (feedbackEditText != null && listener != null) {
                    feedbackEditText.getText();
                    listener.onSubmit();
                }
                FeedbackDialog.this.dismiss();
            }
        });
    }

    public interface DialogHandle {
    }

    /**
     * Called at most once per submit click, and only when a listener is set and the text box was
     * found in the layout.
     */
    public interface SubmitListener {
        void onSubmit();
    }
}

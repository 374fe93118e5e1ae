/*
 * Dialog offering an update. The submit button calls the caller's UpdateListener, if any, and then
 * closes the dialog, while the close icon and the back button just close it. updateTextView is
 * public for callers to fill after onCreate.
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

public final class UpdateDialog extends Dialog {

    private TextView submitView;

    /**
     * If this is left null, submitting only closes the dialog.
     */
    public UpdateListener listener;

    public TextView updateTextView;

    public UpdateDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // A touch outside the window does not close it.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.updata_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        this.submitView = findViewById(R.id.load_submit);
        this.updateTextView = findViewById(R.id.tv_updata);
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.onUpdateConfirmed();
                }
                UpdateDialog.this.dismiss();
            }
        });
        ImageView dismissImage = findViewById(R.id.iv_dismiss);
        dismissImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdateDialog.this.dismiss();
            }
        });
    }

    /**
     * Called once per submit click, before dismiss. It is not called when the user closes the
     * dialog any other way.
     */
    public interface UpdateListener {
        void onUpdateConfirmed();
    }
}

/*
 * Dialog telling the user there is no update, with a single button that closes it. versionView is
 * public so callers can fill in the version text, but only after onCreate has looked it up.
 */
package com.welvalix.livewallpaperfree.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvalix.livewallpaperfree.R;

public final class NoUpdateDialog extends Dialog {

    private TextView submitView;

    public TextView versionView;

    public NoUpdateDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Back cancels it, but touches outside are ignored.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.no_updata_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        this.submitView = findViewById(R.id.load_submit);
        this.versionView = findViewById(R.id.tv_version);
        // The button only closes the dialog and reports nothing.
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoUpdateDialog.this.dismiss();
            }
        });
    }
}

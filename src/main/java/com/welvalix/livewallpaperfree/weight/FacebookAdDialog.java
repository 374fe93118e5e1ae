/*
 * Dialog that holds the views for one native ad from the com.facebook.ads library. It stores the
 * ad and the context but binds nothing itself: after onCreate fills the public view fields from
 * the face_book_dialog layout, callers read them to render the ad.
 */
package com.welvalix.livewallpaperfree.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.welvalix.livewallpaperfree.R;

public final class FacebookAdDialog extends Dialog {
    public TextView titleView;

    public TextView bodyView;

    public MediaView iconView;

    public MediaView mediaView;

    public LinearLayout adChoicesContainer;

    public Button callToActionButton;

    public NativeAdLayout adLayout;

    /**
     * Package-private, so callers in the same package can reach the ad this dialog was built for.
     * No method here reads it.
     */
    NativeAd nativeAd;

    public Context context;

    public FacebookAdDialog(Context context, NativeAd nativeAd) {
        super(context, R.style.MyDialog);
        this.nativeAd = nativeAd;
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Back cancels the dialog, but taps outside it are ignored.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.face_book_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        // Every public view field stays null until this point, so callers must wait until the
        // dialog has been created.
        titleView = findViewById(R.id.native_ad_title);
        bodyView = findViewById(R.id.native_ad_body);
        callToActionButton = findViewById(R.id.native_ad_call_to_action);
        adLayout = findViewById(R.id.native_ad_layout);
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        iconView = findViewById(R.id.native_ad_icon);
        mediaView = findViewById(R.id.native_ad_media);
    }
}

/*
 * VideoView that, once given a video size, measures its height from the width the parent allows,
 * scaled by the video's aspect ratio.
 */
package com.welvalix.livewallpaperfree.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

/**
 * 用于定制的VideoView
 */
public class CustomVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;

    /**
     * The video size given here drives measuring. The XML constructors leave both sizes at 0, and
     * such a view measures as a plain VideoView.
     */
    public CustomVideoView(Context context, int videoWidth, int videoHeight) {
        super(context);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero width means an XML constructor was used. Stopping here also keeps the division
        // below from dividing by zero.
        if (videoWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        //获取尺寸
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        Log.d("onMeasure", "width = " + width + "mVideoWidth=" + videoWidth + "height=" + height
                + "mVideoHeight=" + videoHeight);
        // Height is the spec width times the video's height over its width, in integer arithmetic:
        // a 720 by 1280 video in an exact 1080 px width gives 1080 * 1280 / 720 = 1920.
        setMeasuredDimension(videoWidth, width * videoHeight / videoWidth);//设置尺寸
    }
}

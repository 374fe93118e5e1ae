package com.welvalix.livewallpaperfree.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvalix.livewallpaperfree.R;

/**
 * Five-star rating view. Each star is drawn from one of two drawables scaled to a starSize square.
 * When partialFill is on, touches set level.
 */
public class MyRatingBar extends View {
    private int starSize;

    private int starSpacing;

    private int level;

    private boolean partialFill;

    private Drawable fullStar;

    private Drawable emptyStar;

    private Paint paint;

    private int touchX = -1;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MyRatingBar(Context context, AttributeSet attributeSet, int parentAttrIdx) {
        super(context, attributeSet, parentAttrIdx);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyRatingBar);
        // Attribute indices follow R.styleable.MyRatingBar. The defaults are a star size of
        // 60 px, spacing 0 and level 0.
        partialFill = typedArray.getBoolean(5, false);
        starSize = typedArray.getDimensionPixelSize(2, 60);
        starSpacing = typedArray.getDimensionPixelSize(0, 0);
        level = typedArray.getInt(4, 0);
        fullStar = typedArray.getDrawable(1);
        emptyStar = typedArray.getDrawable(3);
        typedArray.recycle();
        paint = new Paint();
    }

    public int getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas paramCanvas) {
        // Nothing is drawn unless both star drawables are set.
        if ((fullStar != null) && (emptyStar != null)) {
            int i = getPaddingLeft();
            for (int j = 0; j < 5; j++) {
                paramCanvas.save();
                paramCanvas.translate(i, 0);
                Drawable drawable;
                // After a touch in partialFill mode, stars up to the slot holding touchX are full.
                // For example, with starSize 60, spacing 10 and no padding, touchX 100 falls in
                // slot [70,140), so stars 0 and 1 are full and level becomes 2.
                if ((partialFill) && (touchX != -1)) {
                    if ((touchX <= getPaddingLeft()) || (touchX <= i)) {
                        // A touch in the left padding empties every star.
                        if (j == 0) {
                            level = 0;
                        }
                        drawable = emptyStar;
                    } else if (touchX < i + starSize + starSpacing) {
                        // level is updated while drawing, so getLevel returns the value from the
                        // last draw after a touch.
                        level = (j + 1);
                        drawable = fullStar;
                    } else {
                        // Right of this star's slot, so at least this many stars are full.
                        level = (j + 1);
                        drawable = fullStar;
                    }
                } else if (j < level) {
                    drawable = fullStar;
                } else {
                    drawable = emptyStar;
                }
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // A new bitmap is made for each star on every draw. The drawable is rendered at
                // its intrinsic size first.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas localCanvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(localCanvas);
                Matrix pixelMatrix = new Matrix();
                // For example, an intrinsic size of 48 px scaled to a starSize of 60 gives a
                // factor of 1.25.
                pixelMatrix.postScale(1.0F * starSize / width, 1.0F * starSize / height);
                paramCanvas.drawBitmap(bitmap, pixelMatrix, paint);
                i += starSize + starSpacing;
                paramCanvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Wrapped width is five stars plus four gaps plus horizontal padding. For example, 5*60 +
        // 4*10 = 340 px before padding.
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            width = starSize * 5 + starSpacing * 4 + getPaddingLeft() + getPaddingRight();
        } else if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = 0;
        }
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            height = starSize + getPaddingTop() + getPaddingBottom();
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // touchX is kept after ACTION_UP, so the chosen level stays drawn. Returning true consumes
        // every event, so MOVE and UP events keep arriving.
        touchX = (int) paramMotionEvent.getX();
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        return true;
    }
}

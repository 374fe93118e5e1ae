/*
 * Five-star rating view painted from a full and an empty drawable, whose level is the number of
 * full stars. With partialFill set, onTouchEvent only records the touch X and requests a redraw,
 * and onDraw recomputes the level from that X while painting, so getLevel reflects a touch only
 * after the next draw.
 */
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

public class MyRatingBar extends View {
    private int starSize;

    private int starSpacing;

    private int level;

    private boolean partialFill;

    private Drawable fullStar;

    private Drawable emptyStar;

    private Paint paint;

    /**
     * Horizontal position of the last touch, or -1 before any touch. It keeps its last value after
     * the finger lifts.
     */
    private int touchX = -1;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MyRatingBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyRatingBar);
        // The defaults are a star size of 60 px, spacing 0 and level 0.
        partialFill = typedArray.getBoolean(R.styleable.MyRatingBar_partialFill, false);
        starSize = typedArray.getDimensionPixelSize(R.styleable.MyRatingBar_starSize, 60);
        starSpacing = typedArray.getDimensionPixelSize(R.styleable.MyRatingBar_starSpacing, 0);
        level = typedArray.getInt(R.styleable.MyRatingBar_starLevel, 0);
        fullStar = typedArray.getDrawable(R.styleable.MyRatingBar_starFull);
        emptyStar = typedArray.getDrawable(R.styleable.MyRatingBar_starEmpty);
        typedArray.recycle();
        paint = new Paint();
    }

    /**
     * Returns the starLevel attribute until a draw with partialFill and a touch replaces it with a
     * value from 0 to 5.
     */
    public int getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without both drawables nothing is painted, and a touch does not update the level.
        if ((fullStar != null) && (emptyStar != null)) {
            int starLeft = getPaddingLeft();
            for (int j = 0; j < 5; j++) {
                canvas.save();
                canvas.translate(starLeft, 0);
                Drawable drawable;
                if ((partialFill) && (touchX != -1)) {
                    // A star fills when the touch lies right of its left edge, and the level
                    // becomes the last such star. With left padding 10, star size 60 and no
                    // spacing, a touch at 100 fills the stars starting at 10 and 70, then meets
                    // 100 <= 130 at the third star and ends at level 2. A touch at 5 gives level
                    // 0.
                    if ((touchX <= getPaddingLeft()) || (touchX <= starLeft)) {
                        // A touch in the left padding empties every star.
                        if (j == 0) {
                            level = 0;
                        }
                        drawable = emptyStar;
                    } else if (touchX < starLeft + starSize + starSpacing) {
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
                // Each star is rasterized at its intrinsic size and then scaled to a starSize
                // square: a 48 px drawable with starSize 60 scales by 1.25. A drawable with no
                // positive intrinsic size makes createBitmap throw.
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas starCanvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(starCanvas);
                Matrix pixelMatrix = new Matrix();
                pixelMatrix.postScale(1.0F * starSize / width, 1.0F * starSize / height);
                canvas.drawBitmap(bitmap, pixelMatrix, paint);
                starLeft += starSize + starSpacing;
                // Restoring undoes the translate, which is why starLeft holds an absolute offset
                // rather than a step.
                canvas.restore();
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
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            // With wrap_content the view asks for five stars, four gaps and the padding: size 60,
            // spacing 8 and no padding give 60 * 5 + 8 * 4 = 332 px.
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
    public boolean onTouchEvent(MotionEvent event) {
        // Every action records X, but only down, move and up trigger a redraw. Returning true
        // keeps the gesture coming to this view even with partialFill off.
        touchX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        return true;
    }
}

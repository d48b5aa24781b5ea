/*
 * A row of five star images showing a score from 0 to 5, which the user can set by tapping or
 * dragging once setEdit(true) is called. The star drawables and spacing come from the Star
 * styleable attributes. The same ScoreTouchListener, given this view, is set on the row and on
 * each star. handleTouch maps a touch action and x position to a score and applies it through
 * setScore, which repaints the stars.
 */
package com.selrimex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvelix.runquick.R;

public class MyScoreView extends LinearLayout {
    private ImageView[] stars;
    private int score;
    private int starSpacing;
    private Drawable emptyStarDrawable;
    private Drawable filledStarDrawable;
    private float downX;
    private boolean editable;
    private boolean dragging;

    private OnTouchListener touchListener = new ScoreTouchListener(this);

    public MyScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Star);
        emptyStarDrawable = typedArray.getDrawable(R.styleable.Star_starEmpty);
        filledStarDrawable = typedArray.getDrawable(R.styleable.Star_starFull);
        // Without the starSpacing attribute, the gap comes from the item_food_shop_score_spacing
        // dimension.
        starSpacing = typedArray.getDimensionPixelOffset(R.styleable.Star_starSpacing, getResources().getDimensionPixelOffset(R.dimen.item_food_shop_score_spacing));
        typedArray.recycle();
        initStars();
    }

    private void initStars() {
        editable = false;
        setOrientation(HORIZONTAL);

        stars = new ImageView[5];
        score = 0;

        for (int i = 0; i < stars.length; ++i) {
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every star, the last one included, gets the spacing as its right margin.
            params.rightMargin = starSpacing;
            stars[i] = new ImageView(getContext());
            stars[i].setLayoutParams(params);
            stars[i].setImageDrawable(emptyStarDrawable);
            stars[i].setOnTouchListener(touchListener);
            addView(stars[i]);
        }

        setOnTouchListener(touchListener);
    }

    final void handleTouch(int action, float x) {
        if (!editable) {
            return;
        }

        // The width is split into five slots, and index is the 1-based slot under x: a width of
        // 500 gives slots of 100, so x 250 gives 3. An x past the right edge gives 6, which
        // setScore ignores.
        int index = (int) (x / (getWidth() / 5)) + 1;

        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moving more than 3 px from the down point marks a drag, which lasts until the next
            // ACTION_DOWN.
            if (Math.abs(x - downX) > 3) {
                dragging = true;
            }
            // While dragging, the score follows the finger and is set only when the slot changes.
            if (dragging && index != score) {
                setScore(index);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger without a drag counts as a tap; a cancel does not. Tapping the
            // current score clears it to 0.
            if (!dragging) {
                if (score == index) {
                    setScore(0);
                } else {
                    setScore(index);
                }
            }
        }
    }

    public int getScore() {
        return score;
    }

    public void setEdit(boolean editable) {
        this.editable = editable;
    }

    public void setScore(int score) {
        // Values outside 0 to 5 are ignored and leave the score as it was.
        if (score < 0 || score > 5) {
            return;
        }
        this.score = score;

        for (int i = 0; i < stars.length; ++i) {
            // The first score stars are filled and the rest emptied: score 3 fills indexes 0, 1
            // and 2.
            if (i < score) {
                stars[i].setImageDrawable(filledStarDrawable);
            } else {
                stars[i].setImageDrawable(emptyStarDrawable);
            }
        }
    }
}

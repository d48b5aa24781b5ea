/*
 * A RadioButton that lays out its left or right compound drawable together with its text as one
 * block in the middle of its width, rather than at an edge. Only the two-argument constructor
 * reads the slideCheck attribute and installs a RadioCheckTouchListener; the other constructors
 * install nothing. onDraw measures the block and shifts the canvas on every draw.
 */
package com.selrimex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.alvelix.runquick.R;

/**
 * This button always center the drawable
 */
public class DrawableCenterRadioButton extends RadioButton {


    public DrawableCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // slideCheck defaults to true when the attribute is absent. The TypedArray is recycled
        // once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterRadioButton);
        boolean slideCheck = a.getBoolean(R.styleable.DrawableCenterRadioButton_slideCheck, true);
        if (slideCheck) {
            setOnTouchListener(new RadioCheckTouchListener(this));
        }
        a.recycle();
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the right drawable and index 0 the left.
        Drawable[] drawableArrays = getCompoundDrawables();
        if (drawableArrays != null) {
            Drawable right = drawableArrays[2];
            if (right != null) {
                Paint paint = getPaint();
                float textWidth = paint.measureText(getText().toString());
                // The block is the drawable width plus the text width plus the drawable padding;
                // the rest of the view's width is spare. Example: width 300, drawable 40, text 100
                // and padding 10 leave 150 spare. A right padding of 150 lays the block at 0 to
                // 150, and shifting it by 75 px moves it to 75 to 225.
                float all = right.getIntrinsicWidth() + textWidth + getCompoundDrawablePadding();
                setPadding(0, 0, (int) (getWidth() - all), 0);
                float paddingNum = getWidth() - all;
                canvas.translate(paddingNum / 2, 0);
            }

            Drawable left = drawableArrays[0];
            if (left != null) {
                Paint paint = getPaint();
                float textWidth = paint.measureText(getText().toString());
                float all = left.getIntrinsicWidth() + textWidth + getCompoundDrawablePadding();
                // This is the mirror case: a left padding of 150 lays the block at 150 to 300, and
                // shifting back by 75 gives 75 to 225. When both drawables are set, both
                // adjustments apply.
                setPadding((int) (getWidth() - all), 0, 0, 0);
                float paddingNum = getWidth() - all;
                canvas.translate(-paddingNum / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}

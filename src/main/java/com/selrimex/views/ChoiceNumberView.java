/*
 * A stepper made of a minus button, a number label and a plus button, inflated from a layout. It
 * holds a count and displays that count multiplied by step, followed by a unit suffix. The minus
 * button and label are hidden at the start, and again whenever setNumber gets a value at or below
 * minNumber. Separate show and hide AnimatorSets fade both views and slide the minus button. Click
 * and animator listeners are separate classes handed this view, and the number, range, child
 * views, animators and change listener are package-visible. setRange and setUnitAndStep should
 * come before setNumber, because setNumber formats and compares with whatever values are current.
 */
package com.selrimex.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;

public class ChoiceNumberView extends FrameLayout {
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;
    private View rootView;
    Button reduceButton;
    TextView numberText;
    private Button addButton;
    int minNumber;
    int maxNumber;
    int number;
    private int step;
    private String unit;
    OnChoiceNumberChangeListener numberChangeListener;
    private boolean zeroPadded;

    private Animator.AnimatorListener animatorListener = new ChoiceNumberAnimatorListener(this);

    private View.OnClickListener clickListener = new ChoiceNumberClickListener(this);

    public ChoiceNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The shown value is step times num, but padding depends on num alone: with step 5 and padding
     * on, num 3 gives "015" while num 12 gives "60", each followed by unit.
     */
    final String formatNumber(int num) {
        String text;
        if (num < 10) {
            text = zeroPadded ? "0" + step * num + unit : step * num + unit;
        } else {
            text = step * num + unit;
        }
        return text;
    }

    /**
     * These defaults put number 0 at the minimum of 0, so the minus button and label start hidden,
     * matching the rule in setNumber.
     */
    private void initView() {
        unit = "";
        step = 1;
        number = 0;
        zeroPadded = false;
        minNumber = 0;
        maxNumber = 100;

        // Inflating with a null root drops the layout_* attributes of the layout's root view;
        // addView below then gives it default layout params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.choice_number, null);
        reduceButton = (Button) rootView.findViewById(R.id.reduce);
        addButton = (Button) rootView.findViewById(R.id.add);
        numberText = (TextView) rootView.findViewById(R.id.number);
        numberText.setText(formatNumber(number));
        reduceButton.setVisibility(INVISIBLE);
        numberText.setVisibility(INVISIBLE);

        reduceButton.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);

        setupAnimators();

        addView(rootView);
    }

    private void setupAnimators() {
        ObjectAnimator hideReduceFade = ObjectAnimator.ofFloat(reduceButton, "alpha", 1.0f, 0.0f);
        ObjectAnimator hideReduceSlide = ObjectAnimator.ofFloat(reduceButton, "translationX", 0.0f, 100.0f);
        ObjectAnimator hideNumberFade = ObjectAnimator.ofFloat(numberText, "alpha", 1.0f, 0.0f);

        hideAnimator = new AnimatorSet();
        // Chaining play(a).with(b) and then play(b).with(c) makes all three animators start
        // together, each lasting 300 ms. The same animatorListener is attached to both sets.
        hideAnimator.play(hideReduceFade).with(hideReduceSlide);
        hideAnimator.play(hideReduceSlide).with(hideNumberFade);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(animatorListener);

        ObjectAnimator showReduceFade = ObjectAnimator.ofFloat(reduceButton, "alpha", 0.0f, 1.0f);
        // The show set mirrors the hide set: the minus button slides from 100 px back to 0 while
        // both views fade in.
        ObjectAnimator showReduceSlide = ObjectAnimator.ofFloat(reduceButton, "translationX", 100.0f, 0.0f);
        ObjectAnimator showNumberFade = ObjectAnimator.ofFloat(numberText, "alpha", 0.0f, 1.0f);

        showAnimator = new AnimatorSet();
        showAnimator.play(showReduceFade).with(showReduceSlide);
        showAnimator.play(showReduceSlide).with(showNumberFade);
        showAnimator.setDuration(300);
        showAnimator.addListener(animatorListener);
    }

    /**
     * The current number is not clamped or redrawn here, so call setNumber afterwards to apply the
     * new range.
     */
    public void setRange(int min, int max) {
        minNumber = min;
        maxNumber = max;
    }

    public void setUnitAndStep(String unit, double step) {
        this.unit = unit;
        // The cast truncates toward zero, so a step of 2.5 displays multiples of 2. Padding is
        // also switched off.
        this.step = (int) step;
        zeroPadded = false;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Values above maxNumber are accepted, and numberChangeListener is not called from here.
     */
    public void setNumber(int number) {
        this.number = number;
        numberText.setText(formatNumber(number));
        if (number <= minNumber) {
            reduceButton.setVisibility(INVISIBLE);
            numberText.setVisibility(INVISIBLE);
        } else {
            // A finished hide animation leaves the minus button at alpha 0 and 100 px to the
            // right. Resetting alpha and translation first keeps the views from turning VISIBLE
            // while unseen or shifted.
            reduceButton.setAlpha(1.0f);
            numberText.setAlpha(1.0f);
            reduceButton.setTranslationX(0.0f);
            numberText.setTranslationX(0.0f);
            reduceButton.setVisibility(VISIBLE);
            numberText.setVisibility(VISIBLE);
        }
    }

    public void setOnNumberChangeListener(OnChoiceNumberChangeListener listener) {
        this.numberChangeListener = listener;
    }
}

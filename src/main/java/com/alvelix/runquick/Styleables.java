package com.alvelix.runquick;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes. Each array lists its
 * attributes by resource id, so index 0 is the first attribute of the declare-styleable in
 * res/values/attrs.xml, index 1 the second, and so on.
 */
public final class Styleables {

    /** MyScoreView: 0 empty star, 1 filled star, 2 spacing. */
    public static final int[] Star = R.styleable.Star;

    /** DrawableCenterRadioButton: 0 tapping the checked button unchecks it (default true). */
    public static final int[] DrawableCenterRadioButton = R.styleable.DrawableCenterRadioButton;

    /** RoundAngleImageView: 0 corner mask, 1 corner radius. */
    public static final int[] CornerImageView = R.styleable.CornerImageView;
}

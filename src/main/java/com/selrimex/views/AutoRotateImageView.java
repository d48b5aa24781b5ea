/*
 * Runs one of two animators on this image view, both inflated from XML animator resources at
 * construction. OrderDetailIncludeView calls startRotateTo180 when its detail panel opens and
 * startRotateTo360 when the panel closes, which turns its arrow.
 */
package com.selrimex.views;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alvelix.runquick.R;

public class AutoRotateImageView extends ImageView {

    private Animator rotateTo180Animator;
    private Animator rotateTo360Animator;

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAnimators(context);
    }

    /**
     * Each inflated animator is given this view as its target, because setTarget decides whose
     * properties it changes. Both are built once here, and every later start call restarts the
     * same animator.
     */
    private void loadAnimators(Context context) {
        rotateTo180Animator = AnimatorInflater.loadAnimator(context, R.animator.anim_rotate_0to180);
        rotateTo180Animator.setTarget(this);
        rotateTo360Animator = AnimatorInflater.loadAnimator(context, R.animator.anim_rotate_180to360);
        rotateTo360Animator.setTarget(this);
    }

    public void startRotateTo180() {
        rotateTo180Animator.start();
    }

    public void startRotateTo360() {
        rotateTo360Animator.start();
    }
}

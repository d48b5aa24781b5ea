/*
 * Takes one snapshot of the cover image right before its first draw, once layout is done, and
 * passes the pixels to the fragment's blur for the details panel.
 */
package com.alvelix.runquick.fragment.appointment;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

class CleaningBlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CleaningServiceFragment fragment;

	CleaningBlurPreDrawListener(CleaningServiceFragment cleaningServiceFragment) {
		fragment=cleaningServiceFragment;
	}

	@Override
	public boolean onPreDraw() {
		// Removing itself first stops the blur from being redone on every frame.
		fragment.coverImage.getViewTreeObserver().removeOnPreDrawListener(this);
		fragment.coverImage.buildDrawingCache();
		Bitmap bmp = fragment.coverImage.getDrawingCache();
		fragment.applyBlur(bmp, fragment.blurContainer);
		return true;
	}
}

/*
 * Click callback set on NoActivit to receive taps on its image.
 */
package com.alvelix.runquick.activity;

import android.view.View;

public interface ViewClickListener {
	
	void onClick(View view);
}

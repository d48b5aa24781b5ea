/*
 * When playback ends, rewinds the player to the start; it does not call start, so nothing replays
 * by itself.
 */
package com.alvelix.runquick.activity.food;

import android.media.MediaPlayer;

class QrCodeLoopListener implements MediaPlayer.OnCompletionListener {
	
	final FoodQrCodeActivity activity;
	
	QrCodeLoopListener(FoodQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer media) {
		media.seekTo(0);
	}

}

package com.selrimex.views;

public interface OnScoreChangeListener {

	/**
	 * Passes the new score together with max.
	 */
	void onScoreChanged(int score, int max);
}

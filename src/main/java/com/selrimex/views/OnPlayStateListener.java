package com.selrimex.views;

public interface OnPlayStateListener {
	
	public void onPlayStateChanged(boolean playing);

}

package com.selrimex.views;

public interface OnSwipeCompleteListener {
	
	public void onCompleted();

}

/*
 * Forwards touches to MyScoreView.handleTouch with an x in the score view's frame.
 */
package com.selrimex.views;

import android.view.MotionEvent;
import android.view.View;

class ScoreTouchListener implements View.OnTouchListener {

	final MyScoreView scoreView;
	ScoreTouchListener(MyScoreView scoreView) {
		this.scoreView = scoreView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(v == scoreView){
			scoreView.handleTouch(event.getAction(), event.getX());
		}else{
			// Adds the child's x in its parent, e.g. a child at 40 touched at 15 passes 55.
			scoreView.handleTouch(event.getAction(), v.getX() + event.getX());
		}
		return true;
	}

}

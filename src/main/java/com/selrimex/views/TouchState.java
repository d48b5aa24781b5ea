/*
 * Four touch state constants; they carry no data or behavior.
 */
package com.selrimex.views;

enum TouchState {
	
	CLICK,
	MOVE_UP,
	MOVE,
	NONE;

}

/*
 * Callbacks for clearing, resetting and checking out an order.
 */
package com.selrimex.views;

public interface OrderActionListener {

	void onClear();
	
	void onReset();
	
	void onCheckout();
}

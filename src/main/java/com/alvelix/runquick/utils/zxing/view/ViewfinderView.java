/*
 * Draws a scanning frame on every onDraw, sized from the view's current width and height;
 * drawViewfinder() only schedules that redraw.
 */
package com.alvelix.runquick.utils.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框: dims the preview around a centred square and draws the red line across its middle that
 * the user lines the code up with.
 */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Example: a 720 by 1280 view gives side 540, left 90 and top 370.
		int side = Math.min(width, height) * 3 / 4;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		// The four translucent bands (alpha 0x60 over black) cover everything outside the square
		// without overlapping.
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, width, top + side, paint);
		canvas.drawRect(0, top + side, width, height, paint);
		paint.setColor(0xffdb4437);
		// A band three pixels high at the square's vertical centre; in the example it runs from y
		// 639 to 642.
		canvas.drawRect(left, top + side / 2 - 1, left + side, top + side / 2 + 2, paint);
	}

	/**
	 * 重绘扫描框
	 */
	public void drawViewfinder() {
		invalidate();
	}
}

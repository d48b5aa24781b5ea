/*
 * A drawn toggle switch built from three bitmaps: a green "on" strip, a gray "off" strip and a
 * thumb. thumbX marks the boundary between the two strips, from 0 when off to the view's width
 * when on, and the thumb is drawn at thumbX scaled by travelRatio. Touches move thumbX while
 * dragging and set the on state on release; each onDraw then calls computeStep and applyStep and
 * invalidates again until the thumb reaches the side that matches on. An optional listener sees
 * every touch event, can refuse a change through onItemIntercept, and is told of each change.
 */
package com.selrimex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvelix.runquick.R;

public class SwitchButtonView extends View {

	/**
	 * Pixels the thumb moves per frame while animating to its resting side.
	 */
	private int animStep = 12;
	private Bitmap switchOnBitmap; // 开状态的底图
	private Bitmap switchOffBitmap;// 关状态的底图
	private Bitmap thumbBitmap;
	private Paint paint;
	private boolean on; // 是否打开
	private int thumbX;
	private float moveStep; // 滑块移动的步伐
	private float downX;
	private float clickStartX;
	private float travelRatio; // 滑块滑动的行程比率
	private TouchState animationState;
	private OnItemTouchListener switchListener;// 监听器

	public SwitchButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources();
	}

	private void initResources() {
		this.switchOnBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ticket_open_green_ban);
		this.switchOffBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ticket_close_gray_ban);
		this.thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ticket_close_green_button);
		// With a 100-pixel strip and a 40-pixel thumb the ratio is 0.6, so a thumbX of 100 puts
		// the thumb's left edge at 60, flush with the right end.
		this.travelRatio = ((switchOnBitmap.getWidth() - thumbBitmap.getWidth())
				* 1.0f / switchOnBitmap.getWidth()) * 1.0f;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		on = false;
		this.animationState = TouchState.NONE;
	}

	private void computeStep() {
		switch (this.animationState) {
			case NONE:
				this.moveStep = 0;
				break;
			// During a drag the step set by the touch handler is kept.
			case MOVE:
				break;
			case MOVE_UP:
			case CLICK:
				// Moves 12 pixels per frame toward the side that matches on, then ends the
				// animation. With a width of 100 and on, thumbX 30 goes 42, 54, 66, 78, 90, then
				// 102, which applyStep clamps to 100.
				if (on && thumbX < this.getWidth()) {
					this.moveStep = animStep;
				} else if (!on && thumbX > 0) {
					this.moveStep = -animStep;
				} else {
					this.moveStep = 0;
					this.animationState = TouchState.NONE;
				}
				break;
		}
	}

	private void applyStep() {
		// The int cast drops fractions of a drag step, and the clamp applies only in the direction
		// of the step.
		thumbX = (int) (this.thumbX + this.moveStep);
		if (this.moveStep < 0 && thumbX < 0) {
			this.thumbX = 0;
		} else if (this.moveStep > 0 && thumbX > this.getWidth()) {
			this.thumbX = this.getWidth();
		}
		// Reset so each touch delta is applied exactly once.
		this.moveStep = 0; // 画完了，重置为0
	}

	// 画图像，按目标显示区域Rect绘制整张图
	public void drawBitmapRect(Canvas myCanvas, Bitmap bitmap, int left,
			int top, int w, int h, int showLeft, int showTop) {
		Rect rectS = new Rect();
		Rect rectD = new Rect();
		rectS.left = showLeft;
		rectS.top = showTop;
		rectS.right = showLeft + w;
		rectS.bottom = showTop + h;
		rectD.left = left;
		rectD.top = top;
		rectD.right = left + w;
		rectD.bottom = top + h;
		// A null source rectangle draws the whole bitmap into rectD; since callers pass the
		// bitmap's own size, it is not scaled.
		myCanvas.drawBitmap(bitmap, null, rectD, paint);
	}

	public boolean getState() {
		return on;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();

		canvas.drawColor(Color.WHITE);

		// The on strip ends at thumbX and the off strip begins there, so at 0 only the off strip
		// shows and at full width only the on strip.
		drawBitmapRect(canvas, switchOnBitmap, thumbX - switchOnBitmap.getWidth(),
				0, switchOnBitmap.getWidth(), switchOnBitmap.getHeight(), 0, 0);
		drawBitmapRect(canvas, switchOffBitmap, thumbX,
				0, switchOffBitmap.getWidth(), switchOffBitmap.getHeight(), 0, 0);
		drawBitmapRect(canvas, thumbBitmap, (int)(travelRatio * thumbX),
				0, thumbBitmap.getWidth(), thumbBitmap.getHeight(), 0, 0);

		// These four lines draw a one-pixel gray border around the view.
		canvas.drawLine(0f, 0f, 0f, getHeight(), this.paint);
		canvas.drawLine(0f, 0f, getWidth(), 0f, this.paint);
		canvas.drawLine(getWidth() - 1, 0f, getWidth() - 1, getHeight(),
				this.paint);
		canvas.drawLine(0f, getHeight() - 1, getWidth(), getHeight() - 1,
				this.paint);

		canvas.restore();

		// Each frame advances the thumb one step and asks for another frame, until computeStep
		// returns the state to NONE.
		if (this.animationState != TouchState.NONE) {
			this.computeStep();
			this.applyStep();
			this.invalidate();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (switchListener != null) {
			switchListener.onTouchEvent(this, event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.downX = event.getX();
			// clickStartX stays fixed for the whole gesture to detect a tap, while downX moves
			// with each event.
			this.clickStartX = downX;
			this.animationState = TouchState.NONE;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// The step is the finger's movement since the previous event and is applied in the
			// next onDraw.
			this.moveStep = event.getX() - this.downX;
			this.downX = event.getX();
			this.animationState = TouchState.MOVE;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Less than 3 pixels of total horizontal movement counts as a tap and toggles the
			// state, unless onItemIntercept returns false.
			if (Math.abs(event.getX() - this.clickStartX) < 3f) {
				if (switchListener != null) {
					if (switchListener.onItemIntercept(this, on)) {
						on = !on ? true : false;
						switchListener.onItemStateChanged(this, on);
					}
				} else {
					on = !on ? true : false;
				}
				this.animationState = TouchState.CLICK;
			} else {
				// After a drag, the half of the view holding thumbX decides the state, and the
				// listener is consulted only when that would change it.
				if (thumbX < this.getWidth() / 2) {
					if (switchListener != null) {
						if (on && switchListener.onItemIntercept(this, on)) {
							on = false;
							switchListener.onItemStateChanged(this, on);
						}
					} else {
						on = false;
					}
				} else {
					if (switchListener != null) {
						if (!on && switchListener.onItemIntercept(this, on)) {
							on = true;
							switchListener.onItemStateChanged(this, on);
						}
					} else {
						on = true;
					}
				}
				this.animationState = TouchState.MOVE_UP;
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// A parent took the drag over: the thumb slides back to the side of the unchanged state.
			this.animationState = TouchState.MOVE_UP;
		}
		this.invalidate();
		// Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			ViewGroup.LayoutParams params = this.getLayoutParams();
			// Each time the window gains focus the view is resized to the on strip's bitmap, which
			// is what makes getWidth equal the strip width used by thumbX.
			params.width = this.switchOnBitmap.getWidth();
			params.height = this.switchOnBitmap.getHeight();
			this.setLayoutParams(params);
		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

	public void setInitState(boolean on) {
		this.on = on;
		if (this.on) {
			// Jumps straight to the resting position, with no animation and no listener call.
			this.thumbX = switchOnBitmap.getWidth();
		} else {
			this.thumbX = 0;
		}
		this.invalidate();
	}

	public void setState(boolean on) {
		if (this.on != on) {
			this.on = on;
			if (switchListener != null) {
				// Unlike a touch, this notifies the listener without asking onItemIntercept, then
				// animates the thumb.
				switchListener.onItemStateChanged(this, on);
			}
			this.animationState = TouchState.CLICK;
			this.invalidate();
		}
	}

	public void setSwitchButtonListener(OnItemTouchListener switchListener) {
		this.switchListener = switchListener;
	}
}

/*
 * A row that slides its content left to uncover a menu on its right, moved by touches on the
 * content or by the open and close methods. Its position is xPosition, how far the content is
 * shifted left, clamped to between 0 and the menu width; layoutContent lays both children out for
 * that value. The children are found on the first global layout after attaching. smoothOpen and
 * smoothClose start one of two Scrollers, and computeScroll picks one by menuState (1 open, 0
 * closed) and moves the layout each frame. The state listener is called when an animation starts
 * and again whenever a position reaches a clamp.
 */
package com.selrimex.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.alvelix.runquick.R;

public class SwipeView extends LinearLayout implements View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {
	private LinearLayout contentLayout;
	private LinearLayout menuLayout;
	private Button menuButton;
	private Scroller openScroller = null;
	private Scroller closeScroller = null;
	private int menuState = 0;
	private int scrollStartX;
	/**
	 * Children are bound on the first global layout. Until then contentLayout and menuLayout are
	 * null, so layoutContent only keeps the state, and the binding lays an open row out open.
	 */
	private boolean viewsBound;
	// 监听按钮按下
	OnSwipeMenuClickListener menuClickListener;
	// 监听内容区域按下
	private OnSwipeClickListener contentClickListener;
	// 状态 监听
	private OnStateChangeListener swipeListener;
	float downRawX;

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		openScroller = new Scroller(context);
		closeScroller = new Scroller(context);
	}

	private void layoutContent(int xPosition) {
		if (!viewsBound) {
			return;
		}
		// For example, with a 120-pixel menu a shift of 150 becomes 120; a clamp reports the state
		// on each hit, including repeated hits during one drag.
		if (xPosition > menuLayout.getWidth()) {
			xPosition = menuLayout.getWidth();
			if (swipeListener != null) {
				swipeListener.onStateChanged(true);
			}
		}
		if (xPosition < 0) {
			xPosition = 0;
			if (swipeListener != null) {
				swipeListener.onStateChanged(false);
			}
		}
		// The content moves left by xPosition and the menu sits right after it. With content 300
		// wide and a shift of 120, the content spans -120 to 180 and the menu starts at 180.
		contentLayout.layout(-xPosition, contentLayout.getTop(),
				contentLayout.getWidth() - xPosition,
				getMeasuredHeight());
		menuLayout.layout(contentLayout.getWidth() - xPosition,
				menuLayout.getTop(),
				contentLayout.getWidth() - xPosition + menuLayout.getWidth(),
				menuLayout.getBottom());
	}

	public boolean isOpen() {
		return menuState == 1;
	}

	/**
	 * 关闭菜单
	 */
	public void smoothClose() {
		menuState = 0;
		// Reads contentLayout, so it needs the children bound by onGlobalLayout; the current shift
		// is positive while the row is open.
		scrollStartX = -contentLayout.getLeft();
		// The scroller goes from 0 to the start shift in 400 ms, and computeScroll lays out the
		// start shift minus that value, which moves the row back to 0.
		closeScroller.startScroll(0, 0, scrollStartX, 0, 400);
		postInvalidate();
		if (swipeListener != null) {
			swipeListener.onStateChanged(false);
		}
	}

	/**
	 * 打开菜单
	 */
	public void smoothOpen() {
		menuState = 1;
		// The scroller starts at the current shift and moves a full menu width, so from a shift of
		// 40 with a 120-pixel menu it ends at 160, which layoutContent clamps to 120.
		openScroller.startScroll(-contentLayout.getLeft(), 0,
				menuLayout.getWidth(), 0, 400);
		postInvalidate();
		if (swipeListener != null) {
			swipeListener.onStateChanged(true);
		}
	}

	@Override
	public void computeScroll() {
		// Runs during drawing; postInvalidate keeps frames coming until the chosen scroller
		// reports it has finished.
		if (menuState == 1) {
			if (openScroller.computeScrollOffset()) {
				layoutContent(openScroller.getCurrX());
				postInvalidate();
			}
		} else {
			if (closeScroller.computeScrollOffset()) {
				layoutContent(scrollStartX - closeScroller.getCurrX());
				postInvalidate();
			}
		}
	}

	public void closeImmediately() {
		// computeScrollOffset stays true while a close animation is still running.
		if (closeScroller.computeScrollOffset()) {
			closeScroller.abortAnimation();
			// smoothClose already set the closed state, so the content is put back here.
			layoutContent(0);
		}
		if (menuState == 1) {
			menuState = 0;
			layoutContent(0);
		}
	}

	public void openImmediately() {
		if (menuState == 0) {
			menuState = 1;
			if (viewsBound) {
				// When the children are not bound yet, onGlobalLayout lays the row out open later,
				// since menuState is already 1.
				layoutContent(menuLayout.getWidth());
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on each attach and removed on detach, with the method name that the running
		// API level provides.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}

	@Override
	public void onGlobalLayout() {
		if (!viewsBound) {
			contentLayout = (LinearLayout) findViewById(R.id.ll_my_address_container);
			menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
			menuButton = (Button) findViewById(R.id.btn_menu);
			contentLayout.setOnTouchListener(this);
			menuButton.setOnClickListener(new SwipeViewClickListener(this));
			viewsBound = true;
			if (menuState == 1) {
				layoutContent(menuLayout.getWidth());
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downRawX = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				// The shift is the finger's distance left of its down point, plus the menu width
				// when already open. For an open row with a 120-pixel menu, a finger 30 pixels to
				// the right gives -30 + 120 = 90.
				int xPosition = (int) (downRawX - event.getRawX());
				if (menuState == 1) {
					xPosition += menuLayout.getWidth();
				}
				layoutContent(xPosition);
				break;
			case MotionEvent.ACTION_UP:
				// Only an exactly unchanged raw X counts as a tap; a tap on an open row closes it
				// instead of reporting a click.
				if (downRawX == event.getRawX()) {// 处理点击事件， 和touchslop无关
					if (isOpen()) {
						smoothClose();
					} else if (contentClickListener != null) {
						contentClickListener.onClicked();
					}
					return false;
				}
				// The decision uses the distance from the down point, not the resulting shift:
				// more than half the menu width to the left opens, anything else closes.
				if (downRawX - event.getRawX() > menuLayout.getWidth() / 2) {
					smoothOpen();
				} else {
					smoothClose();
					return false;
				}
				break;
		}
		return true;
	}

	public void setIsOpen(boolean isOpen) {
		if (isOpen)
			openImmediately();
		else
			closeImmediately();
	}

	public void setOnContentClickListener(
			OnSwipeClickListener onViewClickListener) {
		this.contentClickListener = onViewClickListener;
	}

	public void setOnMenuClickListener(
			OnSwipeMenuClickListener onMenuClickListener) {
		this.menuClickListener = onMenuClickListener;
	}

	public void setOnSwipeListener(OnStateChangeListener swipeListener) {
		this.swipeListener = swipeListener;
	}
}

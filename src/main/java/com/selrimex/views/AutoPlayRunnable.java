package com.selrimex.views;

class AutoPlayRunnable implements Runnable {
	final AutoViewPagerPointRelative owner;
	
	AutoPlayRunnable(AutoViewPagerPointRelative owner) {
		this.owner = owner;
	}
	
    @Override
    public void run() {
        // Sleeps between ticks, so it needs its own thread. Page moves go through handler. It
        // stops when stopAutoScroll interrupts it.
        while (owner.autoScrolling) {
            try {
                Thread.sleep(owner.scrollIntervalMs);
            } catch (InterruptedException e) {
                return;
            }
            // touchPaused skips a tick but keeps the loop running.
            if (!owner.touchPaused) {
                owner.handler.sendEmptyMessage(0);
            }
        }
    }
};

// Stand-in for the engine's frame counter: the average frames per second of all updates it has seen.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private int mFrames;
	private float mSecondsElapsed;

	/**
	 * Nothing is logged here; the engine's logger writes the rate to the log at intervals.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
	}

	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}

	public float getFPS() {
		return (this.mSecondsElapsed > 0) ? this.mFrames / this.mSecondsElapsed : 0;
	}
}

// Stand-in for the engine's resolution policy: nothing is drawn, so the ratio only travels with the options.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * The ratios are dropped here; the engine sizes its view from them.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}

// Stand-in for the engine's analog stick: the on-screen control with its listener type.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
	}

	/**
	 * The update interval and click time are ignored here, and the listener interface declares no
	 * click callback; in the engine the interval drives a timer that reports the control's values.
	 */
	public AnalogOnScreenControl(final float pX, final float pY, final SmoothCamera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final long pClickMaximumMilliseconds, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pAnalogOnScreenControlListener);
	}
}
